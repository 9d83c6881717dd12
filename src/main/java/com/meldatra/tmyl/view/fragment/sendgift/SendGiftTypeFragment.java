/*
 * Factory for a gift page: it puts the list under "data" and sets neither "isActivity" nor
 * "actImg", so the inherited page never shows the activity icon.
 */
package com.meldatra.tmyl.view.fragment.sendgift;

import android.os.Bundle;

import com.meldatra.tmyl.bean.vo.GiftVO;

import java.util.ArrayList;

/**
 * A gift page of one category (ordinary, membership, noble, backpack), without an activity icon.
 */
public class SendGiftTypeFragment extends SendGiftListPageFragment {

    public static SendGiftTypeFragment newInstance(ArrayList<GiftVO> data) {
        SendGiftTypeFragment fragment = new SendGiftTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
