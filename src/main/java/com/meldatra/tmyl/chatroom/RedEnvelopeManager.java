/*
 * Keeps one lazily created manager that queues envelope messages, skips any whose envelope id is
 * already queued, and shows the oldest one that has not been dismissed as the current envelope.
 * Messages arrive through addFromResponse, which copies a server response and asks for auto-open,
 * or through enqueue directly. Only the first message to arrive while nothing is current becomes
 * current and is reported to the listener. dismissCurrent drops the current message, promotes the
 * head of the queue and always notifies the listener, passing null when the queue is empty.
 */
package com.meldatra.tmyl.chatroom;

import com.meldatra.tmyl.bean.response.GetRedEnvelopeResponse;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeManager {
    /**
     * Created on the first getInstance call under a lock on the class, with the null check
     * repeated inside the lock.
     */
    private static RedEnvelopeManager instance;
    /**
     * Holds every message not yet dismissed, in arrival order; when currentEnvelope is set, it is
     * always one of these entries.
     */
    private List<RedEnvelopeMsg> envelopeQueue = new ArrayList<>();
    private RedEnvelopeMsg currentEnvelope;

    private RedEnvelopeListener listener;

    /**
     * needAutoOpen is true when setListener replays an envelope, the caller's choice in enqueue,
     * and false after dismissCurrent.
     */
    public interface RedEnvelopeListener {
        void onEnvelopeChanged(RedEnvelopeMsg envelopeMsg, boolean needAutoOpen);
    }

    public static RedEnvelopeManager getInstance() {
        if (instance == null) {
            synchronized (RedEnvelopeManager.class) {
                if (instance == null) {
                    instance = new RedEnvelopeManager();
                }
            }
        }
        return instance;
    }

    public void setListener(RedEnvelopeListener listener) {
        this.listener = listener;
        // A listener that registers after an envelope arrived receives it at once with auto-open
        // set, so it is not missed.
        if (null != currentEnvelope && null != this.listener) {
            this.listener.onEnvelopeChanged(currentEnvelope, true);
        }
    }

    public void addFromResponse(GetRedEnvelopeResponse response) {
        RedEnvelopeMsg envelopeMsg = new RedEnvelopeMsg();
        envelopeMsg.setSenderAvatar(response.getAvatar());
        envelopeMsg.setCoins(response.getCoins());
        envelopeMsg.setRoomId(response.getRoomId());
        envelopeMsg.setSenderName(response.getName());
        envelopeMsg.setRedEnvelopeId(response.getRedEnvelopeId());
        envelopeMsg.setRedEnvelopeType(response.getRedEnvelopeType());
        envelopeMsg.setRedEnvelopeUser(response.getRedEnvelopeUser());
        envelopeMsg.setSeconds(response.getSeconds());
        envelopeMsg.setSubtitle(response.getText());
        envelopeMsg.setTitle(response.getTitle());
        envelopeMsg.setRedEnvelopeTime(response.getRedEnvelopeTime());
        envelopeMsg.setSendTimestamp(response.getSendTimestamp());
        enqueue(envelopeMsg, true);
    }

    public void enqueue(RedEnvelopeMsg envelopeMsg, boolean shouldAutoOpen) {
        // 去重
        for (RedEnvelopeMsg msg : envelopeQueue) {
            // Only queued messages are compared, so a dismissed envelope's id can be queued again
            // later.
            if (msg.getRedEnvelopeId().equals(envelopeMsg.getRedEnvelopeId())) {
                return;
            }
        }
        envelopeMsg.setReceivingTime(System.currentTimeMillis());
        envelopeQueue.add(envelopeMsg);
        // When an envelope is already showing, the new one waits silently; dismissCurrent reports
        // it later, in arrival order.
        if (currentEnvelope != null) return;
        currentEnvelope = envelopeMsg;
        if (listener != null) {
            listener.onEnvelopeChanged(currentEnvelope, shouldAutoOpen);
        }
    }

    public RedEnvelopeMsg getCurrentEnvelope() {
        return currentEnvelope;
    }

    public void clear() {
        if (null != envelopeQueue) {
            envelopeQueue.clear();
        }
        currentEnvelope = null;
        // The listener is dropped too, so setListener must be called again before any
        // notifications are delivered.
        listener = null;
    }


    public void dismissCurrent() {
        if (currentEnvelope != null) {
            // Example: queue [A, B] with current A leaves [B], makes B current and notifies (B,
            // false).
            envelopeQueue.remove(currentEnvelope);
        }
        currentEnvelope = null;
        if (!envelopeQueue.isEmpty()) {
            // 获取最旧的记录
            currentEnvelope =  envelopeQueue.get(0);
        }
        if (listener != null) {
            listener.onEnvelopeChanged(currentEnvelope, false);
        }
    }
}
