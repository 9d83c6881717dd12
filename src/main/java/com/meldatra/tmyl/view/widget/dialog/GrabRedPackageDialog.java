/*
 * A DialogFragment for one red envelope. It reads the envelope from its arguments, shows the
 * sender and subtitle, and sends a single grab request for the envelope's room and id. A
 * successful grab adds the returned coins to the local wallet and shows the amount on the button.
 * Any dismissal tells RedEnvelopeManager that the current envelope is done.
 */
package com.meldatra.tmyl.view.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.request.GrabRedEnvelopeRequest;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.chatroom.RedEnvelopeManager;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.message.content.RedEnvelopeMsg;

/**
 * Opens one red envelope: the sender and greeting, and a grab button that asks the server for a
 * share, which goes into the user's wallet. Closing it lets the next queued envelope show.
 */
public class GrabRedPackageDialog extends DialogFragment {
    private RedEnvelopeMsg envelope;

    /**
     * The envelope travels as a Parcelable argument, so it is available again if the fragment is
     * recreated.
     */
    public static GrabRedPackageDialog newInstance(RedEnvelopeMsg envelope) {
        GrabRedPackageDialog dialog = new GrabRedPackageDialog();
        Bundle args = new Bundle();
        args.putParcelable("envelope", envelope);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here rather than in newInstance, so the field is filled from the arguments each
        // time the view is built.
        envelope = requireArguments().getParcelable("envelope");
        View root = inflater.inflate(R.layout.dialog_grab_red_package, container, false);
        ((TextView) root.findViewById(R.id.dialog_title)).setText(getString(R.string.room_red_package, envelope.getSenderName()));
        ((TextView) root.findViewById(R.id.dialog_content)).setText(envelope.getSubtitle());
        TextView grab = root.findViewById(R.id.btn_grab);
        grab.setOnClickListener(v -> grab(grab));
        return root;
    }

    private void grab(TextView button) {
        // Disabled at the first tap and never re-enabled, so each dialog sends at most one grab
        // request; afterwards the button carries the result or the error text.
        button.setEnabled(false);
        ApiClient.getApi().grabRedEnvelope(new GrabRedEnvelopeRequest(envelope.getRoomId(), envelope.getRedEnvelopeId()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer coins) {
                        UserVO.WalletVO wallet = UserManager.getInstance().getUser().getWallet();
                        // The local wallet is adjusted by hand, without a reload: a grab returning
                        // 20 on a balance of 100 leaves 120.
                        wallet.setCoins(wallet.getCoins() + coins);
                        button.setText(getString(R.string.room_grab_result, coins));
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        button.setText(error.getErrorMessage());
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether or not a grab was made or succeeded.
        RedEnvelopeManager.getInstance().dismissCurrent();
    }
}
