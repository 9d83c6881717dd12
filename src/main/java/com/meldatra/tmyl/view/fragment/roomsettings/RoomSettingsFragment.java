/*
 * Edits the current room's settings: its name, the free-mic and private-mode switches, and links
 * to the manager and blacklist pages. onViewCreated fills the controls from RoomManager's room
 * info and hides rows according to room type and manager kind. Both switch toggles and the save
 * button send the same roomInfoRequest through RoomManager.editRoomInfo, so each request carries
 * every field set so far; the title is written into it only on save. The manager and blacklist
 * buttons post RxBus events for the host to switch pages.
 */
package com.meldatra.tmyl.view.fragment.roomsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.comm.lib.bus.RxBus;
import com.comm.lib.utils.action.ActionHelper;
import com.comm.lib.utils.validation.InputValidator;
import com.comm.lib.view.base.RoomContentFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.emums.RoomType;
import com.meldatra.tmyl.bean.request.EditRoomInfoRequest;
import com.meldatra.tmyl.bean.rxbus.RoomSettingsDialogEvent;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.chatroom.callback.RoomCallback;
import com.meldatra.tmyl.chatroom.manager.SingleRoomManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.view.widget.others.BTextView;

import top.androidman.SuperButton;

/**
 * 房间设置
 */
public class RoomSettingsFragment extends RoomContentFragment implements
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.ll_room_name)
    LinearLayout llRoomName;
    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.ll_free_wheat)
    LinearLayout llFreeWheat;
    @BindView(R.id.switch_mic_freedom)
    SwitchButton switchMicFreedom;
    @BindView(R.id.ll_private_mode)
    LinearLayout llPrivateMode;
    @BindView(R.id.switch_private_mode)
    SwitchButton switchPrivateMode;
    @BindView(R.id.ll_room_manager)
    LinearLayout llRoomManager;
    @BindView(R.id.btn_room_manager)
    BTextView btnRoomManager;
    @BindView(R.id.btn_room_blacklist)
    BTextView btnRoomBlacklist;
    @BindView(R.id.btn_save)
    SuperButton btnSave;

    /**
     * Shared by every edit: the room id is set once in onViewCreated, the switch flags as they
     * toggle, and the title on each save.
     */
    private EditRoomInfoRequest roomInfoRequest = new EditRoomInfoRequest();

    @OnClick({
            R.id.btn_room_manager,
            R.id.btn_room_blacklist,
            R.id.btn_save
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_room_manager:
                RxBus.post(new RoomSettingsDialogEvent(RoomSettingsDialogEvent.FragmentTagType.MANAGER));
                break;
            case R.id.btn_room_blacklist:
                RxBus.post(new RoomSettingsDialogEvent(RoomSettingsDialogEvent.FragmentTagType.BLACKLIST));
                break;
            case R.id.btn_save:
                // Validating the name and saving are handed to ActionHelper.execute as two
                // separate steps.
                ActionHelper.execute(() -> {
                    checkRoomName();
                }, (Boolean checkPassed) -> {
                    saveRoomInfo(checkPassed);
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String roomName = RoomManager.getInstance().getRoomInfo().getTitle();
        boolean isMicFree = RoomManager.getInstance().getRoomInfo().isFreeMic();
        boolean isPrivate = RoomManager.getInstance().getRoomInfo().isPrivateMode();
        // The room id is set before any listener can send the request, so every edit names its
        // room.
        roomInfoRequest.setRoomId(RoomManager.getInstance().getRoomInfo().getId());
        etRoomName.setText(roomName + "");
        // The initial states are set without firing events and before the listeners are attached,
        // so opening the page sends no edit.
        switchMicFreedom.setCheckedNoEvent(isMicFree);
        switchPrivateMode.setCheckedNoEvent(isPrivate);
        switchMicFreedom.setOnCheckedChangeListener(this);
        switchPrivateMode.setOnCheckedChangeListener(this);
        etRoomName.setOnFocusChangeListener((v, hasFocus) -> onRoomNameFocusChanged(v, hasFocus));
        // A video room hides the name, free-mic and private rows, and shows the manager row unless
        // the current manager is a SingleRoomManager. Any other room shows free-mic; with a
        // SingleRoomManager it hides the manager, private and name rows, and otherwise shows all
        // three.
        if (RoomManager.getInstance().getRoomInfo().getMode().getType() == RoomType.VIDEO) {
            llFreeWheat.setVisibility(View.GONE);
            llRoomName.setVisibility(View.GONE);
            llPrivateMode.setVisibility(View.GONE);
            if (RoomManager.getInstance().getCurrentManager() instanceof SingleRoomManager) {
                llRoomManager.setVisibility(View.GONE);
            } else {
                llRoomManager.setVisibility(View.VISIBLE);
            }
        } else {
            llFreeWheat.setVisibility(View.VISIBLE);
            if (RoomManager.getInstance().getCurrentManager() instanceof SingleRoomManager) {
                llRoomManager.setVisibility(View.GONE);
                llPrivateMode.setVisibility(View.GONE);
                llRoomName.setVisibility(View.GONE);
            } else {
                llRoomManager.setVisibility(View.VISIBLE);
                llPrivateMode.setVisibility(View.VISIBLE);
                llRoomName.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Making the save button focusable in touch mode lets a tap pull focus off the room name
        // field, whose focus listener then closes the keyboard.
        btnSave.setFocusable(true);
        btnSave.setFocusableInTouchMode(true);
        // The tap that moves focus here fires no click, so taking focus saves at once.
        btnSave.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.performClick();
            }
        });
    }

    private void onRoomNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // 获得焦点的操作
            razerdp.util.KeyboardUtils.open(etRoomName);
        } else {
            // 失去焦点的操作
            razerdp.util.KeyboardUtils.close(etRoomName);
        }
    }

    private void checkRoomName() throws Exception {
        // Only emptiness is checked here, and the prompt asks for a room name.
        InputValidator.with(etRoomName, true).notEmpty("请输入房间名称");
    }

    /**
     * 保存房间信息
     */
    private void saveRoomInfo(Boolean checkPassed) throws Exception {
        // The name is trimmed before it is sent, and the switch flags go along as last set in the
        // request.
        roomInfoRequest.setTitle(etRoomName.getText().toString().trim());
        RoomManager.getInstance().editRoomInfo(null, roomInfoRequest, new RoomCallback<Object>() {
            @Override
            public void onStart() {
                // A loading view covers the page until success or failure hides it.
                showLoading(R.string.waitting);
            }

            @Override
            public void onSuccess(Object data) {
                hideLoading();
                ToastHelper.getInstance().showToast(getActivity(), "保存成功");
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastHelper.getInstance().showToast(getActivity(), error);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_mic_freedom:
                // Only the toggled flag changes, but the whole request is sent, including the
                // title from the last save if there was one.
                roomInfoRequest.setFreeMic(isChecked);
                break;
            case R.id.switch_private_mode:
                roomInfoRequest.setPrivateMode(isChecked);
                break;
        }
        RoomManager.getInstance().editRoomInfo(null, roomInfoRequest, new RoomCallback<Object>() {
            @Override
            public void onStart() {
                showLoading(R.string.waitting);
            }

            @Override
            public void onSuccess(Object data) {
                hideLoading();
            }

            @Override
            public void onFailure(String error) {
                // After the loading view is hidden, the switch flips back without firing this
                // listener again, so a failed edit does not send a second request.
                hideLoading();
                ((SwitchButton) buttonView).setCheckedNoEvent(!isChecked);
                ToastHelper.getInstance().showToast(getActivity(), error);
            }
        });
    }

}
