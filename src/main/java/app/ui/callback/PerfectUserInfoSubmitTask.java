/*
 * Task that submits the user's details together with a live photo. It encodes the photo at
 * tempFilePath as Base64, takes the name and ID number from the view model and the validity dates
 * from the date view, then posts them to naAddFourElementUrl with no caching. The request is
 * tagged with the view model's requestTag. The response goes to PerfectInfoCallback along with the
 * model, its view model, the dialog texts and messageEvent.
 */
package app.ui.callback;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.cache.BitmapUtils;
import app.callback2.PerfectInfoCallback;
import framework.common.http.request.HttpHelper;
import app.util2.ApiUrls;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.activity.PerfectUserInfoActivity;
import com.zenraren.cms.hnsrst.model.PerfectUserInfoModel;
import com.zenraren.cms.hnsrst.viewmodel.PerfectUserInfoViewModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class PerfectUserInfoSubmitTask implements Runnable {
    public final PerfectUserInfoActivity activity;

    public PerfectUserInfoSubmitTask(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 图片文件转Base64
        String photoBase64 = BitmapUtils.bitmapToBase64(BitmapFactory.decodeFile(activity.tempFilePath));

        PerfectUserInfoViewModel viewModel = activity.viewModel;
        String userId = activity.userId;
        String beginTime = activity.binding.idNumberDateView.getBeginTime();
        String endTime = activity.binding.idNumberDateView.getEndTime();
        PerfectUserInfoModel model = viewModel.getModel();
        String userName = viewModel.name.get();
        String idNumber = viewModel.idNumber.get();
        SingleLiveEvent<String> messageEvent = viewModel.messageEvent;
        // 提交完善信息请求
        if (model.viewModel != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("userName", userName);
            params.put("idNumber", idNumber);
            params.put("validateBeginTime", beginTime);
            // The date view's long-term validity text is sent as 00000000. Any other end date is
            // sent as the view returns it.
            params.put("validateEndTime", TextUtils.equals(endTime, "长期有效") ? "00000000" : endTime);
            params.put("pictureControlsVersion", "1.0");
            params.put("faceSign", "woissign");
            params.put("photoBase64", photoBase64);
            JSON.toJSONString(params);
            ((PostRequest) ((PostRequest) HttpHelper.post(ApiUrls.naAddFourElementUrl, params)
                    .tag(((BaseViewModel) model.viewModel).requestTag))
                    .cacheMode(CacheMode.NO_CACHE))
                    .execute(new PerfectInfoCallback(model, model.viewModel, "完善信息",
                            "正在完善信息...", 3,
                            "完善信息失败，请稍后再试！", messageEvent));
        }
    }
}
