/*
 * Extends the library keyboard helper with showSoftInput, which makes an EditText focusable,
 * focuses it and asks the input method manager to show the keyboard for it.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.beldelix.YZKeyboardUtil;

/**
 * 软键盘工具，同 cn.beldelix.YZKeyboardUtil，另可让输入框获得焦点并弹出键盘
 */
public class KeyboardUtil extends YZKeyboardUtil {

    public static void showSoftInput(Context context, EditText editText) {
        // Focus is taken before showSoftInput because the input method only opens for the focused
        // view. SHOW_IMPLICIT marks the request as not made directly by the user.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
