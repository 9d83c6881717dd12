/*
 * Wires the video room screen to its fragment. The constructor looks up each required view under
 * source by id, casts it to the type of the fragment field and stores it there. For each clickable
 * view it also installs a debouncing listener and keeps the raw view in a private field. unbind
 * reverses this by clearing the fragment fields first and then the listeners, and it relies on the
 * constructor having completed, because it dereferences every kept view without a null check.
 */
package com.meldatra.tmyl.view.fragment.dating;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.chatroom.gift.GiftView;
import com.meldatra.tmyl.view.widget.dating.ApplyView;
import com.meldatra.tmyl.view.widget.dating.EnterRoomView;
import com.meldatra.tmyl.view.widget.dating.GuardAngelView;
import com.meldatra.tmyl.view.widget.video.LivelVideo;

/**
 * Binds the views of VideoP7RoomFragment to its fields and sends clicks on fourteen of them to
 * target.onViewClicked. unbind() undoes both and may run only once.
 */
public class VideoP7RoomFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private VideoP7RoomFragment target;

  /**
   * Each of these kept views is held apart from the fragment's own field so unbind can still reach
   * it to remove the listener after the fragment field has been nulled.
   */
  private View roomInputTvView;

  private View roomRedpkgView;

  private View roomMsgView;

  private View roomGiftView;

  private View roomMicApplyView;

  private View roomBackView;

  private View roomOnlineMoreView;

  private View roomRankingWeekView;

  private View roomRankingDayView;

  private View roomNoticeView;

  private View roomRankingGiftBoxView;

  private View roomOwnerJointeamView;

  private View roomAmountRechargeView;

  private View roomOwnerInfoView;

  /**
   * Fields are written to target one at a time as each lookup succeeds, so if a lookup throws
   * partway through, the fields bound before it stay set.
   */
  public VideoP7RoomFragment_ViewBinding(final VideoP7RoomFragment target, View source) {
    this.target = target;

    // The quoted description is only used in the exception message that ButterKnife raises when
    // the id is missing or the view has the wrong type.
    target.roomVideoLayout = Utils.findRequiredViewAsType(source, R.id.room_video_layout, "field 'roomVideoLayout'", LivelVideo.class);
    target.roomVideoAgora = Utils.findRequiredViewAsType(source, R.id.room_video_agora, "field 'roomVideoAgora'", AbsoluteLayout.class);
    target.roomMsgList = Utils.findRequiredViewAsType(source, R.id.room_msg_list, "field 'roomMsgList'", RecyclerView.class);
    // One local is reused for every clickable lookup, so each result must be copied into its kept
    // field before the next findRequiredView overwrites it.
    View view;
    // Fetched untyped first so the same object can be cast for the fragment field and also kept as
    // a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.room_input_tv, "field 'roomInputTv' and method 'onViewClicked'");
    target.roomInputTv = Utils.castView(view, R.id.room_input_tv, "field 'roomInputTv'", TextView.class);
    roomInputTvView = view;
    // The listener captures the constructor's final target parameter rather than this.target, so
    // it keeps a reference to the fragment until unbind replaces it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same method, so the fragment must tell the source apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the input box: find, cast into the fragment field, keep the raw view, then
    // attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.room_redpkg, "field 'roomRedpkg' and method 'onViewClicked'");
    target.roomRedpkg = Utils.castView(view, R.id.room_redpkg, "field 'roomRedpkg'", ImageView.class);
    roomRedpkgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no listener, so this binding never routes taps on the mic-up text to
    // onViewClicked.
    target.roomMicUp = Utils.findRequiredViewAsType(source, R.id.room_mic_up, "field 'roomMicUp'", TextView.class);
    target.roomMsgLayout = Utils.findRequiredViewAsType(source, R.id.room_msg_layout, "field 'roomMsgLayout'", FrameLayout.class);
    target.roomPickSong = Utils.findRequiredViewAsType(source, R.id.room_pick_song, "field 'roomPickSong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.room_msg, "field 'roomMsg' and method 'onViewClicked'");
    target.roomMsg = Utils.castView(view, R.id.room_msg, "field 'roomMsg'", ImageView.class);
    roomMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomMsgUnred = Utils.findRequiredViewAsType(source, R.id.room_msg_unred, "field 'roomMsgUnred'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_gift, "field 'roomGift' and method 'onViewClicked'");
    target.roomGift = Utils.castView(view, R.id.room_gift, "field 'roomGift'", ImageView.class);
    roomGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomBottomView = Utils.findRequiredViewAsType(source, R.id.room_bottom_view, "field 'roomBottomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.room_mic_apply, "field 'roomMicApply' and method 'onViewClicked'");
    target.roomMicApply = Utils.castView(view, R.id.room_mic_apply, "field 'roomMicApply'", ApplyView.class);
    roomMicApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift and guard-angel widgets are only looked up and cast here; any click handling they
    // have is their own.
    target.roomGiftview = Utils.findRequiredViewAsType(source, R.id.room_giftview, "field 'roomGiftview'", GiftView.class);
    target.roomGuardangel = Utils.findRequiredViewAsType(source, R.id.room_guardangel, "field 'roomGuardangel'", GuardAngelView.class);
    // The back button goes through the same shared onViewClicked as every other clickable view,
    // rather than having a dedicated handler.
    view = Utils.findRequiredView(source, R.id.room_back, "field 'roomBack' and method 'onViewClicked'");
    target.roomBack = Utils.castView(view, R.id.room_back, "field 'roomBack'", ImageView.class);
    roomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_online_more, "field 'roomOnlineMore' and method 'onViewClicked'");
    target.roomOnlineMore = Utils.castView(view, R.id.room_online_more, "field 'roomOnlineMore'", TextView.class);
    roomOnlineMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomOnlineList = Utils.findRequiredViewAsType(source, R.id.room_online_list, "field 'roomOnlineList'", RecyclerView.class);
    // The week and day ranking tabs are two separate views with separate listeners, although both
    // land in the same method.
    view = Utils.findRequiredView(source, R.id.room_ranking_week, "field 'roomRankingWeek' and method 'onViewClicked'");
    target.roomRankingWeek = Utils.castView(view, R.id.room_ranking_week, "field 'roomRankingWeek'", TextView.class);
    roomRankingWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_ranking_day, "field 'roomRankingDay' and method 'onViewClicked'");
    target.roomRankingDay = Utils.castView(view, R.id.room_ranking_day, "field 'roomRankingDay'", TextView.class);
    roomRankingDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_notice, "field 'roomNotice' and method 'onViewClicked'");
    target.roomNotice = Utils.castView(view, R.id.room_notice, "field 'roomNotice'", TextView.class);
    roomNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_ranking_gift_box, "field 'roomRankingGiftBox' and method 'onViewClicked'");
    target.roomRankingGiftBox = Utils.castView(view, R.id.room_ranking_gift_box, "field 'roomRankingGiftBox'", TextView.class);
    roomRankingGiftBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The single-team list is a plain binding with no click wiring; unlike the online list, it has
    // no more-button beside it here.
    target.roomSingleteamList = Utils.findRequiredViewAsType(source, R.id.room_singleteam_list, "field 'roomSingleteamList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.room_owner_jointeam, "field 'roomOwnerJointeam' and method 'onViewClicked'");
    target.roomOwnerJointeam = Utils.castView(view, R.id.room_owner_jointeam, "field 'roomOwnerJointeam'", TextView.class);
    roomOwnerJointeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four bindings from here on are typed lookups without listeners; the last one is cast to
    // ConvenientBanner.
    target.roomInfoLayout = Utils.findRequiredViewAsType(source, R.id.room_info_layout, "field 'roomInfoLayout'", RelativeLayout.class);
    target.roomEnterroomView = Utils.findRequiredViewAsType(source, R.id.room_enterroom_view, "field 'roomEnterroomView'", EnterRoomView.class);
    target.roomContentView = Utils.findRequiredViewAsType(source, R.id.room_content_view, "field 'roomContentView'", RelativeLayout.class);
    target.roomAd = Utils.findRequiredViewAsType(source, R.id.room_ad, "field 'roomAd'", ConvenientBanner.class);
    // The recharge entry and the owner card have cases in onViewClicked but no field.
    view = Utils.findRequiredView(source, R.id.room_amount_recharge, "method 'onViewClicked'");
    // With no fragment field, this kept view is the only reference the binding holds to the
    // recharge entry.
    roomAmountRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_owner_info, "method 'onViewClicked'");
    roomOwnerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before clearing anything, so any later call
   * fails at the guard instead of running the clears again.
   */
  @Override
  public void unbind() {
    VideoP7RoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not use any of these views after unbind, since every one of them reads
    // null from here on.
    target.roomVideoLayout = null;
    target.roomVideoAgora = null;
    target.roomMsgList = null;
    target.roomInputTv = null;
    target.roomRedpkg = null;
    target.roomMicUp = null;
    target.roomMsgLayout = null;
    target.roomPickSong = null;
    target.roomMsg = null;
    target.roomMsgUnred = null;
    target.roomGift = null;
    target.roomBottomView = null;
    target.roomMicApply = null;
    target.roomGiftview = null;
    target.roomGuardangel = null;
    target.roomBack = null;
    target.roomOnlineMore = null;
    target.roomOnlineList = null;
    target.roomRankingWeek = null;
    target.roomRankingDay = null;
    target.roomNotice = null;
    target.roomRankingGiftBox = null;
    target.roomSingleteamList = null;
    target.roomOwnerJointeam = null;
    target.roomInfoLayout = null;
    target.roomEnterroomView = null;
    target.roomContentView = null;
    target.roomAd = null;

    // Removing each listener drops the listener's hold on the fragment; without this, a tap after
    // unbind would still call onViewClicked on a fragment whose view fields are null.
    roomInputTvView.setOnClickListener(null);
    roomInputTvView = null;
    roomRedpkgView.setOnClickListener(null);
    roomRedpkgView = null;
    roomMsgView.setOnClickListener(null);
    roomMsgView = null;
    roomGiftView.setOnClickListener(null);
    roomGiftView = null;
    roomMicApplyView.setOnClickListener(null);
    roomMicApplyView = null;
    roomBackView.setOnClickListener(null);
    roomBackView = null;
    roomOnlineMoreView.setOnClickListener(null);
    roomOnlineMoreView = null;
    roomRankingWeekView.setOnClickListener(null);
    roomRankingWeekView = null;
    roomRankingDayView.setOnClickListener(null);
    roomRankingDayView = null;
    roomNoticeView.setOnClickListener(null);
    roomNoticeView = null;
    roomRankingGiftBoxView.setOnClickListener(null);
    roomRankingGiftBoxView = null;
    roomOwnerJointeamView.setOnClickListener(null);
    roomOwnerJointeamView = null;
    // These last two views have no fragment field to clear, so detaching their listeners is the
    // only cleanup they get.
    roomAmountRechargeView.setOnClickListener(null);
    roomAmountRechargeView = null;
    roomOwnerInfoView.setOnClickListener(null);
    roomOwnerInfoView = null;
  }
}
