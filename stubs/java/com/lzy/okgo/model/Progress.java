// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): how far an upload or download has come.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    /** Done share from 0 to 1. */
    public float fraction;
    /** Bytes done so far and in all (-1 when the size is not known). */
    public long currentSize;
    public long totalSize = -1;
    public int priority;

    /** Adds bytes done and recomputes fraction. */
    public void add(long bytes) {
        currentSize += bytes;
        fraction = totalSize > 0 ? Math.min(1f, currentSize * 1f / totalSize) : 0f;
    }
}
