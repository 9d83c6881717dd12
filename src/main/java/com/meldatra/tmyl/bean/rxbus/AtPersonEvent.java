/*
 * An event that carries the name to prefill after "@"; the name is fixed when the event is
 * created.
 */
package com.meldatra.tmyl.bean.rxbus;

/** Asks the chat input to open with "@name". */
public class AtPersonEvent {
    private final String atName;

    public AtPersonEvent(String atName) {
        this.atName = atName;
    }

    public String getAtName() {
        return atName;
    }
}
