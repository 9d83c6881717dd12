/*
 * Flags for which actions appear on a room user's info view. Chat, gift, gender change and profile
 * are hidden by default, while auction history is shown and the user id is hidden. There are only
 * getters, so the values come from the initializers or from deserialization.
 */
package com.meldatra.tmyl.bean.response;

import java.io.Serializable;

public class RoomUserInfoConfig implements Serializable {
    private boolean hideChat = true; // 隐藏聊天
    private boolean hideGift = true; // 隐藏送礼
    private boolean hideChangeGender = true; // 隐藏换别人性别
    private boolean hideProfile = true; // 隐藏个人中心
    private boolean hideAuctionRecord = false; // 隐藏拍卖历史
    private boolean showUserId = false; // 展示用户id

    public boolean isHideChat() {
        return hideChat;
    }

    public boolean isHideGift() {
        return hideGift;
    }

    public boolean isHideChangeGender() {
        return hideChangeGender;
    }

    public boolean isHideProfile() {
        return hideProfile;
    }

    public boolean isHideAuctionRecord() {
        return hideAuctionRecord;
    }

    public boolean isShowUserId() {
        return showUserId;
    }
}
