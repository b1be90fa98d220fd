/*
 * Dialog for entering a new name, prefilled with the trimmed message and with the caret at its
 * end. Two text watchers check the field as the user types. One strips emoji characters and shows
 * a toast; the other cuts the text to 100 characters while keeping the caret in range. Either
 * button hands the current text to the listener, with a flag for which button was pressed, and
 * then closes the dialog.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RenameDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvTitle;
    private EditText tvMessage;
    private TextView btnPositive;
    private TextView btnNegative;

    private String title;
    private String message;
    private OnDialogButtonClickListener1 listener;
    private String strPositive;
    private String strNegative;
    /**
     * Nothing shown here changes this flag, so the back key still cancels the dialog while outside
     * taps, disabled in onCreate, do not.
     */
    private boolean cancelable = true;
    private Spinner spinner;
    private List<String> data;

    public RenameDialog(Context context, String title, String message, String strPositive, String strNegative, RenameDialog.OnDialogButtonClickListener1 listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.strPositive = strPositive;
        this.strNegative = strNegative;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.group_dialog);

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(cancelable);

        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = (EditText) findViewById(R.id.tvAlertDialogMessage);
        // Added before the length watcher, so on each change emoji are stripped first; both
        // watchers fire again whenever either one calls setText.
        tvMessage.addTextChangedListener(new TextChange(tvMessage));
        tvMessage.setHint("请输入名称");
        tvMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = tvMessage.getText();
                int len = tvMessage.getText().length();

                // Example: a paste makes 105 characters with the caret at 105. The text becomes
                // the first 100 characters and the caret is clamped to 100. The setText call fires
                // this watcher again, and it stops there because the length is now 100.
                if (len > 100) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 100);
                    tvMessage.setText(newStr);
                    editable = tvMessage.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        btnPositive = findViewById(R.id.tv_dialog_positive);
        btnNegative = findViewById(R.id.tv_dialog_negative);
        spinner = findViewById(R.id.myspinner);
        spinner.setVisibility(View.GONE);
        // Visibility follows the title argument, but the text comes from
        // StringUtil.getCurrentString(). The button labels below are taken the same way, and their
        // arguments only decide whether each button shows.
        tvTitle.setVisibility(StringUtil.isNotEmpty(title, true) ? View.VISIBLE : View.GONE);
        tvTitle.setText("" + StringUtil.getCurrentString());

        if (StringUtil.isNotEmpty(strPositive, true)) {
            btnPositive.setText(StringUtil.getCurrentString());
            btnPositive.setOnClickListener(this);
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(strNegative, true)) {
            btnNegative.setText(StringUtil.getCurrentString());
            btnNegative.setOnClickListener(this);
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        tvMessage.setText(StringUtil.getTrimedString(message));
        // Places the caret after the last character, so typing appends to the prefilled name.
        tvMessage.setSelection(tvMessage.getText().length());

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

    }

    String str;

    @Override
    public void onClick(View v) {
        // The text is passed as typed, without trimming. The listener is called without a null
        // check, so it must be set. The dialog closes after either button.
        str = tvMessage.getText().toString();
        if (v.getId() == R.id.tv_dialog_positive) {
            listener.onDialogButtonClick1(true, str);
        } else if (v.getId() == R.id.tv_dialog_negative) {
            listener.onDialogButtonClick1(false, str);
        }
        dismiss();
    }

    public interface OnDialogButtonClickListener1{

        void onDialogButtonClick1(boolean positive, String str);

    }

    /**
     * Replaces data with a new list of three file extensions and a folder label on each call.
     */
    private List<String> getData() {
        data = new ArrayList<>();
        data.add("docx");
        data.add("xlsx");
        data.add("pptx");
        data.add("文件夹");
        return data;

    }

    private class TextChange implements TextWatcher {
        private EditText et;

        public TextChange(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the newly inserted span is checked; deletions have count 0 and return early.
            CharSequence subSequence = s.subSequence(start, start + count);
            if (count == 0) {
                return;
            }
            if (isEmojiCharacter(subSequence)) {
                show("文件名不能包含emoji");
                // Example: typing c and a surrogate-pair emoji after ab gives start 2 and count 3.
                // The prefix abc plus the pair strips to abc, so the caret lands at 3.
                int caret = removeEmoji(s.subSequence(0, start + count)).length();
                // setText enters this watcher again with the whole cleaned text, which holds no
                // flagged characters, so the recursion ends.
                et.setText(removeEmoji(s));
                // The caret stays just after the inserted text, less what was stripped.
                et.setSelection(Math.min(caret, et.getText().length()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Keeps characters one at a time, so both halves of a surrogate pair drop out together, since
     * each half is flagged.
     */
    private String removeEmoji(CharSequence source) {
        String newStr = "";
        char end;
        for (int i = 0; i < source.length(); i++) {
            end = source.charAt(i);
            if (!isEmojiCharacter(end)) {
                newStr = newStr + end;
            }
        }
        return newStr;
    }

    private boolean isEmojiCharacter(CharSequence source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private void show(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logging helpers that all write under the umengsocial tag, at error, info and debug level.
     */
    void e(String s) {
        Log.e("umengsocial", s);
    }

    void i(String s) {
        Log.i("umengsocial", s);
    }

    void d(String s) {
        Log.d("umengsocial", s);
    }

    /**
     * A char counts as emoji when it falls outside 0x0, tab, line feed, carriage return,
     * 0x20–0xD7FF without 0x263A, and 0xE000–0xFFFD. So every surrogate half, the other control
     * characters, 0x263A, 0xFFFE and 0xFFFF are all flagged.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263A)) ||      //排除☺
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
