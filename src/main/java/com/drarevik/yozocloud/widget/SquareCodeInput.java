/*
 * Numeric EditText for a 6-digit code that draws its own row of square boxes with one digit in
 * each instead of the usual text. The length filter stops input at 6 digits, the text watcher
 * calls the listener whenever the text reaches exactly 6, and onDraw centres the boxes in the view
 * and picks out the next empty one while focused.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6 位验证码输入：每位数字画在一个方格里，输满 6 位时回调 Listener
 */
public class SquareCodeInput extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private Listener listener;

    public interface Listener {
        void onComplete(String content);
    }

    public SquareCodeInput(Context context) {
        this(context, null);
    }

    public SquareCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The 6-character cap means the listener check below only sees lengths up to 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // The cursor and default background are hidden because onDraw never calls the base class,
        // so the boxes replace both.
        setCursorVisible(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the digits follow the user's font-size setting as well as screen
        // density.
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.BLACK);
        setMinHeight((int) (48 * density));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change that leaves exactly 6 characters, e.g. typing the
                // sixth digit or a setText of a full code.
                if (s.length() == LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        // Width 600, height 120, density 2: gap 16, size = min((600 - 80) / 6 ≈ 86.7, 120 - 2) ≈
        // 86.7, so the boxes take the full width.
        float size = Math.min((getWidth() - gap * (LENGTH - 1)) / LENGTH, getHeight() - boxPaint.getStrokeWidth());
        // In the same example 6 × 86.7 + 5 × 16 = 600, so left starts at 0 and any spare width is
        // split evenly on both sides.
        float left = (getWidth() - size * LENGTH - gap * (LENGTH - 1)) / 2;
        float top = (getHeight() - size) / 2;
        CharSequence text = getText() == null ? "" : getText();
        for (int i = 0; i < LENGTH; i++) {
            box.set(left, top, left + size, top + size);
            // The box at index text.length(), the next one to fill, gets the first color while
            // focused; with all 6 digits entered no box is picked out.
            boxPaint.setColor(i == text.length() && hasFocus() ? 0xFF2C7CF6 : 0xFFCCCCCC);
            canvas.drawRoundRect(box, 4, 4, boxPaint);
            if (i < text.length()) {
                // Subtracting half of ascent plus descent centres the digit vertically in its box.
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                        box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
            left += size + gap;
        }
    }
}
