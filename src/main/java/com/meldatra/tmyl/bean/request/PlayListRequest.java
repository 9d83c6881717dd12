/*
 * Paged song list query for a room, with an optional keyword and endSongCode, and a numeric tab
 * chosen by the tab methods.
 */
package com.meldatra.tmyl.bean.request;

public class PlayListRequest extends PagerRequest {
    private String roomId;
    private String endSongCode;
    private String keyword;
    private int tab;

    /**
     * Tab codes are 0 for recommend, 1 for ordered and 3 for sung; no method sets 2, and 0 is also
     * the default.
     */
    public void setRecommendTab() {
        tab = 0;
    }

    public void setMusicOrderedTab() {
        tab = 1;
    }

    public void setISangTab() {
        tab = 3;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setEndSongCode(String endSongCode) {
        this.endSongCode = endSongCode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
