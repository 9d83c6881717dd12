/*
 * Drives the shared on-screen parts of an audio chat room: the owner header, the top-ranking
 * strip, the chat list, the activity banner, the mic controls and the red-envelope countdown.
 * onCreateView bails out when RoomManager reports no room. Otherwise onViewCreated registers this
 * fragment with the RoomManager and RedEnvelopeManager singletons and runs initRoomViews through
 * onNewBundle. initRoomViews fills every view from RoomManager's room info and calls the subclass
 * hook initExtraViews last. From then on, room callbacks, RxBus events, presenter callbacks and
 * clicks update the views, mostly by re-running refreshMicState or refreshOwnerInfo against the
 * shared room state. Every exit path cancels the shared CountDownHelper and clears
 * RedEnvelopeManager before finish, and realOnDestroy unregisters both listeners.
 */
package com.meldatra.tmyl.view.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.comm.lib.app.AppManager;
import com.comm.lib.presenter.BasePresenter;
import com.comm.lib.bus.RxBus;
import com.comm.lib.util.ClickUtils;
import com.comm.lib.view.base.RoomContentFragment;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.aop.SingleClick;
import com.meldatra.tmyl.bean.emums.GameType;
import com.meldatra.tmyl.bean.emums.GiftVersion;
import com.meldatra.tmyl.bean.emums.MemberTab;
import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.emums.MicState;
import com.meldatra.tmyl.bean.emums.RedEnvelopeTime;
import com.meldatra.tmyl.bean.emums.RedEnvelopeType;
import com.meldatra.tmyl.bean.emums.RoomCmd;
import com.meldatra.tmyl.bean.emums.SendType;
import com.meldatra.tmyl.bean.other.MemberCountInfo;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.bean.response.GetRedEnvelopeListResponse;
import com.meldatra.tmyl.bean.response.GetRedEnvelopeResponse;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.bean.response.RoomSwitchConfig;
import com.meldatra.tmyl.bean.rxbus.AtPersonEvent;
import com.meldatra.tmyl.bean.rxbus.FollowStatusEvent;
import com.meldatra.tmyl.bean.rxbus.UnreadMsgEvent;
import com.meldatra.tmyl.bean.vo.CreatorVO;
import com.meldatra.tmyl.listener.LocalPhoneListener;
import com.meldatra.tmyl.callback.SimpleCallback;
import com.meldatra.tmyl.chatroom.RedEnvelopeManager;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.chatroom.floating.FloatRoomWindow;
import com.meldatra.tmyl.chatroom.gift.GiftView;
import com.meldatra.tmyl.chatroom.resource.ChatroomResourceManager;
import com.meldatra.tmyl.comm.ChatLauncher;
import com.meldatra.tmyl.comm.CountDownHelper;
import com.meldatra.tmyl.comm.ImageLoader;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.comm.SessionManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.contract.AudioRoomContract;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;
import com.meldatra.tmyl.message.content.RoomBeAngelMessage;
import com.meldatra.tmyl.message.content.RoomGameAnimationMsg;
import com.meldatra.tmyl.message.content.RoomGameWindowChangeMsg;
import com.meldatra.tmyl.message.content.RoomGiftMessage;
import com.meldatra.tmyl.message.content.RoomInfoChangedMessage;
import com.meldatra.tmyl.message.content.RoomJoinMessage;
import com.meldatra.tmyl.message.content.RoomKtvChangeSongMessage;
import com.meldatra.tmyl.message.content.RoomLuckRedPacketMessage;
import com.meldatra.tmyl.message.content.RoomMemberCountInfoMessage;
import com.meldatra.tmyl.message.content.RoomMicPositionControlMessage;
import com.meldatra.tmyl.presenter.AudioRoomPresenter;
import com.meldatra.tmyl.model.StatisticsModel;
import com.meldatra.tmyl.utils.FloatPermissionUtils;
import com.meldatra.tmyl.utils.TextFormatUtils;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;
import com.meldatra.tmyl.view.activity.family.FamilyDetailActivity;
import com.meldatra.tmyl.view.activity.message.FloatMessageActivity;
import com.meldatra.tmyl.view.adapter.BannerViewHolder;
import com.meldatra.tmyl.view.adapter.room.CommTopRankingAdapter;
import com.meldatra.tmyl.view.adapter.room.RoomChatListAdapter;
import com.meldatra.tmyl.view.widget.chat.InputPopupWindow;
import com.meldatra.tmyl.view.widget.dating.EnterRoomView;
import com.meldatra.tmyl.view.widget.dialog.CommBtnLeftAndRightDialog;
import com.meldatra.tmyl.view.widget.dialog.GrabRedPackageDialog;
import com.meldatra.tmyl.view.widget.dialog.RoomMenuDialog;
import com.meldatra.tmyl.view.widget.others.BTextView;

import io.rong.callkit.util.CallKitUtils;
import io.rong.imkit.model.ChatSource;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import top.androidman.SuperButton;
import top.androidman.SuperConstraintLayout;

/**
 * Acts as listener for four sources at once: ranking-strip item clicks, room and phone events,
 * red-envelope queue changes, and presenter follow results; all of them funnel into the same few
 * refresh methods below.
 */
public abstract class BaseAudioRoomFragment extends RoomContentFragment implements
        OnItemClickListener, LocalPhoneListener,
        RedEnvelopeManager.RedEnvelopeListener, AudioRoomContract.RoomView {

    @BindView(R.id.room_bottom_view)
    protected LinearLayout roomBottomView;
    @BindView(R.id.room_enterroom_view)
    protected EnterRoomView roomEnterroomView;
    @BindView(R.id.room_owner_avatar)
    protected ImageView roomOwnerAvatar;
    @BindView(R.id.room_owner_name)
    protected TextView roomOwnerName;
    @BindView(R.id.room_owner_family_info)
    protected SuperConstraintLayout roomOwnerFamilyInfo;
    @BindView(R.id.room_owner_info)
    protected SuperConstraintLayout roomOwnerInfo;
    @BindView(R.id.room_owner_follow)
    protected SuperButton roomOwnerFollow;
    @BindView(R.id.family_name)
    protected TextView familyName;
    @BindView(R.id.family_avatar)
    protected ImageView familyAvatar;

    @BindView(R.id.room_owner_wish_gift)
    protected SuperButton roomOwnerWishGift;
    @BindView(R.id.room_mic_up)
    protected TextView roomMicUp;
    @BindView(R.id.room_giftview)
    protected GiftView roomGiftview;
    @BindView(R.id.room_mic)
    protected ImageView roomMic;
    @BindView(R.id.room_apply_list)
    protected ImageView roomApplyList;
    @BindView(R.id.room_apply_list_count)
    protected BTextView roomApplyListCount;
    @BindView(R.id.room_people)
    protected SuperButton roomPeople;
    @BindView(R.id.room_menu)
    protected ImageView roomMenu;
    @BindView(R.id.room_msg_layout)
    protected FrameLayout roomMsgLayout;
    @BindView(R.id.room_msg_unred)
    protected BTextView roomMsgUnred;
    @BindView(R.id.room_gift)
    protected ImageView roomGift;
    @BindView(R.id.room_msg)
    protected ImageView roomMsg;
    @BindView(R.id.room_redpkg)
    protected ImageView roomRedpkg;
    @BindView(R.id.room_input_tv)
    protected TextView roomInputTv;
    @BindView(R.id.room_apply_list_layout)
    protected FrameLayout roomApplyListLayout;
    @BindView(R.id.room_top_ranking_list)
    protected RecyclerView roomTopRankingList;
    @BindView(R.id.room_msg_list)
    protected RecyclerView roomMsgList;
    @BindView(R.id.room_ad)
    ConvenientBanner roomAd;
    @BindView(R.id.room_pick_song)
    protected ImageView roomPickSong;

    @BindView(R.id.ll_red_package)
    protected LinearLayout llRedPackage;
    @BindView(R.id.tv_count_down)
    protected TextView tvCountDown;
    @BindView(R.id.btn_open_red_package)
    protected ImageView btnOpenRedPackage;

    /**
     * Created lazily by showInput on first use and then reused, so its send listener is attached
     * only once.
     */
    protected InputPopupWindow inputPopupWindow;

    /**
     * Both adapters stay null until the first initRoomViews run and are reused on later runs; the
     * ranking adapter is also the only adapter that routes item clicks back to onItemClick.
     */
    protected CommTopRankingAdapter topRankingAdapter;
    protected RoomChatListAdapter roomChatAdapter;
    /**
     * Keeps the last grab dialog that was shown, whether opened by tapping the envelope or by the
     * countdown, so realOnDestroy can dismiss it even after state has been saved.
     */
    protected GrabRedPackageDialog redPackageDialog;

    /**
     * Overrides the base hook so a subclass can supply its own presenter while the base
     * class still casts it to AudioRoomContract.Presenter.
     */
    @Override
    protected AudioRoomContract.Presenter createPresenter() {
        return new AudioRoomPresenter();
    }

    /**
     * Called as the last step of initRoomViews, after adapters, banner, mic state and cached
     * envelopes are set up, so a subclass can rely on that shared state.
     */
    protected abstract void initExtraViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a room there is no room info to bind, and every later step dereferences it;
        // resources are released and the host finished, and returning null gives the fragment no
        // view.
        if (!RoomManager.getInstance().isInRoom()) {
            Logger.e("current is not in room,finish");
            ChatroomResourceManager.getInstance().destroy();
            finish();
            return null;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are registered before onNewBundle runs initRoomViews, so they are already in
        // place when that setup syncs the room state and hands cached envelopes to
        // RedEnvelopeManager.
        RoomManager.getInstance().setRoomListener(this);
        RedEnvelopeManager.getInstance().setListener(this);
        onNewBundle(getArguments());
    }

    @Override
    public void onNewBundle(Bundle extras) {
        // The bundle's contents are never read; it only has to be non-null for the room views to
        // be built from RoomManager's state.
        if (extras == null) {
            Logger.e("onNewBundle---room info error,extras null");
            ToastHelper.getInstance().showToast(getActivity(), "room info error,extras null");
            return;
        }
        initRoomViews();
    }

    @Override
    protected void bindRxBusEvents() {
        // Each subscription is tied to this fragment as owner; an @-mention opens the input
        // prefilled, an unread count updates the badge, and a follow change re-reads the owner
        // header.
        RxBus.subscribe(this, AtPersonEvent.class, this::onAtPersonEvent);
        RxBus.subscribe(this, UnreadMsgEvent.class, this::onUnreadMsgEvent);
        RxBus.subscribe(this, FollowStatusEvent.class, this::onFollowStatusEvent);
    }

    private void onAtPersonEvent(AtPersonEvent event) throws Exception {
        showInput(event.getAtName());
    }

    private void onUnreadMsgEvent(UnreadMsgEvent event) throws Exception {
        // A count of zero or less hides the badge, though the text is still set.
        roomMsgUnred.setVisibility(event.getMessageCount() > 0 ? View.VISIBLE : View.GONE);
        // Counts are capped for display: 5 shows "5", 150 shows "99".
        roomMsgUnred.setText(event.getMessageCount() > 99 ? "99" : ("" + event.getMessageCount()));
    }

    private void onFollowStatusEvent(FollowStatusEvent event) throws Exception {
        refreshOwnerInfo();
    }

    @SingleClick
    @OnClick
    public void onViewClicked(View view) {
        // Dispatches every bound click by view id; ids not listed fall through without action.
        switch (view.getId()) {
            case R.id.btn_open_red_package:
                // Nothing opens when the manager has no current envelope, so a tap while the
                // countdown bar is showing without one is ignored.
                if (RedEnvelopeManager.getInstance().getCurrentEnvelope() != null) {
                    redPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getChildFragmentManager(), RedEnvelopeManager.getInstance().getCurrentEnvelope());
                }
                break;
            case R.id.room_apply_list:
                // Owners and admins open the apply dialog with the last flag false, everyone else
                // with it true; the room_mic_up branch uses the same true form.
                if (RoomManager.getInstance().isOwnerOrAdmin()) {
                    ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, false);
                } else {
                    ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, true);
                }
                break;
            case R.id.room_gift:
                // The gift target is the room creator's id, or an empty string when the room info
                // has no creator.
                ToastHelper.getDialogManager().giftDialog().setGiftVersion(GiftVersion.V1).setSendType(SendType.SEND_LIVE)
                        .setUserId(RoomManager.getInstance().getRoomInfo().getCreator() != null ? RoomManager.getInstance().getRoomInfo().getCreator().getId() : "")
                        .show(getActivity());
                break;
            case R.id.room_input_tv:
                showInput(null);
                break;
            case R.id.room_menu:
                ToastHelper.getDialogManager().showRoomMenuDialog(getChildFragmentManager(), new RoomMenuDialog.OnMenuActionListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }

                    @Override
                    public void onExit() {
                        leaveRoom();
                    }
                });
                break;
            case R.id.room_mic:
                onMicClick();
                break;
            case R.id.room_mic_up:
                // applyMic handles free mics, users already on a mic (it then offers to step down)
                // and users with no pending application; only a user whose application is still
                // pending in a non-free room gets the apply dialog.
                if (RoomManager.getInstance().getRoomInfo().isFreeMic()
                        || RoomManager.getInstance().isOnMic()
                        || !RoomManager.getInstance().getRoomInfo().isHasApply()) {
                    applyMic(null);
                } else {
                    ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, true);
                }
                break;
            case R.id.room_msg:
                FloatMessageActivity.start(getActivity());
                break;
            case R.id.room_owner_avatar:
                ToastHelper.getDialogManager().userInfoDialog().setRoomId(RoomManager.getInstance().getRoomInfo().getId())
                        .setUserId(RoomManager.getInstance().getRoomInfo().getCreator().getId())
                        .show(getChildFragmentManager());
                break;
            case R.id.room_owner_family_info:
                // If the user belongs to the same non-empty family as the room creator, the family
                // group chat opens; otherwise, including when the user has no family, the family
                // detail page opens.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getFamilyId())
                        && TextUtils.equals(UserManager.getInstance().getUser().getFamilyId(), RoomManager.getInstance().getRoomInfo().getCreator().getFamilyId())) {
                    ChatLauncher.getInstance().startConversation(
                            getContext(),
                            Conversation.ConversationType.GROUP,
                            RoomManager.getInstance().getRoomInfo().getCreator().getFamilyId(),
                            ChatSource.OTHER
                    );
                } else {
                    FamilyDetailActivity.start(getActivity(), RoomManager.getInstance().getRoomInfo().getCreator().getFamilyId(), null);
                }

                break;
            // The presenter answers through onFollowStart, onFollowError and onFollowSuccess at
            // the bottom of this class.
            case R.id.room_owner_follow:
                ((AudioRoomContract.Presenter) presenter).follow(RoomManager.getInstance().getRoomInfo().getCreator().getId());
                break;
            case R.id.room_people:
                ToastHelper.getDialogManager().showMemberDialog(getChildFragmentManager(), MemberTab.IN_ROOM);
                break;
            case R.id.room_redpkg:
                ToastHelper.getDialogManager().showSendRedPackageDialog(getChildFragmentManager());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter instanceof CommTopRankingAdapter) {
            // The tapped position is ignored; any ranking item opens the same ranking dialog for
            // the room creator.
            ToastHelper.getDialogManager().showRankingDialog(getChildFragmentManager(), 1, RoomManager.getInstance().getRoomInfo().getCreator().getId(), null);
        }
    }

    private void initRoomViews() {
        // The gift view is set to three slots before init.
        roomGiftview.setViewCount(3);
        roomGiftview.init();
        // Room state is synced before any view reads it, so the owner header, counts and mic
        // controls below see current values.
        RoomManager.getInstance().syncRoomState();

        refreshOwnerInfo();

        roomOwnerWishGift.setVisibility(RoomManager.getInstance().getRoomInfo().getMode().hasRoomGiftMenu() ? View.VISIBLE : View.GONE);

        roomPeople.setText(TextFormatUtils.formatCount(RoomManager.getInstance().getRoomInfo().getMemberCountInfo().getTotalPersonCount()));

        updateMemberCount(RoomManager.getInstance().getRoomInfo().getMemberCountInfo());

        //初始化榜单
        if (topRankingAdapter == null) {
            // These steps run once per fragment; later rank updates arrive only through
            // onRoomInfoChanged.
            topRankingAdapter = new CommTopRankingAdapter(R.layout.item_autiontopranking);
            topRankingAdapter.setOnItemClickListener(this);
            roomTopRankingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            roomTopRankingList.setAdapter(topRankingAdapter);
            topRankingAdapter.setList(RoomManager.getInstance().getRoomInfo().getRankList());
        }

        //初始化最新消息列表
        if (roomChatAdapter == null) {
            // The adapter gets its own copy of the message manager's list, so adding rows here
            // leaves that list untouched.
            roomMsgList.setLayoutManager(new LinearLayoutManager(getActivity()));

            List<Message> messages = new ArrayList<>();
            messages.addAll(RoomManager.getInstance().getMessageManager().getMessages());
            roomChatAdapter = new RoomChatListAdapter(messages);
            roomMsgList.setAdapter(roomChatAdapter);
        }
        // Runs on every initRoomViews call: a non-empty cache replaces the adapter's rows; the
        // scroll is posted so it runs after the list has laid out the new items.
        List<Message> messages = RoomManager.getInstance().getCachedMessages();
        if (messages != null && messages.size() > 0) {
            roomChatAdapter.setList(messages);
            roomMsgList.post(this::scrollToBottom);
        }

        //初始化活动
        if (RoomManager.getInstance().getRoomInfo().getActivities().size() > 0) {
            // The banner click index maps straight into getActivities(); with a single page there
            // is no indicator and no auto-turning, with two or more the pages turn every 3000 ms.
            roomAd.setVisibility(View.VISIBLE);
            roomAd.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new BannerViewHolder(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.vb_room_ad;
                }
            }, RoomManager.getInstance().getRoomInfo().getActivities());
            roomAd.setOnItemClickListener(position -> onActivityBannerClick(position));
            if (RoomManager.getInstance().getRoomInfo().getActivities().size() > 1) {
                roomAd.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .startTurning(3000L);
            }
        } else {
            roomAd.setVisibility(View.GONE);
        }

        // The mic button is always shown, while chat, gift and red-envelope buttons follow the
        // room's switch config.
        RoomSwitchConfig switchConfig = RoomManager.getInstance().getRoomInfo().getSwitchConfig();
        this.roomMicUp.setVisibility(View.VISIBLE);
        this.roomMsgLayout.setVisibility(switchConfig.isHideChatBtn() ? View.GONE : View.VISIBLE);
        this.roomGift.setVisibility(switchConfig.isHideGiftBtn() ? View.GONE : View.VISIBLE);
        this.roomRedpkg.setVisibility(switchConfig.isHideRedEnvelopesBtn() ? View.GONE : View.VISIBLE);
        ((AudioRoomContract.Presenter) presenter).loadRoomData();
        // Mic state is drawn right after the presenter is asked to load data, from whatever
        // RoomManager holds at that moment.
        refreshMicState();

        // Cached envelopes are handed over after the listeners were set in onViewCreated, so the
        // red-package bar can react to them.
        dispatchCachedRedEnvelopes();
        initExtraViews();
    }

    private void scrollToBottom() {
        roomMsgList.smoothScrollToPosition(roomChatAdapter.getItemCount());
    }

    private void onActivityBannerClick(int position) {
        // Banner clicks are throttled through ClickUtils; a blocked click does nothing.
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        // The position indexes the same activity list given to setPages. A null game type shows an
        // unsupported-activity toast, and a known type without a case here does nothing.
        GameType gameType = RoomManager.getInstance().getRoomInfo().getActivities().get(position).getGameType();
        if (gameType != null) {
            switch (gameType) {
                //幸运转盘
                case LUCKY_TURNTABLE:
                    ToastHelper.getDialogManager().openLuckyTurntable(getActivity(), RoomManager.getInstance().getRoomInfo().getId());
                    break;
                //公益基金
                case LOVE_FUND:
                    ToastHelper.getDialogManager().openLoveFund(getActivity());
                    break;
                case EGG_SMASHING:
                    ToastHelper.getDialogManager().showEggSmashingDialog(getChildFragmentManager(), RoomManager.getInstance().getRoomInfo().getId());
                    break;
                case MOON_FESTIVAL:
                    ToastHelper.getDialogManager().showMoonFestivalDialog(getChildFragmentManager());
                    break;
                default:
                    break;

            }
        } else {
            ToastHelper.getInstance().showToast(getActivity(), "当前版本暂不支持该活动");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOwnerInfo();
    }

    public boolean onBackPressed() {
        // With overlay permission the room keeps running in a floating window and the press is
        // reported as handled by returning true.
        if (FloatPermissionUtils.hasPermission(getActivity(), false)) {
            FloatRoomWindow.show(ToastHelper.getAppContext());
            return true;
        }

        // Without permission a dialog offers two paths: the left button leaves the room, the right
        // opens the system overlay settings for this package through the current activity.
        ToastHelper.getDialogManager().showLeftRightDialog(getActivity(), "收起房间", "为了方便您在其他界面收听派对语音内容，请打开悬浮窗权限", null, "稍后再说", "立即开启", new CommBtnLeftAndRightDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                leaveRoom();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + ToastHelper.getAppContext().getPackageName()));
                AppManager.getInstance().currentActivity().startActivity(intent);

            }
        });

        // Reached after the dialog is only shown; false is returned whichever button is later
        // pressed.
        return false;
    }

    protected void leaveRoom() {
        // A user on a mic must confirm first, and the room is left only after requestLeaveMic
        // succeeds; otherwise the teardown runs at once.
        if (RoomManager.getInstance().isOnMic()) {
            ToastHelper.getDialogManager().showConfirmDialog(getActivity(), "",
                    "退出房间将离开麦位，确定退出么？",
                    getString(R.string.continue_to_make_friends),
                    "退出房间",
                    R.color.color_00CEBF,
                    R.color.color_00CEBF, null, view -> {
                        onLeaveRoomConfirmed(view);
                    });
        } else {
            // Teardown order: stop the shared countdown, empty the envelope queue, leave the room,
            // then close the screen; the same first two steps appear in onBannedByOwner and
            // onRoomClosed.
            CountDownHelper.getInstance().cancel();
            RedEnvelopeManager.getInstance().clear();
            RoomManager.getInstance().leaveRoom(null, null);
            finish();
        }

    }

    private void onLeaveRoomConfirmed(View view) {
        // If leaving the mic fails, onSuccess never runs and the user stays in the room.
        RoomManager.getInstance().requestLeaveMic(new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                CountDownHelper.getInstance().cancel();
                RedEnvelopeManager.getInstance().clear();
                RoomManager.getInstance().leaveRoom(null, null);
                finish();
            }
        });
    }

    protected void showInput(String atName) {
        // An already-open popup is dismissed and then shown again below with the new @ name; a
        // closed one is created on first use.
        if (inputPopupWindow != null && inputPopupWindow.isShowing()) {
            inputPopupWindow.dismiss();
        } else {
            if (inputPopupWindow == null) {
                inputPopupWindow = new InputPopupWindow(getActivity());
                inputPopupWindow.setOnSendListener(s -> sendMessage(s));
            }
        }

        // A null atName opens the popup without a mention.
        inputPopupWindow.show(getActivity().getWindow().getDecorView(), atName);
    }

    private static void sendMessage(String content) {
        // The statistics event is logged before the text is sent.
        StatisticsModel.getInstance().onEvent("LIVE-MESSAGE");
        RoomManager.getInstance().getMessageManager().sendText(content);
    }

    protected void refreshOwnerInfo() {
        // Called from onResume and RxBus follow events as well as from initRoomViews, so it must
        // tolerate a left room or a destroyed view and then does nothing.
        if (!RoomManager.getInstance().isInRoom()) {
            return;
        }

        if (isViewDestroyed()) {
            return;
        }
        CreatorVO creator = RoomManager.getInstance().getRoomInfo().getCreator();

        if (creator != null) {
            ImageLoader.load(creator.getAvatar(), roomOwnerAvatar);
            // The owner's nickname is restricted to 5 via CallKitUtils.textRestrict.
            roomOwnerName.setText(CallKitUtils.textRestrict(creator.getNickname(), 5));
            boolean isSelf = TextUtils.equals(creator.getId(), UserManager.getInstance().getUser().getId());
            // The follow button shows only when the owner is someone else and not yet followed;
            // onFollowSuccess also hides it directly.
            roomOwnerFollow.setVisibility(isSelf || creator.isFollow() ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(creator.getFamilyId())) {
                roomOwnerFamilyInfo.setVisibility(View.VISIBLE);
                ImageLoader.load(creator.getFamilyCover(), familyAvatar);
                familyName.setText(creator.getFamilyName());
            } else {
                // INVISIBLE rather than GONE, so the family block keeps its space in the header
                // when the owner has no family.
                roomOwnerFamilyInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void refreshMicState() {
        // On a mic the button reads "mic down" and the mic toggle appears; off a mic it reads
        // "waiting" only while an application is pending in a non-free room, else "up mic".
        if (RoomManager.getInstance().isOnMic()) {
            roomMicUp.setText(R.string.mic_down);
            roomMic.setVisibility(View.VISIBLE);
            MicVO micVo = RoomManager.getInstance().getMyMic();
            Object tag = roomMic.getTag();
            // The view tag holds the last rendered state, so the icon and the RTC mute call are
            // only reapplied when the state changes; for example HOLD followed by HOLD calls
            // muteLocalAudio once. HOLD unmutes; FORBID and CLOSE mute.
            if (tag == null || (((Integer) tag).intValue() != micVo.getState())) {
                roomMic.setTag(micVo.getState());
                MicState state = MicState.valueOf(micVo.getState());
                switch (state) {
                    case HOLD:
                        roomMic.setImageResource(R.drawable.ic_mic_aduioroom);
                        RoomManager.getInstance().getRtcManager().muteLocalAudio(micVo.getUser().getId(), false);
                        break;
                    case FORBID:
                        roomMic.setImageResource(R.drawable.ic_mic_aduioroom_forbid);
                        RoomManager.getInstance().getRtcManager().muteLocalAudio(micVo.getUser().getId(), true);
                        break;
                    case CLOSE:
                        roomMic.setImageResource(R.drawable.ic_mic_aduioroom_mute);
                        RoomManager.getInstance().getRtcManager().muteLocalAudio(micVo.getUser().getId(), true);
                        break;
                    default:
                        break;
                }
            }
        } else {
            roomMic.setVisibility(View.GONE);
            // hasApply is set by applyMic and cleared by onMemberCountChanged and onKickedFromMic,
            // and this text follows it.
            if (RoomManager.getInstance().getRoomInfo().isHasApply() && !RoomManager.getInstance().getRoomInfo().isFreeMic()) {
                roomMicUp.setText(R.string.wait_up_mic);
            } else {
                roomMicUp.setText(R.string.up_mic);
            }
        }

        // The apply-list entry only shows for owners and admins, and only when the room is not
        // free-mic.
        boolean showApply = false;
        if (!RoomManager.getInstance().getRoomInfo().isFreeMic()) {
            showApply = RoomManager.getInstance().isOwnerOrAdmin();
        }
        roomApplyListLayout.setVisibility(showApply ? View.VISIBLE : View.GONE);
    }

    private void onMicClick() {
        // The mic toggle only acts while the user is on a mic.
        if (!RoomManager.getInstance().isOnMic()) {
            return;
        }

        Dialog dialog;
        MicVO micVo = RoomManager.getInstance().getMyMic();
        MicCmd micControl = null;
        // HOLD sends FORBID, CLOSE sends UN_FORBID; a FORBID state only shows a toast and sends
        // nothing.
        MicState state = MicState.valueOf(micVo.getState());
        switch (state) {
            case HOLD:
                micControl = MicCmd.FORBID;
                break;
            case FORBID:
                ToastHelper.getInstance().showToast(getContext(), R.string.mic_have_forbid);
                return;
            case CLOSE:
                micControl = MicCmd.UN_FORBID;
                break;
            default:
                break;
        }

        // The loading dialog is created now but shown by the callback's onStart, and dismissed on
        // both success and failure.
        dialog = ToastHelper.getDialogManager().createLoadingDialog(getContext(), getContext().getString(R.string.waitting));
        RoomManager.getInstance().controlMic(null, micVo.getMicPos(), micVo.getUserId(), micControl, new RoomCallback<Object>() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                ToastHelper.getInstance().showToast(getContext(), R.string.operate_success);
            }

            @Override
            public void onFailure(String errStr) {
                dialog.dismiss();
                ToastHelper.getInstance().showToast(getContext(), errStr);
            }
        });

    }

    protected void applyMic(Integer index) {
        // Applying while already on a mic means stepping down: the user confirms and
        // onLeaveMicConfirmed asks to leave.
        if (RoomManager.getInstance().isOnMic()) {
            ToastHelper.getDialogManager().showConfirmDialog(getActivity(), "",
                    getString(R.string.leavemicok),
                    getString(R.string.continue_to_make_friends),
                    getString(R.string.leavemicdunkai),
                    R.color.color_00CEBF,
                    R.color.color_00CEBF, null, view -> {
                        onLeaveMicConfirmed(view);
                    });
        } else {
            // A null index passes no mic position to RoomManager.applyMic.
            RoomManager.getInstance().applyMic(this, index, true, new RoomCallback<Object>() {
                @Override
                public void onStart() {
                    showLoading(R.string.waitting);
                }

                @Override
                public void onSuccess(Object response) {
                    hideLoading();
                    // For a non-admin in a non-free room a success is an application awaiting
                    // approval, so hasApply is set and refreshMicState shows the waiting text;
                    // owners, admins and free-mic rooms only refresh.
                    if (!RoomManager.getInstance().isOwnerOrAdmin() && !RoomManager.getInstance().getRoomInfo().isFreeMic()) {
                        RoomManager.getInstance().getRoomInfo().setHasApply(true);
                        ToastHelper.getInstance().showToast(getActivity(), R.string.mic_apply_success);
                    }
                    refreshMicState();
                }

                @Override
                public void onFailure(String errStr) {
                    hideLoading();
                    ToastHelper.getInstance().showToast(getActivity(), errStr);
                }
            });
        }
    }

    private void onLeaveMicConfirmed(View view) {
        RoomManager.getInstance().requestLeaveMic(new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                refreshMicState();
            }
        });
    }

    @Override
    public void onMemberCountChanged(RoomMemberCountInfoMessage message) {
        // The count is updated for every message; the apply flag only changes when the message
        // targets the current user.
        updateMemberCount(message.getMemberCountInfo());
        //申请上麦被拒失败
        if (UserManager.getInstance().getUser().getId().equals(message.getTargetUserId())) {
            // A rejected or cancelled application clears hasApply so the button returns to "up
            // mic".
            if (message.getCmd() != null && (message.getCmd() == RoomCmd.REJECT_MIC || message.getCmd() == RoomCmd.APPLY_CANCEL)) {
                RoomManager.getInstance().getRoomInfo().setHasApply(false);
                refreshMicState();
            }
        }
    }

    @Override
    public void onMicStateChanged() {
        refreshMicState();
    }

    protected void updateMemberCount(MemberCountInfo memberCountInfo) {
        if (memberCountInfo == null) {
            return;
        }
        // Shows the raw total as text, while initRoomViews formatted it with TextFormatUtils
        // first; the later call here overwrites that text.
        roomPeople.setText(memberCountInfo.getTotalPersonCount() + "");
        // The apply badge is only maintained for owners and admins; a count of zero hides it.
        if (RoomManager.getInstance().isOwnerOrAdmin()) {
            int total = memberCountInfo.getTotalApplyCount();
            roomApplyListCount.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            roomApplyListCount.setText(total + "");
        }
    }


    @Override
    public void onRoomGameAnimation(RoomGameAnimationMsg message) {
    }

    @Override
    public void onGameWindowChanged(RoomGameWindowChangeMsg message) {
    }

    @Override
    public void onRoomBeAngel(RoomBeAngelMessage message) {

    }

    @Override
    public void onLuckRedPacket(RoomLuckRedPacketMessage message) {

    }

    @Override
    public void onSendMessageError(Message message, String description) {
        ToastHelper.getInstance().showToast(getActivity(), description);

    }

    @Override
    public void onMessageEvent(Message message) {
        if (isViewDestroyed()) {
            return;
        }

        // Skipped before initRoomViews creates the adapter; otherwise each message is appended and
        // the list scrolls to the end.
        if (roomChatAdapter != null) {
            roomChatAdapter.addData(message);
            roomMsgList.smoothScrollToPosition(roomChatAdapter.getItemCount());
        }

        // Gift messages also play in the gift view and go to SessionManager; join messages play
        // the enter animation. Other types only appear in the list.
        if (message.getContent() instanceof RoomGiftMessage) {
            RoomGiftMessage msg = (RoomGiftMessage) message.getContent();
            if (roomGiftview != null) {
                roomGiftview.showGift(msg);
            }
            SessionManager.getInstance().onGiftMessage(msg);
        } else if (message.getContent() instanceof RoomJoinMessage) {
            roomEnterroomView.showEnter(message);
        }
    }

    @Override
    public void onRoomInfoChanged(RoomInfoChangedMessage message) {
        // A null rank list keeps the current strip; mic state is refreshed either way.
        if (message.getRankList() != null) {
            topRankingAdapter.setList(message.getRankList());
        }
        refreshMicState();

    }

    @Override
    public void onRoomKtvChangeSong(RoomKtvChangeSongMessage message) {

    }

    @Override
    public void onMicPositionControl(RoomMicPositionControlMessage message) {
        refreshMicState();
    }

    private void dispatchCachedRedEnvelopes() {
        GetRedEnvelopeListResponse response = RoomManager.getInstance().getRoomInfo().getGetRedEnvelopeListResponse();
        // Missing, null or empty lists mean nothing to hand over.
        if (response == null || response.getRedEnvelopeResponses() == null || response.getRedEnvelopeResponses().isEmpty()) {
            return;
        }

        for (GetRedEnvelopeResponse redEnvelopeResponse : response.getRedEnvelopeResponses()) {
            // Only voice-party envelopes belong to this screen; other types are skipped.
            if (redEnvelopeResponse.getRedEnvelopeType() != RedEnvelopeType.VOICE_PARTY) {
                continue;
            }

            RedEnvelopeManager.getInstance().addFromResponse(redEnvelopeResponse);
        }

        // The cache is cleared after hand-over, so a later initRoomViews call does not add the
        // same envelopes again.
        RoomManager.getInstance().getRoomInfo().setGetRedEnvelopeListResponse(null);
    }


    @Override
    public void onRedEnvelopeReceived(RedEnvelopeMsg msg) {
        if (isViewDestroyed()) {
            return;
        }
        // Non-voice-party envelopes are ignored; others go into the manager's queue, which reports
        // changes back through onEnvelopeChanged.
        if (msg.getRedEnvelopeType() != RedEnvelopeType.VOICE_PARTY) {
            return;
        }

        RedEnvelopeManager.getInstance().enqueue(msg, false);
    }

    @Override
    public void onEnvelopeChanged(RedEnvelopeMsg envelope, boolean needRefreshDialog) {
        if (isViewDestroyed()) {
            return;
        }

        // A null envelope means the queue is empty, so the red-package bar is hidden.
        if (envelope == null) {
            llRedPackage.setVisibility(View.GONE);
            return;
        } else {
            llRedPackage.setVisibility(View.VISIBLE);
        }
        // Immediate envelopes open the grab dialog at once. Timed ones count down what is left of
        // their wait: seconds 60 received 15.9 s ago gives diff 15900 ms, 15900 / 1000 = 15, so 45
        // s remain.
        if (envelope.getRedEnvelopeTime() == RedEnvelopeTime.IMMEDIATELY) {
            tvCountDown.setVisibility(View.GONE);
            redPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getChildFragmentManager(), envelope);
        } else {
            // Integer division drops partial seconds, so up to a second of elapsed time is not
            // subtracted.
            long diff = System.currentTimeMillis() - envelope.getReceivingTime();
            long leftSeconds = envelope.getSeconds() - diff / 1000;
            if (leftSeconds <= 0) {
                tvCountDown.setVisibility(View.GONE);
                redPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getChildFragmentManager(), envelope);
            } else {
                CountDownHelper.getInstance().start(leftSeconds, new CountDownHelper.OnCountDownListener() {
                    @Override
                    public void onTick(long time) {
                        tvCountDown.setVisibility(View.VISIBLE);
                        tvCountDown.setText(TextFormatUtils.formatSeconds(time));
                    }

                    @Override
                    public void onFinish() {
                        tvCountDown.setVisibility(View.GONE);
                        // needRefreshDialog decides when the dialog opens: true shows it now
                        // beside the countdown, false shows it when the countdown ends.
                        if (!needRefreshDialog) {
                            redPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getChildFragmentManager(), envelope);
                        }
                    }
                });
                if (needRefreshDialog) {
                    redPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getChildFragmentManager(), envelope);
                }
            }
        }
    }

    @Override
    public void onKickedFromMic() {
        // Being kicked ends any pending application too, so the button reads "up mic" again.
        RoomManager.getInstance().getRoomInfo().setHasApply(false);
        refreshMicState();
        ToastHelper.getInstance().showToast(getActivity(), R.string.hint_kick_by_owner);
    }

    @Override
    public void onBannedByOwner() {
        // Same teardown as leaveRoom's immediate path, but leaveRoom is not called on RoomManager
        // here.
        CountDownHelper.getInstance().cancel();
        RedEnvelopeManager.getInstance().clear();
        ToastHelper.getInstance().showToast(getActivity(), R.string.hint_ban_by_owner);
        finish();
    }

    @Override
    public void onRoomInfoResponse(RoomInfoResponse response) {
        // Switching rooms is only handled when the host is LiveRoomActivity. Otherwise the message
        // is ignored and nothing is cleared. The old room's envelopes are cleared first, so a
        // fragment refreshed for the new room queues and hears the new room's envelopes.
        if (getActivity() instanceof LiveRoomActivity) {
            CountDownHelper.getInstance().cancel();
            RedEnvelopeManager.getInstance().clear();
            RedEnvelopeManager.getInstance().setListener(this);
            ((LiveRoomActivity) getActivity()).handleRoomInfo(response);
        }
    }

    @Override
    public void onRoomClosed() {
        CountDownHelper.getInstance().cancel();
        RedEnvelopeManager.getInstance().clear();
        finish();
    }

    @Override
    public void realOnDestroy() {
        super.realOnDestroy();
        // Unregistering from both singletons stops callbacks into a destroyed fragment; the shared
        // countdown is cancelled too.
        RoomManager.getInstance().setRoomListener(null);
        RedEnvelopeManager.getInstance().setListener(null);
        CountDownHelper.getInstance().cancel();
        // dismissAllowingStateLoss is used because this can run after the host's state has been
        // saved.
        if (redPackageDialog != null) {
            redPackageDialog.dismissAllowingStateLoss();
            redPackageDialog = null;
        }
    }

    @Override
    public void onFollowStart() {
        showLoading(R.string.waitting);
    }

    @Override
    public void onFollowError(String errMsg) {
        hideLoading();
        ToastHelper.getInstance().showToast(getActivity(), errMsg);
    }

    @Override
    public void onFollowSuccess() {
        hideLoading();
        // The follow button is hidden right away; the owner header is otherwise re-read through
        // refreshOwnerInfo.
        roomOwnerFollow.setVisibility(View.GONE);
        ToastHelper.getInstance().showToast(getActivity(), "关注成功");
    }
}
