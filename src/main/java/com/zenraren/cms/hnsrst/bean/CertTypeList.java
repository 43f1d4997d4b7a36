/*
 * Observable pair of a code id and a code name for data binding; each setter stores its value and
 * then announces the change by a fixed property id.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class CertTypeList extends BaseObservable {

    private String codeId;
    private String codeName;

    @Bindable
    public String getCodeId() {
        return codeId;
    }

    @Bindable
    public String getCodeName() {
        return codeName;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
        notifyPropertyChanged(42);
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
        notifyPropertyChanged(43);
    }
}
