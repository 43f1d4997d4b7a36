/*
 * Empty activity that adds nothing to the platform Activity.
 */
package com.zenraren.cms.hnsrst.map;

import android.app.Activity;

public class AMapLocationActivity extends Activity {
}
