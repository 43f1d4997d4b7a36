/*
 * Lazily created singleton that checks the liveness engine and the requested action list, then
 * opens FaceliveActivity with that list. The result listener is parked in DalroToHelper.sdkConfig,
 * where CallbackTask later reads it to deliver the saved image paths.
 */
package face.live.control;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.dalroto.DalroToHelper;
import face.live.callback.FaceResultListener;

import com.zenratix.facelive.face.FaceliveActivity;
import com.zenratix.silentliveface.EngineWrapper;

public final class FaceLiveLauncher {

    public static FaceLiveLauncher instance;
    private FaceLiveLauncher() {}

    public static FaceLiveLauncher getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (FaceLiveLauncher.class) {
                if (instance == null) {
                    instance = new FaceLiveLauncher();
                }
            }
        }
        return instance;
    }
    /**
     * 开始人脸检测
     *
     * @param context       上下文
     * @param str 字符串类型的表情参数，取值0~3，最多可以传入4个表情，以逗号分隔，例1：1,2,3  ，例2：0,2,3 ...
     * @param listener      检测结果回调
     */
    public void startDetection(Context context, String str, FaceResultListener listener) {
        EngineWrapper engineWrapper = new EngineWrapper(0.7f, 0.05f, 80);
        // A fresh engine is built on every call and must initialise from the app assets. If it
        // fails, a toast is shown and nothing is launched.
        boolean init = engineWrapper.init(context.getAssets());
        if(!init){
            Log.d("TAG=","init:"+init);
            Toast.makeText(context,"活体检测已过期!",Toast.LENGTH_SHORT).show();
            return;
        }
        //这里判断参数的合法性，有问题返回提示
        boolean legal = false;
        if (str != null) {
            int strLen = str.length();
            if (strLen == 1) {
                if ((str.equals("0") || str.equals("1")
                        || str.equals("2") || str.equals("3"))) {
                    legal = true;
                }
            } else if (strLen == 3 || strLen == 5 || strLen == 7) {
                if (str.contains(",")) {
                    String[] split = str.split(",");
                    int len = split.length;
                    if (len == 2 || len == 3 || len == 4) {
                        // Every token must be 0 to 3, so "1,4" ends false, while repeats such as
                        // "1,1" pass.
                        for (String value : split) {
                            if (value.equals("0") || value.equals("1") ||
                                    value.equals("2") || value.equals("3")) {
                                legal = true;
                            } else {
                                legal = false;
                                break;
                            }
                        }
                    }
                }
            }

        }
        if (!legal) {
            Toast.makeText(context, "检测动作参数不合法!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, FaceliveActivity.class);
        intent.putExtra("face_str", str);
        context.startActivity(intent);
        // CallbackTask reads this static listener when detection finishes, and a later call
        // replaces it.
        DalroToHelper.sdkConfig = listener;
    }

}
