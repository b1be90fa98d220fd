/*
 * Manages the overlay views for board objects: comment markers (types 31 and 34) and tags (type
 * 32). It keeps them in a map keyed by object id, positions them with margins derived from
 * device-coordinate points, and forwards clicks, long presses and drags to an
 * ElementLayoutListener. Moving a press by more than 10 pixels starts a platform drag of the
 * touched view. This layout's own drag callbacks track the pointer and, on drop or end, convert
 * the origin and drop points through the CoordinateTransformer. The resulting logical offset goes
 * to BoardControl.updateObject. setFileInfo must come before any index lookup or event, and
 * setTransformer before a drag finishes, because those paths dereference both without checks.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarevik.molaandroid.BoardControl;
import com.drarevik.molaandroid.model.MolaObjectData;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.ui.chat.util.CoordinateTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 批注对象
 */
public class ElementLayout extends RelativeLayout implements View.OnLongClickListener, View.OnClickListener, View.OnTouchListener, View.OnDragListener {

    /**
     * isLongClick is set by onLongClick so later moves in the same press cannot start a drag.
     * isMove marks that the move threshold was already passed for this press. isClick is what
     * onTouch returns, and it becomes true only once a drag has started.
     */
    private boolean isLongClick, isClick, isMove;
    /**
     * Holds the view being dragged from the moment onTouch starts the drag until the drop or end
     * callback clears it.
     */
    private ObjectView mMoveView;
    private Context mContext;
    private MolaDragBuildShadow mShadowBuilder;
    /**
     * lastPt is the press point in the touched view's coordinates. mOriginPt is the dragged view's
     * stored position when the drag starts. lastDragMovePt is the latest drag location in this
     * layout's coordinates.
     */
    private PointF lastPt, mOriginPt, lastDragMovePt;
    /**
     * Insertion order matters: getViewFromTap scans it backwards so later-added views win on
     * overlap. Putting an id that already exists keeps its original slot.
     */
    private LinkedHashMap<String, ObjectView> mObjectElements = new LinkedHashMap<>();
    private ElementLayoutListener elementLayoutListener;
    private CoordinateTransformer mTransformer;
    private FileInfo mFileInfo;

    public ElementLayout(Context context) {
        super(context);
        mContext = context;
        // Registered on the layout itself, so drag events started by a child's startDrag arrive in
        // onDrag here.
        this.setOnDragListener(this);
    }

    public void setElementLayoutListener(ElementLayoutListener elementLayoutListener) {
        this.elementLayoutListener = elementLayoutListener;
    }

    public void setTransformer(CoordinateTransformer transformer) {
        mTransformer = transformer;
    }

    public void setFileInfo(FileInfo fileInfo) {
        mFileInfo = fileInfo;
    }

    /**
     * Registers an existing view under the data's object id and makes this layout its click,
     * long-click and touch listener. It does not add the view as a child, so callers still call
     * addView. The comment index is computed after the put, so a fallback index already counts
     * this element. A duplicate id replaces the map entry but leaves the old view attached.
     */
    public void addElement(MolaObjectData data, ObjectView element) {
        mObjectElements.put(data.getObjId(), element);
        element.setObjId(data.getObjId());
        element.setVisibleScope(data.getVisibleScope());
        // 31、34 为批注，32 为标签
        if (element.getObjType() == 31
                || element.getObjType() == 34) {
            ((CommentView) element).setCommentIndexInPage(getCommentIndexByObjId(data.getObjId(), data.getVisibleScope()));
        }
        element.setCreatorID(data.getCreatorId());
        element.setOnLongClickListener(this);
        element.setOnClickListener(this);
        element.setOnTouchListener(this);
    }

    /**
     * Creates and attaches a view only when the id is unknown and the type is 31, 32 or 34; any
     * other type does nothing. For 31, 32 and 34, type, position, id and layout are then applied
     * every call, whether the view is new or existing.
     */
    public void addElement(MolaObjectData data, PointF position) {

        String objId = data.getObjId();
        int objType = data.getObjType();

        ObjectView element = mObjectElements.get(objId);
        if (element == null) {
            if (objType == 31 || objType == 34) {
                element = new CommentView(mContext);
                addElement(data, element);
                addView(element);
            } else if (objType == 32) {
                element = new NiceTagView(mContext);
                addElement(data, element);
                addView(element);
            }
        }

        if (objType == 31 || objType == 34) {

            CommentView commentView = (CommentView) element;

            commentView.setObjType(objType);
            commentView.setPosition(position);
            // Recomputed even for an existing view, because the index from BoardControl, or the
            // map-size fallback, may differ from the earlier call.
            commentView.setCommentIndexInPage(getCommentIndexByObjId(objId, commentView.getVisibleScope()));
            commentView.setObjId(objId);
            // MATCH_PARENT is overridden by the explicit square size below. The margins centre the
            // marker on the point: with a comment width of 40 at (100, 200), leftMargin is 80 and
            // topMargin is 180.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = (int) (position.y - commentView.getCommentWidth() / 2);
            layoutParams.leftMargin = (int) (position.x - commentView.getCommentWidth() / 2);
            layoutParams.width = commentView.getCommentWidth();
            layoutParams.height = commentView.getCommentWidth();
            commentView.setLayoutParams(layoutParams);
            // 状态判断，正在更新状态

            if (data.getCommentStatus() == 0) {
                // Status 0 plays the unread animation and status 2 the new-reply animation; any
                // other status starts neither.
                commentView.startUnreadAnimation();
            } else if (data.getCommentStatus() == 2) {
                commentView.startNewReplyAnimation();
            }

            commentView.setCompleteStatus(data.isCompleted());

        } else if (objType == 32) {
            NiceTagView tagView = (NiceTagView) element;

            tagView.setObjType(objType);
            tagView.setPosition(position);
            tagView.setObjId(objId);
            tagView.setTextContent(data.getTagContent());

            // Tags are anchored by their top-left corner at the position, not centred like comment
            // markers.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) position.x;
            layoutParams.topMargin = (int) position.y;
            tagView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only repositions views already in the map; an unknown id is ignored. Unlike addElement, it
     * leaves the index, animations and completion state untouched.
     */
    public void updateElement(MolaObjectData data, PointF position) {

        String objId = data.getObjId();
        int objType = data.getObjType();

        ObjectView element = mObjectElements.get(objId);
        if (element != null) {
            if (objType == 31 || objType == 34) {
                CommentView commentView = (CommentView) element;
                commentView.setPosition(position);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = (int) (position.y - commentView.getCommentWidth() / 2);
                layoutParams.leftMargin = (int) (position.x - commentView.getCommentWidth() / 2);
                layoutParams.width = commentView.getCommentWidth();
                layoutParams.height = commentView.getCommentWidth();
                commentView.setLayoutParams(layoutParams);
            } else if (objType == 32) {
                NiceTagView tagView = (NiceTagView) element;
                tagView.setPosition(position);
                tagView.setTextContent(data.getTagContent());

                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) position.x;
                layoutParams.topMargin = (int) position.y;
                tagView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Builds a type-31 marker centred on the position, but sets no object id, does not register it
     * and does not add it as a child.
     */
    public CommentView createComment(PointF position) {
        CommentView element = new CommentView(mContext);
        element.setObjType(31);
        element.setPosition(position);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = (int) (position.y - element.getCommentWidth() / 2);
        layoutParams.leftMargin = (int) (position.x - element.getCommentWidth() / 2);
        layoutParams.width = element.getCommentWidth();
        layoutParams.height = element.getCommentWidth();
        element.setLayoutParams(layoutParams);
        return element;
    }

    /**
     * Builds a tag whose top-left sits at the position. Like createComment, it neither registers
     * nor attaches the view.
     */
    public NiceTagView createNiceTag(PointF position, String textContent) {
        NiceTagView element = new NiceTagView(mContext);
        element.setObjType(32);
        element.setPosition(position);
        element.setTextContent(textContent);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) position.x;
        layoutParams.topMargin = (int) position.y;
        element.setLayoutParams(layoutParams);
        return element;
    }

    /**
     * Reuses the view's current LayoutParams, so the view must already carry RelativeLayout params
     * from an add or create call. Type 31 is centred on the point and type 32 is placed by its
     * top-left corner. Type 34 only has its stored position changed.
     */
    public void moveElement(ObjectView element, PointF locationCenter) {
        if (element == null)
            return;
        element.setPosition(locationCenter);
        if (element.getObjType() == 31) {
            CommentView commentView = (CommentView) element;
            LayoutParams layoutParams = (LayoutParams) commentView.getLayoutParams();
            layoutParams.leftMargin = (int) (locationCenter.x - commentView.getCommentWidth() / 2);
            layoutParams.topMargin = (int) (locationCenter.y - commentView.getCommentWidth() / 2);
            commentView.setLayoutParams(layoutParams);
        } else if (element.getObjType() == 32) {
            LayoutParams layoutParams = (LayoutParams) element.getLayoutParams();
            layoutParams.leftMargin = (int) locationCenter.x;
            layoutParams.topMargin = (int) locationCenter.y;
            element.setLayoutParams(layoutParams);
        }
    }

    /**
     * Looks up the map entry by the view's object id, so the id must still match the one it was
     * registered under.
     */
    public void removeElement(ObjectView element) {
        mObjectElements.remove(element.getObjId());
        removeView(element);
    }

    /**
     * removeAllViews also drops any animation views from startAnimationAtPoint, which are children
     * but not map entries.
     */
    public void removeAllElement() {
        mObjectElements.clear();
        removeAllViews();

    }

    /**
     * 通过点击坐标获取批注View
     *
     * @param point 坐标
     */
    public ObjectView getViewFromTap(PointF point) {
        ObjectView pressedView = null;
        if (mObjectElements.size() > 0) {
            ArrayList<ObjectView> viewList = new ArrayList<ObjectView>(mObjectElements.values());
            // Scans from the most recently inserted view back to the first, returning the top-most
            // hit. It returns null when nothing contains the point or the map is empty.
            for (int i = viewList.size() - 1; i >= 0; i--) {
                ObjectView getView = viewList.get(i);
                if (getView != null && getView.pointOnObject(point)) {
                    return getView;
                }
            }
        }
        return pressedView;
    }

    public void updateCommentIndex() {
        if (mObjectElements.size() > 0) {
            ArrayList<ObjectView> viewList = new ArrayList<ObjectView>(mObjectElements.values());
            for (int i = 0; i < mObjectElements.size(); i++) {
                ObjectView objectView = viewList.get(i);
                if (objectView != null) {
                    // Only comment views (types 31 and 34) get their index recomputed here.
                    if (objectView.getObjType() == 31
                            || objectView.getObjType() == 34) {
                        CommentView commentView = (CommentView) objectView;
                        commentView.setCommentIndexInPage(getCommentIndexByObjId(objectView.getObjId(), objectView.getVisibleScope()));
                    }
                }
            }
        }
    }

    /**
     * Same renumbering as updateCommentIndex, but limited to type 31, so type 34 markers keep
     * their previous index.
     */
    public void updateViewLayout() {
        if (mObjectElements.size() > 0) {
            ArrayList<ObjectView> viewList = new ArrayList<ObjectView>(mObjectElements.values());
            for (int i = 0; i < mObjectElements.size(); i++) {
                ObjectView objectView = viewList.get(i);
                if (objectView != null) {
                    if (objectView.getObjType() == 31) {
                        CommentView commentView = (CommentView) objectView;
                        commentView.setCommentIndexInPage(getCommentIndexByObjId(objectView.getObjId(), objectView.getVisibleScope()));
                    }
                }
            }
        }
    }

    /**
     * 隐藏或显示批注
     *
     * @param isShow
     */
    public void changeElementVisibility(boolean isShow) {
        if (mObjectElements.size() == 0) return;
        ArrayList<ObjectView> viewList = new ArrayList<ObjectView>(mObjectElements.values());
        for (int i = 0; i < viewList.size(); i++) {
            ObjectView objectView = viewList.get(i);
            if (objectView != null) {
                if (isShow) {
                    objectView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps each view's layout slot, so positions stay
                    // intact when shown again.
                    objectView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // 获取错误 -1 返回，则在最后一条上添加 待更新
    public int getCommentIndexByObjId(String objId, int visibleScope) {

        int version = YoZoApplication.getInstance().getDisplayVersionByFileId(mFileInfo.getFileId());

        if (version == -1) {
            version = mFileInfo.getCurrentVersion();
        }
        int commentIndex = BoardControl.getInstance().getCommentIndexInFile(mFileInfo.getFileId(), version, objId, visibleScope);

        if (commentIndex == -1) {
            commentIndex = mObjectElements.size() + 1;
        }
        return commentIndex;
    }

    @Override
    public void onClick(View view) {
        // Called first on every click, before any permission check.
        onClearScreenRespond();
        // Only comment markers open the panel, and only when the file allows comments; clicks on
        // tags do nothing further.
        if (mFileInfo.enableComment()) {
            ObjectView objectView = (ObjectView) view;
            if (objectView.getObjType() == 31
                    || objectView.getObjType() == 34) {
                CommentView commentView = (CommentView) view;
                if (elementLayoutListener != null) {
                    elementLayoutListener.onOpenCommentPanel(commentView);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        onClearScreenRespond();
        ObjectView objectView = (ObjectView) v;
        // Allowed when the file permits deleting comments, or when the view reports isCreator()
        // and the file is not in deleted status. It returns true, consuming the long press, only
        // if a listener exists to show the delete panel.
        if ((mFileInfo.enableDeleteComment() || (objectView.isCreator() && !mFileInfo.isDeletedStatus()))
                && (objectView.getObjType() == 31
                || objectView.getObjType() == 34
                || objectView.getObjType() == 32)) {
            // Set even when no listener is attached, which still blocks a drag for the rest of
            // this press.
            isLongClick = true;
            if (elementLayoutListener != null) {
                elementLayoutListener.onDeleteCommentPanel(objectView);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        onClearScreenRespond();
        // These coordinates are relative to the touched child view, not this layout.
        float posX = event.getX();
        float posY = event.getY();

        switch (event.getAction()) {
            // Returning false on down lets the child's own handling still detect clicks and long
            // presses.
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isLongClick = false;
                isClick = false;
                lastPt = new PointF(posX, posY);
                break;
            case MotionEvent.ACTION_UP:
                if (!isMove) {
                    isClick = false;
                    isMove = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if ((mFileInfo != null && mFileInfo.enableDeleteComment()) ||
                        (((ObjectView) view).isCreator() && !mFileInfo.isDeletedStatus())) {

                    // Starts at most one drag per press, and only when the finger moves more than
                    // 10 pixels from the down point. Moving from (0,0) to (6,8) is exactly 10 and
                    // does not start one; (9,8) is about 12.04 and does.
                    if (!isMove && !isLongClick && (Math.sqrt((lastPt.x - posX) * (lastPt.x - posX)
                            + (lastPt.y - posY) * (lastPt.y - posY)) > 10)) {
                        isMove = true;
                        // 支持canvas中移动评论和工具图标
                        mMoveView = (ObjectView) view;
                        // Type 34 markers pass the threshold but are never dragged; isMove still
                        // becomes true for them.
                        if (view != null && (mMoveView.getObjType() == 31
                                || mMoveView.getObjType() == 32)) {
                            mShadowBuilder = new MolaDragBuildShadow(mMoveView);
                            mMoveView.startDrag(null, mShadowBuilder, mMoveView, 0);
                            // Hides the original so only the drag shadow is visible while
                            // dragging.
                            mMoveView.setVisibility(INVISIBLE);
                            // From here onTouch returns true, consuming the rest of the press so
                            // the child does not also report a click.
                            isClick = true;
                        }
                    }
                }
                break;

            default:
                // Any other action, such as cancel, reports the event as not consumed.
                isClick = false;
                break;
        }

        return isClick;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        onClearScreenRespond();

        // Always returning true keeps this layout receiving the remaining events of the drag,
        // including the drop. Event coordinates are relative to this layout.
        switch (event.getAction()) {
            // DRAG START
            case DragEvent.ACTION_DRAG_STARTED:
                if (mMoveView != null) {
                    // The stored position is the centre for comments and the top-left for tags,
                    // matching the point each drop path later compares it against.
                    mOriginPt = mMoveView.getPosition();
                }
                break;
            // DRAG ENTER
            case DragEvent.ACTION_DRAG_ENTERED:
                if (mMoveView != null) {
                    mMoveView.setVisibility(INVISIBLE);
                }
                break;
            // DRAG LOCATION
            case DragEvent.ACTION_DRAG_LOCATION:
                if (mMoveView != null) {
                    float x = event.getX(); // 获取拖曳View现在的中心X.Y
                    float y = event.getY();
                    if (mMoveView.getObjType() == 32) {
                        // Keeps a tag's bottom within the layout: with a layout height of 1000, a
                        // tag height of 60 and y at 980, y becomes 940.
                        if (y + mMoveView.getMeasuredHeight() > getMeasuredHeight()) {
                            y = getMeasuredHeight() - mMoveView.getMeasuredHeight();
                        }
                    }
                    // 保存这个点
                    lastDragMovePt = new PointF(x, y);
                }
                break;

            // DRAG EXIT
            case DragEvent.ACTION_DRAG_EXITED:
                // Moves the view on screen to the last tracked location and shows it again.
                // Nothing is sent to BoardControl here.
                if (mMoveView != null) {
                    moveElement(mMoveView, lastDragMovePt);
                    mMoveView.setVisibility(VISIBLE);
                }
                break;

            // DRAG ENDED
            case DragEvent.ACTION_DRAG_ENDED:
                // After a successful drop mMoveView is already null, so this branch runs only when
                // a drag ends without reaching ACTION_DROP. It then reports the move from the last
                // tracked location without moving the view itself.
                if (mMoveView != null) {
                    mMoveView.setVisibility(VISIBLE);
                    PointF dropPt = new PointF(lastDragMovePt.x, lastDragMovePt.y);
                    if (mMoveView.getObjType() == 32) {
                        // The default shadow builder holds the pointer at the shadow's centre, so
                        // subtracting half the tag's size gives its top-left, matching how tags
                        // are anchored.
                        dropPt.x -= mMoveView.getMeasuredWidth() / 2;
                        dropPt.y -= mMoveView.getMeasuredHeight() / 2;
                    }
                    PointF dropLogicPt = mTransformer.dev2Logic(dropPt);
                    PointF originLogicPt = mTransformer.dev2Logic(mOriginPt);

                    // Sends a relative offset in logical units, not an absolute point: an origin
                    // at logical (50,50) and a drop at (80,40) give moveX 30 and moveY -10.
                    float moveX = dropLogicPt.x - originLogicPt.x;
                    float moveY = dropLogicPt.y - originLogicPt.y;
                    BoardControl.getInstance().updateObject(mFileInfo.getFileId(),
                            mMoveView.getObjId(), moveX, moveY);
                    elementLayoutListener.onUpdateObjectData(mMoveView.getObjId());
                    mMoveView = null;
                }
                mShadowBuilder = null;
                break;
            // The drop
            case DragEvent.ACTION_DROP:
                // Drop coordinates are in this layout's space and mark where the pointer, and so
                // the shadow's centre, was released.
                float x = event.getX(); // 获取拖曳View位置
                float y = event.getY();

                PointF point = new PointF(x, y);
                if (mMoveView != null) {
                    if (mMoveView.getObjType() == 32) {
                        point.x -= mMoveView.getMeasuredWidth() / 2;
                        point.y -= mMoveView.getMeasuredHeight() / 2;
                    }
                    // The view is repositioned locally before the offset is sent, so it shows at
                    // the drop point immediately.
                    moveElement(mMoveView, point);
                    mMoveView.setVisibility(VISIBLE);

                    PointF dropLogicPt = mTransformer.dev2Logic(point);
                    PointF originLogicPt = mTransformer.dev2Logic(mOriginPt);

                    float moveX = dropLogicPt.x - originLogicPt.x;
                    float moveY = dropLogicPt.y - originLogicPt.y;
                    BoardControl.getInstance().updateObject(mFileInfo.getFileId(),
                            mMoveView.getObjId(), moveX, moveY);
                    elementLayoutListener.onUpdateObjectData(mMoveView.getObjId());
                    mMoveView = null;
                }
                mShadowBuilder = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Notifies the listener at the start of every click, long-click, touch and drag callback.
     */
    private void onClearScreenRespond() {
        if (elementLayoutListener != null) {
            elementLayoutListener.onClearScreen();
        }
    }

    /**
     * onOpenCommentPanel fires on clicks of comment markers, onClearScreen before each handled
     * event, onUpdateObjectData after a drag offset is sent to BoardControl, and
     * onDeleteCommentPanel on a permitted long press.
     */
    public interface ElementLayoutListener {
        void onOpenCommentPanel(CommentView commentView);

        void onClearScreen();

        void onUpdateObjectData(String objId);

        void onDeleteCommentPanel(ObjectView element);
    }

    public void startAnimationAtPoint(PointF position) {
        // Shown as a temporary child centred on the point like a comment marker, and removed when
        // the animation ends or is cancelled. It is not put in the map, so tap lookup and
        // renumbering never see it.
        final SalonAnimationView salonAnimationView = new SalonAnimationView(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = (int) (position.y - salonAnimationView.getViewWidth() / 2);
        layoutParams.leftMargin = (int) (position.x - salonAnimationView.getViewWidth() / 2);
        layoutParams.width = salonAnimationView.getViewWidth();
        layoutParams.height = salonAnimationView.getViewWidth();
        salonAnimationView.setLayoutParams(layoutParams);
        addView(salonAnimationView);
        salonAnimationView.setAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                salonAnimationView.clearAnimation();
                removeView(salonAnimationView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                salonAnimationView.clearAnimation();
                removeView(salonAnimationView);
            }
        });
        salonAnimationView.startAnimation();
    }


    // 自定义拖拽阴影
    private class MolaDragBuildShadow extends View.DragShadowBuilder {

        /**
         * When true, the shadow is drawn like the default builder's. When false, the canvas stays
         * blank while the default size and centre touch point still apply.
         */
        private boolean drawShadow = true;

        public MolaDragBuildShadow(View v) {
            super(v);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            if (drawShadow) super.onDrawShadow(canvas);
        }

        public void setDrawShadow(boolean draw) {
            drawShadow = draw;
        }
    }


}
