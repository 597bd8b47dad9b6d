// Stand-in for the fufeicommon library's request error: which request failed and why.
package com.jk.fufeicommon.bean;

public class FufeiCommonHttpErrorBean {
    private final String methodName;
    private final String error;

    public FufeiCommonHttpErrorBean(String methodName, String error) {
        this.methodName = methodName;
        this.error = error;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getError() {
        return error;
    }
}
