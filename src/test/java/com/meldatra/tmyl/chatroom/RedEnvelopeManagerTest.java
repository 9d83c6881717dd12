/*
 * Drives the RedEnvelopeManager singleton directly. Envelopes are queued and one is current at a
 * time, and a listener is told each time the current one changes, along with an auto-open flag.
 * The tests record every listener call as a pair and check the order, the flag and what clear()
 * leaves behind.
 */
package com.meldatra.tmyl.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.meldatra.tmyl.bean.emums.RedEnvelopeTime;
import com.meldatra.tmyl.bean.response.GetRedEnvelopeResponse;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeManagerTest {
    /**
     * The manager is a process-wide singleton, so its state would leak between tests without
     * reset.
     */
    private final RedEnvelopeManager manager = RedEnvelopeManager.getInstance();
    /**
     * Each entry is {envelope, autoOpen}, in call order.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final RedEnvelopeManager.RedEnvelopeListener listener = (msg, autoOpen) -> calls.add(new Object[]{msg, autoOpen});

    /**
     * Runs both before and after each test, so no queue or listener carries over.
     */
    @Before
    @After
    public void reset() {
        manager.clear();
    }

    private static RedEnvelopeMsg envelope(String id) {
        RedEnvelopeMsg msg = new RedEnvelopeMsg();
        msg.setRedEnvelopeId(id);
        return msg;
    }

    @Test
    public void queueShowsOneAtATimeInArrivalOrderAndDropsRepeats() {
        manager.setListener(listener);
        RedEnvelopeMsg a = envelope("a"), b = envelope("b"), c = envelope("c");
        long before = System.currentTimeMillis();
        manager.enqueue(a, false);
        manager.enqueue(b, true);
        // A second envelope with id a is dropped even though it is a different object, so repeats
        // are matched by id.
        manager.enqueue(envelope("a"), true);
        manager.enqueue(c, true);
        // Only the first arrival becomes current and is reported, with the flag it was enqueued
        // with (false), and it is stamped with a receiving time no earlier than before.
        assertSame(a, manager.getCurrentEnvelope());
        assertTrue(a.getReceivingTime() >= before);
        assertEquals(1, calls.size());
        assertSame(a, calls.get(0)[0]);
        assertEquals(false, calls.get(0)[1]);

        // Dismissing promotes the next envelope in arrival order; b is reported with false even
        // though it was enqueued with true.
        manager.dismissCurrent();
        assertSame(b, manager.getCurrentEnvelope());
        assertSame(b, calls.get(1)[0]);
        assertEquals(false, calls.get(1)[1]);
        manager.dismissCurrent();
        assertSame(c, manager.getCurrentEnvelope());
        // Dismissing the last one reports null, giving four calls: a, b, c, null.
        manager.dismissCurrent();
        assertNull(manager.getCurrentEnvelope());
        assertEquals(4, calls.size());
        assertNull(calls.get(3)[0]);
    }

    @Test
    public void lateListenerIsToldOfTheCurrentEnvelopeWithAutoOpenAndClearDropsIt() {
        GetRedEnvelopeResponse response = new Gson().fromJson("{\"redEnvelopeId\":\"r1\",\"name\":\"Ann\",\"avatar\":\"av\","
                + "\"text\":\"luck\",\"seconds\":30,\"coins\":88,\"redEnvelopeTime\":\"DELAYED\"}", GetRedEnvelopeResponse.class);
        // The response's name, avatar, text and seconds become the current envelope's sender name,
        // sender avatar, subtitle and seconds, and its DELAYED time is kept.
        manager.addFromResponse(response);
        RedEnvelopeMsg current = manager.getCurrentEnvelope();
        assertEquals("Ann", current.getSenderName());
        assertEquals("av", current.getSenderAvatar());
        assertEquals("luck", current.getSubtitle());
        assertEquals(30, current.getSeconds());
        assertEquals(RedEnvelopeTime.DELAYED, current.getRedEnvelopeTime());

        // A listener set while an envelope is already current is told at once, with autoOpen true.
        manager.setListener(listener);
        assertEquals(1, calls.size());
        assertSame(current, calls.get(0)[0]);
        assertEquals(true, calls.get(0)[1]);

        // clear() drops the current envelope and the listener is no longer told: enqueuing r2
        // afterwards makes it current without adding a call.
        manager.clear();
        assertNull(manager.getCurrentEnvelope());
        manager.enqueue(envelope("r2"), true);
        assertEquals(1, calls.size());
        assertEquals("r2", manager.getCurrentEnvelope().getRedEnvelopeId());
    }
}
