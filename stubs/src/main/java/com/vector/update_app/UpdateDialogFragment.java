// Stand-in for update_app's UpdateDialogFragment (the library is not served), with the minified
// member names the app's HttpManager uses: the update dialog. It shows the new version's title and
// log; its button c starts the download in service.DownloadService, whose progress the app's
// download shows in the bar e; d is the update's bean; o() offers to install the downloaded file
// (a forced update stays open for it). A forced update can't be cancelled.
package com.vector.update_app;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vector.update_app.service.DownloadService;

import java.io.File;

import ui.drawable.UpdateUtils;
import vendor.update.core.UpdateDialogCallback;

public class UpdateDialogFragment extends DialogFragment {
    private static final String KEY_BEAN = "update_dialog_values";
    public static boolean showing;

    public Button c;
    public UpdateAppBean d;
    public ProgressBar e;
    private HttpManager httpManager;
    private Context appContext;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof DownloadService.a_2) {
                ((DownloadService.a_2) service).a(d, httpManager, new UpdateDialogCallback(UpdateDialogFragment.this));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    public static UpdateDialogFragment newInstance(UpdateAppBean updateApp, HttpManager httpManager) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BEAN, updateApp);
        fragment.setArguments(args);
        fragment.httpManager = httpManager;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = true;
        d = (UpdateAppBean) requireArguments().getSerializable(KEY_BEAN);
        setCancelable(!d.isConstraint());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setText(TextUtils.isEmpty(d.getUpdateDefDialogTitle())
                ? "是否升级到" + d.getNewVersion() + "版本？" : d.getUpdateDefDialogTitle());
        root.addView(title);
        TextView log = new TextView(context);
        log.setTextColor(Color.DKGRAY);
        log.setPadding(0, pad / 2, 0, pad / 2);
        log.setText(d.getUpdateLog());
        root.addView(log);
        e = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        e.setMax(100);
        e.setVisibility(View.GONE);
        root.addView(e);
        c = new Button(context);
        c.setText("立即升级");
        c.setOnClickListener(v -> startDownload());
        root.addView(c);
        // No ignore-this-version choice is offered here, unlike the library's dialog.
        if (!d.isConstraint()) {
            Button later = new Button(context);
            later.setText("以后再说");
            later.setOnClickListener(v -> dismissAllowingStateLoss());
            root.addView(later);
        }
        return root;
    }

    private void startDownload() {
        // The download starts straight away here, with no storage-permission request and no reuse
        // of an already downloaded file, both of which the library's dialog handles first.
        if (httpManager == null) {
            dismissAllowingStateLoss();
            return;
        }
        appContext = requireContext().getApplicationContext();
        DownloadService.bindService(appContext, connection);
        bound = true;
    }

    /** The download finished while the dialog stays (a forced update): its button now installs. */
    public void o(final File file) {
        e.setVisibility(View.GONE);
        c.setText("安装");
        c.setVisibility(View.VISIBLE);
        c.setOnClickListener(v -> UpdateUtils.installApp(requireContext(), file));
    }

    @Override
    public void onDestroy() {
        showing = false;
        if (bound) {
            appContext.unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
