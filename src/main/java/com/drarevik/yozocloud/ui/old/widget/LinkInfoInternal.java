/*
 * A link rectangle whose target is a page in the same document; accepting a visitor calls its
 * visitInternal, so callers handle this link without type checks.
 */
package com.drarevik.yozocloud.ui.old.widget;

import com.drarevik.yozocloud.model.LinkInfo;
import com.drarevik.yozocloud.ui.old.listener.LinkInfoVisitorListener;

public class LinkInfoInternal extends LinkInfo {
    public final int pageNumber;

    public LinkInfoInternal(float l, float t, float r, float b, int p) {
        super(l, t, r, b);
        pageNumber = p;
    }

    @Override
    public void acceptVisitor(LinkInfoVisitorListener visitor) {
        visitor.visitInternal(this);
    }

}
