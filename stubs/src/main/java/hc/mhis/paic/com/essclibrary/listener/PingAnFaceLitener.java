// Stand-in for the PingAn SDK's face-check listener type; the SDK passes it to its face screen, which
// is not available here.
package hc.mhis.paic.com.essclibrary.listener;

public interface PingAnFaceLitener {
}
