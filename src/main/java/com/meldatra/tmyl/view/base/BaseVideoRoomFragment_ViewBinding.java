/*
 * The constructor looks up thirty-one views in source and stores each in a field of target.
 * Clickable ones go through click(), which also attaches the listener and records the view. Every
 * lookup is required, so a layout missing any of these ids fails with an exception during binding.
 * unbind() nulls the same fields and detaches the listeners recorded in clickViews.
 */
package com.meldatra.tmyl.view.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.chatroom.gift.GiftView;
import com.meldatra.tmyl.view.widget.dating.EnterRoomView;
import com.meldatra.tmyl.view.widget.others.BTextView;

import java.util.ArrayList;
import java.util.List;

import top.androidman.SuperButton;
import top.androidman.SuperConstraintLayout;

/**
 * Binds BaseVideoRoomFragment's views (for its subclasses too, which have no binding of their own)
 * and sends clicks on thirteen of them to target.onClick. unbind() undoes both, once.
 */
public class BaseVideoRoomFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and read by every click listener at click time. It is null after
     * unbind, which is how a second unbind is detected.
     */
    private BaseVideoRoomFragment target;
    /** The views with a click listener, so unbind() can remove each one. */
    private final List<View> clickViews = new ArrayList<>();

    /**
     * Lookups run in field order, and an exception on any of them stops binding part way through,
     * leaving the earlier fields set.
     */
    public BaseVideoRoomFragment_ViewBinding(final BaseVideoRoomFragment target, View source) {
        this.target = target;
        // castView only checks the type of the view that click() already found and wired, so
        // clickable fields get both a listener and the right type.
        target.roomRedpkg = Utils.castView(click(source, R.id.room_redpkg, "roomRedpkg"), R.id.room_redpkg, "field 'roomRedpkg'", ImageView.class);
        // Views without a click handler are found and type-checked in one call.
        target.roomPickSong = Utils.findRequiredViewAsType(source, R.id.room_pick_song, "field 'roomPickSong'", ImageView.class);
        target.roomApplyList = Utils.castView(click(source, R.id.room_apply_list, "roomApplyList"), R.id.room_apply_list, "field 'roomApplyList'", ImageView.class);
        target.roomApplyListCount = Utils.findRequiredViewAsType(source, R.id.room_apply_list_count, "field 'roomApplyListCount'", BTextView.class);
        target.roomApplyListLayout = Utils.findRequiredViewAsType(source, R.id.room_apply_list_layout, "field 'roomApplyListLayout'", FrameLayout.class);
        target.roomMenu = Utils.castView(click(source, R.id.room_menu, "roomMenu"), R.id.room_menu, "field 'roomMenu'", ImageView.class);
        target.roomPeople = Utils.castView(click(source, R.id.room_people, "roomPeople"), R.id.room_people, "field 'roomPeople'", SuperButton.class);
        target.roomTopRankingList = Utils.findRequiredViewAsType(source, R.id.room_top_ranking_list, "field 'roomTopRankingList'", RecyclerView.class);
        target.roomOwnerWishGift = Utils.castView(click(source, R.id.room_owner_wish_gift, "roomOwnerWishGift"), R.id.room_owner_wish_gift, "field 'roomOwnerWishGift'", SuperButton.class);
        target.roomOwnerAvatar = Utils.castView(click(source, R.id.room_owner_avatar, "roomOwnerAvatar"), R.id.room_owner_avatar, "field 'roomOwnerAvatar'", ImageView.class);
        target.roomOwnerName = Utils.findRequiredViewAsType(source, R.id.room_owner_name, "field 'roomOwnerName'", TextView.class);
        target.roomOwnerFollow = Utils.castView(click(source, R.id.room_owner_follow, "roomOwnerFollow"), R.id.room_owner_follow, "field 'roomOwnerFollow'", SuperButton.class);
        target.roomOwnerInfo = Utils.findRequiredViewAsType(source, R.id.room_owner_info, "field 'roomOwnerInfo'", SuperConstraintLayout.class);
        target.roomMic = Utils.castView(click(source, R.id.room_mic, "roomMic"), R.id.room_mic, "field 'roomMic'", ImageView.class);
        target.roomMicUp = Utils.findRequiredViewAsType(source, R.id.room_mic_up, "field 'roomMicUp'", TextView.class);
        target.roomMsg = Utils.castView(click(source, R.id.room_msg, "roomMsg"), R.id.room_msg, "field 'roomMsg'", ImageView.class);
        target.roomMsgLayout = Utils.findRequiredViewAsType(source, R.id.room_msg_layout, "field 'roomMsgLayout'", FrameLayout.class);
        target.roomMsgList = Utils.findRequiredViewAsType(source, R.id.room_msg_list, "field 'roomMsgList'", RecyclerView.class);
        target.roomInputTv = Utils.castView(click(source, R.id.room_input_tv, "roomInputTv"), R.id.room_input_tv, "field 'roomInputTv'", TextView.class);
        target.roomGift = Utils.castView(click(source, R.id.room_gift, "roomGift"), R.id.room_gift, "field 'roomGift'", ImageView.class);
        target.roomAd = Utils.findRequiredViewAsType(source, R.id.room_ad, "field 'roomAd'", ConvenientBanner.class);
        target.roomBottomView = Utils.findRequiredViewAsType(source, R.id.room_bottom_view, "field 'roomBottomView'", LinearLayout.class);
        target.roomMsgUnred = Utils.findRequiredViewAsType(source, R.id.room_msg_unred, "field 'roomMsgUnred'", BTextView.class);
        target.roomGiftview = Utils.findRequiredViewAsType(source, R.id.room_giftview, "field 'roomGiftview'", GiftView.class);
        target.roomEnterroomView = Utils.findRequiredViewAsType(source, R.id.room_enterroom_view, "field 'roomEnterroomView'", EnterRoomView.class);
        target.llRedPackage = Utils.findRequiredViewAsType(source, R.id.ll_red_package, "field 'llRedPackage'", LinearLayout.class);
        // The red-packet open button is clickable; its container llRedPackage and the countdown
        // text are not.
        target.btnOpenRedPackage = Utils.castView(click(source, R.id.btn_open_red_package, "btnOpenRedPackage"), R.id.btn_open_red_package, "field 'btnOpenRedPackage'", ImageView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.roomOwnerFamilyInfo = Utils.castView(click(source, R.id.room_owner_family_info, "roomOwnerFamilyInfo"), R.id.room_owner_family_info, "field 'roomOwnerFamilyInfo'", SuperConstraintLayout.class);
        target.familyAvatar = Utils.findRequiredViewAsType(source, R.id.family_avatar, "field 'familyAvatar'", ImageView.class);
        target.familyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'familyName'", TextView.class);
    }

    /** Finds a required view, sends its debounced clicks to target.onClick and keeps it for unbind(). */
    private View click(View source, int id, String field) {
        // The description names both the field and onClick, so a missing view's exception says
        // which binding needed it.
        View view = Utils.findRequiredView(source, id, "field '" + field + "' and method 'onClick'");
        // ButterKnife's debouncing listener drops any click that comes before the reset it posts
        // to the main thread after the previous click, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reads the target field when the click happens, and passes the view so onClick
                // can tell which of the thirteen views was tapped.
                target.onClick(v);
            }
        });
        clickViews.add(view);
        return view;
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still has the
        // fragment to work on.
        BaseVideoRoomFragment target = this.target;
        // A second call fails rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is nulled, so the fragment keeps no reference to
        // these views after unbinding.
        target.roomRedpkg = null;
        target.roomPickSong = null;
        target.roomApplyList = null;
        target.roomApplyListCount = null;
        target.roomApplyListLayout = null;
        target.roomMenu = null;
        target.roomPeople = null;
        target.roomTopRankingList = null;
        target.roomOwnerWishGift = null;
        target.roomOwnerAvatar = null;
        target.roomOwnerName = null;
        target.roomOwnerFollow = null;
        target.roomOwnerInfo = null;
        target.roomMic = null;
        target.roomMicUp = null;
        target.roomMsg = null;
        target.roomMsgLayout = null;
        target.roomMsgList = null;
        target.roomInputTv = null;
        target.roomGift = null;
        target.roomAd = null;
        target.roomBottomView = null;
        target.roomMsgUnred = null;
        target.roomGiftview = null;
        target.roomEnterroomView = null;
        target.llRedPackage = null;
        target.btnOpenRedPackage = null;
        target.tvCountDown = null;
        target.roomOwnerFamilyInfo = null;
        target.familyAvatar = null;
        target.familyName = null;
        // Detaching the listeners stops a view that outlives the binding from calling back into
        // the fragment.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Clearing the list drops the binding's own references to the views.
        clickViews.clear();
    }
}
