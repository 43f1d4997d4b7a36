package com.zenraren.cms.hnsrst.base;

import androidx.fragment.app.Fragment;

/**
 * A fragment for BaseContainerActivityTest to name in an event: top-level, so its canonical name
 * is its class name, as the app's fragments are.
 */
public class ContainerTestFragment extends Fragment {
}
