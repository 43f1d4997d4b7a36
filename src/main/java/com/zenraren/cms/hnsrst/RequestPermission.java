/*
 * Contract for a runtime permission flow: requestPermission starts the request and
 * permissionsResult receives the grant outcome. The three no-argument hooks carry the explain,
 * granted and refused actions.
 */
package com.zenraren.cms.hnsrst;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface RequestPermission {
    void showExplanation();

    void approvedTodo();

    void refusedTodo();

    /**
     * 请求权限
     * @param activity activity
     * @param permission 权限
     * @param requestCode requestCode
     */
    void requestPermission(Activity activity, String[] permission, int requestCode);

    void permissionsResult(final int requestCode, @NonNull String[] permissions,
                           @NonNull int[] grantResults);
}
