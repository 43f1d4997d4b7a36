/*
 * Confirm action for the app update dialog, which asks the hosting MainActivity to request
 * download permission for the new version's file path.
 */
package app.callback;

import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.bean.AppVersion;
import com.zenraren.cms.hnsrst.fragment.UserInfoFragment;

import app.widget.dialog.OnConfirmListener;

public class AppUpdateTask extends OnConfirmListener {

    public final UserInfoFragment fragment;

    public final AppVersion version;

    public AppUpdateTask(UserInfoFragment fragment, AppVersion version) {
        this.fragment = fragment;
        this.version = version;
    }

    /**
     * The fragment must be attached to a MainActivity, because getActivity is cast to that type.
     */
    @Override
    public void onConfirm() {
        ((MainActivity) fragment.getActivity()).requestDownloadPermission(version.filepath);
    }
}
