/*
 * Holds one serializable paragraph of a PDF page, built either from a list of text pieces or from
 * an image path placed at x, y, with left and right bounds in both cases; the image is looked up
 * from shared caches by that path.
 */
package com.syrotro.pdf.model;

import android.graphics.Bitmap;

import cn.beldelix.YZBaseFileUtil;

import com.syrotro.pdf.activity.PdfLoadingActivity;

import java.io.Serializable;
import java.util.LinkedList;

import lombok.Data;

/**
 * <p>
 *  Pdf段落内容
 * </p>
 */
@Data
public class PdfParagraphData implements Serializable {

	/**
	 * 标题0  正文1
	 */
	public int type;
	/**
	 * 页码
	 */
	public int page;
	/**
	 * 图片地址路径
	 */
	public String bitmap;
	/**
	 * x坐标位置
	 */
	public float x = 0;
	/**
	 * y坐标位置
	 */
	public float y = 0;
	/**
	 * 字内容
	 */
	public LinkedList<PdfTextData> pdfTextList;
	/**
	 * 最左边距
	 */
	public float minX;

	/**
	 * 最右边距
	 */
	public float maxX;

	public PdfParagraphData() {
	}

	/**
	 * Text form: bitmap stays null and x, y stay 0.
	 */
	public PdfParagraphData(int type, int page, float minX, float maxX, LinkedList<PdfTextData> pdfTextList) {
		this.type = type; this.page = page; this.minX = minX; this.maxX = maxX; this.pdfTextList = pdfTextList;
	}

	/**
	 * Image form: pdfTextList stays null, so text readers must check it.
	 */
	public PdfParagraphData(int type, int page,
							float minX, float maxX,
							float x, float y, String bitmap) {
		this.type = type;
		this.page = page;
		this.x = x;
		this.y = y;
		this.minX = minX;
		this.maxX = maxX;
		this.bitmap = bitmap;
	}

	/**
	 * Looks up the stored path in the loading activity's memory and disk caches on every call; the
	 * Bitmap is not kept in this object.
	 */
	public Bitmap bitmap() {
		return YZBaseFileUtil.getLoadingPagesBitmapFromCache(PdfLoadingActivity.Companion.getMMemoryCache(), PdfLoadingActivity.Companion.getMDiskCache(), bitmap);
	}

	public LinkedList<PdfTextData> pdfTextList() {
		return pdfTextList;
	}
}
