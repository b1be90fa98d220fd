/*
 * Composes a phone-entry row in code: an AutoCompleteTextView followed by either a clear icon or a
 * text clear button. The XML constructor reads an optional label for the text button from the
 * first styleable attribute. onFinishInflate then builds the children, so tv, iv and tvChangePhone
 * exist only after inflation, and setAdapter, setThreshold and setHint need that to have happened.
 * A text watcher shows the clear control only while the input is non-blank. PhoneAdapter reaches
 * the inner field through getAutoCompleteTextView.
 */
package com.drarevik.yozocloud.ui.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.user.adapter.PhoneAdapter;

public class AdvancedAutoCompleteTextView extends LinearLayout {
    private Context context;
    private AutoCompleteTextView tv;
    private TextView tvChangePhone;
    private ImageView iv;
    private String clearInputText;

    public AdvancedAutoCompleteTextView(Context context) {
        super(context);
        this.context = context;
    }

    public AdvancedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Only the attribute at index 0 of the styleable array is read, and the TypedArray is
        // recycled right after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvancedAutoCompleteTextView, 0, 0);
        clearInputText = a.getString(0);
        a.recycle();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void initViews() {
        // A weight of 1 lets the text field take all the width the clear control leaves over.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        tv = new AutoCompleteTextView(context);
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty. Both controls are toggled although only
                // one of them is ever added to the layout.
                if (editable.toString().trim().equals("")) {
                    tvChangePhone.setVisibility(GONE);
                    iv.setVisibility(GONE);
                } else {
                    tvChangePhone.setVisibility(VISIBLE);
                    iv.setVisibility(VISIBLE);
                }
            }
        });
        tv.setBackgroundResource(R.color.color_white);
        tv.setTextSize(14);
        tv.setHint(" 请输入手机号");
        tv.setHintTextColor(context.getResources().getColor(R.color.color_gray_light_text));
        tv.setLayoutParams(params);
        tv.requestFocus();
        // IME_ACTION_NEXT makes the keyboard action move focus on instead of submitting.
        tv.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        // The clear control gets a fixed 80 px width and a 10 px right margin. The same params
        // object is shared by the icon and the text button.
        params1.width = 80;
        params1.rightMargin = 10;
        iv = new ImageView(context);
        iv.setLayoutParams(params1);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageResource(R.mipmap.icon_clear_text);
        iv.setClickable(true);
        // Clearing the text fires the watcher above, which hides the clear control again.
        iv.setOnClickListener(v -> tv.setText(""));

        tvChangePhone = new TextView(context);
        tvChangePhone.setLayoutParams(params1);
        tvChangePhone.setTextSize(14);
        tvChangePhone.setTextColor(getResources().getColor(R.color.color_blue,null));
        tvChangePhone.setClickable(true);
        tvChangePhone.setOnClickListener(v -> tv.setText(""));
        iv.setVisibility(GONE);
        tvChangePhone.setVisibility(GONE);

        addView(tv);
        // Without a label attribute the icon is used; with one, the text button carries that label
        // instead.
        if (TextUtils.isEmpty(clearInputText)) {
            addView(iv);
        } else {
            tvChangePhone.setText(clearInputText);
            addView(tvChangePhone);
        }
    }

    /**
     * tv is assigned only in initViews, so this must be called after inflation has finished.
     */
    public void setAdapter(PhoneAdapter pas) {
        tv.setAdapter(pas);
    }

    public void setThreshold(int count) {
        tv.setThreshold(count);
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return tv;
    }

    public ImageView getImageView() {
        return iv;
    }

    public void setHint(String hintStr) {
        tv.setHint(hintStr);
    }
    public AutoCompleteTextView getTv() {
        return tv;
    }
}
