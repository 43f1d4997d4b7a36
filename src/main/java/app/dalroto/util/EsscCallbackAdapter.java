/*
 * Bridges the ESSC library callback to DataCallBack: each ESSC result string is logged at info
 * level and then passed unchanged to onDALROTOResult.
 */
package app.dalroto.util;

import com.elvinex.dalroto.api.DataCallBack;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public final class EsscCallbackAdapter implements ESSCCallBack {
    public final DataCallBack callback;

    public EsscCallbackAdapter(DataCallBack callback) {
        this.callback = callback;

    }

    @Override
    public void onESSCResult(String s) {
        Logger2.logInfo(s);
        callback.onDALROTOResult(s);
    }
}
