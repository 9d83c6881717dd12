/*
 * Unchecked exception carrying a user-facing message; getErrorMessage returns the message given to
 * the constructor.
 */
package com.comm.lib.network.callback;

/**
 * A failed request, with a message that can be shown to the user as is.
 */
public class ApiError extends RuntimeException {

    public ApiError(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
