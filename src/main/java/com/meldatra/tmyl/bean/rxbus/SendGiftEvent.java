/*
 * An event that carries the GiftVO picked in the panel; it is fixed when the event is created.
 */
package com.meldatra.tmyl.bean.rxbus;

import com.meldatra.tmyl.bean.vo.GiftVO;

/** A gift picked in the gift panel. */
public class SendGiftEvent {
    private final GiftVO giftVO;

    public SendGiftEvent(GiftVO giftVO) {
        this.giftVO = giftVO;
    }

    public GiftVO getGiftVO() {
        return giftVO;
    }
}
