/*
 * Shows a centered hint dialog whose title, message and button labels come from the fragment's
 * argument bundle and are copied into the view model's DefaultHintModel for the layout to bind.
 * initArguments must run before setupDialog, because setupDialog reads only the fields that
 * initArguments fills. Either button in the view model posts to dismissEvent, and initData
 * observes that event to close the dialog.
 */
package cn.melvirio.afui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import cn.melvirio.afbase.fragment.AfDialogFragment;
import cn.melvirio.afui.BR;
import cn.melvirio.afui.R;
import cn.melvirio.afui.databinding.DialogFragmentDefaultHintBinding;
import cn.melvirio.afui.viewmodel.DefaultHintViewModel;

import java.util.HashMap;
import java.util.Map;

public class DefaultHintDialogFragment extends AfDialogFragment<DialogFragmentDefaultHintBinding, DefaultHintViewModel> {

    public static final int DEFAULT_RESULT_CODE = 0;
    /**
     * 1 hides both buttons and 2 shows both; any other value leaves the model's visibilities as
     * they were.
     */
    public int type;//消息对话框样式
    public String cancelText;
    public String confirmText;
    public String title;
    public String message;

    @Override
    public void setupDialog() {
        // Null or empty strings are skipped, so the model keeps its built-in defaults; for
        // example, a bundle with only "message" set shows the default title and button labels.
        if (viewModel != null && viewModel.getHintModel() != null) {
            if (type == 1) {
                viewModel.getHintModel().cancelVisibility.set(View.GONE);
                viewModel.getHintModel().confirmVisibility.set(View.GONE);
            } else if (type == 2) {
                viewModel.getHintModel().cancelVisibility.set(View.VISIBLE);
                viewModel.getHintModel().confirmVisibility.set(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                viewModel.getHintModel().cancelText.set(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                viewModel.getHintModel().confirmText.set(confirmText);
            }
            if (!TextUtils.isEmpty(title)) {
                viewModel.getHintModel().title.set(title);
            }
            if (!TextUtils.isEmpty(message)) {
                viewModel.getHintModel().message.set(message);
            }
        }
    }

    @Override
    public void initArguments(Bundle bundle) {
        // A missing "type" key falls back to 2, so both buttons show unless the caller asks
        // otherwise; missing string keys give null.
        type = bundle.getInt("type", 2);
        cancelText = bundle.getString("cancel");
        confirmText = bundle.getString("confirm");
        title = bundle.getString("title");
        message = bundle.getString("message");
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_fragment_default_hint;
    }

    @Override
    public Map<String, Object> getDialogParams() {
        // A new map is built on each call: centered, full width, height fitted to content, the
        // Toast window animation, and a 0.6 dim behind the dialog.
        final Map<String, Object> map = new HashMap<>();
        map.put("Gravity", Gravity.CENTER);
        map.put("animId", android.R.style.Animation_Toast);
        map.put("width", WindowManager.LayoutParams.MATCH_PARENT);
        map.put("height", WindowManager.LayoutParams.WRAP_CONTENT);
        map.put("dimAmount", 0.6f);
        return map;
    }

    @Override
    public void initData() {
        viewModel.dismissEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Closes on any value, so cancel (0) and confirm (1) both just dismiss; the posted
                // code is never read.
                dismiss();
            }
        });
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }
}
