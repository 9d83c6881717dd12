package com.meldatra.tmyl.view4.fragment;

import androidx.fragment.app.Fragment;

/** Main tab page named by MainTabFragment; no content of its own yet. */
public class V4MineFragment extends Fragment {
}
