/*
 * A DialogFragment that loads the current room's member list from the server into a RecyclerView,
 * reports the id of the tapped member to a listener and then closes. show creates the dialog and
 * attaches the listener. onViewCreated wires the list and the click handler before starting the
 * request, so rows that arrive later are already clickable. The room id is read from RoomManager
 * when the view is created.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.request.RoomMembersRequest;
import com.meldatra.tmyl.bean.response.MemberListResponse;
import com.meldatra.tmyl.bean.vo.MemberVO;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.helper.ApiClient;

/** Lists the members of the current room; the tapped one is handed to the listener. */
public class AddManagerDialog extends DialogFragment {

    public interface OnManagerSelectedListener {
        void onSelect(String memberId);
    }

    /**
     * Set only by show and not kept in the arguments, so a dialog restored by the FragmentManager
     * has no listener; the click handler checks for null.
     */
    private OnManagerSelectedListener listener;
    /**
     * Each row shows only the member's nickname, in the platform's one-line list item.
     */
    private final BaseQuickAdapter<MemberVO, BaseViewHolder> adapter =
            new BaseQuickAdapter<MemberVO, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder holder, MemberVO item) {
                    holder.setText(android.R.id.text1, item.getNickname());
                }
            };

    public static AddManagerDialog show(FragmentManager manager, OnManagerSelectedListener listener) {
        AddManagerDialog dialog = new AddManagerDialog();
        dialog.listener = listener;
        dialog.show(manager, "AddManagerDialog");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rcv_members);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The position indexes the adapter's current list, which is the one the last successful
        // response set.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (listener != null) {
                listener.onSelect(adapter.getItem(position).getId());
            }
            // The dialog closes even when no listener is set. The state-loss variant avoids an
            // exception if the host's state was already saved.
            dismissAllowingStateLoss();
        });
        RoomMembersRequest request = new RoomMembersRequest();
        request.setRoomId(RoomManager.getInstance().getRoomInfo().getId());
        request.setRefresh(true);
        ApiClient.getApi().roomMembers(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<MemberListResponse>() {
                    @Override
                    public void onSuccess(MemberListResponse response) {
                        // setList replaces the adapter's whole data with the response, so an empty
                        // list leaves the dialog blank.
                        adapter.setList(response.getList());
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // On failure the list stays empty, the dialog stays open and the server's
                        // message is shown.
                        ToastHelper.getInstance().showToast(getContext(), error.getErrorMessage());
                    }
                });
    }
}
