/*
 * A page link pointing to an external URL, which visitors receive through visitExternal.
 */
package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.ui.old.listener.LinkInfoVisitorListener;

public class LinkInfoExternal extends LinkInfo {
	public final String url;


    public LinkInfoExternal(float l, float t, float r, float b, String url) {
        super(l, t, r, b);
        this.url = url;
    }

    /**
     * Double dispatch: the visitor gets this concrete type without a cast.
     */
    @Override
    public void acceptVisitor(LinkInfoVisitorListener visitor)
	{
        visitor.visitExternal(this);
	}
}
