// Stand-in for OkGo 3.x's Progress (the library is not served): how far a download has got.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    /** Bytes so far and in all (-1 when the server does not say). */
    public long currentSize;
    public long totalSize = -1;
    /** currentSize / totalSize, from 0 to 1. */
    public float fraction;
    public String filePath;
}
