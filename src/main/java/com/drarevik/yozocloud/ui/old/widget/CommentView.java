/*
 * Draws one numbered comment marker on a page: a square badge centred on the position held by
 * ObjectView, with a reply badge and a pulsing halo behind it. init converts the dp sizes to
 * pixels, inflates the layout, sizes the badge and reply views, and adds the halo view with its
 * animator set, so all of these exist before any other method runs. setCommentIndexInPage paints
 * the number badge with a fill chosen from the visible scope. pointOnObject hit-tests against the
 * same square that getCommentFrame returns. The start and stop methods toggle the halo animation
 * and the reply badge.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.RxScreenTool;

import java.util.ArrayList;

public class CommentView extends ObjectView{
    private RelativeLayout mCommentView;
    private TextView mConerTextView;
    private View mReplyView;
    private UnreadView mUnreadView;
    /**
     * Pixel sizes; init replaces these literal defaults with 54dp, 27dp and 10dp converted through
     * RxScreenTool.dp2px.
     */
    private int mViewWidth = 136;
    private int mCommentWidth = 54;   //CommentView 宽度/高度
    private int mReplyWidth = 24;
    private Boolean mFocus = false;
    /**
     * Plays the halo's scale animators together; it is filled once in generateUnreadView and
     * reused by every start and stop call.
     */
    private AnimatorSet mUnreadAnimatorSet = new AnimatorSet();
    private ArrayList<Animator> mUnreadAnimatorList = new ArrayList<>();
    /**
     * Returns the outer view width held in mViewWidth, not the badge side that getCommentFrame
     * uses.
     */
    public int getCommentWidth() { return mViewWidth; }

    /**
     * Square of side mCommentWidth centred on the ObjectView position; the half side uses integer
     * division, so an odd pixel side loses one pixel. With position (100, 200) and a 54px side,
     * the frame is left 73, top 173, right 127, bottom 227.
     */
    public RectF getCommentFrame() {
        PointF position = super.getPosition();
        RectF frame = new RectF();
        frame.left = position.x - mCommentWidth/2;
        frame.top = position.y - mCommentWidth/2;
        frame.right = position.x + mCommentWidth/2;
        frame.bottom = position.y + mCommentWidth/2;
        return frame;
    }
    /**
     * Number shown on the badge; it is set only through setCommentIndexInPage, which also repaints
     * the badge.
     */
    private int commentIndexInPage;

    public CommentView(Context context) {
        super(context);
        init(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setContext(context);
        // Lets the halo, scaled up to about 1.67 times the badge side, draw past this view's
        // bounds.
        this.setClipChildren(false);
        // Sizes must be in pixels before the layout params below are built from them.
        this.mCommentWidth = RxScreenTool.dp2px(context,27);
        this.mViewWidth = RxScreenTool.dp2px(context,54);
        this.mReplyWidth = RxScreenTool.dp2px(context,10);
        LayoutInflater.from(context).inflate(R.layout.comment_view, this, true);
        mCommentView = (RelativeLayout) findViewById(R.id.commentView);
        mConerTextView = (TextView) findViewById(R.id.comment);
        mReplyView = (View) findViewById(R.id.comment_reply);
        mReplyView.setVisibility(View.INVISIBLE);
        // The badge is a mCommentWidth square centred in this layout; -1 is RelativeLayout.TRUE
        // for the rule.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                mCommentWidth, mCommentWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);

        mCommentView.setLayoutParams(params);

        // Edits the reply view's existing params object in place, shrinking it to a mReplyWidth
        // square.
        RelativeLayout.LayoutParams replyParams = (RelativeLayout.LayoutParams)mReplyView.getLayoutParams();

        replyParams.width = mReplyWidth;
        replyParams.height = mReplyWidth;

        initViews();
        // Runs after inflation so the halo can be inserted at child index 0, behind the inflated
        // badge.
        generateUnreadView(); // 添加circle 均匀扩散 动画
    }

    private void setBackground(int backgroundResource){
        setBackgroundResource(backgroundResource);
    }

    public TextView getConerTextView() {
        return mConerTextView;
    }

    public void setConerTextView(TextView conerTextView) {
        this.mConerTextView = conerTextView;
    }

    public int getCommentIndexInPage() {
        return commentIndexInPage;
    }

    public void setCommentIndexInPage(int commentIndexInPage) {
        this.commentIndexInPage = commentIndexInPage;

        String indexInPageText = String.valueOf(commentIndexInPage);
        mConerTextView.setText(indexInPageText);
        // Rounded rectangle with a 1dp white outline and 17dp corners, which is more than half the
        // 27dp badge side.
        int strokeWidth = RxScreenTool.dp2px(getContext(),1);
        int roundRadius = RxScreenTool.dp2px(getContext(),17);
        int strokeColor = Color.rgb(255,255,255);
        int fillColor = Color.rgb(255,80,0);

        // 按可见范围选择填充色
        int visibleScope = getVisibleScope();
        // Scopes 0, 1 and 2 each pick their own fill; any other value keeps the initial fill, the
        // same as scope 0.
        switch (visibleScope){
            case 0:fillColor = Color.rgb(255,80,0);             break;
            case 1:fillColor = Color.rgb(41,171,226);         break;
            case 2:fillColor = Color.rgb(68,68,68);         break;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        // setBackground exists only from API 16, so older releases need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            mConerTextView.setBackground(gradientDrawable);
        } else {
            mConerTextView.setBackgroundDrawable(gradientDrawable);
        }
    }

    @Override
    public boolean pointOnObject(PointF point) {
        RectF frame = getCommentFrame();

        // Edges are inclusive, so a point exactly on the frame border counts as a hit.
        return frame.left <= point.x && frame.right >= point.x &&
                frame.top <= point.y && frame.bottom >= point.y;
    }


    /**
     * Stops the halo and hides the reply badge, then detaches the halo view and drops its
     * reference.
     */
    public void removeAllAnimation() {
        stopUnreadAnimation();
        stopNewRelyAnimation();
        if (mUnreadView != null) {
            removeView(mUnreadView);
            mUnreadView = null;
        }
    }

    /**
     * Ends the set first so each call restarts the pulse from the beginning.
     */
    public void startUnreadAnimation() {
        stopUnreadViewAnimation();
        startUnreadViewAnimation();
    }

    public void stopUnreadAnimation() {
        stopUnreadViewAnimation();
    }

    /**
     * Only toggles the reply badge's visibility; no animator is involved.
     */
    public void startNewReplyAnimation() {
        mReplyView.setVisibility(View.VISIBLE);
    }

    public void stopNewRelyAnimation() {
        mReplyView.setVisibility(View.INVISIBLE);
    }

    /**
     * Solved comments show the badge at half opacity; the alpha is set on the badge layout only,
     * not on the halo.
     */
    public void setCompleteStatus(boolean isSolved) {
        if (isSolved) {
            mCommentView.setAlpha(0.5f);
        }
        else {
            mCommentView.setAlpha(1.0f);
        }
    }

    private void initViews() {

    }


    /**
     * Halo drawn behind the badge; it starts invisible and is shown only by
     * makeUnreadViewsVisible.
     */
    private class UnreadView extends View{

        public UnreadView(Context context) {
            super(context);
            this.setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle fills the largest centred square; for a 54px wide view the radius is 27
            // and the circle is centred at (27, 27).
            int radius = Math.min(getWidth(), getHeight()) / 2;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.save();
            paint.setStyle(Paint.Style.FILL);
            paint.setARGB(179, 248, 201, 143);
            canvas.drawCircle(radius, radius, radius, paint);
            canvas.restore();

            canvas.save();
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // The radius is reduced by 1 so the 2px stroke, which is centred on the path, stays
            // within the view.
            canvas.drawCircle(radius, radius, radius - 1, paint);
            canvas.restore();
        }
    }




    /**
     * Replaces any existing halo, inserts the new one at index 0 so it draws under the inflated
     * badge, and registers its animators with the shared set.
     */
    private void generateUnreadView() {
        initAnimSet();
        if (mUnreadView != null){
            removeView(mUnreadView);
            mUnreadView = null;
        }
        mUnreadView = new UnreadView(getContext());
        // Same size as the badge; the scale animators then enlarge it around its centre.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mCommentWidth, mCommentWidth);

        params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);

        addView(mUnreadView, 0, params);
        addAnimToUnreadView(mUnreadView);
        mUnreadAnimatorSet.playTogether(mUnreadAnimatorList);
    }

    /**
     * The set's 1500ms duration and interpolator apply to every child animator it plays.
     */
    private void initAnimSet() {
        mUnreadAnimatorSet.setDuration(1500);
        mUnreadAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void addAnimToUnreadView(UnreadView unreadView) {
        // Pulses from 1.3333 to 1.6667 and back; on a 27dp halo that is about 36dp growing to
        // 45dp. Infinite repeats keep it running until the set is ended.
        ObjectAnimator unreadViewAnimX = ObjectAnimator.ofFloat(unreadView, "scaleX", 1.3333f,1.6667f,1.3333f);
        unreadViewAnimX.setRepeatCount(ObjectAnimator.INFINITE);
        unreadViewAnimX.setRepeatMode(ObjectAnimator.RESTART);
        unreadViewAnimX.setDuration(1500);
        mUnreadAnimatorList.add(unreadViewAnimX);

        ObjectAnimator unreadViewAnimY = ObjectAnimator.ofFloat(unreadView, "scaleY", 1.3333f,1.6667f,1.3333f);
        unreadViewAnimY.setRepeatMode(ObjectAnimator.RESTART);
        unreadViewAnimY.setRepeatCount(ObjectAnimator.INFINITE);
        unreadViewAnimY.setDuration(1500);
        mUnreadAnimatorList.add(unreadViewAnimY);

        ObjectAnimator animator = ObjectAnimator.ofInt(unreadView, "backgroundColor", Color.argb(179, 194, 216, 252), Color.argb(179, 248, 201, 143),
                Color.argb(179, 194, 216, 252));
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
    }

    /**
     * The halo must be made visible before starting, because it is created INVISIBLE.
     */
    private void startUnreadViewAnimation() {
        makeUnreadViewsVisible();
        mUnreadAnimatorSet.start();
    }

    /**
     * Scans all children rather than using mUnreadView, so any UnreadView child is shown.
     */
    private void makeUnreadViewsVisible() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof UnreadView) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }


    private void stopUnreadViewAnimation() {
        // end() moves the animators to their final values; the halo's visibility is left
        // unchanged.
        mUnreadAnimatorSet.end();
    }

}
