// Stand-in for the platform's message-flow API.
package com.apigee.flow.execution;

public class ExecutionContext {
}
