/*
 * Text input wrapped in a FrameLayout with a clear button. The constructor inflates the child
 * layout and reads four string attributes; onFinishInflate then looks up the EditText and the
 * image, applies those attributes and wires the listeners. A text watcher keeps the clear image
 * shown only while there is text, and clicking the image empties the field, which in turn hides
 * the image again. Only the XML constructors exist, so the view is meant to be declared in
 * layouts.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.StringUtil;

public class ClearEditText extends FrameLayout implements View.OnClickListener{

    /**
     * Assigned in onFinishInflate; accessors that use it, such as setmHit, only work after that
     * point.
     */
    private EditText mEditText;
    private ImageView mImage;
    private String mHit;
    private String imeOptions;    //[actionGo, actionSearch, actionNext, actionDone]
    private String inputType;     //[number, textPassword, phone, text]

    private String maxEms;

    public void setmHit(String hit){
        mEditText.setHint(hit);
    }
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.edit_clear_layout, this);

        // Attributes are read by index 0 to 3, so the ClearEditText styleable must list them in
        // the order hint, imeOptions, inputType, maxEms.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText, defStyleAttr, 0);

        mHit = array.getString(0);
        imeOptions = array.getString(1);
        inputType = array.getString(2);
        maxEms = array.getString(3);
        // recycle must come after all the reads, since the TypedArray cannot be used once it is
        // recycled.
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEditText = (EditText) findViewById(R.id.et_input);
        mEditText.setBackgroundColor(Color.WHITE);
        mImage = (ImageView) findViewById(R.id.img_clear);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone space that forms the whole text is removed: splitting " " on spaces
                // yields no parts, so the field is reset to empty and the cursor is moved to
                // start.
                if( s.toString().length() == 1 && s.toString().contains(" ")){
                    String[] strings = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < strings.length; i++) {
                        sb.append(strings[i]);
                    }
                    mEditText.setText(sb.toString());
                    mEditText.setSelection(start);
                }

                StringUtil.setEtFilter(mEditText);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including a programmatic setText, so the clear image
                // tracks both typed text and text that is set in code.
                if(TextUtils.isEmpty(s.toString())) {
                    mImage.setVisibility(GONE);
                } else {
                    mImage.setVisibility(VISIBLE);
                }
            }
        });
        if (!TextUtils.isEmpty(mHit)) {
            mEditText.setHint(mHit);
        }
        if (!TextUtils.isEmpty(imeOptions)) {
            // Only the four listed action names are recognised; any other value leaves the
            // EditText's own IME option untouched.
            if (imeOptions.equals("actionDone")) {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else if (imeOptions.equals("actionNext")) {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            } else if (imeOptions.equals("actionSearch")){
                mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            } else if (imeOptions.equals("actionGo")) {
                mEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
            }
        }

        if (!TextUtils.isEmpty(inputType)) {
            if (inputType.equals("text")) {
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType.equals("phone")){
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (inputType.equals("textPassword")) {
                // The password variation is combined with the text class because a variation on
                // its own carries no input class.
                mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
            } else if (inputType.equals("number")) {
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

        if (!TextUtils.isEmpty(maxEms)) {
            // maxEms is used as a maximum character count, not as a width. A non-numeric value
            // makes parseInt throw here, and setFilters replaces any filters already on the
            // EditText.
            mEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(Integer.parseInt(maxEms))});
        }

        mImage.setOnClickListener(this);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(String value) {
        mEditText.setText(value);
    }

    public EditText getmEditText() {
        return mEditText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing goes through setText, so the watcher then hides this same image.
            case R.id.img_clear:
                mEditText.setText("");
                break;
            default:break;
        }
    }
}
