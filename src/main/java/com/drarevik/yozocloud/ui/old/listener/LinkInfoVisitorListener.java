package com.drarevik.yozocloud.ui.old.listener;

import com.drarevik.yozocloud.model.LinkInfoExternal;
import com.drarevik.yozocloud.model.LinkInfoRemote;
import com.drarevik.yozocloud.ui.old.widget.LinkInfoInternal;

/**
 * Visitor of a page's links, one method per kind of link.
 */
public interface LinkInfoVisitorListener {
    void visitInternal(LinkInfoInternal li);

    void visitExternal(LinkInfoExternal li);

    void visitRemote(LinkInfoRemote li);
}
