/*
 * A DialogFragment with two number fields and a send button that posts a red envelope for the
 * current room, giving the total coins and the share count. On success it subtracts the sent total
 * from the locally cached wallet and closes. On failure it shows the server's message and stays
 * open, so the values can be changed and sent again.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.request.SendRedEnvelopeRequest;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.comm.helper.ApiClient;

/**
 * Sends a red envelope into the room: total coins and number of shares. The server takes the
 * coins (the user's wallet follows) and tells the room.
 */
public class SendRedPackageDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_send_red_package, container, false);
        EditText coins = root.findViewById(R.id.et_coins);
        EditText count = root.findViewById(R.id.et_count);
        root.findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Both fields are required; if either is empty the tap does nothing and no request is
            // sent.
            if (TextUtils.isEmpty(coins.getText()) || TextUtils.isEmpty(count.getText())) {
                return;
            }
            // Parsed once and kept in sent, so onSuccess subtracts exactly the amount requested.
            // parseInt throws NumberFormatException for text that is not an int.
            int sent = Integer.parseInt(coins.getText().toString());
            // The room id is read from RoomManager at tap time, not when the dialog opens.
            ApiClient.getApi().sendRedEnvelope(new SendRedEnvelopeRequest(RoomManager.getInstance().getRoomInfo().getId(),
                            sent, Integer.parseInt(count.getText().toString())))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiObserver<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            UserVO.WalletVO wallet = UserManager.getInstance().getUser().getWallet();
                            // The wallet is not reloaded but adjusted by hand: a balance of 500
                            // after sending 120 becomes 380.
                            wallet.setCoins(wallet.getCoins() - sent);
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            // The dialog stays open on failure and the entered values are kept.
                            ToastHelper.getInstance().showToast(getContext(), error.getErrorMessage());
                        }
                    });
        });
        return root;
    }
}
