// Stand-in for the platform's message-flow API.
package com.apigee.flow.execution.spi;

import com.apigee.flow.execution.ExecutionContext;
import com.apigee.flow.execution.ExecutionResult;
import com.apigee.flow.message.MessageContext;

public interface Execution {
	ExecutionResult execute(MessageContext mc, ExecutionContext ec);
}
