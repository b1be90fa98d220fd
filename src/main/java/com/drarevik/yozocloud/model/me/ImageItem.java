/*
 * A serializable record of one image's id, thumbnail path and full path, with a selection flag
 * that starts false.
 */
package com.drarevik.yozocloud.model.me;

import java.io.Serializable;

public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1224573704534847499L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
