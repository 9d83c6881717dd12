/*
 * Defines each room mode with its label, whether it is a video or voice room, its seat count, two
 * gradient colors and an optional top icon. The feature checks depend only on the room type. Voice
 * modes join directly, show the mode and minimize menus and enable volume callbacks, while video
 * modes show the beauty, gift and award menus. getAudioSwitchMode lists the voice modes that the
 * current mode can switch to.
 */
package com.meldatra.tmyl.bean.emums;

import com.meldatra.tmyl.R;

import java.util.ArrayList;
import java.util.List;

public enum RoomMode {


    LIVE_1P("单人直播", RoomType.VIDEO, 1, "#FF6C89", "#FF53C3"),
    OPEN_3P("三人连线", RoomType.VIDEO, 3, "#FBA43D", "#FECF67"),
    LOCK_3P("专属连线", RoomType.VIDEO, 3, "#43D093", "#54D1B9", R.drawable.selector_lock3p_top),
    CHAT_7P("七人连线", RoomType.VIDEO, 7, "#AB62FF", "#632DBC"),
    CHAT_9P("语音派对", RoomType.VOICE, 9, "#AB62FF", "#632DBC"),
    AUCTION("拍拍", RoomType.VOICE, 10, "#AB62FF", "#632DBC",R.drawable.selector_auction_top), // 拍拍
    BECKONING("心动牵手", RoomType.VOICE, 7, "#AB62FF", "#632DBC",R.drawable.selector_beckoning_top),

    CHAT_VOICE_8P("唠嗑", RoomType.VOICE, 8, "#AB62FF", "#632DBC",R.drawable.selector_chat_top), //唠嗑
    KTV("KTV", RoomType.VOICE, 8, "#AB62FF", "#632DBC",R.drawable.selector_ktv_top); //KTV

    String desc;
    RoomType type;
    int person;
    /**
     * Stays -1 for modes built with the five-argument constructor (LIVE_1P, OPEN_3P, CHAT_7P,
     * CHAT_9P), so check for -1 before using it as a drawable.
     */
    int roomIcon = -1;
    /**
     * Both colors are #RRGGBB strings such as #FF6C89 and must be parsed before drawing.
     */
    String bgStartColor;
    String bgEndColor;

    RoomMode(String desc, RoomType type, int person, String bgStartColor, String bgEndColor) {
        this.desc = desc;
        this.type = type;
        this.person = person;
        this.bgStartColor = bgStartColor;
        this.bgEndColor = bgEndColor;
    }

    /**
     * Same as the five-argument constructor, plus the drawable for the top icon.
     */
    RoomMode(String desc, RoomType type, int person, String bgStartColor, String bgEndColor, int roomIcon) {
        this.desc = desc;
        this.type = type;
        this.person = person;
        this.bgStartColor = bgStartColor;
        this.bgEndColor = bgEndColor;
        this.roomIcon=roomIcon;
    }

    public String getDesc() {
        return desc;
    }

    public RoomType getType() {
        return type;
    }

    public int getPerson() {
        return person;
    }
    public int getRoomIcon() {
        return roomIcon;
    }
    /**
     * Returns the same value as getPerson(); AUCTION gives 10.
     */
    public int getMaxMicPerson() {
       return person;
    }

    public String getBgStartColor() {
        return bgStartColor;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    /**
     * 是否直接加入房间
     */
    public boolean joinRoomDirect() {
        return type == RoomType.VOICE;
    }

    /**
     * 是否有模式选择菜单
     */
    public boolean hasRoomModeMenu() {
        return type == RoomType.VOICE;
    }

    /**
     * 是否有'收起房间'菜单
     */
    public boolean hasRoomMinMenu() {
        return type == RoomType.VOICE;
    }

    /**
     * 是否有美颜菜单
     */
    public boolean hasRoomBeautyMenu() {
        return type == RoomType.VIDEO;
    }

    public boolean hasRoomGiftMenu(){
        return type == RoomType.VIDEO;
    }

    public boolean hasRoomAwardMenu(){
        return type == RoomType.VIDEO;
    }

    /**
     * 是否支持刷新音量回调
     */
    public boolean isEnableVolumeCallback() {
        return type == RoomType.VOICE;
    }


    /**
     * Builds a new list on each call by walking values() in declaration order and keeping the
     * voice modes other than CHAT_9P and this mode. From AUCTION it returns BECKONING,
     * CHAT_VOICE_8P, KTV; from CHAT_9P or any video mode it returns AUCTION, BECKONING,
     * CHAT_VOICE_8P, KTV.
     */
    public List<RoomMode> getAudioSwitchMode() {
        List<RoomMode> audioList = new ArrayList<>();
        for (RoomMode mode : values()) {
            if (mode.getType() == RoomType.VOICE && mode != CHAT_9P && mode != this) {
                audioList.add(mode);
            }
        }
        return audioList;
    }



}
