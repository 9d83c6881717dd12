/*
 * Presenter that lists the device's music. loadSongs tells the view it started, then runs
 * querySongs through Observable.fromCallable with RxSchedulers.applySchedulers(). It passes the
 * list, or the error message, to the view if one is still attached. querySongs asks the media
 * store for external audio flagged as music, sorted by title, and makes a Song from each row's
 * title and file path.
 */
package com.meldatra.tmyl.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.comm.lib.network.transformer.RxSchedulers;
import com.comm.lib.presenter.BasePresenter;
import com.meldatra.tmyl.bean.other.Song;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.contract.LocalMusicContract;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Reads the music files of the device from the media store off the main thread.
 */
public class LocalMusicPresenter implements BasePresenter {
    private LocalMusicContract.LocalMusicView view;

    @Override
    public void attachView(Object view) {
        this.view = (LocalMusicContract.LocalMusicView) view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void loadSongs() {
        // Without a view there is nobody to report to, so no query is started.
        if (view == null) {
            return;
        }
        view.onLoadSongsStart();
        Observable.fromCallable(this::querySongs)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(songs -> {
                    // The view may have detached while the query ran, so it is checked again
                    // before each report.
                    if (view != null) {
                        view.onLoadSongsSuccess(songs);
                    }
                }, e -> {
                    // Any exception thrown by querySongs arrives here; its message can be null.
                    if (view != null) {
                        view.onLoadSongsFailed(e.getMessage());
                    }
                });
    }

    private List<Song> querySongs() {
        List<Song> songs = new ArrayList<>();
        ContentResolver resolver = ToastHelper.getAppContext().getContentResolver();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        // try-with-resources closes the cursor even if reading a row throws. A null cursor is
        // skipped by the loop check, and Java does not close a null resource.
        try (Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is TITLE and 1 is DATA, the file path.
                songs.add(new Song(cursor.getString(0), cursor.getString(1)));
            }
        }
        // An empty list, not an error, comes back when the store has no music or the query returns
        // no cursor.
        return songs;
    }
}
