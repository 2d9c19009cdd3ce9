// Stand-in for the platform's message-flow API.
package com.apigee.flow.execution;

import java.util.HashMap;
import java.util.Map;

public class ExecutionResult {
	public static final ExecutionResult SUCCESS = new ExecutionResult(true, Action.CONTINUE);

	private final Action action;
	private String errorResponse;
	private final Map<String, String> errorResponseHeaders = new HashMap<>();

	/**
	 * This stub drops the success flag and keeps only the action, while the platform's result also
	 * keeps success.
	 */
	public ExecutionResult(boolean success, Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	public String getErrorResponse() {
		return errorResponse;
	}

	public void setErrorResponse(String errorResponse) {
		this.errorResponse = errorResponse;
	}

	public String getErrorResponseHeader(String name) {
		return errorResponseHeaders.get(name);
	}

	public void addErrorResponseHeader(String name, String value) {
		errorResponseHeaders.put(name, value);
	}
}
