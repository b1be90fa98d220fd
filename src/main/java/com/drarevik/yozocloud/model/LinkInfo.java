package com.drarevik.yozocloud.model;

import android.graphics.RectF;

import com.drarevik.yozocloud.ui.old.listener.LinkInfoVisitorListener;

/**
 * Visitor pattern class for handling different link types found in a page
 */
public class LinkInfo {
    public final RectF rect;

    /**
     * Edges are stored in the order given; RectF does not sort them.
     */
    public LinkInfo(float l, float t, float r, float b)
	{
		rect= new RectF(l,t,r,b);
	}

	/**
	 * The base type does nothing here; each subclass calls its own visitor method.
	 */
	public void acceptVisitor(LinkInfoVisitorListener visitor)
	{
	}
}
