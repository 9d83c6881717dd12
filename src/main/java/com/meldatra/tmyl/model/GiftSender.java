/*
 * A singleton that posts gift and team requests through ApiClient with
 * RxSchedulers.applySchedulers(). sendGift gets a WalletVO back. On success it writes that
 * wallet's coin count into the wallet of the user held by UserManager before the caller's callback
 * runs, so code reacting to the callback already sees the new balance. On failure the server's
 * message is toasted and then passed to the callback.
 */
package com.meldatra.tmyl.model;

import android.content.Context;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.meldatra.tmyl.bean.request.SendGiftRequest;
import com.meldatra.tmyl.bean.request.UserRequest;
import com.meldatra.tmyl.bean.vo.GiftVO;
import com.meldatra.tmyl.bean.vo.UserVO;
import com.meldatra.tmyl.callback.ResultCallback;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;
import com.meldatra.tmyl.comm.helper.ApiClient;

/**
 * Sends gifts and joins or leaves a host's team. A sent gift is paid from the user's coins; the
 * wallet keeps the balance the server reports.
 */
public class GiftSender {
    /**
     * Created when the class loads. The class keeps no other fields, so every caller shares this
     * one instance.
     */
    private static final GiftSender INSTANCE = new GiftSender();

    public static GiftSender getInstance() {
        return INSTANCE;
    }

    /** Joins the user's team, or leaves it when already in; the observer gets the server's answer. */
    public void joinTeam(String userId, boolean fromRoom, ApiObserver<Object> observer) {
        // The caller's observer is subscribed directly, so success and error handling belong
        // entirely to the caller.
        ApiClient.getApi().joinTeam(new UserRequest(userId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * onSuccess only when the gift is sent; a refusal (e.g. too few coins) is shown as a toast and
     * passed to onFailure.
     */
    public void sendGift(Context context, GiftVO gift, String userId, String roomId, String groupId, Object extra,
                         ResultCallback<Object> callback) {
        // The request carries the gift's id with the receiver, room and group ids. gift must be
        // non-null, since getId is called on it.
        ApiClient.getApi().sendGift(new SendGiftRequest(gift.getId(), userId, roomId, groupId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<UserVO.WalletVO>() {
                    // Runs only when the server accepts the gift.
                    @Override
                    public void onSuccess(UserVO.WalletVO wallet) {
                        UserVO user = UserManager.getInstance().getUser();
                        // Only the coin count is copied, and only into an existing wallet object.
                        // Without one, the local balance is left as it was, and the callback still
                        // fires.
                        if (user.getWallet() != null) {
                            user.getWallet().setCoins(wallet.getCoins());
                        }
                        callback.onSuccess(wallet);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // The same server message goes to the toast first and then to the
                        // callback; context is used only for the toast.
                        ToastHelper.getInstance().showToast(context, error.getErrorMessage());
                        callback.onFailure(error.getErrorMessage());
                    }
                });
    }
}
