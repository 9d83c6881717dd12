/*
 * Room edit request in which setting title, privateMode or freeMic clears the other two, so only
 * the last of these three setters called keeps a value; notice is set independently.
 */
package com.meldatra.tmyl.bean.request;

public class EditRoomInfoRequest extends RoomRequest {
    private String title;
    private String notice;
    private Boolean privateMode;
    private Boolean freeMic;

    public void setTitle(String title) {
        this.title = title;
        this.privateMode = null;
        this.freeMic = null;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPrivateMode(Boolean privateMode) {
        this.privateMode = privateMode;
        this.title = null;
        this.freeMic = null;
    }

    public void setFreeMic(Boolean freeMic) {
        this.freeMic = freeMic;
        this.title = null;
        this.privateMode = null;
    }
}
