/*
 * Shows a bottom sheet where the user picks a gift and a recipient, then sends it through
 * GiftSender in the context chosen by the Builder. Builder.show serializes itself into the
 * fragment arguments, and onViewCreated reads it back and requests the gift list, whose response
 * builds the recipient header, the recipient popup and one pager tab per non-empty gift category.
 * The chosen gift arrives only through SendGiftEvent on RxBus. The recipient comes from the gift
 * response, from a popup row or from SendUserEvent. sendGift routes by send type to a room, a
 * group or a plain user send, and the sheet closes when the send succeeds.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.comm.lib.bus.RxBus;
import com.comm.lib.prefs.PreferenceManager;
import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.comm.lib.util.ScreenUtils;
import com.faceunity.ui.adapter.SpaceItemDecoration;
import com.flyco.tablayout.SlidingTabLayout2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.GiftType;
import com.meldatra.tmyl.bean.emums.GiftVersion;
import com.meldatra.tmyl.bean.emums.PayEntry;
import com.meldatra.tmyl.bean.emums.SendType;
import com.meldatra.tmyl.bean.request.GiftsRequest;
import com.meldatra.tmyl.bean.request.GroupMemberListRequest;
import com.meldatra.tmyl.bean.request.RoomMembersRequest;
import com.meldatra.tmyl.bean.response.GiftsResponse;
import com.meldatra.tmyl.bean.response.GroupMemberListResponse;
import com.meldatra.tmyl.bean.response.MemberListResponse;
import com.meldatra.tmyl.bean.rxbus.SendGiftEvent;
import com.meldatra.tmyl.bean.rxbus.SendUserEvent;
import com.meldatra.tmyl.bean.vo.GiftVO;
import com.meldatra.tmyl.bean.vo.MemberListVO;
import com.meldatra.tmyl.bean.vo.MemberVO;
import com.meldatra.tmyl.callback.ResultCallback;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.ImageLoader;
import com.meldatra.tmyl.comm.Logger;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.hybrid.HybridLauncher;
import com.meldatra.tmyl.model.GiftSender;
import com.meldatra.tmyl.utils.SpanUtils;
import com.meldatra.tmyl.view.activity.family.GroupMemberListActivity;
import com.meldatra.tmyl.view.adapter.GiftPagerAdapter;
import com.meldatra.tmyl.view.adapter.SendGiftGroupListAdapter;
import com.meldatra.tmyl.view.adapter.SendGiftUserListAdapter;
import com.meldatra.tmyl.view.fragment.sendgift.SendGiftListPageFragment;
import com.meldatra.tmyl.view.fragment.sendgift.SendGiftTypeFragment;
import com.meldatra.tmyl.view.widget.dialog.base.BaseDialogFragment;
import com.meldatra.tmyl.view.widget.others.MaxLineLinearLayoutManager;

import io.reactivex.disposables.Disposable;
import io.rong.callkit.view.RoundAngleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendGiftV2Dialog extends BaseDialogFragment {

    @BindView(R.id.btn_all_user)
    TextView btnAllUser;
    @BindView(R.id.btn_capsule_machine)
    ImageView btnCapsuleMachine;
    @BindView(R.id.btn_open_user)
    ImageView btnOpenUser;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.btn_user_coin)
    TextView btnUserCoin;
    @BindView(R.id.iv_header)
    RoundAngleImageView ivHeader;
    @BindView(R.id.rl_select_user)
    RelativeLayout rlSelectUser;
    @BindView(R.id.tab_gift_type)
    SlidingTabLayout2 tabGiftType;
    @BindView(R.id.tv_selected_user)
    TextView tvSelectedUser;
    @BindView(R.id.vp_content)
    ViewPager2 vpContent;
    /**
     * Options read back from the fragment arguments in onViewCreated. Its userId and giftVersion
     * shape the gift request, and its sendType chooses the picker source, the popup adapter and
     * which buttons are visible.
     */
    private Builder builder;
    /**
     * Gift chosen on one of the pager pages. It is set only by onSendGiftEvent, so it stays null
     * until such an event arrives.
     */
    private GiftVO selectedGift;
    /**
     * Recipient dropdown built once in initPopupWindow, after the gift list loads. The member
     * loaders open it with showAsDropDown, and closing it resets the picker's look through
     * onPopupDismissed.
     */
    private PopupWindow userPopup;
    /**
     * Refresh layout inside the popup, used only for paging room members. It stays null until
     * initPopupWindow runs, and the member callbacks check for that.
     */
    private SmartRefreshLayout refreshData;
    private RecyclerView userRecyclerView;
    private SendGiftUserListAdapter userListAdapter = new SendGiftUserListAdapter();
    private SendGiftGroupListAdapter groupListAdapter = new SendGiftGroupListAdapter();
    /**
     * Id of the current recipient, where empty means nobody is chosen. sendGift, updateSendButton
     * and updateSelectUserState all read it.
     */
    private String userId;
    /**
     * Avatar of the current recipient, kept next to userId. It is also the second argument of the
     * pay page call.
     */
    private String userAvatar;
    /**
     * Copy of builder.sendType, made in initUserInfo. sendGift switches on this copy rather than
     * on the builder.
     */
    private SendType sendType;
    private GiftsResponse giftsResponse;

    public SendGiftV2Dialog() {
    }

    /**
     * Without arguments there is no Builder, so it shows an error toast and closes before any
     * request or subscription. Otherwise the gift request starts first and the two RxBus listeners
     * follow. onDestroy removes them, using this fragment as the key.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            ToastHelper.getInstance().showToast(getActivity(), getString(R.string.error_null_data));
            dismissAllowingStateLoss();
            return;
        }
        builder = (Builder) bundle.getSerializable("builder");
        requestGifts();

        RxBus.subscribe(this, SendGiftEvent.class, e -> onSendGiftEvent(e));
        RxBus.subscribe(this, SendUserEvent.class, e -> onSendUserEvent(e));
    }

    /**
     * The gift page posts its selection here. The capsule-machine button is shown only for
     * random-gift entries and stays INVISIBLE otherwise, so the layout does not shift. The send
     * button then becomes fully opaque once a recipient is also set.
     */
    private void onSendGiftEvent(SendGiftEvent e) throws Exception {
        selectedGift = e.getGiftVO();
        btnCapsuleMachine.setVisibility(selectedGift.isRandomGiftEntry() ? View.VISIBLE : View.INVISIBLE);
        updateSendButton();
    }

    /**
     * Accepts a recipient chosen outside the popup, the way a row click does. The picker is also
     * drawn as unselected here. The id and avatar are stored before updateSelectUserState runs, so
     * that it can see a recipient and reset the header background.
     */
    private void onSendUserEvent(SendUserEvent e) throws Exception {
        userId = e.getUserId();
        userAvatar = e.getUserAvatar();
        SpanUtils.with(tvSelectedUser)
                .append("送给 ")
                .append(e.getUserNickName()).setForegroundColor(Color.parseColor("#29FFD0"))
                .create();
        ImageLoader.load(e.getUserAvatar(), ivHeader);
        updateSelectUserState(false);
        updateSendButton();
    }

    /**
     * Asks for the gift catalogue of the target user in builder.userId at the builder's gift
     * version. The loading indicator goes up in onSubscribe and comes down on success or failure.
     * A failure closes the sheet, because nothing can be shown without gifts.
     */
    private void requestGifts() {
        GiftsRequest request = new GiftsRequest(builder.userId, builder.giftVersion);
        ApiClient.getApi().giftsList2(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<GiftsResponse>() {
                    @Override
                    public void onSuccess(GiftsResponse response) {
                        onGiftsLoaded(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        hideLoading();
                        ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), error.getErrorMessage());
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading(R.string.waitting);
                    }
                });
    }

    /**
     * Hides the loading indicator and stores the response before anything else. If the bound pager
     * is null the views can't be used, so it stops there. Otherwise the order matters:
     * initUserInfo sets sendType and the default recipient, initPopupWindow needs builder.sendType
     * to pick an adapter, and the content appears only once the tabs are in place.
     */
    public void onGiftsLoaded(GiftsResponse response) {
        hideLoading();
        giftsResponse = response;
        if (vpContent == null) {
            return;
        }

        initUserInfo();
        initPopupWindow();

        initViewPager();
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the tabs in a fixed order: activity, ordinary, membership, noble and backpack. Any
     * category that is null or empty gets no tab. For example, a response with only normal and
     * backpack gifts gives two tabs and an offscreen limit of 2. Swiping is turned off, so pages
     * change only through the tab strip.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragList = new ArrayList<>();
        // The activity tab needs the wrapper object, its gift list and at least one entry. If any
        // of these is missing the tab is left out.
        boolean hasActivityGifts = giftsResponse.getActivityGiftVO() != null
                && giftsResponse.getActivityGiftVO().getActivityGift() != null
                && !giftsResponse.getActivityGiftVO().getActivityGift().isEmpty();
        if (hasActivityGifts) {
            // The activity page gets the list, the activity icon and an activity flag through its
            // arguments. The other categories use SendGiftTypeFragment.newInstance.
            SendGiftListPageFragment fragment = new SendGiftListPageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", giftsResponse.getActivityGiftVO().getActivityGift());
            bundle.putString("actImg", giftsResponse.getActivityGiftVO().getActivityIcon());
            bundle.putBoolean("isActivity", true);
            fragment.setArguments(bundle);

            fragList.add(fragment);
            titles.add(getString(R.string.activity_gift));
        }

        addGiftTab(titles, fragList, getString(R.string.ordinary_gift), giftsResponse.getNormal());
        addGiftTab(titles, fragList, getString(R.string.membership_gift), giftsResponse.getVip());
        addGiftTab(titles, fragList, getString(R.string.noble_exclusivep_gift), giftsResponse.getNoble());
        addGiftTab(titles, fragList, getString(R.string.backpack), giftsResponse.getBackpackGifts());

        GiftPagerAdapter adapter = new GiftPagerAdapter(getActivity(), fragList);
        vpContent.setUserInputEnabled(false);
        // Every page is kept alive, so switching tabs never recreates a gift page. The pager takes
        // no limit below 1, so a response without gifts keeps 1.
        vpContent.setOffscreenPageLimit(Math.max(1, adapter.getItemCount()));
        vpContent.setAdapter(adapter);
        tabGiftType.setViewPager(vpContent, titles);
    }

    /**
     * Adds the fragment and its title together, so that titles and fragList always keep the same
     * length and index. tabGiftType.setViewPager depends on that to pair each title with its page.
     */
    private void addGiftTab(List<String> titles, List<Fragment> fragList, String title, ArrayList<GiftVO> data) {
        if (data != null && !data.isEmpty()) {
            fragList.add(SendGiftTypeFragment.newInstance(data));
            titles.add(title);
        }
    }

    /**
     * One handler for every bound button, chosen by view id.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_capsule_machine:
                dismissAllowingStateLoss();
                break;

            case R.id.btn_send:
                sendGift();
                break;

            // Opens the pay page with the send-gift entry point and the current recipient's
            // avatar.
            case R.id.btn_user_coin:
                HybridLauncher.openPay(PayEntry.SEND_GIFT, userAvatar);
                break;

            case R.id.btn_capsule_machine:
                // Uses selectedGift directly. The button is made visible only after a
                // SendGiftEvent has set a gift.
                ToastHelper.getDialogManager().showCapsuleMachine(getChildFragmentManager(), selectedGift.getId());
                break;

            case R.id.rl_select_user:
                showUserPicker(true);
                break;

            case R.id.btn_all_user:
                // Passes the whole Builder, nested in a Bundle under the "data" extra, to the
                // group member list activity.
                Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("builder", builder);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only room and group sends have a member source. For the other send types a tap on the picker
     * area does nothing. The refresh flag means "first page" for room members, and group members
     * ignore it.
     */
    private void showUserPicker(boolean refresh) {
        switch (builder.sendType) {
            case SEND_LIVE:
                loadRoomMembers(refresh);
                break;
            case SEND_GROUP:
                loadGroupMembers();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the group's members in one request with sort 0 and no paging. A failure only shows a
     * toast, so the popup stays closed.
     */
    private void loadGroupMembers() {
        GroupMemberListRequest request = new GroupMemberListRequest();
        request.setGroupId(builder.groupId);
        request.setSort(0);
        ApiClient.getApi().getFamilyRoomFriend(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<GroupMemberListResponse>() {
                    @Override
                    public void onSuccess(GroupMemberListResponse response) {
                        onGroupMembersLoaded(response);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), error.getErrorMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * An empty member list gives a toast instead of an empty popup. Load-more is turned off after
     * the list is shown, because every group member came back in this single response.
     */
    public void onGroupMembersLoaded(GroupMemberListResponse response) {
        if (groupListAdapter == null) {
            return;
        }

        if (response.getMembers() != null && !response.getMembers().isEmpty()) {
            updateSelectUserState(true);
            // excludeSelfFromGroupMembers changes the response list in place before the adapter
            // receives it, so the current user never appears as a choice.
            groupListAdapter.setList(excludeSelfFromGroupMembers(response.getMembers()));
            userPopup.showAsDropDown(rlSelectUser);

            refreshData.setEnableLoadMore(false);
        } else {
            ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), "当前暂无可赠送的人");
        }
    }

    /**
     * Does nothing when the user is not in a room, because the request needs the current room id.
     * On failure it also ends any load-more in progress, so the footer does not keep spinning.
     */
    private void loadRoomMembers(boolean refresh) {
        if (!RoomManager.getInstance().isInRoom()) {
            return;
        }
        RoomMembersRequest request = new RoomMembersRequest();
        request.setRoomId(RoomManager.getInstance().getRoomInfo().getId());
        request.setRefresh(refresh);
        ApiClient.getApi().roomMembers(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<MemberListResponse>() {
                    @Override
                    public void onSuccess(MemberListResponse response) {
                        onRoomMembersLoaded(response, refresh);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), error.getErrorMessage());
                        if (refreshData != null) {
                            refreshData.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * With refresh true the list is replaced and the popup opens. With false, as triggered by
     * onLoadMore, the page is appended and load-more is finished. Load-more stays on while the
     * response says it is not the last page. For example, a first page with isLast false opens the
     * popup and lets the next scroll fetch page two.
     */
    public void onRoomMembersLoaded(MemberListResponse response, boolean refresh) {
        if (refreshData == null) {
            return;
        }
        // An empty page leaves the list and the popup unchanged, but the isLast check below still
        // runs.
        if (response.getList() != null && !response.getList().isEmpty()) {
            updateSelectUserState(true);
            if (refresh) {
                userListAdapter.setList(excludeSelfFromMembers(response.getList()));
                userPopup.showAsDropDown(rlSelectUser);
            } else {
                userListAdapter.addData(excludeSelfFromMembers(response.getList()));
                if (refreshData != null) {
                    refreshData.finishLoadMore();
                }
            }

        }

        if (refreshData != null) {
            refreshData.setEnableLoadMore(!response.isLast());
        }
    }

    /**
     * Shows the coin balance from the cached user wallet. If the gift response names a user, that
     * user becomes the default recipient. SEND_ONLY_USER and SEND_LIVE_USER have a fixed target,
     * so the popup arrow and the all-users button are hidden for them.
     */
    private void initUserInfo() {
        sendType = builder.sendType;

        btnUserCoin.setText("" + UserManager.getInstance().getUser().getWallet().getCoins());
        if (giftsResponse.getUser() != null) {
            SpanUtils.with(tvSelectedUser)
                    .append("送给 ")
                    .append(giftsResponse.getUser().getNickname()).setForegroundColor(Color.parseColor("#29FFD0"))
                    .create();
            ImageLoader.load(giftsResponse.getUser().getAvatar(), ivHeader);
            userId = giftsResponse.getUser().getId();
            userAvatar = giftsResponse.getUser().getAvatar();
        }

        if (builder.sendType == SendType.SEND_ONLY_USER || builder.sendType == SendType.SEND_LIVE_USER) {
            btnOpenUser.setVisibility(View.GONE);
            btnAllUser.setVisibility(View.GONE);
        } else {
            btnOpenUser.setVisibility(View.VISIBLE);
            btnAllUser.setVisibility(View.VISIBLE);
        }
    }

    private void initPopupWindow() {
        // A focusable, outside-touchable popup with a transparent background, so a tap outside
        // closes it and calls onPopupDismissed. Its width is a fixed 158 dp and its height wraps
        // the list.
        userPopup = new PopupWindow(getContext());
        userPopup.setContentView(LayoutInflater.from(getContext())
                .inflate(R.layout.layout_send_gift_user_list, null));
        userPopup.setWidth(ScreenUtils.dp2px(getContext(), 158.0f));
        userPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        userPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        userPopup.setFocusable(true);
        userPopup.setTouchable(true);
        userPopup.setOutsideTouchable(true);
        userPopup.setOnDismissListener(() -> onPopupDismissed());

        View contentView = userPopup.getContentView();
        refreshData = contentView.findViewById(R.id.refresh_data);
        refreshData.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        userRecyclerView = contentView.findViewById(R.id.rcv_data);
        // The list manager is built with a limit of 8.
        userRecyclerView.setLayoutManager(new MaxLineLinearLayoutManager(getContext(), 8));
        userRecyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(getContext(), 4.0f)));

        // Group sends use MemberListVO rows and every other type uses MemberVO rows.
        if (builder.sendType == SendType.SEND_GROUP) {
            userRecyclerView.setAdapter(groupListAdapter);
            groupListAdapter.setOnItemClickListener((adapter, view, position) -> onGroupItemClick(adapter, view, position));
        } else {
            userRecyclerView.setAdapter(userListAdapter);
            userListAdapter.setOnItemClickListener((adapter, view, position) -> onUserItemClick(adapter, view, position));
        }
    }

    private void onPopupDismissed() {
        updateSelectUserState(false);
    }

    /**
     * The refresh layout's load-more asks for the next room page by calling the picker with
     * refresh false.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        showUserPicker(false);
    }

    /**
     * Group rows are MemberListVO, which exposes getUserId and getNickName. Room rows are MemberVO
     * with getId and getNickname. That difference is why there are two nearly identical handlers.
     */
    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        MemberListVO item = groupListAdapter.getItem(position);

        userId = item.getUserId();
        userAvatar = item.getAvatar();

        SpanUtils.with(tvSelectedUser)
                .append("送给 ")
                .append(item.getNickName()).setForegroundColor(Color.parseColor("#29FFD0"))
                .create();
        ImageLoader.load(item.getAvatar(), ivHeader);
        // The send button is updated before dismiss. Dismissing then runs onPopupDismissed, which
        // sees the new userId and resets the header background.
        updateSendButton();
        userPopup.dismiss();
    }

    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        MemberVO item = userListAdapter.getItem(position);
        userId = item.getId();
        userAvatar = item.getAvatar();

        SpanUtils.with(tvSelectedUser)
                .append("送给 ")
                .append(item.getNickname()).setForegroundColor(Color.parseColor("#29FFD0"))
                .create();
        ImageLoader.load(item.getAvatar(), ivHeader);
        updateSendButton();
        userPopup.dismiss();
    }

    /**
     * Checks run in order, and each failure shows its own toast and stops: no recipient, no gift,
     * a read-only gift, and the recipient being the current user. A room send also quietly stops
     * when the user is no longer in a room.
     */
    private void sendGift() {
        if (TextUtils.isEmpty(userId)) {
            ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), "请选择送礼物对象");
            return;
        }
        if (selectedGift == null) {
            ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), R.string.please_choose_the_gift_to_give);
            return;
        }
        if (selectedGift.getGiftType() == GiftType.READ_ONLY_GIFT) {
            ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), "当前物品不可赠送");
            return;
        }
        if (TextUtils.equals(userId, UserManager.getInstance().getUser().getId())) {
            ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), R.string.you_can_give_yourself_gift);
            return;
        }
        // Routes by where the send happens. Room sends pass the room id, group sends pass
        // builder.groupId, and a plain user send passes neither.
        switch (sendType) {
            case SEND_LIVE:
            case SEND_LIVE_USER:
                if (!RoomManager.getInstance().isInRoom()) {
                    return;
                }
                GiftSender.getInstance().sendGift(getContext(), selectedGift, userId,
                        RoomManager.getInstance().getRoomInfo().getId(),
                        null, null, new ResultCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                if (builder.isSendFlag()) {
                                    // When the builder asks for it, a per-pair flag is saved after
                                    // a successful send. For example, a sender "a1" and recipient
                                    // "b2" write true under "sp.sendgift_a1-b2". The sheet closes
                                    // only on success.
                                    PreferenceManager.getInstance().putBoolean("sp.sendgift_" + UserManager.getInstance().getUser().getId() + "-" + userId, true);
                                }
                                dismissAllowingStateLoss();
                            }
                        });
                break;

            case SEND_GROUP:
                GiftSender.getInstance().sendGift(getContext(), selectedGift, userId,
                        null, builder.groupId, null,
                        new ResultCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                if (builder.isSendFlag()) {
                                    PreferenceManager.getInstance().putBoolean("sp.sendgift_" + UserManager.getInstance().getUser().getId() + "-" + userId, true);
                                }
                                dismissAllowingStateLoss();
                            }
                        });

                break;
            case SEND_ONLY_USER:
                GiftSender.getInstance().sendGift(getContext(), selectedGift, userId, null, null, null, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        if (builder.isSendFlag()) {
                            PreferenceManager.getInstance().putBoolean("sp.sendgift_" + UserManager.getInstance().getUser().getId() + "-" + userId, true);
                        }
                        dismissAllowingStateLoss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the picker background and turns the arrow 180 degrees while the popup is open. The
     * header ring color changes only when a recipient exists, so an empty header keeps its
     * background.
     */
    private void updateSelectUserState(boolean selected) {
        rlSelectUser.setBackgroundResource(selected
                ? R.drawable.bg_send_gift_person_selected : R.drawable.bg_send_gift_person_not_selected);
        btnOpenUser.setRotation(selected ? 180.0f : 0.0f);

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        ivHeader.setBackgroundColor(Color.parseColor(selected ? "#FF4281" : "#ffffff"));
    }

    /**
     * The button always stays clickable and only its opacity shows readiness. Full opacity needs
     * both a gift and a recipient, and sendGift still checks both itself.
     */
    private void updateSendButton() {
        if (selectedGift != null && !TextUtils.isEmpty(userId)) {
            btnSend.setAlpha(1.0f);
        } else {
            btnSend.setAlpha(0.5f);
        }
    }

    @Override
    public void onDestroy() {
        RxBus.unsubscribe(this);
        super.onDestroy();
    }

    /**
     * Together with the overrides below, these values make the dialog a full-width sheet at the
     * bottom of the screen, as high as its content.
     */
    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_gift_v2;
    }

    /**
     * Removes only the first entry whose id matches the current user, and changes the passed list
     * itself. The loop stops right after the removal, so the iterator is never advanced over the
     * changed list. Without the break, a later step would throw ConcurrentModificationException.
     */
    private List<MemberVO> excludeSelfFromMembers(List<MemberVO> members) {
        for (MemberVO memberVO : members) {
            if (TextUtils.equals(memberVO.getId(), UserManager.getInstance().getUser().getId())) {
                members.remove(memberVO);
                break;
            }
        }

        return members;
    }

    /**
     * Works the same way for group rows, comparing getUserId with the current user's id. It
     * changes the list in place and stops after the first match.
     */
    private List<MemberListVO> excludeSelfFromGroupMembers(List<MemberListVO> members) {
        for (MemberListVO memberVO : members) {
            if (TextUtils.equals(memberVO.getUserId(), UserManager.getInstance().getUser().getId())) {
                members.remove(memberVO);
                break;
            }
        }

        return members;
    }

    /**
     * Serializable options object. The same instance becomes the "builder" argument of the dialog
     * and is also passed on to GroupMemberListActivity.
     */
    public static class Builder implements Serializable {

        /**
         * Target user for the gift request. It has a setter but no getter and is read directly by
         * the dialog.
         */
        private String userId;
        private String groupId;
        private SendType sendType;

        private GiftVersion giftVersion;
        /**
         * When true, each successful send writes a preference flag for the sender and recipient
         * pair.
         */
        private boolean sendFlag;

        public SendType getSendType() {
            return sendType;
        }

        public Builder setSendType(SendType sendType) {
            this.sendType = sendType;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public String getGroupId() {
            return groupId;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setGiftVersion(GiftVersion giftVersion) {
            this.giftVersion = giftVersion;
            return this;
        }

        public Builder setSendFlag(boolean sendFlag) {
            this.sendFlag = sendFlag;
            return this;
        }

        public boolean isSendFlag() {
            return sendFlag;
        }

        /**
         * Only a FragmentActivity has a support fragment manager, so any other activity just logs
         * an error. An existing dialog under the "send_gift" tag is dismissed first, so there is
         * at most one sheet, and the new one always starts from this builder.
         */
        public void show(Activity activity) {
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                SendGiftV2Dialog fragment = (SendGiftV2Dialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag("send_gift");
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }

                fragment = new SendGiftV2Dialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("builder", this);
                fragment.setArguments(bundle);
                fragment.show(fragmentActivity.getSupportFragmentManager(), "send_gift");
            } else {
                Logger.e("show---activity is not FragmentActivity");
            }
        }
    }

}
