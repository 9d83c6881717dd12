/*
 * The gift panel data: an activity gift, four GiftVO lists (normal, vip, noble and backpack), and
 * the receiving member. All of it is exposed through getters only.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.vo.ActivityGiftVO;
import com.meldatra.tmyl.bean.vo.GiftVO;
import com.meldatra.tmyl.bean.vo.MemberVO;

import java.util.ArrayList;

/** The gift panel's tabs and the receiver it was opened for. */
public class GiftsResponse {
    private ActivityGiftVO activityGiftVO;
    /**
     * None of the lists is defaulted, so a tab the data leaves out comes back null.
     * WishGiftResponse starts its list empty instead.
     */
    private ArrayList<GiftVO> normal;
    private ArrayList<GiftVO> vip;
    private ArrayList<GiftVO> noble;
    private ArrayList<GiftVO> backpackGifts;
    private MemberVO user;

    public ActivityGiftVO getActivityGiftVO() {
        return activityGiftVO;
    }

    public ArrayList<GiftVO> getNormal() {
        return normal;
    }

    public ArrayList<GiftVO> getVip() {
        return vip;
    }

    public ArrayList<GiftVO> getNoble() {
        return noble;
    }

    public ArrayList<GiftVO> getBackpackGifts() {
        return backpackGifts;
    }

    /**
     * The receiving member as a MemberVO; it is null when not set.
     */
    public MemberVO getUser() {
        return user;
    }
}
