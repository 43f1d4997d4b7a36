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
                             String cardNo,
                             String id,
                             String name,
                             String mobile,
                             String requestId,
                             DataCallBack dataCallBack) {
        if (context == null || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(cardNo)
                || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(name)) {
            return;
        }
        DALROTO.getInstance().signAndIssue(context,
                appId,
                cardNo,
                id,
                name,
                mobile,
                requestId,
                dataCallBack);
    }
}
