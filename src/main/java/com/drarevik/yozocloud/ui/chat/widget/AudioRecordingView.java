/*
 * Draws a voice-recording indicator: a square icon centred at the top and one line of white text
 * centred near the bottom, over a fixed background drawable. The text is chosen from the state
 * value. Changes to state, text size or view size all go through
 * invalidateTextPaintAndMeasurements, which remeasures the text, rebuilds the icon square from the
 * current width and height, and redraws.
 */
package com.drarevik.yozocloud.ui.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

public class AudioRecordingView extends View {
    private String message;
    public static final int StateRecording = 0;  //录音状态
    public static final int StateCancel = 1;  //退出状态
    private TextPaint mTextPaint;
    private float mTextWidth;
    private float mTextHeight;
    private RectF rect;
    private Bitmap mIcon;
    private Paint bitmapPaint;

    private int textSize;

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidateTextPaintAndMeasurements();
        requestLayout();
    }

    private int state;

    public int getState() {
        return state;
    }

    /**
     * The message depends on the state, so its width is measured again after each change.
     */
    public void setState(int state) {
        this.state = state;
        message = messageAccordState();
        invalidateTextPaintAndMeasurements();
        requestLayout();
    }

    public AudioRecordingView(Context context) {
        super(context);
        init(null, 0);
    }

    public AudioRecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AudioRecordingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.AudioRecordingView, defStyle, 0);
        // Attribute index 0 gives the initial state, defaulting to 0.
        state = a.getInteger(0, 0);
        textSize = a.getDimensionPixelSize(1, 12);
        // Without attribute 1, the fallback 12 is read as sp and converted to pixels; at a scaled
        // density of 2.0 it becomes 24 px.
        if (!a.hasValue(1)) textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, this.getContext().getResources().getDisplayMetrics());
        message = messageAccordState();

        setBackgroundResource(R.drawable.audio_recoding_background);

        a.recycle();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.recording_view_icon);
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Width and height are still 0 here, so the icon square is only usable after onSizeChanged
        // rebuilds it.
        invalidateTextPaintAndMeasurements();

    }

    private void invalidateTextPaintAndMeasurements() {

        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.WHITE);
        mTextWidth = mTextPaint.measureText(message);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.bottom is the distance below the baseline, and it is used as the text's height.
        mTextHeight = fm.bottom;
        // The icon square's side is the height minus that descent minus 20 px; for a 300x200 view
        // with descent 5 the side is 175 and the square spans x 62.5 to 237.5, y 0 to 175.
        float edgeWidth = getHeight() - mTextHeight - 20;
        rect = new RectF((getWidth() - edgeWidth) / 2, 0, (getWidth() + edgeWidth) / 2, edgeWidth);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Any state other than StateCancel, StateRecording included, shows the recording string.
     */
    private String messageAccordState() {
        if (state != StateCancel) {
            return YoZoApplication.getInstance().getString(R.string.A0807);
        }
        return YoZoApplication.getInstance().getString(R.string.A0806);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingBottom = 16;

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        // The baseline sits 16 px plus the descent above the bottom, so descenders end 16 px from
        // the edge.
        float textBase = getHeight() - paddingBottom - mTextHeight;
        if (mIcon != null) {
            // The whole bitmap is scaled to fill the computed square.
            canvas.drawBitmap(mIcon, null, rect, null);

        }

        // Left alignment makes x the text's left edge, so half the leftover width centres it.
        canvas.drawText(message,
                (contentWidth - mTextWidth) / 2,
                textBase,
                mTextPaint);
    }


}
