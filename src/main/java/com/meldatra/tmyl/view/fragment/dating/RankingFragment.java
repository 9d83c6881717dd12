/*
 * Supplies the ranking layout to the room content fragment base class, and overriding that layout
 * id is all it does.
 */
package com.meldatra.tmyl.view.fragment.dating;

import com.comm.lib.view.base.RoomContentFragment;
import com.meldatra.tmyl.R;

public class RankingFragment extends RoomContentFragment {

	@Override
	public int getLayoutId() {
		return R.layout.fragment_ranking;
	}
}
