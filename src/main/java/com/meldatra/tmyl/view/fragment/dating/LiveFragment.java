package com.meldatra.tmyl.view.fragment.dating;

import androidx.fragment.app.Fragment;

/** Main tab page named by MainTabFragment; no content of its own yet. */
public class LiveFragment extends Fragment {
}
