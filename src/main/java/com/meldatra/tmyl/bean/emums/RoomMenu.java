/*
 * Lists eight in-room menu entries in a fixed order, each pairing a display title with the
 * drawable resource id of its icon.
 */
package com.meldatra.tmyl.bean.emums;

import com.meldatra.tmyl.R;

public enum RoomMenu {

    ROOM_MODE("房间模式", R.drawable.ic_menu_roommode),
    ROOM_SET("房间设置", R.drawable.ic_menu_roomset),
    ROOM_GIFT("心愿礼物", R.drawable.ic_menu_roomgift),
    ROOM_AWARD("奖励中心", R.drawable.ic_menu_roomaward),
    ROOM_BEAUTY("美颜设置", R.drawable.ic_menu_roombeauty),
    ROOM_INVITE("邀请好友", R.drawable.ic_menu_roominvite),
    ROOM_MIN("收起房间", R.drawable.ic_menu_roommin),
    ROOM_EXIT("退出房间", R.drawable.ic_menu_roomexit);

    private String title;
    /**
     * Drawable resource id taken from R; resolve it through the app's resources at runtime, since
     * resource ids can change between builds.
     */
    private int icon;

    RoomMenu(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

}
