/*
 * Turns each Integer it receives into a request to open the register screen for a result, passing
 * the integer along.
 */
package app.verifycode;

import android.os.Bundle;

import app.action.Consumer;

import com.zenraren.cms.hnsrst.activity.RegisterActivity;
import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;

import java.util.HashMap;

public final class LoginNavigateObserver implements Consumer<Integer> {

    public final LoginViewModel viewModel;

    public LoginNavigateObserver(LoginViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void accept(Integer value) {
        Bundle bundle = new Bundle();
        // The received value reaches the opened screen only through this "type" entry.
        bundle.putInt("type", value);
        // 以请求码 11 打开注册页
        HashMap map = new HashMap<>();
        map.put("CLASS", RegisterActivity.class);
        map.put("CODE", 11);
        map.put("BUNDLE", bundle);
        // The target class, request code 11 and the bundle travel together in one map, posted to
        // the view model's start-for-result event.
        viewModel.getUIChangeEvents().getStartActivityForResultEvent().postValue(map);
    }
}
