package com.ixteto.common.error;

/**
 * Failure reported by the nest (LiveDeck): the command it answered and its description.
 */
public class IxtetoNestError {

    private String command;
    private String ixtetoError;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getIxtetoError() {
        return ixtetoError;
    }

    public void setIxtetoError(String ixtetoError) {
        this.ixtetoError = ixtetoError;
    }
}
