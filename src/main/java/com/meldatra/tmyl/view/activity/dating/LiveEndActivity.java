/*
 * start() records which room ended by putting RoomManager's current room id into the "roomId"
 * extra. initView first fills the header from the cached room, if RoomManager still holds that
 * room. It then asks the server's liveEnd endpoint for the summary, overwrites the header with it
 * and adds live time and income. On failure the cached values stay and a toast shows the error.
 */
package com.meldatra.tmyl.view.activity.dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.comm.lib.network.callback.ApiError;
import com.comm.lib.network.callback.ApiObserver;
import com.comm.lib.network.transformer.RxSchedulers;
import com.comm.lib.view.base.BaseMvpActivity;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.request.RoomRequest;
import com.meldatra.tmyl.bean.response.LiveEndResponse;
import com.meldatra.tmyl.bean.response.RoomInfoResponse;
import com.meldatra.tmyl.chatroom.RoomManager;
import com.meldatra.tmyl.comm.ImageLoader;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.helper.ApiClient;
import com.meldatra.tmyl.utils.TextFormatUtils;

/**
 * End-of-live summary of the room just closed: owner, audience, live time and income. The room
 * info shows at once; the server's summary of the room fills in the figures.
 */
public class LiveEndActivity extends BaseMvpActivity {
    /**
     * Views of activity_live_end. The code here fills only the head, nickname, private tag, people
     * count, live time and income.
     */
    TextView liveendTitle;
    TextView liveendLinkmicTime;
    ImageView liveendHead;
    TextView liveendPrivate;
    TextView liveendNickname;
    TextView liveendPeopleCount;
    TextView liveendLiveTime;
    TextView liveendIncome;
    LinearLayout liveendData;
    TextView liveendRecommend;
    RecyclerView liveendRecyclerview;
    LinearLayout liveendRecommendLl;
    TextView liveendReturn;
    LinearLayout btnLookPeopleCount;
    View btnLookPeopleCountView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LiveEndActivity.class);
        RoomInfoResponse room = RoomManager.getInstance().getRoomInfo();
        // With no current room the extra is left out. initView then shows only the bare layout and
        // sends no request.
        if (room != null) {
            intent.putExtra("roomId", room.getId());
        }
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_end;
    }

    @Override
    public void initView(Bundle bundle) {
        String roomId = getIntent().getStringExtra("roomId");
        RoomInfoResponse room = RoomManager.getInstance().getRoomInfo();
        // Comparing ids guards against RoomManager already holding a different room by the time
        // this screen is created.
        if (room != null && room.getId().equals(roomId)) {
            if (room.getCreator() != null) {
                ImageLoader.load(room.getCreator().getAvatar(), liveendHead);
                liveendNickname.setText(room.getCreator().getNickname());
            }
            // In private mode the private tag shows; otherwise it is removed from the layout with
            // GONE.
            liveendPrivate.setVisibility(room.isPrivateMode() ? View.VISIBLE : View.GONE);
            if (room.getMemberCountInfo() != null) {
                liveendPeopleCount.setText(String.valueOf(room.getMemberCountInfo().getTotalPersonCount()));
            }
        }
        // Without a room id there is nothing to ask the server for.
        if (roomId == null) {
            return;
        }
        ApiClient.getApi().liveEnd(new RoomRequest(roomId))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<LiveEndResponse>() {
                    @Override
                    public void onSuccess(LiveEndResponse summary) {
                        // The reply may arrive after the user has left, and the views of a
                        // destroyed activity are not touched.
                        if (isDestroyed) return;
                        ImageLoader.load(summary.getAvatar(), liveendHead);
                        liveendNickname.setText(summary.getNickname());
                        liveendPrivate.setVisibility(summary.isPrivateMode() ? View.VISIBLE : View.GONE);
                        liveendPeopleCount.setText(String.valueOf(summary.getPeopleCount()));
                        // Live time comes in seconds, e.g. 3725 -> "1:02:05".
                        liveendLiveTime.setText(TextFormatUtils.formatSeconds(summary.getLiveSeconds()));
                        liveendIncome.setText(String.valueOf(summary.getIncome()));
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        ToastHelper.getInstance().showToast(LiveEndActivity.this, error.getErrorMessage());
                    }
                });
    }

    /**
     * Closes the summary; nothing else happens on this click.
     */
    void onViewClicked() {
        finish();
    }
}
