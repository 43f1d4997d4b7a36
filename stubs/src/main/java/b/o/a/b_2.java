// Stand-in for update_app's UpdateAppManager under its minified name (the library is not served):
// b() checks the update URL through the HttpManager (the reply reaches the callback through
// vendor.update.core.UpdateChecker) and showDialogFragment() shows the update dialog. b_3 is its
// builder: a the activity, b the HttpManager, c the update URL, a() builds.
package b.o.a;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.service.DownloadService;

import java.util.HashMap;

import vendor.update.core.UpdateChecker;

public class b_2 {
    public final Activity activity;
    public final HttpManager httpManager;
    public final String updateUrl;
    public UpdateAppBean updateApp;

    public b_2(b_3 builder) {
        activity = builder.a;
        httpManager = builder.b;
        updateUrl = builder.c;
    }

    public void b(c_2 callback) {
        if (DownloadService.running || UpdateDialogFragment.showing) {
            Toast.makeText(activity, "app正在更新", Toast.LENGTH_SHORT).show();
            return;
        }
        httpManager.asyncGet(updateUrl, new HashMap<>(), new UpdateChecker.UpdateResponseHandler(this, callback));
    }

    public void showDialogFragment() {
        if (updateApp == null || !(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        UpdateDialogFragment.newInstance(updateApp, httpManager)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "update_app");
    }

    public static class b_3 {
        public Activity a;
        public HttpManager b;
        public String c;

        public b_2 a() {
            return new b_2(this);
        }
    }
}
