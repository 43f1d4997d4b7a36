// Part of the update_app stand-in (the library is not served; the app's HttpManager names this
// piece): the update dialog's listener on a download; it installs the APK from the dialog's
// activity.
package vendor.update.core;

import android.app.Activity;

import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.service.DownloadService;

import java.io.File;

import ui.drawable.UpdateUtils;

public class UpdateDialogCallback implements DownloadService.b_2 {
    public final UpdateDialogFragment fragment;

    public UpdateDialogCallback(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(File file) {
        Activity activity = fragment.getActivity();
        if (activity == null) return false;
        UpdateUtils.installApp(activity, file);
        return true;
    }
}
