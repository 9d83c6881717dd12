/*
 * onCreate reads the Builder and picks one of two modes, and each mode attaches its own adapter
 * and click handler to the one list. Group mode loads the whole member list in a single request
 * and turns load-more off. Room mode loads a first page and appends more pages on load-more until
 * the server marks the last one. Both modes end in pick(), which hands the chosen member to
 * subscribers through RxBus.
 */
package com.meldatra.tmyl.view.activity.family;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.lib.bus.RxBus;
import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.SendType;
import com.meldatra.tmyl.bean.request.GroupMemberListRequest;
import com.meldatra.tmyl.bean.request.RoomMembersRequest;
import com.meldatra.tmyl.bean.response.GroupMemberListResponse;
import com.meldatra.tmyl.bean.response.MemberListResponse;
import com.meldatra.tmyl.bean.rxbus.SendUserEvent;
import com.meldatra.tmyl.bean.vo.MemberListVO;
import com.meldatra.tmyl.bean.vo.MemberVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.view.adapter.SendGiftGroupListAdapter;
import com.meldatra.tmyl.view.adapter.SendGiftUserListAdapter;
import com.meldatra.tmyl.view.widget.dialog.SendGiftV2Dialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * All members a gift can go to, for the gift panel's Builder passed in "data"/"builder": the group's
 * members for a group send, otherwise the room's members page by page. A tap posts SendUserEvent
 * for the member and closes the screen.
 */
public class GroupMemberListActivity extends FragmentActivity {
    /**
     * Both adapters exist from the start, but only the one for the chosen mode is attached to the
     * list.
     */
    private final SendGiftUserListAdapter userAdapter = new SendGiftUserListAdapter();
    private final SendGiftGroupListAdapter groupAdapter = new SendGiftGroupListAdapter();
    /**
     * Drives load-more for room pages; it is assigned in onCreate before any request goes out.
     */
    private SmartRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_gift_user_list);
        // Needs a "data" bundle holding a Serializable Builder under "builder". If either is
        // missing, onCreate fails with a NullPointerException.
        SendGiftV2Dialog.Builder builder = (SendGiftV2Dialog.Builder) getIntent().getBundleExtra("data").getSerializable("builder");
        refresh = findViewById(R.id.refresh_data);
        RecyclerView list = findViewById(R.id.rcv_data);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Any send type other than SEND_GROUP takes the room path.
        if (builder.getSendType() == SendType.SEND_GROUP) {
            list.setAdapter(groupAdapter);
            groupAdapter.setOnItemClickListener((a, v, position) -> {
                MemberListVO item = groupAdapter.getItem(position);
                pick(new SendUserEvent(item.getUserId(), item.getAvatar(), item.getNickName()));
            });
            // The group list arrives in one response, so there is no next page to load.
            refresh.setEnableLoadMore(false);
            loadGroupMembers(builder.getGroupId());
        } else {
            list.setAdapter(userAdapter);
            userAdapter.setOnItemClickListener((a, v, position) -> {
                MemberVO item = userAdapter.getItem(position);
                pick(new SendUserEvent(item.getId(), item.getAvatar(), item.getNickname()));
            });
            // Load-more fetches the following pages; only the first load from onCreate passes
            // true.
            refresh.setOnLoadMoreListener(layout -> loadRoomMembers(false));
            loadRoomMembers(true);
        }
    }

    private void pick(SendUserEvent event) {
        RxBus.post(event);
        finish();
    }

    private void loadGroupMembers(String groupId) {
        GroupMemberListRequest request = new GroupMemberListRequest();
        request.setGroupId(groupId);
        request.setSort(0);
        ApiClient.getApi().getFamilyRoomFriend(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<GroupMemberListResponse>() {
                    @Override
                    public void onSuccess(GroupMemberListResponse response) {
                        groupAdapter.setList(response.getMembers());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), error.getErrorMessage());
                    }
                });
    }

    private void loadRoomMembers(boolean first) {
        // Outside a room there is no room id to ask with, so nothing is requested.
        if (!RoomManager.getInstance().isInRoom()) {
            return;
        }
        RoomMembersRequest request = new RoomMembersRequest();
        request.setRoomId(RoomManager.getInstance().getRoomInfo().getId());
        request.setRefresh(first);
        ApiClient.getApi().roomMembers(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<MemberListResponse>() {
                    @Override
                    public void onSuccess(MemberListResponse page) {
                        // The first page replaces the list. Later pages are appended after it, and
                        // only then is the load-more footer stopped.
                        if (first) {
                            userAdapter.setList(page.getList());
                        } else {
                            userAdapter.addData(page.getList());
                            refresh.finishLoadMore();
                        }
                        // Load-more stays on until the server reports the last page, e.g. a room
                        // with a single page turns it off after the first reply.
                        refresh.setEnableLoadMore(!page.isLast());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // Load-more is also stopped on failure, so a failed page does not leave
                        // the footer loading.
                        refresh.finishLoadMore();
                        ToastHelper.getInstance().showToast(ToastHelper.getAppContext(), error.getErrorMessage());
                    }
                });
    }
}
