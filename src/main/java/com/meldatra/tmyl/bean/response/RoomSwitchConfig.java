/*
 * The three flags default to false, so a config that leaves them out shows every button.
 */
package com.meldatra.tmyl.bean.response;

import java.io.Serializable;

/** Which buttons a room hides. */
public class RoomSwitchConfig implements Serializable {
    private boolean hideChatBtn;
    private boolean hideGiftBtn;
    private boolean hideRedEnvelopesBtn;

    public boolean isHideChatBtn() {
        return hideChatBtn;
    }

    public boolean isHideGiftBtn() {
        return hideGiftBtn;
    }

    public boolean isHideRedEnvelopesBtn() {
        return hideRedEnvelopesBtn;
    }
}
