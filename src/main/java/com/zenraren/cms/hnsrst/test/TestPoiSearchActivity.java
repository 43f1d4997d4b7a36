/*
 * Declares an empty Activity with no behaviour of its own.
 */
package com.zenraren.cms.hnsrst.test;

import android.app.Activity;

public class TestPoiSearchActivity extends Activity {}
