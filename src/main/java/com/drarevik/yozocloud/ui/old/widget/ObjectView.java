package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;

/**
 * An element placed on a page (a comment, 31/34, or a tag, 32): its object id and type, where it
 * stands on the page, who may see it and who made it.
 */
public abstract class ObjectView extends RelativeLayout {
    protected Context mContext;
    private String mObjId;
    private int mObjType;
    private int mVisibleScope;
    private long mCreatorId;
    private PointF mPosition = new PointF();

    public ObjectView(Context context) {
        super(context);
    }

    public ObjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public String getObjId() {
        return mObjId;
    }

    public void setObjId(String objId) {
        mObjId = objId;
    }

    public int getObjType() {
        return mObjType;
    }

    public void setObjType(int objType) {
        mObjType = objType;
    }

    public int getVisibleScope() {
        return mVisibleScope;
    }

    public void setVisibleScope(int visibleScope) {
        mVisibleScope = visibleScope;
    }

    public void setCreatorID(long creatorId) {
        mCreatorId = creatorId;
    }

    /**
     * The current user made this element.
     */
    public boolean isCreator() {
        return mCreatorId == UserManager.getCurrentUserId();
    }

    public PointF getPosition() {
        return mPosition;
    }

    public void setPosition(PointF position) {
        mPosition = position;
    }

    /** Width of the element's square box. */
    public abstract int getCommentWidth();

    /** The point, in page coordinates, falls on this element. */
    public abstract boolean pointOnObject(PointF point);
}
