/*
 * Holds one process-wide user. getUser never returns null: it creates and keeps an empty UserVO on
 * first need, which isLoggedIn still counts as signed out because its id is empty.
 */
package com.meldatra.tmyl.comm;

import android.text.TextUtils;

import com.meldatra.tmyl.bean.vo.UserVO;

/**
 * The signed-in user. Sign-in itself is not part of this build: the start and tests set the user.
 * Without one, getUser() is an empty user (no id).
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserVO user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Passing null brings back the signed-out state; the next getUser makes a fresh empty user.
     */
    public void setUser(UserVO user) {
        this.user = user;
    }

    public UserVO getUser() {
        if (user == null) {
            user = new UserVO();
        }
        return user;
    }

    public boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getId());
    }
}
