/*
 * Holds the outcome of a command: an integer result code plus a success message and an error
 * message, set only in the constructor and read back through getters.
 */
package com.ixteto.modelblib.util;

public class CommandResult {

    private int result;
    private String sucMsg;
    private String errorMsg;


    public CommandResult(int result, String sucMsg, String errorMsg) {
        this.result = result;
        this.sucMsg = sucMsg;
        this.errorMsg = errorMsg;
    }

    public int getResult() {
        return result;
    }

    public String getSucMsg() {
        return sucMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // Both messages are wrapped in single quotes, so a null message prints as 'null'.
        return "CommandResult{" +
                "result=" + result +
                ", sucMsg='" + sucMsg + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
