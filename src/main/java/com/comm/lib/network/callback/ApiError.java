package com.comm.lib.network.callback;

/**
 * A failed request: the server's code and a message that can be shown to the user as is.
 */
public class ApiError extends RuntimeException {
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
