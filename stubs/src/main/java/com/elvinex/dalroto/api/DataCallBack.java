// Stand-in for the DALROTO SDK's result callback: a flow ends with a result text or an error text.
package com.elvinex.dalroto.api;

public interface DataCallBack {
    void onDALROTOResult(String result);

    void onDALROTOError(String error);
}
