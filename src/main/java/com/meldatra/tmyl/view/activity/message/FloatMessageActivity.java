/*
 * Opened with no intent data, as start() does, it marks every conversation read and shows the
 * fixed message page texts. Opened with a data URI instead, it titles the page with the URI's last
 * path segment and shows its targetId query value.
 */
package com.meldatra.tmyl.view.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.comm.lib.view.base.BaseMvpActivity;
import com.meldatra.tmyl.R;

import io.rong.imlib.RongIMClient;

/**
 * The message page opened from a room, over the room, which marks the messages read; opened by a
 * conversation route it shows that conversation.
 */
public class FloatMessageActivity extends BaseMvpActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FloatMessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_page;
    }

    @Override
    public void initView(Bundle bundle) {
        Uri route = getIntent().getData();
        // Only the no-route case marks messages read; a route leaves the read state unchanged.
        if (route == null) {
            RongIMClient.getInstance().markAllAsRead();
        }
        ((TextView) findViewById(R.id.page_title)).setText(route == null ? getString(R.string.page_messages) : route.getLastPathSegment());
        ((TextView) findViewById(R.id.page_content)).setText(route == null ? getString(R.string.room_empty) : route.getQueryParameter("targetId"));
    }
}
