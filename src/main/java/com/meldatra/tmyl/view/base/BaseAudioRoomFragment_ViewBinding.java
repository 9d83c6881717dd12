/*
 * Binds the views of an audio room fragment's layout to that fragment's fields and sends taps on
 * thirteen of those views to one click handler. The constructor looks up each view by resource id
 * inside the source view, casts it to the declared type and assigns it to the target fragment. For
 * each clickable view it also keeps the view in a private field and attaches a debouncing listener
 * that calls target.onViewClicked. unbind must run once, after binding, to null the fragment's
 * fields and detach those listeners; a second call throws.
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

import top.androidman.SuperButton;
import top.androidman.SuperConstraintLayout;

/**
 * Implements Butterknife's Unbinder, so the fragment can keep the returned object and call unbind
 * when its view is torn down.
 */
public class BaseAudioRoomFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its being null is how unbind detects that it
     * has already run.
     */
    private BaseAudioRoomFragment target;
    /**
     * This field and the twelve after it hold only the views that received a click listener, so
     * unbind can remove those listeners without going back through the fragment's own fields.
     */
    private View roomOwnerAvatarView;
    private View roomOwnerFollowView;
    private View roomMenuView;
    private View roomOwnerFamilyInfoView;
    private View roomPeopleView;
    private View roomInputTvView;
    private View roomMicView;
    private View roomMicUpView;
    private View roomRedpkgView;
    private View roomGiftView;
    private View roomApplyListView;
    private View roomMsgView;
    private View btnOpenRedPackageView;

    /**
     * Every lookup here is required, so the source layout must contain all of these ids with
     * matching view types, or construction fails part way and leaves earlier fields of the target
     * already assigned.
     */
    public BaseAudioRoomFragment_ViewBinding(final BaseAudioRoomFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the uncast view long enough to cast it, store
        // it for unbind and attach the listener.
        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // the method only to make that error message readable.
        view = Utils.findRequiredView(source, R.id.room_owner_avatar, "field 'roomOwnerAvatar' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout change to another
        // widget type fails here rather than at a later use of the field.
        target.roomOwnerAvatar = Utils.castView(view, R.id.room_owner_avatar, "field 'roomOwnerAvatar'", ImageView.class);
        this.roomOwnerAvatarView = view;
        // Butterknife's debouncing listener drops a repeat click that arrives before the previous
        // one has been cleared on the main thread, so a quick double tap does not call the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call this same method with the tapped view, so
                // onViewClicked has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // A view that needs only a field and no listener is found and cast in one call, and is not
        // kept here because unbind has nothing to detach from it.
        target.roomOwnerName = Utils.findRequiredViewAsType(source, R.id.room_owner_name, "field 'roomOwnerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.room_owner_follow, "field 'roomOwnerFollow' and method 'onViewClicked'");
        target.roomOwnerFollow = Utils.castView(view, R.id.room_owner_follow, "field 'roomOwnerFollow'", SuperButton.class);
        this.roomOwnerFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both owner-info containers use the SuperConstraintLayout type, but only the family-info
        // one at the next binding gets a click listener.
        target.roomOwnerInfo = Utils.findRequiredViewAsType(source, R.id.room_owner_info, "field 'roomOwnerInfo'", SuperConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.room_menu, "field 'roomMenu' and method 'onViewClicked'");
        target.roomMenu = Utils.castView(view, R.id.room_menu, "field 'roomMenu'", ImageView.class);
        this.roomMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.roomTopRankingList = Utils.findRequiredViewAsType(source, R.id.room_top_ranking_list, "field 'roomTopRankingList'", RecyclerView.class);
        target.familyAvatar = Utils.findRequiredViewAsType(source, R.id.family_avatar, "field 'familyAvatar'", ImageView.class);
        target.familyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'familyName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.room_owner_family_info, "field 'roomOwnerFamilyInfo' and method 'onViewClicked'");
        target.roomOwnerFamilyInfo = Utils.castView(view, R.id.room_owner_family_info, "field 'roomOwnerFamilyInfo'", SuperConstraintLayout.class);
        this.roomOwnerFamilyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_people, "field 'roomPeople' and method 'onViewClicked'");
        target.roomPeople = Utils.castView(view, R.id.room_people, "field 'roomPeople'", SuperButton.class);
        this.roomPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.roomOwnerWishGift = Utils.findRequiredViewAsType(source, R.id.room_owner_wish_gift, "field 'roomOwnerWishGift'", SuperButton.class);
        // The message list and the top ranking list are bound as plain RecyclerViews; any adapter
        // or layout manager has to be set elsewhere before they show anything.
        target.roomMsgList = Utils.findRequiredViewAsType(source, R.id.room_msg_list, "field 'roomMsgList'", RecyclerView.class);
        target.roomAd = Utils.findRequiredViewAsType(source, R.id.room_ad, "field 'roomAd'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.room_input_tv, "field 'roomInputTv' and method 'onViewClicked'");
        target.roomInputTv = Utils.castView(view, R.id.room_input_tv, "field 'roomInputTv'", TextView.class);
        this.roomInputTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_mic, "field 'roomMic' and method 'onViewClicked'");
        target.roomMic = Utils.castView(view, R.id.room_mic, "field 'roomMic'", ImageView.class);
        this.roomMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_mic_up, "field 'roomMicUp' and method 'onViewClicked'");
        target.roomMicUp = Utils.castView(view, R.id.room_mic_up, "field 'roomMicUp'", TextView.class);
        this.roomMicUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_redpkg, "field 'roomRedpkg' and method 'onViewClicked'");
        target.roomRedpkg = Utils.castView(view, R.id.room_redpkg, "field 'roomRedpkg'", ImageView.class);
        this.roomRedpkgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_gift, "field 'roomGift' and method 'onViewClicked'");
        target.roomGift = Utils.castView(view, R.id.room_gift, "field 'roomGift'", ImageView.class);
        this.roomGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bottom bar container is bound after the buttons inside it; the order of lookups has
        // no effect, because each lookup searches the whole source view.
        target.roomBottomView = Utils.findRequiredViewAsType(source, R.id.room_bottom_view, "field 'roomBottomView'", LinearLayout.class);
        target.roomGiftview = Utils.findRequiredViewAsType(source, R.id.room_giftview, "field 'roomGiftview'", GiftView.class);
        target.roomEnterroomView = Utils.findRequiredViewAsType(source, R.id.room_enterroom_view, "field 'roomEnterroomView'", EnterRoomView.class);
        target.roomPickSong = Utils.findRequiredViewAsType(source, R.id.room_pick_song, "field 'roomPickSong'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.room_apply_list, "field 'roomApplyList' and method 'onViewClicked'");
        target.roomApplyList = Utils.castView(view, R.id.room_apply_list, "field 'roomApplyList'", ImageView.class);
        this.roomApplyListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.roomMsgLayout = Utils.findRequiredViewAsType(source, R.id.room_msg_layout, "field 'roomMsgLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.room_msg, "field 'roomMsg' and method 'onViewClicked'");
        target.roomMsg = Utils.castView(view, R.id.room_msg, "field 'roomMsg'", ImageView.class);
        this.roomMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The unread badge and the apply-list count below use the project's own BTextView type, so
        // the layout must declare that exact class at these ids.
        target.roomMsgUnred = Utils.findRequiredViewAsType(source, R.id.room_msg_unred, "field 'roomMsgUnred'", BTextView.class);
        target.roomApplyListCount = Utils.findRequiredViewAsType(source, R.id.room_apply_list_count, "field 'roomApplyListCount'", BTextView.class);
        target.roomApplyListLayout = Utils.findRequiredViewAsType(source, R.id.room_apply_list_layout, "field 'roomApplyListLayout'", FrameLayout.class);
        target.llRedPackage = Utils.findRequiredViewAsType(source, R.id.ll_red_package, "field 'llRedPackage'", LinearLayout.class);
        // The red-package open button is the last clickable view, so btnOpenRedPackageView is also
        // the last listener that unbind removes.
        view = Utils.findRequiredView(source, R.id.btn_open_red_package, "field 'btnOpenRedPackage' and method 'onViewClicked'");
        target.btnOpenRedPackage = Utils.castView(view, R.id.btn_open_red_package, "field 'btnOpenRedPackage'", ImageView.class);
        this.btnOpenRedPackageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The countdown text is the last binding; if any earlier lookup throws, this field stays
        // unassigned.
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local variable first, so the fragment's fields can still be
        // cleared after this.target itself has been nulled.
        BaseAudioRoomFragment target = this.target;
        // A second unbind, or one after a failed construction that never set target, reaches this
        // branch and throws instead of clearing anything.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first makes any later unbind call fail the check above, even though
            // the clearing below then continues.
            this.target = null;
            // Clears all 31 bound fields, so code that runs on the fragment after unbind sees null
            // rather than views from a layout that is gone.
            target.roomOwnerAvatar = null;
            target.roomOwnerName = null;
            target.roomOwnerFollow = null;
            target.roomOwnerInfo = null;
            target.roomMenu = null;
            target.roomTopRankingList = null;
            target.familyAvatar = null;
            target.familyName = null;
            target.roomOwnerFamilyInfo = null;
            target.roomPeople = null;
            target.roomOwnerWishGift = null;
            target.roomMsgList = null;
            target.roomAd = null;
            target.roomInputTv = null;
            target.roomMic = null;
            target.roomMicUp = null;
            target.roomRedpkg = null;
            target.roomGift = null;
            target.roomBottomView = null;
            target.roomGiftview = null;
            target.roomEnterroomView = null;
            target.roomPickSong = null;
            target.roomApplyList = null;
            target.roomMsgLayout = null;
            target.roomMsg = null;
            target.roomMsgUnred = null;
            target.roomApplyListCount = null;
            target.roomApplyListLayout = null;
            target.llRedPackage = null;
            target.btnOpenRedPackage = null;
            target.tvCountDown = null;
            // Detaching each listener matters because every anonymous listener holds the target
            // fragment, so a view that outlived the fragment would otherwise keep it reachable.
            this.roomOwnerAvatarView.setOnClickListener(null);
            this.roomOwnerAvatarView = null;
            this.roomOwnerFollowView.setOnClickListener(null);
            this.roomOwnerFollowView = null;
            this.roomMenuView.setOnClickListener(null);
            this.roomMenuView = null;
            this.roomOwnerFamilyInfoView.setOnClickListener(null);
            this.roomOwnerFamilyInfoView = null;
            this.roomPeopleView.setOnClickListener(null);
            this.roomPeopleView = null;
            this.roomInputTvView.setOnClickListener(null);
            this.roomInputTvView = null;
            this.roomMicView.setOnClickListener(null);
            this.roomMicView = null;
            this.roomMicUpView.setOnClickListener(null);
            this.roomMicUpView = null;
            this.roomRedpkgView.setOnClickListener(null);
            this.roomRedpkgView = null;
            this.roomGiftView.setOnClickListener(null);
            this.roomGiftView = null;
            this.roomApplyListView.setOnClickListener(null);
            this.roomApplyListView = null;
            this.roomMsgView.setOnClickListener(null);
            this.roomMsgView = null;
            // Mirrors the constructor's order exactly: each stored view loses its listener and is
            // then dropped, leaving this binder holding no references at all.
            this.btnOpenRedPackageView.setOnClickListener(null);
            this.btnOpenRedPackageView = null;
        }
    }
}
