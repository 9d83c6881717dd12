/*
 * Runs the seven-seat video dating room screen on top of the room state held by the RoomManager
 * singleton. It plays the room's pulled live stream in roomVideoLayout and overlays per-seat
 * P7VideoLayout tiles, scaled from the stream config's canvas into the screen-wide AbsoluteLayout.
 * setupRoomView runs after view creation and again on every onNewBundle. It builds the tiles only
 * on its first run, then recreates the player, adapters and chat history and asks the presenter
 * for team, room and extra data. Room and presenter events then arrive through the IView callbacks
 * and update tiles, counts, chat and the mic-apply button. Back presses go through handleExitRoom:
 * a dialog while on mic, otherwise a second press within two seconds.
 */
package com.meldatra.tmyl.view.fragment.dating;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.comm.lib.presenter.BasePresenter;
import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.util.ClickUtils;
import com.comm.lib.util.ScreenUtils;
import com.netease.neliveplayer.playerkit.sdk.LivePlayer;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.model.VideoBufferStrategy;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.aop.SingleClick;
import com.meldatra.tmyl.bean.emums.GameType;
import com.meldatra.tmyl.bean.emums.GiftVersion;
import com.meldatra.tmyl.bean.emums.MicCmd;
import com.meldatra.tmyl.bean.emums.PayEntry;
import com.meldatra.tmyl.bean.emums.RoomCmd;
import com.meldatra.tmyl.bean.emums.SendType;
import com.meldatra.tmyl.bean.other.CanvasUser;
import com.meldatra.tmyl.bean.other.MemberCountInfo;
import com.meldatra.tmyl.bean.other.MicVO;
import com.meldatra.tmyl.bean.other.RmUserInfo;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.bean.response.RoomSwitchConfig;
import com.meldatra.tmyl.bean.response.SingleTeamResponse;
import com.meldatra.tmyl.bean.rxbus.ApplyMicUpEvent;
import com.meldatra.tmyl.bean.rxbus.AtPersonEvent;
import com.meldatra.tmyl.bean.rxbus.UnreadMsgEvent;
import com.meldatra.tmyl.chatroom.RedEnvelopeManager;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.chatroom.gift.GiftView;
import com.meldatra.tmyl.chatroom.role.HostRole;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.comm.SessionManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.contract.VideoRoomContract;
import com.meldatra.tmyl.listener.LocalPhoneListener;
import com.meldatra.tmyl.callback.ResultCallback;
import com.meldatra.tmyl.model.GiftSender;
import com.meldatra.tmyl.model.StatisticsModel;
import com.meldatra.tmyl.presenter.VideoP7RoomPresenter;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;
import com.meldatra.tmyl.message.content.RoomBeAngelMessage;
import com.meldatra.tmyl.message.content.RoomBecomeGuardMessage;
import com.meldatra.tmyl.message.content.RoomGameAnimationMsg;
import com.meldatra.tmyl.message.content.RoomGameWindowChangeMsg;
import com.meldatra.tmyl.message.content.RoomGiftMessage;
import com.meldatra.tmyl.message.content.RoomInfoChangedMessage;
import com.meldatra.tmyl.message.content.RoomJoinMessage;
import com.meldatra.tmyl.message.content.RoomKtvChangeSongMessage;
import com.meldatra.tmyl.message.content.RoomLuckRedPacketMessage;
import com.meldatra.tmyl.message.content.RoomMemberCountInfoMessage;
import com.meldatra.tmyl.message.content.RoomMicPositionControlMessage;
import com.meldatra.tmyl.view.activity.dating.LiveEndActivity;
import com.meldatra.tmyl.view.activity.message.FloatMessageActivity;
import com.meldatra.tmyl.view.adapter.BannerViewHolder;
import com.meldatra.tmyl.view.adapter.OnlineCountAdapter;
import com.meldatra.tmyl.view.adapter.RoomSingleTeamAdapter;
import com.meldatra.tmyl.view.adapter.room.RoomChatListAdapter;
import com.meldatra.tmyl.view.base.RoomBaseFragment;
import com.meldatra.tmyl.view.widget.chat.InputPopupWindow;
import com.meldatra.tmyl.view.widget.dating.ApplyView;
import com.meldatra.tmyl.view.widget.dating.EnterRoomView;
import com.meldatra.tmyl.view.widget.dating.GuardAngelView;
import com.meldatra.tmyl.view.widget.dating.P7VideoLayout;
import com.meldatra.tmyl.view.widget.dialog.ExitRoomDialog;
import com.meldatra.tmyl.view.widget.video.LivelVideo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Online-list taps arrive through OnItemClickListener. The LocalPhoneListener callbacks are reused
 * to start and stop the stream player. Presenter and room events come in through
 * VideoRoomContract.IView.
 */
public class VideoP7RoomFragment extends RoomBaseFragment
        implements OnItemClickListener, LocalPhoneListener, VideoRoomContract.IView {

    @BindView(R.id.room_ad)
    ConvenientBanner roomAd;
    @BindView(R.id.room_giftview)
    GiftView roomGiftview;
    @BindView(R.id.room_enterroom_view)
    EnterRoomView roomEnterroomView;
    @BindView(R.id.room_guardangel)
    GuardAngelView roomGuardangel;
    @BindView(R.id.room_back)
    ImageView roomBack;
    @BindView(R.id.room_ranking_week)
    TextView roomRankingWeek;
    @BindView(R.id.room_ranking_day)
    TextView roomRankingDay;
    @BindView(R.id.room_ranking_gift_box)
    TextView roomRankingGiftBox;
    @BindView(R.id.room_online_list)
    RecyclerView roomOnlineList;
    @BindView(R.id.room_online_more)
    TextView roomOnlineMore;
    @BindView(R.id.room_msg)
    ImageView roomMsg;
    @BindView(R.id.room_msg_unred)
    TextView roomMsgUnred;
    @BindView(R.id.room_notice)
    TextView roomNotice;
    @BindView(R.id.room_owner_jointeam)
    TextView roomOwnerJointeam;
    @BindView(R.id.room_bottom_view)
    LinearLayout roomBottomView;
    @BindView(R.id.room_input_tv)
    TextView roomInputTv;
    @BindView(R.id.room_gift)
    ImageView roomGift;
    @BindView(R.id.room_pick_song)
    ImageView roomPickSong;
    @BindView(R.id.room_redpkg)
    ImageView roomRedpkg;
    @BindView(R.id.room_mic_up)
    TextView roomMicUp;
    @BindView(R.id.room_mic_apply)
    ApplyView roomMicApply;
    @BindView(R.id.room_msg_list)
    RecyclerView roomMsgList;
    @BindView(R.id.room_msg_layout)
    FrameLayout roomMsgLayout;
    @BindView(R.id.room_video_agora)
    AbsoluteLayout roomVideoAgora;
    @BindView(R.id.room_info_layout)
    RelativeLayout roomInfoLayout;
    @BindView(R.id.room_content_view)
    RelativeLayout roomContentView;
    @BindView(R.id.room_singleteam_list)
    RecyclerView roomSingleteamList;

    //视频直播画面
    @BindView(R.id.room_video_layout)
    LivelVideo roomVideoLayout;

    /**
     * Recreated by each setupRoomView with a copy of the message manager's history. onMessageEvent
     * appends to it afterwards.
     */
    private RoomChatListAdapter chatAdapter;
    private OnlineCountAdapter onlineAdapter;
    /**
     * Fed by updateJoinTeam, which passes at most the first three team members.
     */
    private RoomSingleTeamAdapter singleTeamAdapter;
    /**
     * Created on the first showInputPopup call and reused after that, so the send listener is
     * attached only once.
     */
    private InputPopupWindow inputPopup;

    /**
     * One tile per canvas user, where the array index is the mic position passed to setMicIndex.
     * It stays null until the first setupRoomView. Element 0 supplies the user id for the
     * wish-gift, owner-info and single-team calls.
     */
    P7VideoLayout[] videoLayouts;

    //视频直播
    protected LivePlayer player;

    /**
     * Any error other than the two codes listed marks the stream as disabled in the shared room
     * info. It then hides the video and redraws every tile with notifyDataSetChange true, which
     * also triggers a transcoding update. The two listed codes are only logged.
     */
    private com.meldatra.tmyl.listener.SimplePlayerObserver playerObserver = new com.meldatra.tmyl.listener.SimplePlayerObserver() {
        @Override public void onError(int what, int extra) {
            Logger.e("远程视频流解析失败--->" + what);
            if(what == -10103 || what == -10104) {}
            else{
                RoomManager.getInstance().getRoomInfo().getStreamConfig().setEnableStream(false);
                updateVideoVisibility();
                updateMicList(RoomManager.getInstance().getRoomInfo().getMicList(), -1, null, null, true);
            }
        }
    };


    /**
     * Delegates to newPresenter. Because presenter is cast to VideoP7RoomPresenter throughout,
     * newPresenter must keep returning that type or a subclass.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public VideoP7RoomPresenter newPresenter() {
        return new VideoP7RoomPresenter();
    }

    /**
     * Null arguments end the fragment before any room view is built. The room data itself is read
     * from RoomManager, not from the arguments.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            Logger.e("onViewCreated---room info error,extras null");
            ToastHelper.getInstance().showToast(getActivity(),  "room info error,extras null");
            finish();
            return;
        }

        setupRoomView();

        StatisticsModel.getInstance().onEvent("LIVE_7_JOIN");
    }

    /**
     * A room switch is detected by comparing the current room id with the room state's last room
     * id. On a switch, old chat is cleared and every tile is reset before setupRoomView refills
     * them. Tiles are not rebuilt, because roomVideoAgora already carries its tag, so the first
     * room's canvas geometry stays in place.
     */
    @Override
    public void onNewBundle(Bundle newBundle) {
        super.onNewBundle(newBundle);
        if (newBundle == null) {
            Logger.e("onNewBundle---room info error,extras null");
            return;
        }
        //尝试更换房间
        if (!TextUtils.equals(RoomManager.getInstance().getRoomInfo().getId(),
                RoomManager.getInstance().getRoomState().getLastRoomId())) {
            if (chatAdapter != null) {
                chatAdapter.setNewData(new ArrayList<Message>());
            }

            if (videoLayouts != null) {
                for (P7VideoLayout v : videoLayouts) {
                    v.reset();
                }
            }
        }
        setupRoomView();
    }

    /**
     * Each subscription forwards its bus event to a private handler, so @-mentions, mic-apply
     * requests and unread counts can come from other screens.
     */
    @Override
    protected void bindRxBusEvents() {
        com.comm.lib.bus.RxBus.subscribe(this, AtPersonEvent.class, (evt) -> onAtPerson(evt));
        com.comm.lib.bus.RxBus.subscribe(this, ApplyMicUpEvent.class, evt -> onApplyMicUp(evt));
        com.comm.lib.bus.RxBus.subscribe(this, UnreadMsgEvent.class, evt -> onUnreadMsg(evt));
    }

    private void onAtPerson(AtPersonEvent evt) throws Exception {
        showInputPopup(evt.getAtName());
    }

    private void onApplyMicUp(ApplyMicUpEvent evt) throws Exception {
        applyForMic();
    }

    /**
     * Zero or fewer unread messages hides the badge. Counts above 99 are capped at the text "99",
     * so 150 shows as "99" and 7 shows as "7".
     */
    private void onUnreadMsg(UnreadMsgEvent evt) throws Exception {
        roomMsgUnred.setVisibility(evt.getMessageCount() > 0 ? View.VISIBLE : View.GONE);
        roomMsgUnred.setText(evt.getMessageCount() > 99 ? "99" : evt.getMessageCount() + "");
    }

    /**
     * Besides returning the layout, this initialises the immersive status bar as a side effect
     * every time it is called.
     */
    @Override
    public int getLayoutId() {
        ImmersionBar.with(this).init();
        return R.layout.activity_videop7room;
    }

    /**
     * Dispatches every bound click by view id. Ids not listed fall to default and do nothing.
     */
    @SingleClick
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_back:
                // handleExitRoom returns false only when the base back handling does, and in that
                // case the fragment finishes itself.
                if(!handleExitRoom()){
                    finish();
                }
                break;
            case R.id.room_input_tv:
                showInputPopup(null);
                break;
            case R.id.room_gift: {
                StatisticsModel.getInstance().onEvent("LIVE_7_GIFT");
                // The receiver comes from RoomManager. A null or empty id shows a hint instead of
                // opening the gift dialog.
                String userId = RoomManager.getInstance().getGiftReceiverId();
                if (!TextUtils.isEmpty(userId)) {
                    ToastHelper.getDialogManager()
                            .giftDialog()
                            .setSendType(SendType.SEND_LIVE)
                            .setGiftVersion(GiftVersion.V1)
                            .setUserId(userId)
                            .show(getActivity());
                } else {
                    ToastHelper.getInstance().showToast(getActivity(), R.string.hint_sendgift_null_receiver);
                }
                break;
            }
            case R.id.room_redpkg:
                ToastHelper.getDialogManager().showSendRedPackageDialog(getChildFragmentManager());
                break;
            case R.id.room_notice:
                // A host gets the notice editor and leaves the switch early. Everyone else sees
                // the current notice in a read-only dialog.
                if(RoomManager.getInstance().getCurrentRole() instanceof HostRole){
                    ToastHelper.getDialogManager().editRoomNotice(getActivity());
                    break;
                }
                ToastHelper.getDialogManager().showNoticeDialog(getActivity(),
                                  getString(R.string.notice),
                                  RoomManager.getInstance().getRoomInfo().getRoomNotice(),
                                  null,
                                  getString(R.string.i_know),
                                  null,
                                  null);
                break;
            case R.id.room_msg:
                FloatMessageActivity.start(getActivity());
                break;
            case R.id.room_amount_recharge:
                ToastHelper.getDialogManager().openRecharge(getActivity(), PayEntry.PRIVATE_ROOM_RECHARGE);
                break;
            case R.id.room_ranking_week:
                // The dialog opens with tab 0 for the week view (day uses 1) for the user on mic
                // 0. Its callback pushes new totals into updateRanking.
                ToastHelper.getDialogManager().showRankingDialog(getChildFragmentManager(), 0,
                                  RoomManager.getInstance().getRoomInfo().getMicList().get(0).getUser().getId(),
                                  (week, day) -> updateRanking(week, day));
                break;
            case R.id.room_ranking_day:
                ToastHelper.getDialogManager().showRankingDialog(getChildFragmentManager(), 1,
                                  RoomManager.getInstance().getRoomInfo().getMicList().get(0).getUser().getId(),
                                  (week, day) -> updateRanking(week, day));
                break;
            case R.id.room_ranking_gift_box:
                ToastHelper.getDialogManager().showWishGiftDialog(getChildFragmentManager(),
                                  RoomManager.getInstance().getRoomInfo().getId(),
                                  videoLayouts[0].getUserId());
                break;
            case R.id.room_owner_info:
                ToastHelper.getDialogManager().userInfoDialog()
                        .setRoomId(RoomManager.getInstance().getRoomInfo().getId())
                        .setUserId(videoLayouts[0].getUserId())
                        .show(getChildFragmentManager());
                break;
            case R.id.room_owner_jointeam:
                // The current label decides the action: the single-group label opens the team
                // dialog, and any other label sends a join request.
                if(roomOwnerJointeam.getText().toString().equals(getString(R.string.single_group))){
                    ToastHelper.getDialogManager().showSingleTeamDialog(getChildFragmentManager(),
                            RoomManager.getInstance().getRoomInfo().getId(),
                            videoLayouts[0].getUserId(),
                            ()->requestJoinTeam());
                }else{
                    // onSubscribe disables the button while the request runs, and both onSuccess and
                    // onFailure re-enable it. On success the label flips between join and
                    // single-group, and the team list is reloaded.
                    GiftSender.getInstance()
                            .joinTeam(videoLayouts[0].getUserId(), true, new ApiObserver<Object>() {
                                @Override public void onSuccess(Object o) {
                                    view.setClickable(true);
                                    if(roomOwnerJointeam.getText().toString().equals(getString(R.string.join_team))){
                                        roomOwnerJointeam.setText(getString(R.string.single_group));
                                    }else{
                                        roomOwnerJointeam.setText(getString(R.string.join_team));
                                    }
                                    ((VideoP7RoomPresenter)presenter).loadSingleTeam(videoLayouts[0].getUserId());
                                }
                                @Override public void onFailure(ApiError error) {
                                    view.setClickable(true);
                                    ToastHelper.getInstance().showToast(getActivity(), error.getErrorMessage());
                                }
                                @Override public void onSubscribe(Disposable d) {
                                    view.setClickable(false);
                                }
                            });
                }
                break;
            case R.id.room_online_more:
                ToastHelper.getDialogManager().showOnlineUsers(getChildFragmentManager(),
                                  RoomManager.getInstance().getRoomInfo().getId(), -1);
                break;
            case R.id.room_mic_apply:
                // A host sees the list of pending applications. Other users apply only while they
                // are off mic, and the tap is counted either way.
                if(RoomManager.getInstance().getCurrentRole() instanceof HostRole){
                    ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, false);
                }else{
                    StatisticsModel.getInstance().onEvent("LIVE_7_MIC");
                    if(!RoomManager.getInstance().isOnMic()) {
                        applyForMic();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passed as the team dialog's callback, so the team list reloads after that dialog acts.
     */
    private void requestJoinTeam(){
        ((VideoP7RoomPresenter)presenter).loadSingleTeam(videoLayouts[0].getUserId());
    }

    /*申请上麦*/
    private void applyForMic() {
        // Being on mic already makes an application pointless, so nothing happens.
        if (RoomManager.getInstance().isOnMic()) {
            return;
        }

        // With an application already pending, the apply dialog is opened (flag true) instead of
        // sending a second request.
        if (RoomManager.getInstance().getRoomInfo().isHasApply()) {
            ToastHelper.getDialogManager().showMicApplyDialog(getChildFragmentManager(), null, true);
            return;
        }

        // A loading indicator covers the request. On success the shared hasApply flag is set
        // before the button is redrawn, so the button reads the new state.
        RoomManager.getInstance()
                .applyMic(this, null, true, new RoomCallback<Object>() {
                    @Override public void onStart() {
                        showLoading(R.string.waitting);
                    }

                    @Override public void onSuccess(Object state) {
                        RoomManager.getInstance().getRoomInfo().setHasApply(true);
                        refreshMicApplyButton();
                        hideLoading();
                        ToastHelper.getInstance().showToast(getActivity(), R.string.mic_apply_success);
                    }

                    @Override public void onFailure(String msg) {
                        hideLoading();
                        ToastHelper.getInstance().showToast(getActivity(), msg);
                    }
                });
    }

    /**
     * The tapped position indexes the online adapter's current data, and that user's profile opens
     * for this room.
     */
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ToastHelper.getDialogManager().userInfoDialog()
                .setRoomId(RoomManager.getInstance().getRoomInfo().getId())
                .setUserId(onlineAdapter.getData().get(position).getId())
                .show(getChildFragmentManager());
    }

    /**
     * Builds or refreshes the whole room view from RoomManager's current state. Order matters: the
     * player is rebuilt before updateMicList, whose visibility step starts playback. The presenter
     * requests come last, after the adapters they fill exist.
     */
    private void setupRoomView() {
        // A missing bound view means the layout was not bound, so the fragment finishes rather
        // than touching null views.
        if (roomVideoAgora == null) {
            ToastHelper.getInstance().showToast(getActivity(),  "room view not init!");
            finish();
            return;
        }

        // Room state is synchronised before any of the room info below is read.
        RoomManager.getInstance().syncRoomState();

        // The tag marks that the tiles have already been added. Only the first call lays them out,
        // which keeps repeated calls from adding duplicate children.
        if (roomVideoAgora.getTag() == null) {
            //first add child;
            int w = RoomManager.getInstance().getRoomInfo().getStreamConfig().getCanvasWidth();
            int h = RoomManager.getInstance().getRoomInfo().getStreamConfig().getCanvasHeight();
            int bw = ScreenUtils.getScreenWidth(getActivity());
            if (ScreenUtils.isLandscape(getActivity())) {
                // In landscape the video area takes three fifths of the screen width. Division
                // happens first on ints, so 1920 gives 384 * 3 = 1152.
                bw = bw / 5 * 3;
            }
            // The height keeps the canvas aspect ratio. With canvas 720x1280 and bw 1080, the
            // ratio is 0.5625, so bh = 1080 / 0.5625 = 1920. A square canvas skips the float math.
            int bh = w == h ? bw : (int) (bw / ((float) w / h));

            roomVideoAgora.getLayoutParams().width = bw;
            roomVideoAgora.getLayoutParams().height = bh;
            videoLayouts =
                    new P7VideoLayout[RoomManager.getInstance().getRoomInfo().getStreamConfig().getCanvasUserList().size()];

            // Each canvas user's rectangle is scaled from canvas units to pixels. For example, x
            // 360 and width 360 on a 720 canvas with bw 1080 become x 540 and width 540.
            for (int i = 0; i < videoLayouts.length; i++) {
                CanvasUser canvasUser = RoomManager.getInstance().getRoomInfo().getStreamConfig().getCanvasUserList().get(i);
                P7VideoLayout v = new P7VideoLayout(getActivity());
                v.setMicIndex(i);
                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                        (int) (canvasUser.getWidth() / (float) w * bw),
                        (int) (canvasUser.getHeight() / (float) h * bh),
                        (int) (canvasUser.getX() / (float) w * bw),
                        (int) (canvasUser.getY()  / (float) h * bh));
                v.setLayoutParams(params);
                videoLayouts[i] = v;
                roomVideoAgora.addView(v);
            }
            // The info panel is placed with the same canvas-to-screen scaling as the tiles and is
            // shown only once it has been positioned.
            CanvasUser infoCanvas = RoomManager.getInstance().getRoomInfo().getStreamConfig().getInfoCanvas();
            AbsoluteLayout.LayoutParams infoCanvasParams =
                    new AbsoluteLayout.LayoutParams((int) (infoCanvas.getWidth() / (float) w * bw),
                            (int) (infoCanvas.getHeight() / (float) h * bh),
                            (int) (infoCanvas.getX() / (float) w * bw),
                            (int) (infoCanvas.getY() / (float) h * bh));
            roomInfoLayout.setLayoutParams(infoCanvasParams);
            roomInfoLayout.setVisibility(View.VISIBLE);

            roomVideoAgora.setTag("add_child_succ");
        }

        // Called on every setup; initPlayer releases any previous player first, so a room switch
        // pulls the new room's stream URL.
        initPlayer();

        singleTeamAdapter = new RoomSingleTeamAdapter(R.layout.item_room_singleteam);
        // Every item except the last gets a right offset of minus 7dp, so neighbouring avatars
        // overlap. With three items, the first two are pulled left.
        RecyclerView.ItemDecoration lines = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                if(itemPosition != singleTeamAdapter.getItemCount() - 1){
                    outRect.right = -ScreenUtils.dp2px(view.getContext(), 7);
                }
            }
        };
        roomSingleteamList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // setupRoomView runs again on each room switch; one decoration is enough.
        if (roomSingleteamList.getItemDecorationCount() == 0) {
            roomSingleteamList.addItemDecoration(lines);
        }
        roomSingleteamList.setAdapter(singleTeamAdapter);
        // A fresh online adapter is bound on each setup. updateOnlineList fills it from member
        // counts.
        onlineAdapter = new OnlineCountAdapter(R.layout.item_singleteam);
        onlineAdapter.setOnItemClickListener(this);
        roomOnlineList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        roomOnlineList.setAdapter(onlineAdapter);

        refreshRoomUi();
        // Full tile redraws and a transcoding update are forced when this user is on mic or the
        // stream is disabled. Otherwise tiles update without notifyDataSetChange.
        updateMicList(RoomManager.getInstance().getRoomInfo().getMicList(), -1, null, null,
                      RoomManager.getInstance().isOnMic() || !RoomManager.getInstance().isStreamEnabled());

        // The banner is shown only when the room has activities. It auto-turns every 3000 ms, with
        // indicators, only when there are at least two pages.
        if (RoomManager.getInstance().getRoomInfo().getActivities().size() > 0) {
            roomAd.setVisibility(View.VISIBLE);
            roomAd.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                        @Override public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                            return new BannerViewHolder(itemView);
                        }

                        @Override public int getLayoutId() {
                            return R.layout.vb_room_ad;
                        }
                    }, RoomManager.getInstance().getRoomInfo().getActivities());
            roomAd.setOnItemClickListener((pos) -> onAdClick(pos));
            if (RoomManager.getInstance().getRoomInfo().getActivities().size() > 1) {
                roomAd.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[] { R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused })
                        .startTurning(3000);
            }
        } else {
            roomAd.setVisibility(View.GONE);
        }

        roomMsgList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The history is copied into a new list, so appending to the chat adapter does not add to
        // the message manager's own list.
        List<Message> history = new ArrayList<>();
        history.addAll(RoomManager.getInstance().getMessageManager().getMessages());
        chatAdapter = new RoomChatListAdapter(history);
        roomMsgList.setAdapter(chatAdapter);

        ((VideoP7RoomPresenter)presenter).loadSingleTeam(videoLayouts[0].getUserId());
        ((VideoP7RoomPresenter)presenter).requestRoomInfo();
        ((VideoP7RoomPresenter)presenter).requestExtraData();
    }

    /**
     * Throttled by ClickUtils. A null game type shows an unsupported-activity toast, and a type
     * with no case here does nothing.
     */
    private void onAdClick(int index) {
        if (!ClickUtils.isAllowClick()) {
            return;
        }

        GameType gameType = RoomManager.getInstance().getRoomInfo().getActivities().get(index).getGameType();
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
            ToastHelper.getInstance().showToast(getActivity(),  "当前版本暂不支持该活动");
        }
    }

    /**
     * Starts the stream player when it exists and is not playing. updateVideoVisibility also calls
     * this when the stream is enabled.
     */
    @Override public void onPhoneCallStarted() {
        if (player != null && !player.isPlaying()) {
            Logger.i("playRemoteStreamVideo");
            player.start();
        }
    }

    /**
     * Stops the stream player when it is playing. updateVideoVisibility also calls this when the
     * stream is disabled.
     */
    @Override public void onPhoneCallEnded() {
        if (player != null && player.isPlaying()) {
            Logger.i("stopRemoteStreamVideo");
            player.stop();
        }
    }

    /**
     * Builds a live player for the room's pull URL with background playback and fast buffering,
     * and renders it into the video layout's texture view with FIT scaling. It does not start
     * playback; updateVideoVisibility does that.
     */
    private void initPlayer() {
        // Passing true keeps roomVideoLayout usable, because the new player renders into the same
        // texture view.
        releasePlayer(true);

        VideoOptions options = new VideoOptions();
        options.isPlayLongTimeBackground = true;
        options.bufferStrategy = VideoBufferStrategy.FAST;
        player = PlayerManager.buildLivePlayer(getActivity(),
                RoomManager.getInstance().getRoomInfo().getStreamConfig().getPullStreamUrl(), options);
        player.registerPlayerObserver(playerObserver, true);
        player.setupRenderView(roomVideoLayout.getTextureView(), VideoScaleMode.FIT);
    }

    /**
     * Tears down the current player; with no player it returns at once. keepVideoView false, used
     * only by onDestroy, also releases roomVideoLayout.
     */
    private void releasePlayer(boolean keepVideoView) {
        if (player == null) {
            return;
        }

        // The observer is unregistered and the render view detached before stop(). After that,
        // callbacks from this player no longer reach playerObserver, which would otherwise change
        // the shared stream state.
        player.registerPlayerObserver(playerObserver, false);
        player.setupRenderView(null, VideoScaleMode.NONE);

        if (!keepVideoView && roomVideoLayout != null) {
            roomVideoLayout.release();
        }

        player.stop();
        player = null;
        Logger.i("releasePlayer");
    }

    /**
     * Applies a mic list to the tiles: video visibility first, then one updateMic per tile. It
     * ends with a transcoding update when needed and a button redraw.
     */
    private void updateMicList(List<MicVO> micList, int targetPosition, String targetUserId, MicCmd cmd, boolean notifyDataSetChange) {
        updateVideoVisibility();

        // Tiles are updated only when the list has at least seven entries; shorter or null lists
        // leave the tiles as they are.
        if (micList != null && micList.size() >= 7) {
            for (int i = 0; i < videoLayouts.length; i++) {
                videoLayouts[i].updateMic(micList.get(i), targetPosition, targetUserId, cmd, notifyDataSetChange);
            }
        }

        // Transcoding is refreshed on full redraws or when the command itself needs it. For
        // example, a mic-position message with a transcoding command triggers it even though
        // notifyDataSetChange is false.
        if(notifyDataSetChange || (cmd != null && cmd.needTranscoding())){
            RoomManager.getInstance().getRtcManager().updateTranscoding();
        }
        refreshMicApplyButton();
    }

    /**
     * Redraws the static parts of the room from room info: backgrounds, button visibility,
     * wish-gift label, rankings, online list, team label and the apply button.
     */
    private void refreshRoomUi() {
        if (RoomManager.getInstance().getRoomInfo().isBirthRoom()) {
            roomContentView.setBackgroundResource(R.drawable.bg_video_room_birth);
            roomVideoLayout.setLiveVideoBackGround(R.drawable.bg_video_p7_birth);
        } else {
            roomContentView.setBackgroundResource(R.drawable.bg_video_room);
            roomVideoLayout.setLiveVideoBackGround(R.drawable.bg_video_p7);
        }

        // The gift view is set to three display slots before init, so the count is in place when
        // init runs.
        roomGiftview.setViewCount(3);
        roomGiftview.init();

        RoomSwitchConfig switchConfig = RoomManager.getInstance().getRoomInfo().getSwitchConfig();
        // Song picking, the mic-up button and red packets are always hidden in this room. Only the
        // chat and gift buttons follow the switch config.
        roomPickSong.setVisibility(View.GONE);
        roomMicUp.setVisibility(View.GONE);
        roomMsgLayout.setVisibility(switchConfig.isHideChatBtn() ? View.GONE : View.VISIBLE);
        roomGift.setVisibility(switchConfig.isHideGiftBtn() ? View.GONE : View.VISIBLE);
        roomRedpkg.setVisibility(View.GONE);
        // Hosts see their own wish-gift label. Others see one naming the matcher by the owner's
        // gender, with any non-MALE gender using the female wording.
        if(RoomManager.getInstance().getCurrentRole() instanceof HostRole){
            roomRankingGiftBox.setText(getString(R.string.my_wish_gift));
        }else{
            if (RoomManager.getInstance().getRoomInfo().getOwner().getGender() == com.meldatra.tmyl.bean.emums.Gender.MALE) {
                roomRankingGiftBox.setText(getString(R.string.hongniang_wish_gift, getString(R.string.matcher_male)));
            } else {
                roomRankingGiftBox.setText(getString(R.string.hongniang_wish_gift, getString(R.string.matcher_female)));
            }
        }

        updateRanking(RoomManager.getInstance().getRoomInfo().getWeekRanking(), RoomManager.getInstance().getRoomInfo().getDayRanking());

        updateOnlineList(RoomManager.getInstance().getRoomInfo().getMemberCountInfo());

        updateJoinTeam(RoomManager.getInstance().getRoomInfo().isHasJoinTeam(), null);

        refreshMicApplyButton();
    }

    /**
     * A host always sees the single-group label. Others see it only once joined, otherwise the
     * join label. A null list leaves the team avatars unchanged, and longer lists are cut to
     * three.
     */
    private void updateJoinTeam(boolean joined, List<RmUserInfo> list){
        if(RoomManager.getInstance().getCurrentRole() instanceof HostRole){
            roomOwnerJointeam.setText(getString(R.string.single_group));
        }else{
            if(joined){
                roomOwnerJointeam.setText(getString(R.string.single_group));
            }else{
                roomOwnerJointeam.setText(getString(R.string.join_team));
            }
        }
        if(singleTeamAdapter != null && list != null){
            singleTeamAdapter.replaceData(list.size() > 3 ? list.subList(0, 3) : list);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the video view's space in the layout. Playback is started
     * or stopped to match.
     */
    private void updateVideoVisibility() {
        if (RoomManager.getInstance().isStreamEnabled()) {
            roomVideoLayout.setVisibility(View.VISIBLE);
            onPhoneCallStarted();
        } else {
            roomVideoLayout.setVisibility(View.INVISIBLE);
            onPhoneCallEnded();
        }
    }

    /**
     * Forwards resume to the player; before initPlayer, and after onDestroy's release, there is no
     * player to notify.
     */
    @Override public void onResume() {
        super.onResume();
        if (player != null) {
            player.onActivityResume(true);
        }
    }

    /**
     * Forwards stop to the player so it can handle going to the background.
     */
    @Override public void onStop() {
        super.onStop();
        if (player != null) {
            player.onActivityStop(true);
        }
    }

    /**
     * Updates the online list first, then clears the apply state when the message applies to this
     * user.
     */
    @Override public void onMemberCountChanged(RoomMemberCountInfoMessage message) {
        updateOnlineList(message.getMemberCountInfo());
        // The target user id may be null for a count update to the whole room. The apply flag is
        // cleared on both owner rejection and apply cancellation, but only when the message
        // targets this user.
        if (UserManager.getInstance().getUser().getId().equals(message.getTargetUserId())
            && message.getCmd() != null
            && (message.getCmd() == RoomCmd.REJECT_MIC || message.getCmd() == RoomCmd.APPLY_CANCEL)) {
            //房主拒绝麦上发言的话，自己刷新界面为没有签署状态
            RoomManager.getInstance().getRoomInfo().setHasApply(false);
            refreshMicApplyButton();
        }
    }

    /**
     * The adapter is replaced only when both the info and its online list exist. The "more" link
     * shows only for a host with at least one online user.
     */
    private void updateOnlineList(MemberCountInfo info) {
        if (onlineAdapter != null && info != null && info.getOnlineList() != null) {
            onlineAdapter.replaceData(info.getOnlineList());
            roomOnlineMore.setVisibility(info.getOnlineList().size() > 0 && RoomManager.getInstance().getCurrentRole() instanceof HostRole ? View.VISIBLE : View.GONE);
        }
        // A host's apply badge counts both genders, so 2 male and 3 female pending gives 5.
        if(info != null && RoomManager.getInstance().getCurrentRole() instanceof HostRole){
            roomMicApply.setApplyCount(info.getMaleApply() + info.getFemaleApply());
        }
    }

    /**
     * This room takes nothing from the room info response.
     */
    @Override public void onRoomInfoResponse(RoomInfoResponse response) {
    }

    @Override
    public void showToast(String message) {
        ToastHelper.getInstance().showToast(getActivity(),  message);
    }

    @Override public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    @Override
    public void onSendMessageError(Message message, String errorMessage) {
        ToastHelper.getInstance().showToast(getActivity(), errorMessage);
    }

    /**
     * A null birth flag means the message did not change that setting, and backgrounds stay as
     * they are. Otherwise both backgrounds and the transcoding background switch together.
     */
    @Override
    public void onRoomInfoChanged(RoomInfoChangedMessage message) {
        Boolean birthRoom = message.getBirthRoom();
        if (birthRoom != null) {
            roomContentView.setBackgroundResource(birthRoom ? R.drawable.bg_video_room_birth : R.drawable.bg_video_room);
            roomVideoLayout.setLiveVideoBackGround(birthRoom ? R.drawable.bg_video_p7_birth : R.drawable.bg_video_p7);
            RoomManager.getInstance().getRtcManager().updateTranscodingBackground();
        }
    }

    /**
     * The presenter's team result sets both the join label and the team avatars.
     */
    @Override public void onSingleTeam(SingleTeamResponse response) {
        updateJoinTeam(response.isJoin(),response.getList());
    }

    /**
     * The button is redrawn before and again inside updateMicList. Tiles update without a full
     * redraw, so transcoding follows only the command.
     */
    @Override
    public void onMicPositionControl(RoomMicPositionControlMessage message) {
        refreshMicApplyButton();
        updateMicList(message.getMicPosList(), message.getTargetPos(), message.getTargetUserId(), message.getCmd(), false);
    }

    @Override public void onRoomEvent() {
    }

    /**
     * Every tile receives the packet message and shows it.
     */
    @Override
    public void onLuckRedPacket(RoomLuckRedPacketMessage msg) {
        for (int i = 0; i < videoLayouts.length; i++) {
            videoLayouts[i].showLuckRedPacket(msg);
        }
    }

    @Override public void onRoomKtvChangeSong(RoomKtvChangeSongMessage songMessage) {
    }

    @Override
    public void onRoomBeAngel(RoomBeAngelMessage msg) {
    }

    @Override
    public void onRoomBecomeGuard(RoomBecomeGuardMessage msg) {
    }

    /**
     * Messages after the view is destroyed are dropped. Otherwise the message is appended to chat
     * and scrolled to, gifts are animated and passed to the session manager, and join messages
     * play the enter animation.
     */
    @Override public void onMessageEvent(Message msg) {
        if(isViewDestroyed()){
            return;
        }
        if (chatAdapter != null) {
            chatAdapter.addData(msg);
            roomMsgList.smoothScrollToPosition(chatAdapter.getItemCount());
        }

        if (msg.getContent() instanceof RoomGiftMessage) {
            RoomGiftMessage content = (RoomGiftMessage) msg.getContent();
            if (roomGiftview != null) {
                roomGiftview.showGift(content);
            }
            SessionManager.getInstance().onGiftMessage(content);
        } else if (msg.getContent() instanceof RoomJoinMessage) {
            roomEnterroomView.showEnter(msg);
        }
    }

    /**
     * Priority runs from on mic, to applied, to free. On mic, a host sees the apply-management
     * style and anyone else sees the linking style.
     */
    protected void refreshMicApplyButton() {
        if (RoomManager.getInstance().isOnMic()) {
            if(RoomManager.getInstance().getCurrentRole() instanceof HostRole){
                roomMicApply.setBackgound(R.drawable.bg_applyview);
                roomMicApply.setApplyTv1(R.string.micup_apply);
            }else{
                roomMicApply.setBackgound(R.drawable.bg_applyview_private);
                roomMicApply.setApplyTv1(R.string.mic_linking);
            }
        } else if (RoomManager.getInstance().getRoomInfo().isHasApply()) {
            roomMicApply.setBackgound(R.drawable.bg_applyview2);
            roomMicApply.setApplyTv1(R.string.applyed);
        } else {
            roomMicApply.setBackgound(R.drawable.bg_applyview);
            roomMicApply.setApplyTv1(R.string.micup_free);
        }
    }

    /**
     * Values above 99 show as "99+", so 120 becomes "99+" and 45 stays "45". This differs from the
     * unread badge, which caps at "99".
     */
    public void updateRanking(int week, int day) {
        String weekWorth = week > 99 ? "99+" : week + "";
        String dayWorth = day > 99 ? "99+" : day + "";
        roomRankingWeek.setText(getString(R.string.room_ranking_week, weekWorth));
        roomRankingDay.setText(getString(R.string.room_ranking_day, dayWorth));
    }

    /**
     * A popup that is already showing is dismissed and then shown again, so the new @-name
     * replaces the old one. Otherwise it is created on first use and shown.
     */
    private void showInputPopup(String atName) {
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        } else if (inputPopup == null) {
            inputPopup = new InputPopupWindow(getActivity());
            inputPopup.setOnSendListener((text) -> sendChatMessage(text));
        }
        inputPopup.show(getActivity().getWindow().getDecorView(), atName);
    }

    /**
     * Counts the event and hands the text to the room's message manager. Static because it needs
     * no fragment state.
     */
    private static void sendChatMessage(String text) {
        StatisticsModel.getInstance().onEvent("LIVE-MESSAGE");
        RoomManager.getInstance().getMessageManager().sendText(text);
    }

    @Override public void onRoomGameAnimation(RoomGameAnimationMsg msg) {
    }

    @Override public void onGameWindowChanged(RoomGameWindowChangeMsg msg) {
    }

    /**
     * Returns true whenever the user is on mic, after showing a dialog, so the caller does not
     * finish. Off mic it falls back to the double-press rule.
     */
    protected boolean handleExitRoom() {
        if (RoomManager.getInstance().isOnMic()) {
            if(RoomManager.getInstance().getCurrentRole() instanceof HostRole){
                // The host's exit dialog runs its Close path in order: end-live screen for an
                // owner, then base back handling, then finish. Success does nothing.
                ToastHelper.getDialogManager().showExitRoomDialog(getChildFragmentManager(), R.drawable.ic_exit_room_top,
                                  getString(R.string.live_time_subsidy_earnings),
                                  getString(R.string.you_are_exit_room),
                                  getString(R.string.continue_to_ive),
                                  getString(R.string.later),
                                  false,
                                  new ExitRoomDialog.OnExitListener() {
                                      @Override
                                      public void Close() {
                                          endLiveIfOwner();
                                          VideoP7RoomFragment.super.onBackPressed();
                                          finish();
                                      }

                                      @Override
                                      public void Success() {
                                      }
                                  });
            }else{
                // Non-hosts on mic are asked to confirm leaving the mic. The confirm button calls
                // leaveMic, and the fragment stays open.
                ToastHelper.getDialogManager().showConfirmDialog(getActivity(),
                                          "",
                                  getString(R.string.leavemicok),
                                          getString(R.string.continue_to_make_friends),
                                  getString(R.string.leavemicdunkai),
                                          R.color.color_00CEBF,
                                          R.color.color_00CEBF,
                                  null,
                                  view -> leaveMic(view));
            }
            return true;
        }

        return exitOnDoubleBack();
    }

    /**
     * Asks RoomManager to leave the mic and redraws the apply button once that succeeds.
     */
    private void leaveMic(View view){
        RoomManager.getInstance().requestLeaveMic(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                refreshMicApplyButton();
            }
        });
    }

    protected boolean exitOnDoubleBack() {
            // A first press, or one more than two seconds after the last, only shows a hint and is
            // consumed. For example, presses at t = 10000 and t = 11500 differ by 1500, so the
            // second one falls through to the base handler.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastHelper.getInstance().showToast(getActivity(),  getString(R.string.exit_room_pressback_again));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }

        return super.onBackPressed();
    }

    /**
     * Releases the player together with its video view and clears the red-envelope listener when
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer(false);
        RedEnvelopeManager.getInstance().setListener(null);
    }

    /**
     * Only the room owner gets the live-end screen; other hosts just leave.
     */
    protected void endLiveIfOwner() {
        if (RoomManager.getInstance().getRoomState().isOwner()) {
            LiveEndActivity.start(getActivity());
        }
    }

    /**
     * All back handling goes through handleExitRoom, so on-mic users always see a dialog first.
     */
    @Override
    public boolean onBackPressed() {
        return handleExitRoom();
    }

    /**
     * Clears the pending-apply flag and shows a toast; the apply button is not redrawn here.
     */
    @Override public void onKickedFromMic() {
        RoomManager.getInstance().getRoomInfo().setHasApply(false);
        ToastHelper.getInstance().showToast(getActivity(), R.string.hint_kick_by_owner);
    }

    /**
     * Shows the ban toast, then leaves the room screen.
     */
    @Override public void onBannedByOwner() {
        ToastHelper.getInstance().showToast(getActivity(), R.string.hint_ban_by_owner);
        finish();
    }

    /**
     * Opens the live-end screen before finishing, for every user, not only the owner.
     */
    @Override
    public void onRoomClosed() {
        LiveEndActivity.start(getActivity());
        finish();
    }

    @Override
    public void onRedEnvelopeReceived(RedEnvelopeMsg msg) {
    }

}
