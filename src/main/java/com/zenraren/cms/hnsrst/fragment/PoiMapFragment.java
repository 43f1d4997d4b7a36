/*
 * Declares no members, so it behaves as a plain AndroidX Fragment.
 */
package com.zenraren.cms.hnsrst.fragment;

import androidx.fragment.app.Fragment;

public class PoiMapFragment extends Fragment {
}
