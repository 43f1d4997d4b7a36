// Stand-in for the PingAn SDK's payment callback type; EsscSDK only keeps it (no payment service here).
package hc.mhis.paic.com.essclibrary.listener;

public interface PayCallBack {
}
