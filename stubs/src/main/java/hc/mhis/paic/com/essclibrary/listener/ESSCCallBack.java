// Stand-in for the PingAn SDK's result callback: the SDK answers each started flow with one JSON text.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
