/*
 * A page link into another file, holding its file spec, target page and new-window flag, all fixed
 * at construction.
 */
package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.ui.old.listener.LinkInfoVisitorListener;

public class LinkInfoRemote extends LinkInfo {
	public final String fileSpec;
	public final int pageNumber;
    public final boolean newWindow;


    public LinkInfoRemote(float l, float t, float r, float b, String fileSpec, int pageNumber, boolean newWindow) {
        super(l, t, r, b);
        this.fileSpec = fileSpec;
        this.pageNumber = pageNumber;
        this.newWindow = newWindow;
    }

    /**
     * Routes to visitRemote so the visitor can read these extra fields.
     */
    @Override
    public void acceptVisitor(LinkInfoVisitorListener visitor)
	{
        visitor.visitRemote(this);
	}
}
