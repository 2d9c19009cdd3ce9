// Stand-in for the platform's message-flow API.
package com.apigee.flow.message;

import java.util.HashMap;
import java.util.Map;

public class Message {
	private final Map<String, String> headers = new HashMap<>();

	public String getHeader(String name) {
		return headers.get(name);
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}
}
