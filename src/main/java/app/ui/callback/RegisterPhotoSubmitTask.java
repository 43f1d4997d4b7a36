/*
 * Task that encodes the live photo stored at sessionToken as Base64 and logs it. It then registers
 * through the view model, passing the begin and end dates from the date view.
 */
package app.ui.callback;

import android.graphics.BitmapFactory;

import app.cache.BitmapUtils;
import app.log.AppLogger;

import com.zenraren.cms.hnsrst.activity.RegisterActivity;
import com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel;

public class RegisterPhotoSubmitTask implements Runnable {
    public final RegisterActivity activity;

    public RegisterPhotoSubmitTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 图片文件转Base64
        String photoBase64 = BitmapUtils.bitmapToBase64(BitmapFactory.decodeFile(activity.sessionToken));
        // The full Base64 string is written to the log.
        AppLogger.log(3, "检活照片base64：", photoBase64);

        // 使用 ViewModel 进行注册
        RegisterViewModel viewModel = activity.viewModel;
        // The date view's raw begin and end values are passed through, with no conversion in this
        // class.
        viewModel.register(photoBase64, activity.binding.idNumberDateView.getBeginTime(), activity.binding.idNumberDateView.getEndTime());
    }
}
