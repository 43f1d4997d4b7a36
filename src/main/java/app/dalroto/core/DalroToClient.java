/*
 * Lazily created singleton that stores the app id and forwards signing requests to the DALROTO SDK
 * together with that id. appId must be set on the instance before a call. If appId is empty, or
 * the context, card number, id or name is missing, the request is silently dropped and the
 * callback is never invoked. bindUser only delegates to signAndIssue, so both entry points share
 * the same checks.
 */
package app.dalroto.core;

import android.content.Context;
import android.text.TextUtils;

import com.elvinex.dalroto.api.DataCallBack;
import com.elvinex.dalroto.api.DALROTO;

public final class DalroToClient {
    public static DalroToClient instance;
    public String appId;

    private DalroToClient() {
    }

    public static DalroToClient getInstance() {
        if (instance == null) {
            instance = new DalroToClient();
        }
        return instance;
    }

    public void signAndIssue(Context context,
                             String id,
                             String name,
                             String cardNo,
                             String mobile,
                             String requestId,
                             DataCallBack dataCallBack) {
        // mobile and requestId are not checked here and are passed on even when empty or null.
        if (context == null || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(cardNo)
                || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(name)) {
            return;
        }
        DALROTO.getInstance().signAndIssue(context,
                appId,
                id,
                name,
                cardNo,
                mobile,
                requestId,
                dataCallBack);
    }

    /** Opens the user's e-social-security card: the same signing and issuing as signAndIssue. */
    public void bindUser(Context context,
                         String id,
                         String name,
                         String cardNo,
                         String mobile,
                         String requestId,
                         DataCallBack dataCallBack) {
        signAndIssue(context, id, name, cardNo, mobile, requestId, dataCallBack);
    }
}
