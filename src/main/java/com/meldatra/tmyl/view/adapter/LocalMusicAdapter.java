/*
 * List rows for Song items, each showing the song's name and its file path; the caller chooses the
 * row layout.
 */
package com.meldatra.tmyl.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.bean.other.Song;

public class LocalMusicAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    /**
     * The given layout must contain item_localmusic_name and item_localmusic_path.
     */
    public LocalMusicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Song song) {
        holder.setText(R.id.item_localmusic_name, song.getName())
                .setText(R.id.item_localmusic_path, song.getPath());
    }
}
