/*
 * Combines an AutoCompleteTextView for phone-number entry with a clear-text icon in one horizontal
 * LinearLayout. Both children are built in code only when inflation from XML finishes, so the
 * adapter, threshold, hint and getter methods work only after onFinishInflate has run. A text
 * watcher shows the icon while the field holds non-blank text. Tapping the icon empties the field,
 * and that same watcher then hides the icon.
 */
package com.drarevik.yozocloud.ui.me.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.me.adapter.PhoneAdapter;

public class AdvancedAutoCompleteTextView extends LinearLayout {

    private AutoCompleteTextView tv;
    private ImageView iv;
    private Context context;

    public AdvancedAutoCompleteTextView(Context context) {
        super(context);
        this.context = context;
    }

    public AdvancedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        // Weight 1 with MATCH_PARENT lets the text field take whatever width the fixed-size icon
        // leaves in the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        tv = new AutoCompleteTextView(context);
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Whitespace-only input counts as empty, so typing just spaces hides the icon. The
            // watcher reads iv, which is assigned later in this method. This works because the
            // callback runs only on later edits, after initViews has finished.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().equals("")){
                    iv.setVisibility(GONE);
                }else {
                    iv.setVisibility(VISIBLE);
                }
            }
        });
        tv.setBackgroundResource(R.color.color_white);
        // The single-argument setTextSize uses sp units.
        tv.setTextSize(14);
        tv.setHint(" 请输入手机号");
        tv.setHintTextColor(context.getResources().getColor(R.color.color_gray_light));
        tv.setLayoutParams(params);
        tv.requestFocus();
        // Makes the keyboard's action key move focus to the next field instead of finishing input.
        tv.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Weight 0 keeps the icon at its own size; the width of 80 and right margin of 10 are raw
        // pixels, not dp.
        LinearLayout.LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        params1.width = 80;
        params1.rightMargin = 10;
        iv = new ImageView(context);
        iv.setLayoutParams(params1);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageResource(R.mipmap.icon_clear_text);
        iv.setClickable(true);
        iv.setOnClickListener(v -> tv.setText(""));
        addView(tv);
        addView(iv);
    }

    public void setAdapter(PhoneAdapter adapter){
        tv.setAdapter(adapter);
    }

    public void setThreshold(int num){
        tv.setThreshold(num);
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return tv;
    }

    public ImageView getImageView() {
        return iv;
    }

    public void setHint(String s){
        tv.setHint(s);
    }

    public AutoCompleteTextView getTv() {
        return tv;
    }
}
