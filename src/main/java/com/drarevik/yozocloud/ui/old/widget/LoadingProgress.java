/*
 * A loading indicator built from the loading_dialog layout, with a rotating image and a line of
 * text. startAnimation makes it visible and spins the image, and stopAnimation hides it and stops
 * the spin.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;

public class LoadingProgress extends LinearLayout {

    private ImageView mAnimationView;
    private Animation mAnimation;
    private TextView mLoadingText;

    public LoadingProgress(Context context) {
        this(context, null);
    }

    public LoadingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgress(Context context, AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);

        // progress动画
        LayoutInflater.from(context).inflate(R.layout.loading_dialog,this,true);
        mLoadingText = (TextView) findViewById(R.id.loading_text);
        mAnimationView = (ImageView)findViewById(R.id.loading_img);

        mAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_progress_rotate);
        // A linear interpolator keeps the rotation speed constant, with no easing at each repeat.
        mAnimation.setInterpolator(new LinearInterpolator());
    }

    public void startAnimation() {
        setVisibility(View.VISIBLE);
        mAnimationView.startAnimation(mAnimation);
    }

    public void stopAnimation() {
        // INVISIBLE keeps the indicator's space in the layout, so the views around it do not
        // shift.
        setVisibility(View.INVISIBLE);
        mAnimationView.clearAnimation();
    }

    public void setText(String text) {
        // Guards against a layout without the loading_text view; in that case the text is ignored.
        if (mLoadingText != null)
            mLoadingText.setText(text);
    }
}
