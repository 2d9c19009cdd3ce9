/*
 * Apigee Java callout that renames the file uploaded in a multipart request body. It reads the
 * body, the PartnerId header and the flow variables timestamp_mex, transactionId and operacion.
 * From the first filename=" attribute it takes the original name and extension, and it builds a
 * new name from those values. It writes the extension, operacion and two JSON audit strings back
 * to the flow, and for txt files it rewrites the body with the new name. Any exception aborts the
 * flow; main repeats the parsing on a sample string.
 */
package com.valvano.validate.file.util;

import com.apigee.flow.execution.Action;
import com.apigee.flow.execution.ExecutionContext;
import com.apigee.flow.execution.ExecutionResult;
import com.apigee.flow.execution.spi.Execution;
import com.apigee.flow.message.MessageContext;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

public class ValidateFile implements Execution {
	public ValidateFile() {
		super();
	}	
	
	@SuppressWarnings("unchecked")
	public ExecutionResult execute(MessageContext mc, ExecutionContext ec) {
				
		try{

			String contenido = (String) mc.getVariable("request.content");
			String partnerId = mc.getRequestMessage().getHeader("PartnerId");
			String dateNow = (String) mc.getVariable("timestamp_mex");
			String transaccionId = (String) mc.getVariable("transactionId");
			String operacion = (String) mc.getVariable("operacion");
						
			String newFileName="";
			String filename="";	
			String auditSubTrans="";
			String auditTrans="";
			
			// String concatenation turns a missing variable into the text "null", so the name is
			// still built, e.g. alta_T1_P9_null.txt.
			newFileName = operacion +  "_" + transaccionId 
				             + "_" + partnerId 
						     + "_" + dateNow
			                 + ".txt";
			
			// Only the first filename=" and the first Content-Type after it count; if either is
			// missing, substring throws and the flow aborts.
			int ini = contenido.indexOf("filename=\"");
			int fin = contenido.indexOf("Content-Type", ini);
				
			/* Se obtiene el nombre y extensión del archivo */
			filename = contenido.substring(ini, fin).trim();
			
			// escapeJava backslash-escapes quotes and control characters so the name can sit
			// inside this hand-built JSON string.
			auditSubTrans = "{ \"nameFile\" : " + "\"" + StringEscapeUtils.escapeJava(newFileName) + "\"}";
			
			// The slice still ends with the closing quote, so this takes the three characters
			// before it: for filename="testPipes.txt" it gives txt, and for a.jpeg it gives peg.
			String extension = filename.substring(filename.length()- 4, filename.length() -1);

			/* Se quitan el prefijo filename=" y la comilla final */
			filename = filename.substring(10, filename.length()-1);
			
			auditTrans = "{ \"nameFile\" : " + "\"" + StringEscapeUtils.escapeJava(filename) + "\"}";
			
			mc.setVariable("extension", extension);
			mc.setVariable("operacion", operacion);
			mc.setVariable("auditTrans", auditTrans);
			mc.setVariable("auditSubTrans", auditSubTrans);
						
			if(extension.equalsIgnoreCase("txt")){			
				mc.removeVariable("request.content");
				// Only the name in the part's header is replaced, not the file's contents.
				mc.setVariable("request.content", contenido.substring(0, ini) + contenido.substring(ini, fin).replace(filename,newFileName) + contenido.substring(fin));					
			}
		}catch(Throwable t){
			// On failure, the flow gets the message as the error response, the exception class as
			// a header, and message and stack trace as variables.
			ExecutionResult result = new ExecutionResult(false, Action.ABORT);
	        result.setErrorResponse(t.getMessage());
	        result.addErrorResponseHeader("ExceptionClass", t.getClass().getName());
	        mc.setVariable("JAVA_ERROR", t.getMessage());
	        mc.setVariable("JAVA_STACKTRACE", ExceptionUtils.getStackTrace(t));
	        return result;
		}		
		return ExecutionResult.SUCCESS;
	}	
	
	public static void main(String[] args) {
		String contenido ="----------------------------506421632348344487764588"
						+"Content-Disposition: form-data; name=\"test\"; "
						+"filename=\"testPipes.txt\" "
						+"Content-Type: text/plain";
		String filename ="";
		int ini = contenido.toString().indexOf("filename");
		int fin = contenido.toString().indexOf("Content-Type");
		filename = contenido.toString().substring(ini, fin).trim();
		String extension = filename.substring(filename.length()- 4, filename.length() -1);
		filename = filename.substring(10, filename.length()-1);
		System.out.println(filename);
		System.out.println(extension);
		System.out.println(contenido.replaceAll(filename, "nuevo_nombre.txt"));
	}

}
