/*
 * Turns the update-check JSON into an UpdateAppBean for com.vector.update_app. b starts from a
 * bean marked "No" and changes it to "Yes" only when code is 0 and the entity's androidVersion is
 * greater than the installed version code. When there is no newer version and content was given,
 * it shows a non-cancelable dialog with that content and an empty confirm action. Any parse
 * failure is printed, and the "No" bean is returned.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import app.dialog2.MaterialHintDialog;
import app.widget.dialog.OnConfirmListener;
import app.util2.AppUtils;

import b.o.a.c_2;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.AppVersion;
import com.vector.update_app.UpdateAppBean;

import org.json.JSONObject;

public class UpdateParser extends c_2 {

    public Context context;
    public String content;

    public UpdateParser(Context context) {
        this.context = context;
    }

    public UpdateParser(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public UpdateAppBean b(String json) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setUpdate("No");
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // A non-zero code leaves the bean at "No" and shows no dialog.
            if (code == 0) {
                AppVersion appVersion = JSON.parseObject(jsonObject.getJSONObject("entity").toString(), AppVersion.class);
                int versionCode = AppUtils.getVersionCode(context);
                // For example, installed version 12 with androidVersion 13 yields an update; 13
                // with 13 does not.
                if (versionCode < appVersion.getAndroidVersion()) {
                    // The update is forced only when constraint is exactly "1". The download
                    // address is fixed rather than taken from the response.
                    updateAppBean.setUpdate("Yes")              //是否更新Yes,No
                            .setOriginRes(json)                 //接口请求返回的json数据
                            .setNewVersion(appVersion.version)                //更新的新版本号
                            .setApkFileUrl("https://downloads.example/mobile/update/app.apk") //下载地址
                            .setUpdateDefDialogTitle("检查更新")
                            .setUpdateLog("发现新版本") //更新日志
                            .setConstraint(TextUtils.equals(appVersion.constraint, "1")); //设置是否为强制更新
                } else {
                    // With the one-argument constructor, content is null, so no dialog is shown.
                    if (!TextUtils.isEmpty(content)) {
                        MaterialHintDialog dialog = new MaterialHintDialog(context);
                        dialog.setDialogCancelable(false);
                        dialog.showTitleMessage("检查更新", content, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateAppBean;
    }
}
