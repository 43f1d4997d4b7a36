/*
 * Finishes MainActivity when the update dialog is dismissed and the version marks the update as
 * required.
 */
package app.ui.start;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.bean.AppVersion;

import java.util.Objects;

public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    public final AppVersion appVersion;
    public final MainActivity activity;

    public UpdateDismissListener(MainActivity mainActivity, AppVersion appVersion) {
        this.activity = mainActivity;
        this.appVersion = appVersion;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        AppVersion appVersion = this.appVersion;
        Objects.requireNonNull(mainActivity);
        // Only the exact string "1" counts. TextUtils.equals treats a null isupdate as not equal,
        // so the activity stays open.
        if (TextUtils.equals(appVersion.isupdate, "1")) {
            mainActivity.finish();
        }
    }
}
