// Stand-in for update_app's HttpManager (the library is not served): the app's HTTP client for
// the update check (asyncGet/asyncPost) and the APK download. a_2 receives the check's failure
// (the reply itself goes to vendor.update.core.UpdateChecker.handleResponse); b_2 is the
// download's callback, a service.DownloadService.c_2 that the app's download reads directly.
package com.vector.update_app;

import androidx.annotation.NonNull;

import java.util.Map;

public interface HttpManager {
    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull a_2 callBack);

    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull a_2 callBack);

    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull b_2 callback);

    interface a_2 {
        /**
         * The library's callback also has onResponse for the reply; this stub keeps only onError.
         */
        void onError(String error);
    }

    interface b_2 {
    }
}
