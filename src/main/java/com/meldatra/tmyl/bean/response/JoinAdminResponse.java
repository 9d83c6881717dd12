/*
 * Holds the message string returned by an admin request.
 */
package com.meldatra.tmyl.bean.response;

public class JoinAdminResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
