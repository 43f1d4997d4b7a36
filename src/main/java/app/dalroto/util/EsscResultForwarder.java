/*
 * Bridges ESSC results to DataCallBack.onDALROTOResult, passing each string unchanged and, unlike
 * EsscCallbackAdapter, without logging it.
 */
package app.dalroto.util;

import com.elvinex.dalroto.api.DataCallBack;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public final class EsscResultForwarder  implements ESSCCallBack {
    public final DataCallBack callback;

    public EsscResultForwarder(DataCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onESSCResult(String s) {
        callback.onDALROTOResult(s);
    }
}
