/*
 * Watches an EditText and strips characters flagged by isEmojiCharacter as soon as they are typed
 * or pasted, replacing the whole text with the filtered copy.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class TextChange implements TextWatcher {
    private EditText et;

    public TextChange(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


        // Only the newly inserted span is checked; count 0 means a deletion, which needs no check
        // and leaves the cursor where it is.
        CharSequence input = charSequence.subSequence(start,start+count);
        if (count==0){
            return;
        }
        else
            if (isEmojiCharacter(input)) {
                show("文件名不能包含emoji");
                // setText fires this watcher again, but the filtered text has nothing flagged, so
                // the second pass only moves the cursor.
                et.setText(removeEmoji(charSequence));

        }
        // The cursor goes to the end after every insertion, not only after stripping.
        et.setSelection(this.et.getText().toString().length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void show(String message){
    }

    private String removeEmoji(final CharSequence cs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cs.length(); i++) {
            if (!isEmojiCharacter(cs.charAt(i))) {
                sb.append(cs.charAt(i));
            }
        }
        return sb.toString();
    }

    private boolean isEmojiCharacter(CharSequence cs) {
        for (int i = 0; i < cs.length(); i++) {
            if (isEmojiCharacter(cs.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags a UTF-16 unit outside the allowed ranges: control units other than tab, LF and CR, the
     * surrogate units 0xD800–0xDFFF, 0xFFFE, 0xFFFF and 0x263A; an emoji beyond the BMP is a
     * surrogate pair, so removeEmoji drops both halves.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263A)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
