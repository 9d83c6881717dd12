/*
 * Shows the family id passed to start() as the content of the shared simple page layout, under a
 * fixed title.
 */
package com.meldatra.tmyl.view.activity.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.comm.lib.view.base.BaseMvpActivity;
import com.meldatra.tmyl.R;

/**
 * The page of one family, started with its id.
 */
public class FamilyDetailActivity extends BaseMvpActivity {

    public static void start(Activity activity, String familyId, Bundle extras) {
        Intent intent = new Intent(activity, FamilyDetailActivity.class);
        // Extras are copied before familyId is put, so a "familyId" key in extras is overwritten
        // by the argument.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("familyId", familyId);
        activity.startActivity(intent);
    }

    /**
     * A null familyId shows as an empty content line.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_page;
    }

    @Override
    public void initView(Bundle bundle) {
        ((TextView) findViewById(R.id.page_title)).setText(R.string.page_family);
        ((TextView) findViewById(R.id.page_content)).setText(getIntent().getStringExtra("familyId"));
    }
}
