/*
 * Lists six member-list tabs, each carrying a display label in the package-private desc field.
 */
package com.meldatra.tmyl.bean.emums;

public enum MemberTab {
    IN_ROOM("房间内") ,
    FREE_MEMBER("麦下用户"),
    APPLY_MIC("上麦申请"),
    RECOMMEND("推荐用户"),
    SINGLE_TEAM("嗨聊团"),
    FRIEND("好友");

    String desc;

    MemberTab(String desc) {
        this.desc = desc;
    }
}
