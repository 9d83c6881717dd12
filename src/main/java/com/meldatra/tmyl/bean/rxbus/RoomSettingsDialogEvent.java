/*
 * An event that carries which settings page to show: MANAGER, BLACKLIST or CANCEL. The value is
 * fixed when the event is created.
 */
package com.meldatra.tmyl.bean.rxbus;

/** Switches the room settings dialog to one of its pages. */
public class RoomSettingsDialogEvent {
    public enum FragmentTagType {
        MANAGER, BLACKLIST, CANCEL
    }

    private final FragmentTagType type;

    public RoomSettingsDialogEvent(FragmentTagType type) {
        this.type = type;
    }

    public FragmentTagType getType() {
        return type;
    }
}
