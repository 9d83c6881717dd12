package com.meldatra.tmyl.view.fragment.home;

import androidx.fragment.app.Fragment;

/** Main tab page named by MainTabFragment; no content of its own yet. */
public class RecommendFragment extends Fragment {
}
