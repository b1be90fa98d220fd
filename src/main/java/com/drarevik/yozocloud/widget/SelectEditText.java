/*
 * EditText that reports every cursor or selection change to one optional callback, after the base
 * class handles it.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 光标/选区变化时回调的输入框
 */
public class SelectEditText extends AppCompatEditText {
    private EditTextSelectChange editTextSelectChange;

    public interface EditTextSelectChange {
        void change(int selStart, int selEnd);
    }

    public SelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditTextSelectChange(EditTextSelectChange editTextSelectChange) {
        this.editTextSelectChange = editTextSelectChange;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Changes that happen before a callback is set, including during construction, are
        // dropped.
        if (editTextSelectChange != null) {
            editTextSelectChange.change(selStart, selEnd);
        }
    }
}
