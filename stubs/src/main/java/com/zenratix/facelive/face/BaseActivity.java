// Stand-in for the face-liveness module's base screen (part of the vendor module not in the tree):
// the AppCompat activity its FaceliveActivity builds on.
package com.zenratix.facelive.face;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
