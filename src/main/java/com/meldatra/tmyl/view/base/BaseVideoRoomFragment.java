/*
 * Base fragment for a live room screen that builds the shared room controls from RoomManager's
 * current room info and reacts to room and red-envelope events. onViewCreated stops at once unless
 * the user is in a room. Otherwise it registers this fragment as the RoomManager and
 * RedEnvelopeManager listener and enables the phone-state observer, then hands the arguments to
 * onNewBundle. onNewBundle runs the subclass's parseRoomArguments and then initRoomUi, which fills
 * the owner block, ranking, chat list, banner and buttons, asks the presenter for room info and
 * finally calls the subclass hooks updateMicView and updateRoomUi. realOnDestroy undoes the
 * registrations and drops any pending red envelope and countdown.
 */
package com.meldatra.tmyl.view.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applog.core.LogPrinter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.comm.lib.bus.RxBus;
import com.comm.lib.presenter.BasePresenter;
import com.comm.lib.util.ClickUtils;
import com.comm.lib.view.base.RoomContentFragment;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.model.StatisticsModel;
import com.meldatra.tmyl.bean.aop.OnItemSingleClick;
import com.meldatra.tmyl.bean.aop.SingleClick;
import com.meldatra.tmyl.bean.emums.GameType;
import com.meldatra.tmyl.bean.emums.GiftVersion;
import com.meldatra.tmyl.bean.emums.MemberTab;
import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.emums.MicState;
import com.meldatra.tmyl.bean.emums.RedEnvelopeTime;
import com.meldatra.tmyl.bean.emums.RedEnvelopeType;
import com.meldatra.tmyl.bean.emums.Role;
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
import com.meldatra.tmyl.callback.IntCallback;
import com.meldatra.tmyl.listener.LocalPhoneListener;
import com.meldatra.tmyl.chatroom.RedEnvelopeManager;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.chatroom.gift.GiftView;
import com.meldatra.tmyl.chatroom.role.HostRole;
import com.meldatra.tmyl.comm.ChatLauncher;
import com.meldatra.tmyl.comm.CountDownHelper;
import com.meldatra.tmyl.comm.ImageLoader;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.comm.SessionManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.contract.RoomContract;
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
import com.meldatra.tmyl.presenter.RoomPresenter;
import com.meldatra.tmyl.receiver.LocalBroadcastHub;
import com.meldatra.tmyl.utils.TextFormatUtils;
import com.meldatra.tmyl.view.activity.dating.AssessAnchorActivity;
import com.meldatra.tmyl.view.activity.dating.LiveEndActivity;
import com.meldatra.tmyl.view.activity.dating.LiveRoomActivity;
import com.meldatra.tmyl.view.activity.family.FamilyDetailActivity;
import com.meldatra.tmyl.view.activity.message.FloatMessageActivity;
import com.meldatra.tmyl.view.adapter.BannerViewHolder;
import com.meldatra.tmyl.view.adapter.room.CommTopRankingAdapter;
import com.meldatra.tmyl.view.adapter.room.RoomChatListAdapter;
import com.meldatra.tmyl.view.widget.chat.InputPopupWindow;
import com.meldatra.tmyl.view.widget.dating.EnterRoomView;
import com.meldatra.tmyl.view.widget.dialog.GrabRedPackageDialog;
import com.meldatra.tmyl.view.widget.dialog.RoomMenuDialog;
import com.meldatra.tmyl.view.widget.others.BTextView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.rong.callkit.util.CallKitUtils;
import io.rong.imkit.model.ChatSource;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import top.androidman.SuperButton;
import top.androidman.SuperConstraintLayout;

/**
 * 房间公共基类，包含各房间的一些公用逻辑
 */
public abstract class BaseVideoRoomFragment extends RoomContentFragment
        implements OnItemClickListener, LocalPhoneListener, RedEnvelopeManager.RedEnvelopeListener,
        RoomContract.RoomView {

    /**
     * ButterKnife injects these views from the layout ids, so every id listed here must exist in
     * each subclass's layout or binding fails.
     */
    @BindView(R.id.room_redpkg)
    protected ImageView roomRedpkg;
    @BindView(R.id.room_pick_song)
    protected ImageView roomPickSong;
    @BindView(R.id.room_apply_list)
    protected ImageView roomApplyList;
    @BindView(R.id.room_apply_list_count)
    protected BTextView roomApplyListCount;
    @BindView(R.id.room_apply_list_layout)
    protected FrameLayout roomApplyListLayout;
    @BindView(R.id.room_menu)
    protected ImageView roomMenu;
    @BindView(R.id.room_people)
    protected SuperButton roomPeople;
    @BindView(R.id.room_top_ranking_list)
    protected RecyclerView roomTopRankingList;
    @BindView(R.id.room_owner_wish_gift)
    protected SuperButton roomOwnerWishGift;
    @BindView(R.id.room_owner_avatar)
    protected ImageView roomOwnerAvatar;
    @BindView(R.id.room_owner_name)
    protected TextView roomOwnerName;
    @BindView(R.id.room_owner_follow)
    protected SuperButton roomOwnerFollow;
    @BindView(R.id.room_owner_info)
    protected SuperConstraintLayout roomOwnerInfo;
    @BindView(R.id.room_mic)
    protected ImageView roomMic;
    @BindView(R.id.room_mic_up)
    protected TextView roomMicUp;
    @BindView(R.id.room_msg)
    protected ImageView roomMsg;
    @BindView(R.id.room_msg_layout)
    protected FrameLayout roomMsgLayout;
    @BindView(R.id.room_msg_list)
    protected RecyclerView roomMsgList;
    @BindView(R.id.room_input_tv)
    protected TextView roomInputTv;
    @BindView(R.id.room_gift)
    protected ImageView roomGift;
    @BindView(R.id.room_ad)
    protected ConvenientBanner roomAd;
    @BindView(R.id.room_bottom_view)
    protected LinearLayout roomBottomView;
    @BindView(R.id.room_msg_unred)
    protected BTextView roomMsgUnred;
    @BindView(R.id.room_giftview)
    protected GiftView roomGiftview;
    @BindView(R.id.room_enterroom_view)
    protected EnterRoomView roomEnterroomView;

    /**
     * Red-envelope entry and its countdown label; onEnvelopeChanged shows or hides them as the
     * current envelope changes.
     */
    @BindView(R.id.ll_red_package)
    protected LinearLayout llRedPackage;
    @BindView(R.id.btn_open_red_package)
    protected ImageView btnOpenRedPackage;
    @BindView(R.id.tv_count_down)
    protected TextView tvCountDown;

    /**
     * Creator's family block; refreshRoomOwnerInfo makes it INVISIBLE rather than GONE when the
     * creator has no family, so the space it takes stays reserved.
     */
    @BindView(R.id.room_owner_family_info)
    protected SuperConstraintLayout roomOwnerFamilyInfo;
    @BindView(R.id.family_avatar)
    protected ImageView familyAvatar;
    @BindView(R.id.family_name)
    protected TextView familyName;

    /**
     * Created lazily on the first showInputPopup call and reused after that, so its send listener
     * is wired only once.
     */
    protected InputPopupWindow inputPopupWindow;

    /**
     * Both adapters are built only when still null in initRoomUi, so a second bundle passed
     * through onNewBundle reuses them instead of rebinding the lists.
     */
    protected CommTopRankingAdapter topRankingAdapter;
    protected RoomChatListAdapter chatListAdapter;
    /**
     * Holds the most recently shown grab dialog so realOnDestroy can dismiss it; it is overwritten
     * each time a new one is shown.
     */
    protected GrabRedPackageDialog grabRedPackageDialog;
    protected final String addChildSuccessTag = "add_child_succ";
    protected long lastActionTime = 0;

    /**
     * Handles the clicks on the bound room controls. Each branch reads the room from RoomManager
     * at click time, so it always acts on the latest room info rather than a copy taken when the
     * view was built.
     */
    @SingleClick
    @OnClick({
            R.id.room_mic, R.id.room_msg, R.id.room_input_tv, R.id.room_gift,
            R.id.room_owner_avatar, R.id.room_owner_follow, R.id.room_owner_wish_gift, R.id.room_redpkg,
            R.id.room_apply_list,
            R.id.room_menu, R.id.room_people, R.id.btn_open_red_package, R.id.room_owner_family_info
    })
    public void onClick(View v) {
        switch (v.getId()) {

            // 麦克风操作，解禁/静音
            case R.id.room_mic:
                // toggleMic does nothing unless the user currently holds a mic seat.
                toggleMic();
                break;
            // 消息
            case R.id.room_msg:
                FloatMessageActivity.start(getActivity());
                break;
            // 发言
            case R.id.room_input_tv:
                showInputPopup(null);
                break;
            // 礼物
            case R.id.room_gift:
                showGiftDialog();
                break;
            // 点击头像，展示个人信息
            case R.id.room_owner_avatar:
                // The user-info dialog opens for the room creator, scoped to the current room id.
                ToastHelper.getDialogManager().userInfoDialog().setRoomId(RoomManager.getInstance().getRoomInfo().getId())
                        .setUserId(RoomManager.getInstance().getRoomInfo().getCreator().getId())
                        .show(getChildFragmentManager());
                break;
            // 点击关注
            case R.id.room_owner_follow:
                ((RoomContract.Presenter) presenter).follow(RoomManager.getInstance().getRoomInfo().getCreator().getId());
                break;
            // 点击心愿礼物
            case R.id.room_owner_wish_gift:
                ToastHelper.getDialogManager().showWishGiftDialog(getChildFragmentManager(),
                        RoomManager.getInstance().getRoomInfo().getId(),
                        RoomManager.getInstance().getRoomInfo().getCreator().getId());
                break;

            case R.id.btn_open_red_package: {
                // The envelope is checked again at click time because it can be cleared after the
                // entry was shown. The returned dialog is stored so realOnDestroy can dismiss it.
                if (RedEnvelopeManager.getInstance().getCurrentEnvelope() != null) {
                    grabRedPackageDialog = ToastHelper.getDialogManager()
                            .showGrabRedPackageDialog(getChildFragmentManager(), RedEnvelopeManager.getInstance().getCurrentEnvelope());
                }
                break;
            }

            case R.id.room_redpkg:
                ToastHelper.getDialogManager().showSendRedPackageDialog(getChildFragmentManager());
                break;
            case R.id.room_apply_list:
                // Owners and admins open the apply list with the last flag set to false. Everyone
                // else passes true, the same value applyForMic uses when an application is already
                // pending.
                if (RoomManager.getInstance().isOwnerOrAdmin()) {
                    ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, false);
                } else {
                    ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, true);
                }
                break;
            // 显示房间菜单
            case R.id.room_menu:
                // Exit first asks the subclass's tryLeaveRoom(false), and the fragment finishes
                // only when that returns false. Close finishes right away without calling
                // tryLeaveRoom.
                ToastHelper.getDialogManager().showRoomMenuDialog(getChildFragmentManager(), new RoomMenuDialog.OnMenuActionListener() {
                    @Override
                    public void onExit() {
                        if (!tryLeaveRoom(false)) finish();
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });
                break;
            case R.id.room_people: // 查看房间中的成员
                ToastHelper.getDialogManager().showMemberDialog(getChildFragmentManager(), MemberTab.IN_ROOM);
                break;

            case R.id.room_owner_family_info:
                // A user whose non-empty family id equals the creator's goes straight into the
                // family group chat. Anyone else, including a user with an empty family id, gets
                // the family detail page.
                if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getFamilyId())
                        && TextUtils.equals(UserManager.getInstance().getUser().getFamilyId(),
                        RoomManager.getInstance().getRoomInfo().getCreator().getFamilyId())) {
                    ChatLauncher.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP,
                            RoomManager.getInstance().getRoomInfo().getCreator().getFamilyId(), ChatSource.OTHER);
                } else {
                    FamilyDetailActivity.start(getActivity(),
                            RoomManager.getInstance().getRoomInfo().getCreator().getFamilyId(), null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Any tap in the top-ranking strip opens the same ranking dialog for the room creator (type
     * argument 1), whatever the position. Items from other adapters are ignored.
     */
    @Override
    @OnItemSingleClick
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter instanceof CommTopRankingAdapter) {
            ToastHelper.getDialogManager()
                    .showRankingDialog(getChildFragmentManager(), 1,
                            RoomManager.getInstance().getRoomInfo().getCreator().getId(), null);
        }
    }


    /**
     * The base presenter comes from createRoomPresenter so subclasses can supply their own
     * RoomContract.Presenter. The casts of presenter to RoomContract.Presenter in this class
     * depend on that return type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createRoomPresenter();
    }

    protected RoomContract.Presenter createRoomPresenter() {
        return new RoomPresenter();
    }

    /**
     * When the user is not in a room, the method finishes and returns before super.onViewCreated,
     * so no listener or observer is registered. Listeners are set before onNewBundle builds the
     * UI, so events raised while initRoomUi runs already reach this fragment.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        if (!RoomManager.getInstance().isInRoom()) {
            Logger.e("current is not in room,finish");
            finish();
            return;
        }
        super.onViewCreated(rootView, savedInstanceState);

        RoomManager.getInstance().setRoomListener(this);
        RedEnvelopeManager.getInstance().setListener(this);

        LocalBroadcastHub.getInstance().setObserverEnabled(phoneStateObserver, true);
        onNewBundle(getArguments());
    }

    /**
     * One stored instance is used both to enable the observer here and to disable it in
     * realOnDestroy, so it must stay the same object for removal to match.
     */
    private IntCallback<Integer> phoneStateObserver = this::onPhoneStateChanged;

    /**
     * State 0 maps to onCallStarted and 1 to onCallEnded. Any other value is only logged.
     */
    private void onPhoneStateChanged(Integer state) {
        if (state == 0) {
            onCallStarted();
        } else if (state == 1) {
            onCallEnded();
        } else {
            LogPrinter.i("localPhoneObserver onEvent " + state);
        }
    }


    /**
     * May run again for a new bundle while the fragment is alive. Null arguments show an error
     * toast and leave the UI as it was; otherwise the subclass parses the arguments before
     * initRoomUi reads the room state.
     */
    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        if (args == null) {
            Logger.e("onNewBundle---room info error,extras null");
            ToastHelper.getInstance().showToast(getActivity(), "room info error,extras null");
            return;
        }
        parseRoomArguments(args);
        initRoomUi();
    }

    protected abstract void parseRoomArguments(Bundle args);

    @Override
    protected void bindRxBusEvents() {
        // Subscriptions are registered against this fragment and forward each event to the handler
        // below.
        RxBus.subscribe(this, AtPersonEvent.class, atPersonEvent -> onAtPersonEvent(atPersonEvent));
        RxBus.subscribe(this, UnreadMsgEvent.class, unreadMsgEvent -> onUnreadMsgEvent(unreadMsgEvent));
        RxBus.subscribe(this, FollowStatusEvent.class, followStatusEvent -> onFollowStatusEvent(followStatusEvent));
    }

    private void onAtPersonEvent(AtPersonEvent atPersonEvent) throws Exception {
        showInputPopup(atPersonEvent.getAtName());
    }

    /**
     * The badge hides for a count of 0 or less and is capped at "99": a count of 5 shows "5",
     * while 150 shows "99".
     */
    private void onUnreadMsgEvent(UnreadMsgEvent unreadMsgEvent) throws Exception {
        roomMsgUnred.setVisibility(unreadMsgEvent.getMessageCount() > 0 ? View.VISIBLE : View.GONE);
        roomMsgUnred.setText(unreadMsgEvent.getMessageCount() > 99 ? "99" : "" + unreadMsgEvent.getMessageCount());
    }

    private void onFollowStatusEvent(FollowStatusEvent followStatusEvent) throws Exception {
        // Follow changes made elsewhere reach the owner block through refreshRoomOwnerInfo, which
        // hides the follow button once the creator is followed.
        refreshRoomOwnerInfo();
    }

    /**
     * Rebuilds the shared room UI from RoomManager's room info and runs on every non-null bundle.
     * The gift view gets three display slots. The wish-gift label reads "mine" for a HostRole user
     * and "theirs" for everyone else.
     */
    private void initRoomUi() {
        roomGiftview.setViewCount(3);
        roomGiftview.init();
        RoomManager.getInstance().syncRoomState();
        refreshRoomOwnerInfo();
        roomOwnerWishGift
                .setVisibility(RoomManager.getInstance().getRoomInfo().getMode().hasRoomGiftMenu() ? View.VISIBLE : View.GONE);
        roomOwnerWishGift.setText(RoomManager.getInstance().getCurrentRole() instanceof HostRole ?
                "我的心愿礼物" : "Ta的心愿礼物");
        roomPeople.setText("" + RoomManager.getInstance().getRoomInfo().getMemberCountInfo().getTotalPersonCount());
        updateMemberCount(RoomManager.getInstance().getRoomInfo().getMemberCountInfo());
        if (topRankingAdapter == null) {
            topRankingAdapter = new CommTopRankingAdapter(R.layout.item_autiontopranking);
            topRankingAdapter.setOnItemClickListener(this);
            roomTopRankingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            roomTopRankingList.setAdapter(topRankingAdapter);
            topRankingAdapter.setList(RoomManager.getInstance().getRoomInfo().getRankList());
        }

        if (chatListAdapter == null) {
            roomMsgList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter gets its own list seeded with the manager's messages, so messages later
            // added through onMessageEvent grow this list, not the manager's.
            List<Message> messages = new ArrayList<>();
            messages.addAll(RoomManager.getInstance().getMessageManager().getMessages());
            chatListAdapter = new RoomChatListAdapter(messages);
            roomMsgList.setAdapter(chatListAdapter);
        }
        // The banner is shown only when activities exist. The page indicator and auto-turning
        // every 3000 ms are added only for two or more pages, so a single activity stays static.
        if (RoomManager.getInstance().getRoomInfo().getActivities().size() > 0) {
            roomAd.setVisibility(View.VISIBLE);
            roomAd.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View v) {
                    return new BannerViewHolder(v);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.vb_room_ad;
                }
            }, RoomManager.getInstance().getRoomInfo().getActivities());
            roomAd.setOnItemClickListener(this::onActivityBannerClick);
            if (RoomManager.getInstance().getRoomInfo().getActivities().size() > 1) {
                roomAd.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                                R.drawable.ic_page_indicator_focused})
                        .startTurning(3000L);
            }
        } else {
            roomAd.setVisibility(View.GONE);
        }
        RoomSwitchConfig switchConfig = RoomManager.getInstance().getRoomInfo().getSwitchConfig();
        // Apply list, song picker and mic-up start hidden here. updateMicView and updateRoomUi,
        // called at the end of this method, are where subclasses can show them again.
        roomApplyListLayout.setVisibility(View.GONE);
        roomPickSong.setVisibility(View.GONE);
        roomMicUp.setVisibility(View.GONE);
        // The chat, gift and red-envelope buttons follow the room's switch config, where each hide
        // flag set to true removes its button.
        roomMsgLayout.setVisibility(switchConfig.isHideChatBtn() ? View.GONE : View.VISIBLE);
        roomGift.setVisibility(switchConfig.isHideGiftBtn() ? View.GONE : View.VISIBLE);
        roomRedpkg.setVisibility(switchConfig.isHideRedEnvelopesBtn() ? View.GONE : View.VISIBLE);
        ((RoomContract.Presenter) presenter).loadRoomInfo();
        updateMicView();
        handleRedEnvelopeList();
        updateRoomUi();
    }

    /**
     * Throttled by ClickUtils. The position indexes the room's activities list. An activity with
     * no game type shows an unsupported-activity toast, and types not listed in the switch do
     * nothing.
     */
    private void onActivityBannerClick(int position) {
        if (!ClickUtils.isAllowClick()) return;
        GameType gameType = RoomManager.getInstance().getRoomInfo().getActivities().get(position).getGameType();
        if (gameType != null) {
            switch (gameType) {
                case LUCKY_TURNTABLE:
                    ToastHelper.getDialogManager().openLuckyTurntable(getActivity(), RoomManager.getInstance().getRoomInfo().getId());
                    break;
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
        // Refreshing on every resume picks up owner changes made while another screen was in
        // front, such as following the creator from a profile page.
        refreshRoomOwnerInfo();
    }

    /**
     * Skipped when the user is no longer in a room. With no creator the owner views keep their
     * previous content. The nickname is cut to 5 characters by textRestrict, and the follow button
     * hides for the user's own room or an already-followed creator.
     */
    protected void refreshRoomOwnerInfo() {
        if (!RoomManager.getInstance().isInRoom()) return;

        CreatorVO creatorVO = RoomManager.getInstance().getRoomInfo().getCreator();
        if (creatorVO != null) {
            ImageLoader.load(creatorVO.getAvatar(), roomOwnerAvatar);
            roomOwnerName.setText(CallKitUtils.textRestrict(creatorVO.getNickname(), 5));
            boolean isSelf = TextUtils.equals(creatorVO.getId(), UserManager.getInstance().getUser().getId());
            roomOwnerFollow.setVisibility(isSelf || creatorVO.isFollow() ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(creatorVO.getFamilyId())) {
                roomOwnerFamilyInfo.setVisibility(View.VISIBLE);
                ImageLoader.load(creatorVO.getFamilyCover(), familyAvatar);
                familyName.setText(creatorVO.getFamilyName());
            } else {
                roomOwnerFamilyInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens the V1 gift dialog in live-send mode. The receiver is whatever id RoomManager reports
     * as the current gift receiver.
     */
    protected void showGiftDialog() {
        ToastHelper.getDialogManager().giftDialog()
                .setGiftVersion(GiftVersion.V1)
                .setSendType(SendType.SEND_LIVE)
                .setUserId(RoomManager.getInstance().getGiftReceiverId())
                .show(getActivity());
    }

    /**
     * Works only for a user already on a mic seat and maps the seat state to a command: CLOSE
     * sends UN_FORBID and HOLD sends FORBID. FORBID only shows a toast and sends nothing.
     */
    private void toggleMic() {
        if (!RoomManager.getInstance().isOnMic()) return;
        MicVO micVO = RoomManager.getInstance().getMyMic();
        MicCmd micCmd = null;
        switch (MicState.valueOf(micVO.getState())) {
            case CLOSE:
                micCmd = MicCmd.UN_FORBID;
                break;
            case HOLD:
                micCmd = MicCmd.FORBID;
                break;
            case FORBID:
                ToastHelper.getInstance().showToast(getContext(), R.string.mic_have_forbid);
                return;
        }

        // The loading dialog is created up front but shown only in onStart. Both the success and
        // failure paths dismiss it.
        Dialog dlg = ToastHelper.getDialogManager().createLoadingDialog(getContext(), getContext().getString(R.string.waitting));
        RoomManager.getInstance().controlMic(null, micVO.getMicPos(),
                micVO.getUserId(), micCmd, new RoomCallback<Object>() {
                    @Override
                    public void onStart() {
                        dlg.show();
                    }

                    @Override
                    public void onSuccess(Object ret) {
                        dlg.dismiss();
                        ToastHelper.getInstance().showToast(getContext(), R.string.operate_success);
                    }

                    @Override
                    public void onFailure(String message) {
                        dlg.dismiss();
                        ToastHelper.getInstance().showToast(getContext(), message);
                    }
                });
    }

    /**
     * Does nothing for a user already on mic. A pending application opens the apply dialog instead
     * of sending a second request. Success sets hasApply, which onMemberCountChanged clears again
     * on REJECT_MIC or APPLY_CANCEL.
     */
    protected void applyForMic() {
        if (RoomManager.getInstance().isOnMic()) return;

        if (RoomManager.getInstance().getRoomInfo().isHasApply()) {
            ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, true);
            return;
        }

        RoomManager.getInstance().applyMic(this, null, true, new RoomCallback<Object>() {
            @Override
            public void onStart() {
                showLoading(R.string.waitting);
            }

            @Override
            public void onSuccess(Object ret) {
                RoomManager.getInstance().getRoomInfo().setHasApply(true);
                updateMicView();
                hideLoading();
                ToastHelper.getInstance().showToast(getActivity(), R.string.mic_apply_success);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastHelper.getInstance().showToast(getActivity(), message);
            }
        });
    }

    /**
     * A null count is ignored, so the last shown number stays.
     */
    protected void updateMemberCount(MemberCountInfo memberCountInfo) {
        if (memberCountInfo == null) return;
        roomPeople.setText("" + memberCountInfo.getTotalPersonCount());
    }

    /**
     * A popup already showing is dismissed and then shown again below, so a new at-name replaces
     * the old one. A missing popup is created with its send listener first. Either way it is
     * anchored to the activity's decor view.
     */
    protected void showInputPopup(String atName) {
        if (inputPopupWindow != null && inputPopupWindow.isShowing()) {
            inputPopupWindow.dismiss();
        } else if (inputPopupWindow == null) {
            inputPopupWindow = new InputPopupWindow(getActivity());
            inputPopupWindow.setOnSendListener(msg -> sendLiveMessage(msg));
        }
        inputPopupWindow.show(getActivity().getWindow().getDecorView(), atName);
    }

    /**
     * Records a "LIVE-MESSAGE" statistics event before sending through the room's message manager.
     * It touches no fragment state, so it can be static.
     */
    private static void sendLiveMessage(String msg) {
        StatisticsModel.getInstance().onEvent("LIVE-MESSAGE");
        RoomManager.getInstance().getMessageManager().sendText(msg);
    }

    /**
     * Undoes what onViewCreated and later events set up: the phone observer, both manager
     * listeners, the shared countdown and the queued envelopes. dismissAllowingStateLoss lets the
     * grab dialog close even after state has been saved.
     */
    @Override
    public void realOnDestroy() {
        super.realOnDestroy();
        LocalBroadcastHub.getInstance().setObserverEnabled(phoneStateObserver, false);
        RoomManager.getInstance().setRoomListener(null);
        RedEnvelopeManager.getInstance().setListener(null);
        CountDownHelper.getInstance().cancel();
        RedEnvelopeManager.getInstance().clear();
        if (grabRedPackageDialog != null) {
            grabRedPackageDialog.dismissAllowingStateLoss();
            grabRedPackageDialog = null;
        }
    }

    /**
     * Empty default; subclasses that show speaking indicators override it. The other empty room
     * callbacks below are no-op defaults in the same way.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    /**
     * The count display always updates. Apply state changes only when the message targets the
     * current user and carries a command, and a REJECT_MIC or APPLY_CANCEL then clears hasApply so
     * the mic view offers applying again.
     */
    @Override
    public void onMemberCountChanged(RoomMemberCountInfoMessage roomMemberCountInfoMessage) {
        updateMemberCount(roomMemberCountInfoMessage.getMemberCountInfo());
        if (UserManager.getInstance().getUser().getId().equals(roomMemberCountInfoMessage.getTargetUserId())
                && roomMemberCountInfoMessage.getCmd() != null) {
            if (roomMemberCountInfoMessage.getCmd() == RoomCmd.REJECT_MIC
                    || roomMemberCountInfoMessage.getCmd() == RoomCmd.APPLY_CANCEL) {
                RoomManager.getInstance().getRoomInfo().setHasApply(false);
                updateMicView();
            }
        }
    }

    @Override
    public void onRoomStart() {

    }

    @Override
    public void onRoomEnd() {

    }

    @Override
    public void onRoomBeAngel(RoomBeAngelMessage roomBeAngelMsg) {

    }

    @Override
    public void onSendMessageError(Message message, String errString) {
        ToastHelper.getInstance().showToast(getActivity(), errString);
    }

    /**
     * Ignored after the view is destroyed. Each message is appended to the chat list, which then
     * scrolls toward its end. Gift messages also play in the gift view and go to SessionManager,
     * while join messages play the enter animation.
     */
    @Override
    public void onMessageEvent(Message message) {
        if (isViewDestroyed()) return;
        if (chatListAdapter != null) {
            chatListAdapter.addData(message);
            roomMsgList.smoothScrollToPosition(chatListAdapter.getItemCount());
        }
        if (message.getContent() instanceof RoomGiftMessage) {
            RoomGiftMessage giftMessage = (RoomGiftMessage) message.getContent();
            if (roomGiftview != null) {
                roomGiftview.showGift(giftMessage);
            }
            SessionManager.getInstance().onGiftMessage(giftMessage);
        } else if (message.getContent() instanceof RoomJoinMessage) {
            roomEnterroomView.showEnter(message);
        }
    }

    @Override
    public void onMicPositionControl(RoomMicPositionControlMessage roomMicPositionControlMessage) {
        // Any mic position change just recomputes the subclass's mic view from RoomManager.
        updateMicView();
    }

    @Override
    public void onRoomGameAnimation(RoomGameAnimationMsg roomGameAnimationMsg) {

    }

    @Override
    public void onGameWindowChanged(RoomGameWindowChangeMsg roomGameWindowChangeMsg) {

    }

    @Override
    public void onRoomInfoChanged(RoomInfoChangedMessage roomInfoChangedMessage) {

    }

    @Override
    public void onRoomKtvChangeSong(RoomKtvChangeSongMessage roomKtvChangeSongMessage) {

    }

    @Override
    public void onLuckRedPacket(RoomLuckRedPacketMessage roomLuckRedPacketMsg) {

    }

    /**
     * Moves the envelopes that arrived with the room info into RedEnvelopeManager, keeping only
     * VOICE_PARTY ones. The response is then cleared on the room info, so a later initRoomUi for a
     * new bundle does not add the same envelopes twice.
     */
    private void handleRedEnvelopeList() {
        GetRedEnvelopeListResponse response = RoomManager.getInstance().getRoomInfo().getGetRedEnvelopeListResponse();
        if (response == null || response.getRedEnvelopeResponses() == null || response.getRedEnvelopeResponses().isEmpty())
            return;

        for (GetRedEnvelopeResponse redEnvelopeResponse : response.getRedEnvelopeResponses()) {
            if (redEnvelopeResponse.getRedEnvelopeType() == RedEnvelopeType.VOICE_PARTY) {
                RedEnvelopeManager.getInstance().addFromResponse(redEnvelopeResponse);
            }
        }

        RoomManager.getInstance().getRoomInfo().setGetRedEnvelopeListResponse(null);
    }

    /**
     * Live envelopes follow the same filter as the initial list: only VOICE_PARTY envelopes are
     * queued, with openNow false.
     */
    @Override
    public void onRedEnvelopeReceived(RedEnvelopeMsg msg) {
        if (isViewDestroyed()) return;

        // 非语聊房红包直接不处理
        if (msg.getRedEnvelopeType() != RedEnvelopeType.VOICE_PARTY) return;
        RedEnvelopeManager.getInstance().enqueue(msg, false);
    }

    /**
     * A null envelope hides the entry. IMMEDIATELY envelopes open the grab dialog at once. Timed
     * ones count down the remaining seconds from receivingTime. For example, 60 seconds with
     * 25,400 ms elapsed leaves 60 - 25 = 35, because integer division drops the fraction; a result
     * of 0 or less opens the dialog at once.
     */
    @Override
    public void onEnvelopeChanged(RedEnvelopeMsg redEnvelopeMsg, boolean openNow) {
        if (isViewDestroyed()) return;
        if (redEnvelopeMsg == null) {
            llRedPackage.setVisibility(View.GONE);
        } else {
            llRedPackage.setVisibility(View.VISIBLE);
            if (redEnvelopeMsg.getRedEnvelopeTime() == RedEnvelopeTime.IMMEDIATELY) {
                tvCountDown.setVisibility(View.GONE);
                grabRedPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getChildFragmentManager(), redEnvelopeMsg);
            } else {
                long duration = System.currentTimeMillis() - redEnvelopeMsg.getReceivingTime();
                long countDownTime = redEnvelopeMsg.getSeconds() - (duration / 1000);
                if (countDownTime <= 0) {
                    tvCountDown.setVisibility(View.GONE);
                    grabRedPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getChildFragmentManager(), redEnvelopeMsg);
                } else {
                    // With openNow the dialog opens right away and onFinish only hides the label.
                    // Without it the dialog opens when the countdown ends. Both countdown paths
                    // use the activity's fragment manager rather than this fragment's child
                    // manager.
                    CountDownHelper.getInstance().start(countDownTime, new CountDownHelper.OnCountDownListener() {
                        @Override
                        public void onTick(long count) {
                            tvCountDown.setVisibility(View.VISIBLE);
                            tvCountDown.setText(TextFormatUtils.formatSeconds(count));
                        }

                        @Override
                        public void onFinish() {
                            tvCountDown.setVisibility(View.GONE);
                            if (!openNow) {
                                grabRedPackageDialog = ToastHelper.getDialogManager()
                                        .showGrabRedPackageDialog(getActivity().getSupportFragmentManager(), redEnvelopeMsg);
                            }
                        }
                    });
                    if (openNow) {
                        grabRedPackageDialog = ToastHelper.getDialogManager().showGrabRedPackageDialog(getActivity().getSupportFragmentManager(), redEnvelopeMsg);
                    }
                }
            }
        }
    }

    @Override
    public void onBannedByOwner() {
        // A ban shows its toast and then closes the fragment.
        ToastHelper.getInstance().showToast(getActivity(), R.string.hint_ban_by_owner);
        finish();
    }

    @Override
    public void onRoomInfoResponse(RoomInfoResponse roomInfoResponse) {
        // The room-info answer reaches only a LiveRoomActivity host; under any other host it is
        // dropped.
        if (getActivity() instanceof LiveRoomActivity) {
            ((LiveRoomActivity) getActivity()).handleRoomInfo(roomInfoResponse);
        }
    }

    /**
     * Opens the live-end screen and also the anchor assessment screen, but only when RoomManager
     * allows assessment and the user's role is NORMAL. The fragment finishes afterwards.
     */
    @Override
    public void onRoomClosed() {
        LiveEndActivity.start(getActivity());
        if (RoomManager.getInstance().canAssessAnchor() && UserManager.getInstance().getUser().getRole() == Role.NORMAL) {
            AssessAnchorActivity.start(getActivity());
        }
        finish();
    }

    @Override
    public void showLoading() {
        // The view contract's parameterless loading call uses the same "waiting" text as the other
        // loading dialogs here.
        showLoading(R.string.waitting);
    }

    /**
     * Shared failure path for presenter requests: it closes any loading dialog and shows the
     * server message.
     */
    @Override
    public void onRequestError(String message) {
        hideLoading();
        ToastHelper.getInstance().showToast(getActivity(), message);
    }

    /**
     * The follow button is hidden directly instead of reloading the creator, so the follow flag on
     * the room's creator info is not updated here.
     */
    @Override
    public void onFollowSuccess() {
        hideLoading();
        roomOwnerFollow.setVisibility(View.GONE);
        ToastHelper.getInstance().showToast(getActivity(), "关注成功");
    }

    /**
     * 尝试退出房间
     */
    protected abstract boolean tryLeaveRoom(boolean fromClickExit);

    /**
     * Back always leaves the room through RoomManager, with null arguments, before the default
     * back handling decides the return value.
     */
    @Override
    public boolean onBackPressed() {
        RoomManager.getInstance().leaveRoom(null, null);
        return super.onBackPressed();
    }

    /**
     * Subclass hooks. updateMicView runs after every mic or apply-state change, updateRoomUi at
     * the end of initRoomUi, and the two call hooks run on phone states 0 and 1.
     */
    protected abstract void updateMicView();

    protected abstract void updateRoomUi();

    protected abstract void onCallStarted();

    protected abstract void onCallEnded();
}
