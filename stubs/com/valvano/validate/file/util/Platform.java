// Stand-in for the platform: one call to the callout. Args: BODY_FILE PartnerId operacion transactionId timestamp_mex
package com.valvano.validate.file.util;

import com.apigee.flow.execution.*;
import com.apigee.flow.message.MessageContext;

import java.nio.file.*;

public class Platform {
	public static void main(String[] args) throws Exception {
		args = java.util.Arrays.copyOf(args, 5);
		MessageContext mc = new MessageContext();
		mc.setVariable("request.content", new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
		mc.getRequestMessage().setHeader("PartnerId", args[1]);
		mc.setVariable("operacion", args[2]);
		mc.setVariable("transactionId", args[3]);
		mc.setVariable("timestamp_mex", args[4]);
		ExecutionResult result = new ValidateFile().execute(mc, new ExecutionContext());
		System.out.println("action: " + result.getAction());
		if (result.getAction() == Action.ABORT) {
			System.out.println("errorResponse: " + result.getErrorResponse());
			System.out.println("ExceptionClass: " + result.getErrorResponseHeader("ExceptionClass"));
		}
		for (String name : "extension auditTrans auditSubTrans request.content JAVA_ERROR".split(" ")) {
			System.out.println(name + ": " + mc.getVariable(name));
		}
	}
}
