package com.zenraren.cms.hnsrst.bean;

import java.io.Serializable;

public class AppVersion implements Serializable {

    public String isupdate;
    public String updtime;
    public String contents;
    public String version;

    public String filepath;
    public String constraint;
    public String title;

    // Falls back to 1 when the version is not a number.
    public int getAndroidVersion() {
        try {
            // "12" gives 12; "2.1", " 5" and null all make parseInt throw, so each gives 1.
            return Integer.parseInt(version);
        } catch (Exception e) {
            return 1;
        }
    }
}
