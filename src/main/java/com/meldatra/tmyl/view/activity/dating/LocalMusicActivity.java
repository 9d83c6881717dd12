/*
 * Lets the user pick a song from a list loaded by LocalMusicPresenter and returns it to the
 * calling screen as the activity result. initView sets up the loading and retry overlay,
 * pull-to-refresh and the list, then starts the first load. Retry taps, empty-state taps and
 * refreshes all call the same loadSongs. The presenter reports back through the start, failure and
 * success callbacks. Each one switches the overlay according to whether the adapter already holds
 * songs.
 */
package com.meldatra.tmyl.view.activity.dating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.comm.lib.presenter.BasePresenter;
import com.comm.lib.view.base.BaseMvpActivity;
import com.comm.lib.view.widgets.loadingandretry.LoadingRetryListener;
import com.comm.lib.view.widgets.loadingandretry.LoadingAndRetryManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.Song;
import com.meldatra.tmyl.contract.LocalMusicContract;
import com.meldatra.tmyl.presenter.LocalMusicPresenter;
import com.meldatra.tmyl.view.adapter.LocalMusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicActivity extends BaseMvpActivity implements OnItemClickListener, LocalMusicContract.LocalMusicView {
    private LocalMusicAdapter adapter;
    private LoadingAndRetryManager loadingManager;
    @BindView(R.id.localmusic_recyclerview)
    RecyclerView localmusicRecyclerview;
    @BindView(R.id.localmusic_refresh)
    SmartRefreshLayout localmusicRefresh;

    @Override
    public BasePresenter createPresenter() {
        return createLocalMusicPresenter();
    }

    public LocalMusicPresenter createLocalMusicPresenter() {
        return new LocalMusicPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        setToolbarTitle(R.string.localmusic_list);
        // Both the retry view and the empty view simply reload the songs.
        this.loadingManager = LoadingAndRetryManager.create(this, new LoadingRetryListener() {
            private void onRetryClick(View view) {
                ((LocalMusicPresenter) LocalMusicActivity.this.presenter).loadSongs();
            }

            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(v -> onRetryClick(v));
            }

            private void onEmptyClick(View view) {
                ((LocalMusicPresenter) LocalMusicActivity.this.presenter).loadSongs();
            }

            @Override
            public void setEmptyEvent(View view) {
                view.setOnClickListener(v -> onEmptyClick(v));
            }
        });
        // loadSongs takes no page argument and each success replaces the whole list, so only
        // pull-to-refresh is enabled.
        this.localmusicRefresh.setEnableLoadMore(false);
        this.localmusicRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        this.adapter = new LocalMusicAdapter(R.layout.item_localmusic);
        this.adapter.setOnItemClickListener(this);
        this.localmusicRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        this.localmusicRecyclerview.setAdapter(this.adapter);
        ((LocalMusicPresenter) this.presenter).loadSongs();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        ((LocalMusicPresenter) this.presenter).loadSongs();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Hand the chosen song back to the caller
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The tapped song is returned under the key "song" with RESULT_OK, and the activity closes
        // right away.
        bundle.putSerializable("song", this.adapter.getItem(position));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadSongsStart() {
        // The full-screen loading view appears only when no songs are shown yet. With songs on
        // screen, the refresh header alone shows progress.
        if (this.adapter.getData().size() == 0) {
            this.loadingManager.showLoading();
        }
    }

    @Override
    public void onLoadSongsFailed(String message) {
        this.localmusicRefresh.finishRefresh();
        // A failure keeps any songs already shown; the retry view appears only when the list is
        // empty. Both cases end the pull-to-refresh indicator.
        if (this.adapter.getData().size() == 0) {
            this.loadingManager.showRetry();
        }
    }

    @Override
    public void onLoadSongsSuccess(List<Song> list) {
        this.localmusicRefresh.finishRefresh();
        // A null or empty result clears earlier songs and shows the empty state.
        if (list == null || list.size() == 0) {
            this.adapter.replaceData(new ArrayList<>());
            this.loadingManager.showEmpty();
            return;
        }
        // A non-empty result shows the list and replaces the previous songs entirely.
        this.loadingManager.showContent();
        this.adapter.replaceData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_localmusic;
    }
}
