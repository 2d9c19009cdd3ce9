/*
 * Drives the ValidateFile callout through the stub message context: each test fills in the request
 * body and the partner, operation, transaction and timestamp inputs, runs execute, and checks the
 * result and the variables it leaves. JUnit builds a fresh instance per test, so mc starts empty
 * each time.
 */
package com.valvano.validate.file.util;

import static org.junit.Assert.*;

import com.apigee.flow.execution.*;
import com.apigee.flow.message.MessageContext;

import java.io.*;

import org.junit.Test;

public class ValidateFileTest {
	/**
	 * The %s slot holds the upload's filename and the rest stays fixed, so a whole body can be
	 * compared after the callout rewrites it.
	 */
	private static final String BODY = "--b\nContent-Disposition: form-data; filename=\"%s\"\nContent-Type: text/plain\n\npagos.txt\n";

	private final MessageContext mc = new MessageContext();

	/**
	 * As txtFileIsRenamed shows, these inputs form the new name as
	 * operacion_transactionId_PartnerId_timestamp_mex, here ALTA_T9_P1_20261217.txt.
	 */
	private ExecutionResult call(String body) {
		mc.setVariable("request.content", body);
		mc.getRequestMessage().setHeader("PartnerId", "P1");
		mc.setVariable("operacion", "ALTA");
		mc.setVariable("transactionId", "T9");
		mc.setVariable("timestamp_mex", "20261217");
		return new ValidateFile().execute(mc, new ExecutionContext());
	}

	@Test
	public void demo() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		ValidateFile.main(null);
		System.setOut(out);
		// \R matches any line break, so the pattern holds whatever separator println writes.
		assertTrue(printed.toString().matches("testPipes.txt\\Rtxt\\R.*\"test\"; filename=\"nuevo_nombre.txt\" Content-Type: text/plain\\R"));
	}

	@Test
	public void txtFileIsRenamed() {
		assertSame(ExecutionResult.SUCCESS, call(String.format(BODY, "pagos.txt")));
		assertEquals("txt", mc.getVariable("extension"));
		assertEquals("{ \"nameFile\" : \"pagos.txt\"}", mc.getVariable("auditTrans"));
		assertEquals("{ \"nameFile\" : \"ALTA_T9_P1_20261217.txt\"}", mc.getVariable("auditSubTrans"));
		assertEquals(String.format(BODY, "ALTA_T9_P1_20261217.txt"), mc.getVariable("request.content"));
	}

	@Test
	public void otherFileKeepsItsName() {
		call(String.format(BODY, "pagos.csv"));
		assertEquals("csv", mc.getVariable("extension"));
		assertEquals(String.format(BODY, "pagos.csv"), mc.getVariable("request.content"));
	}

	@Test
	public void noFilenameAborts() {
		ExecutionResult result = call("Content-Type: text/plain");
		assertEquals(Action.ABORT, result.getAction());
		// A body without a filename makes the callout hit a StringIndexOutOfBoundsException, which
		// it reports as an abort instead of throwing.
		assertEquals("java.lang.StringIndexOutOfBoundsException", result.getErrorResponseHeader("ExceptionClass"));
		assertEquals(mc.getVariable("JAVA_ERROR"), result.getErrorResponse());
		assertTrue(mc.getVariable("JAVA_STACKTRACE").toString().contains(result.getErrorResponse()));
	}
}
