/*
 * A song-loading view with start, failure and success callbacks; success hands over the whole list
 * at once.
 */
package com.meldatra.tmyl.contract;

import com.meldatra.tmyl.bean.other.Song;

import java.util.List;

public interface LocalMusicContract {

    interface LocalMusicView {
        void onLoadSongsStart();

        void onLoadSongsFailed(String message);

        void onLoadSongsSuccess(List<Song> list);
    }
}
