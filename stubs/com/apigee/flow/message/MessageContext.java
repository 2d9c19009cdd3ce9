// Stand-in for the platform's message-flow API.
package com.apigee.flow.message;

import java.util.HashMap;
import java.util.Map;

public class MessageContext {
	/**
	 * This is a plain map, so unlike on Apigee, request.content is not tied to the request body.
	 */
	private final Map<String, Object> variables = new HashMap<>();
	private final Message requestMessage = new Message();

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

	public void removeVariable(String name) {
		variables.remove(name);
	}

	public Message getRequestMessage() {
		return requestMessage;
	}
}
