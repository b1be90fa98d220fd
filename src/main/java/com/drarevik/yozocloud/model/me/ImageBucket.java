/*
 * Groups images under a bucket name; count starts at 0 and is kept separate from imageList.
 */
package com.drarevik.yozocloud.model.me;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
