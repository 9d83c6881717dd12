/*
 * The occupant of a mic seat: id, nickname and gender, exposed only through getters.
 */
package com.meldatra.tmyl.bean.other;

import com.meldatra.tmyl.bean.emums.Gender;

import java.io.Serializable;

public class MicUser implements Serializable {
    private String id;
    private String nickname;
    private Gender gender;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public Gender getGender() {
        return gender;
    }
}
