package com.meldatra.tmyl.view.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.comm.lib.view.base.BaseMvpActivity;
import com.meldatra.tmyl.R;

/**
 * The message page opened from a room, over the room.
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
        ((TextView) findViewById(R.id.page_title)).setText(R.string.page_messages);
        ((TextView) findViewById(R.id.page_content)).setText(R.string.room_empty);
    }
}
