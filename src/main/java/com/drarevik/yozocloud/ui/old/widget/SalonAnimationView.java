/*
 * Shows a pulsing circle. init inflates the layout and centers a 1 dp square child;
 * generateAnimationView then adds a 64 dp AnimationView beneath the inflated content and builds
 * scale animators for it. startAnimation plays them together, and listeners from
 * setAnimatorListener attach to the same set.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.RxScreenTool;

import java.util.ArrayList;

public class SalonAnimationView extends RelativeLayout {

    private AnimationView animationView;

    private int viewWidth = 120;
    private int centerViewWidth = 1;

    private View centerView;

    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private ArrayList<Animator> mAnimatorList = new ArrayList<Animator>();

    public SalonAnimationView(Context context) {
        super(context);
        init(context);
    }

    public SalonAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SalonAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        centerViewWidth = RxScreenTool.dp2px(context, 1);
        viewWidth = RxScreenTool.dp2px(context, 64);
        LayoutInflater.from(context).inflate(R.layout.salon_animation_view, this, true);

        centerView = findViewById(R.id.salon_center);

        RelativeLayout.LayoutParams lParams = new LayoutParams(centerViewWidth, centerViewWidth);
        lParams.addRule(CENTER_IN_PARENT, TRUE);
        centerView.setLayoutParams(lParams);

        generateAnimationView();
    }

    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * generateAnimationView runs only from init, so a later call changes what getViewWidth returns
     * but not the drawn size.
     */
    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        if (mAnimatorSet != null) {
            mAnimatorSet.addListener(animatorListener);
        }
    }

    public void startAnimation() {
        mAnimatorSet.start();
    }

    /**
     * The set's 5000 ms duration and accelerate-decelerate interpolator apply to its child
     * animators. Any earlier animation view is removed first, and the new one is added at index 0
     * so it draws beneath the inflated children.
     */
    private void generateAnimationView() {
        mAnimatorSet.setDuration(5000);
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        if (animationView !=null) {
            removeView(animationView);
            animationView = null;
        }

        animationView = new AnimationView(getContext());
        RelativeLayout.LayoutParams lParams = new LayoutParams(viewWidth, viewWidth);
        lParams.addRule(CENTER_IN_PARENT, TRUE);

        addView(animationView, 0, lParams);

        addAnimation(animationView);

        mAnimatorSet.playTogether(mAnimatorList);
    }

    private void addAnimation(AnimationView view) {
        // Both axes go from 0.1 to 1.0 three times in one run, so the circle pulses from a tenth
        // of its size to full size, with pacing shaped by the set's interpolator.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX"
                ,0.1f, 1.0f, 0.1f, 1.0f, 0.1f,1.0f);
        scaleX.setRepeatMode(ObjectAnimator.RESTART);
        scaleX.setDuration(5000);
        mAnimatorList.add(scaleX);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                0.1f, 1.0f, 0.1f, 1.0f, 0.1f,1.0f);
        scaleY.setRepeatMode(ObjectAnimator.RESTART);
        scaleY.setDuration(5000);
        mAnimatorList.add(scaleY);

    }

    public class AnimationView extends View {

        public AnimationView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // Half the shorter side, so the circle fits the view; the translucent disc fills it,
            // and the white outline uses R - 1 so its 1 px stroke is not clipped at the edge.
            int R = Math.min(getWidth(), getHeight()) / 2;

            Paint p = new Paint();
            p.setAntiAlias(true);

            canvas.save();
            {
                p.setStyle(Paint.Style.FILL);
                p.setARGB(0x99, 250, 20, 83);
                canvas.drawCircle(R, R, R, p);
            }
            canvas.restore();

            canvas.save();
            {
                p.setStrokeWidth(1);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(0xFFFFFFFF);
                canvas.drawCircle(R, R, R - 1, p);
            }
            canvas.restore();

        }
    }
}
