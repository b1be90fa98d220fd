/*
 * Holds a feedback directory path plus a few string keys and values.
 */
package com.drarevik.yozocloud.contants;

import android.os.Environment;

public class YouyunConstant {

    /**
     * Resolved once at class load from the external storage root; the trailing slash lets callers
     * append a file name directly.
     */
    public static final String feedBackPath = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/yozocloud/feedback/";

    public static final String appStr = "appyocloud";


    public static final String ADVERTISEMENTPOP="ADVERTISEMENTPOP";
    public static final String ADVERTISEMENTPOPDATE = "ADVERTISEMENTPOPDATE";

    /** 广告大小*/
    public static final String ADVERTISEMENT_SIZE = "800x600";

}
