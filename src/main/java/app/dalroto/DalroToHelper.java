/*
 * Static helpers with static state: progressDialog holds the one progress dialog at a time, which
 * showProgress replaces and hideProgress clears. startPkSign reads PKInitKey from the private
 * DALROTO preferences. When the key is empty it posts the identity fields as JSON to Biap's main
 * URL with a SignInHandler carrying every argument. When a key is present it builds an encoded
 * query and calls DALROTO's signAndIssue or verification. The remaining methods are stateless
 * wrappers over Android services and resources.
 */
package app.dalroto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Surface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dalroto.util.SignInHandler;

import com.alibaba.fastjson.JSONObject;
import com.elvinex.dalroto.api.DALROTO;
import com.elvinex.dalroto.api.DataCallBack;
import com.elvinex.dalroto.net.OkHttpRequester;

import essclib.pingan.ai.request.biap.Biap;

import face.live.callback.FaceResultListener;

/**
 * Shared helpers of the card SDK and the face capture: the listener of the running capture, the
 * progress dialog and toasts, the network check, and the signing flow, which first fetches the
 * signing key (kept in SharedPreferences as PKInitKey by SignInHandler) and then opens the card pages.
 */
public final class DalroToHelper {

    /** Listener of the face capture that is running; set by FaceLiveLauncher, read by CallbackTask. */
    public static FaceResultListener sdkConfig;

    /**
     * The dialog showProgress opened, or null when none is tracked; hideProgress always sets it
     * back to null.
     */
    public static ProgressDialog progressDialog;

    private DalroToHelper() {
    }

    public static void showProgress(Context context) {
        // Clears any earlier dialog first, so a second call never leaves an old dialog on screen
        // with no reference to it.
        hideProgress();
        // A ProgressDialog needs an Activity window; for any other context, or a finishing
        // activity, nothing is shown and progressDialog stays null from the hideProgress above.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            // Back and outside taps can't close it, so only hideProgress removes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Reset even when the dialog was no longer showing, so the next showProgress starts
            // from a clean slate.
            progressDialog = null;
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        // With no connectivity service the device is reported as offline rather than throwing.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null when there is no default network, which also counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by the display density, e.g. 16 dp on a density of 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Camera display orientation for the activity's current screen rotation (portrait gives 90). */
    public static int getScreenOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        if (rotation == Surface.ROTATION_90) {
            degrees = 90;
        } else if (rotation == Surface.ROTATION_180) {
            degrees = 180;
        } else if (rotation == Surface.ROTATION_270) {
            degrees = 270;
        }
        // Adding 360 keeps the value non-negative before the modulo, since Java's % can return
        // negatives: ROTATION_0 gives 90, ROTATION_90 gives 0, ROTATION_180 gives (90-180+360)%360
        // = 270, and ROTATION_270 gives 180.
        return (90 - degrees + 360) % 360;
    }

    public static <T extends ViewModel> T getViewModel(Fragment fragment, Class<T> cls) {
        // Scoped to the fragment, so repeated calls on the same fragment return the same ViewModel
        // instance.
        return new ViewModelProvider(fragment).get(cls);
    }

    public static boolean containsKey(SparseArray<?> array, int key) {
        // indexOfKey is negative when the key is absent; unlike get, this tells a key mapped to
        // null apart from a missing one.
        return array.indexOfKey(key) >= 0;
    }

    /**
     * Signs (isSign) or verifies through the card pages. Without a signing key the key is fetched
     * first; SignInHandler stores it and calls this again.
     */
    public static void startPkSign(Context context, String userActId, String appId, String transactionKey,
                                   String idNumber, String partyId, String signParam, String verifyParam,
                                   boolean isSign, DataCallBack back) {
        SharedPreferences preferences = context.getSharedPreferences("DALROTO", Context.MODE_PRIVATE);
        String key = preferences.getString("PKInitKey", "");
        // The empty default stands for no key yet, which selects the fetch path.
        if (TextUtils.isEmpty(key)) {
            JSONObject body = new JSONObject();
            body.put("userActId", userActId);
            body.put("appId", appId);
            body.put("transactionKey", transactionKey);
            body.put("idNumber", idNumber);
            body.put("partyId", partyId);
            // Only the five identity fields go to the server; signParam, verifyParam and isSign
            // travel inside SignInHandler so the same call can be repeated once the key is stored.
            OkHttpRequester.InstanceHolder.instance.request(Biap.getInstance().getMainUrl(), body.toJSONString(),
                    new SignInHandler(back, context, preferences.edit(), userActId, appId, transactionKey,
                            idNumber, partyId, signParam, verifyParam, isSign));
            // Returning here means the card pages are never opened without a key.
            return;
        }
        // Uri.Builder percent-encodes each value; getEncodedQuery yields only the
        // "userActId=…&appId=…&…&signParam=…" part, with no scheme or path.
        String params = new Uri.Builder()
                .appendQueryParameter("userActId", userActId)
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("transactionKey", transactionKey)
                .appendQueryParameter("idNumber", idNumber)
                .appendQueryParameter("partyId", partyId)
                .appendQueryParameter("signParam", signParam)
                .build().getEncodedQuery();
        if (isSign) {
            DALROTO.getInstance().signAndIssue(context, params, back);
        } else {
            // verifyParam goes to verification as its own argument and is not part of the query
            // string.
            DALROTO.getInstance().verification(context, verifyParam, params, back);
        }
    }
}
