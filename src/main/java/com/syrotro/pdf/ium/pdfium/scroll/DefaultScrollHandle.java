package com.syrotro.pdf.ium.pdfium.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrotro.pdf.ium.pdfium.PDFView;

/**
 * The page number bubble on PDFView's trailing edge: it follows the scroll position, shows the
 * 1-based page number for a second after each move, and scrolls the document when dragged.
 */
public class DefaultScrollHandle extends TextView {

    private static final long HIDE_DELAY = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = () -> setVisibility(INVISIBLE);
    private PDFView pdfView;
    private boolean horizontal;

    public DefaultScrollHandle(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC666666);
        background.setCornerRadius(4 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(14);
        setGravity(Gravity.CENTER);
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        setVisibility(INVISIBLE);
    }

    /** Puts the handle on the right edge of pdfView, or on its bottom edge for horizontal paging. */
    public void setupLayout(PDFView pdfView, boolean horizontal) {
        this.pdfView = pdfView;
        this.horizontal = horizontal;
        pdfView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, horizontal ? Gravity.BOTTOM | Gravity.START : Gravity.TOP | Gravity.END));
    }

    public void destroyLayout() {
        handler.removeCallbacks(hide);
        pdfView.removeView(this);
    }

    /** Moves the handle to position (0 to 1 of the scroll range) and shows page + 1. */
    public void setScroll(float position, int page) {
        setText(String.valueOf(page + 1));
        if (horizontal) {
            setTranslationX(position * (pdfView.getWidth() - getWidth()));
        } else {
            setTranslationY(position * (pdfView.getHeight() - getHeight()));
        }
        setVisibility(VISIBLE);
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, HIDE_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (pdfView == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            return super.onTouchEvent(event);
        }
        // the touch point along pdfView's edge, with the handle's middle under the finger
        float along = horizontal ? getLeft() + getTranslationX() + event.getX() - getWidth() / 2f
                : getTop() + getTranslationY() + event.getY() - getHeight() / 2f;
        float range = horizontal ? pdfView.getWidth() - getWidth() : pdfView.getHeight() - getHeight();
        if (range > 0) {
            pdfView.setPositionOffset(Math.max(0f, Math.min(1f, along / range)));
        }
        return true;
    }
}
