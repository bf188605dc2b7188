package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

/**
 * The TID read from a terminal, or the message of why it could not be read.
 */
public class TerminalTidResult {

    private final String tid;
    private final String errorMessage;

    private TerminalTidResult(String tid, String errorMessage) {
        this.tid = tid;
        this.errorMessage = errorMessage;
    }

    public static TerminalTidResult success(String tid) {
        return new TerminalTidResult(tid, null);
    }

    public static TerminalTidResult failure(String errorMessage) {
        return new TerminalTidResult(null, errorMessage);
    }

    public boolean isSuccess() {
        return tid != null && !tid.trim().isEmpty();
    }

    public String getTid() {
        return tid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
