/*
 * A FrameLayout that inflates edit_clear_layout and wraps an EditText with a clear button. The
 * constructor reads custom XML attributes into fields, and onFinishInflate then finds the child
 * views and applies them: background colour, hint, IME action, input type and length filter. When
 * emoji are not allowed, it also adds a TextWatcher that strips a lone space, installs
 * EmojiFilter, toggles the clear button and trims text to maxEms. Clicking the clear button
 * empties the text and notifies an optional ClearTextContentListener.
 */
package cn.zalrefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.draberex.base_util.R;
import cn.beldelix.EmojiFilter;
import cn.beldelix.YZStringUtil;

/**
 * 右侧带清除按钮的输入框
 */
public class ClearEditText extends FrameLayout implements View.OnClickListener {
    /**
     * Null until onFinishInflate runs, so setmHit, getText and setText throw NullPointerException
     * if called earlier.
     */
    public EditText mEditText;
    public int clearImgbg;
    public ImageView mImage;
    public int bgColor;
    public String mHit;
    public Context mContext;
    /**
     * When false (the default), the TextWatcher and EmojiFilter are installed.
     */
    public boolean isNeedEmoji;
    public String imeOptions;
    public String inputType;
    /**
     * Kept as a string and parsed with Integer.parseInt wherever it is used; a non-numeric value
     * throws NumberFormatException.
     */
    public String maxEms;
    public float clearImgWidth, clearImgHeight;

    /**
     * Constructor used when inflating from XML; it delegates with defStyle 0.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.edit_clear_layout, this);
        @SuppressLint("CustomViewStyleable") TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ClearEditText, defStyle, 0);
        mHit = a.getString(R.styleable.ClearEditText_ClearEditHint);
        imeOptions = a.getString(R.styleable.ClearEditText_ClearImeOptions);
        inputType = a.getString(R.styleable.ClearEditText_ClearInputType);
        maxEms = a.getString(R.styleable.ClearEditText_ClearMaxEms);
        // Defaults to white when the attribute is absent.
        bgColor = a.getColor(R.styleable.ClearEditText_ClearBackGround, Color.WHITE);
        isNeedEmoji = a.getBoolean(R.styleable.ClearEditText_ClearIsNeedEmoji, false);
        a.recycle();
        mContext = context;
    }

    /**
     * Only updates the field; onFinishInflate has already decided whether to add the watcher, so
     * changing it afterwards has no effect on that.
     */
    public void setNeedEmoji(boolean needEmoji) {
        isNeedEmoji = needEmoji;
    }

    /**
     * Sets the hint on the EditText directly without storing it in mHit.
     */
    public void setmHit(String mHit) {
        mEditText.setHint(mHit);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mEditText = (EditText) findViewById(R.id.et_input);
        // The colour goes on the inner EditText, not on this frame.
        mEditText.setBackgroundColor(bgColor);
        mImage = (ImageView) findViewById(R.id.img_clear);
        if (!isNeedEmoji) {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When the whole text is a single space, splitting on spaces leaves nothing,
                    // so typing " " into an empty field turns it back into "" with the cursor at
                    // start 0.
                    if (s.toString().length() == 1 && s.toString().contains(" ")) {
                        String[] emptyChars = s.toString().split(" ");
                        StringBuffer sb = new StringBuffer();
                        for (String emptyChar : emptyChars) {
                            sb.append(emptyChar);
                        }
                        // setText inside onTextChanged fires this watcher again with the new empty
                        // text.
                        mEditText.setText(sb.toString());
                        mEditText.setSelection(start);
                    }
                    // setFilters replaces the whole filter array, so after the first change the
                    // LengthFilter set in onFinishInflate is gone and the limit relies on the
                    // trimming in afterTextChanged.
                    mEditText.setFilters(new InputFilter[]{new EmojiFilter()});
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Whitespace-only text also hides the clear button.
                    if (YZStringUtil.isEmpty(s.toString().trim())) {
                        mImage.setVisibility(GONE);
                    } else {
                        mImage.setVisibility(VISIBLE);
                    }
                    if (!YZStringUtil.isEmpty(maxEms)) {
                        int selectionStart = mEditText.getSelectionStart();
                        int selectionEnd = mEditText.getSelectionEnd();
                        // maxEms is a character count and must parse as an int. When over the
                        // limit, the extra chars before the cursor are removed (or the tail, if the
                        // cursor is too near the start) and the cursor moves to the end. For
                        // example, with "10" and an 11th char typed at the end, index 10 is
                        // deleted, leaving 10.
                        int max = Integer.parseInt(maxEms);
                        if (s.length() > max) {
                            int excess = s.length() - max;
                            if (selectionEnd >= excess) {
                                s.delete(selectionEnd - excess, selectionEnd);
                            } else {
                                s.delete(max, s.length());
                            }
                            // setText re-enters the watcher, but the text is now at most max
                            // characters, so the trim does not repeat.
                            mEditText.setText(s);
                            mEditText.setSelection(s.length());
                        }
                    }
                }
            });
        }
        if (!YZStringUtil.isEmpty(mHit)) {
            mEditText.setHint(mHit);
        }
        if (!YZStringUtil.isEmpty(imeOptions)) {
            // Unrecognised values keep the EditText's default IME options.
            switch (imeOptions) {
                case "actionGo":
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
                    break;
                case "actionSearch":
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    break;
                case "actionNext":
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    break;
                case "actionDone":
                    mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    break;
                default:
                    break;
            }
        }
        if (!YZStringUtil.isEmpty(inputType)) {
            // Any other string keeps the input type from the layout.
            switch (inputType) {
                case "text":
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "textPassword":
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case "number":
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "phone":
                    mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
            }
        }

        if (!YZStringUtil.isEmpty(maxEms)) {
            // For example, maxEms "10" gives LengthFilter(10), which caps input at 10 characters
            // until the watcher replaces the filters.
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(maxEms))};
            mEditText.setFilters(filters);
        }
        mImage.setOnClickListener(this);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public EditText getmEditText() {
        return mEditText;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_clear) {
            // With the watcher installed, emptying the text also hides the clear button through
            // afterTextChanged.
            mEditText.setText("");
            if (mClearTextContentListener != null) {
                mClearTextContentListener.clear();
            }
        }
    }

    /**
     * Optional; when null, clearing happens without a callback.
     */
    public ClearTextContentListener mClearTextContentListener;

    public void setmClearTextContentListener(ClearTextContentListener mClearTextContentListener) {
        this.mClearTextContentListener = mClearTextContentListener;
    }

    public String getMaxEms() {
        return maxEms;
    }

    /**
     * Read on every afterTextChanged, so a new value changes the trimming but not the LengthFilter
     * already installed.
     */
    public void setMaxEms(String maxEms) {
        this.maxEms = maxEms;
    }

    public interface ClearTextContentListener {
        void clear();
    }
}
