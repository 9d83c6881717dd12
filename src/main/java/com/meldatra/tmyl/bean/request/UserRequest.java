/*
 * Request body naming one user by id.
 */
package com.meldatra.tmyl.bean.request;

/** A call about one user (follow, join the user's team). */
public class UserRequest {
    private String userId;

    public UserRequest(String userId) {
        this.userId = userId;
    }
}
