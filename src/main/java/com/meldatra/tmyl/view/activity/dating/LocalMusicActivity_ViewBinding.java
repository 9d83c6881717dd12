/*
 * Binds the song RecyclerView and the SmartRefreshLayout into LocalMusicActivity's fields, and
 * unbind clears them. A missing view or a view of the wrong type makes the constructor fail with a
 * message naming the field.
 */
package com.meldatra.tmyl.view.activity.dating;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldatra.tmyl.R;

public class LocalMusicActivity_ViewBinding implements Unbinder {
    private LocalMusicActivity target;

    public LocalMusicActivity_ViewBinding(LocalMusicActivity localMusicActivity, View view) {
        this.target = localMusicActivity;
        localMusicActivity.localmusicRecyclerview = Utils.findRequiredViewAsType(view, R.id.localmusic_recyclerview, "field 'localmusicRecyclerview'", RecyclerView.class);
        localMusicActivity.localmusicRefresh = Utils.findRequiredViewAsType(view, R.id.localmusic_refresh, "field 'localmusicRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LocalMusicActivity localMusicActivity = this.target;
        // A null target means unbind has already run. Because the target is cleared before the
        // fields, any repeat call throws here.
        if (localMusicActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localMusicActivity.localmusicRecyclerview = null;
        localMusicActivity.localmusicRefresh = null;
    }
}
