/*
 * Checks a set of runtime permissions and routes the outcome to approvedTodo, refusedTodo or
 * showExplanation. requestPermission calls approvedTodo at once when every permission is already
 * granted; otherwise it shows an explanation or asks the system. The system's answer must then be
 * passed to permissionsResult with the same request code, which picks approvedTodo or refusedTodo.
 */
package com.zenraren.cms.hnsrst;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 请求权限
 */
public abstract class DefaultRequestPermission implements RequestPermission{
    /**
     * Remembered so that permissionsResult ignores answers to other requests.
     */
    private int requestCode;
    private boolean isDo = false;
    /**
     *
     * @param activity
     * @param perssion 权限在该String中设置
     * @param requestCode 请求码
     */
    @Override
    public void requestPermission(Activity activity, String[] perssion, int requestCode) {
        isDo = true;
        this.requestCode = requestCode;
        // Stops at the first missing permission but then requests the whole array: with CAMERA
        // granted and STORAGE missing, both are requested.
        loop:for (String p: perssion) {
            if (ContextCompat.checkSelfPermission(activity,
                    p) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, only showExplanation runs and no request is
                // made, so neither approvedTodo nor refusedTodo follows from this call.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        p)) {
                    showExplanation();
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(activity,
                            perssion,
                            requestCode);
                }
                isDo = false;
                break loop;
            }
        }
        if(isDo){
            approvedTodo();
        }
    }
    @Override
    public void permissionsResult(int requestCode,
                                  @NonNull String[] permissions,
                                  @NonNull int[] grantResults) {
        if(requestCode == this.requestCode){
            isDo = true;
            // Every entry must be granted; an empty grantResults array leaves isDo true and so
            // calls approvedTodo.
            loop:for (int r : grantResults){
                if(r != PackageManager.PERMISSION_GRANTED){
                    isDo = false;
                    break loop;
                }
            }
            if(isDo){
                approvedTodo();
            }else {
                refusedTodo();
            }
        }
    }
}
