/*
 * Wraps an Android dialog that takes up 90% of the screen, holding a suggestion text box, a
 * remaining-characters counter and cancel, pass and reject buttons. The constructor sizes the
 * window, inflates the layout, looks up every view and attaches a watcher that refreshes the
 * counter. Callers attach click listeners through the setters and open the dialog with show, which
 * displays either the pass or the reject button and can prefill the text. They read the input
 * through getEvaluateSuggestion and close the dialog with dismiss.
 */
package com.drarevik.yozocloud.ui.team.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevik.yozocloud.R;

public class EvaluatingDialog {
    private Dialog dialog;
    private Button btCancel;
    private Button btPassSuggestion;
    private Button btRejectSuggestion;
    private EditText etEvaluateSuggestion;
    private TextView tvWordsCount;

    public EvaluatingDialog(final Context context) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Both sizes are truncated to whole pixels: a 1080 px wide screen gives a 972 px wide
        // dialog.
        params.width = (int) (dm.widthPixels * 0.9);
        params.height = (int) (dm.heightPixels * 0.9);
        // Plain assignment replaces any flags already set, leaving only dim-behind, which darkens
        // the content behind the dialog by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);

        // The layout must be set before the findViewById calls below, or they return null.
        dialog.setContentView(R.layout.dialog_evaluating);

        tvWordsCount = (TextView) dialog.findViewById(R.id.tv_words_count);
        etEvaluateSuggestion = (EditText) dialog.findViewById(R.id.et_evaluate_suggestion);
        btPassSuggestion = (Button) dialog.findViewById(R.id.bt_pass_suggestion);
        btCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btRejectSuggestion = (Button) dialog.findViewById(R.id.bt_reject_suggestion);

        etEvaluateSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This runs after every edit, including setText in show, so prefilled text updates the
            // counter too; for example, 20 characters leave 120.
            @Override
            public void afterTextChanged(Editable s) {
                // Show how many of the 140 allowed characters remain
                String str = String.format(context.getString(R.string.limit_str),140-s.toString().length());
                tvWordsCount.setText(str);
            }
        });
    }


    /**
     * When tag is true only pass is shown, otherwise only reject. A null data keeps whatever text
     * the reused box already holds.
     */
    public void show(boolean tag, String data) {
        if (tag) {
            btRejectSuggestion.setVisibility(View.GONE);
            btPassSuggestion.setVisibility(View.VISIBLE);
        } else {
            btRejectSuggestion.setVisibility(View.VISIBLE);
            btPassSuggestion.setVisibility(View.GONE);
        }
        if (data != null) {
            etEvaluateSuggestion.setText(data);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public EditText getEvaluateSuggestion() {
        return etEvaluateSuggestion;
    }

    /**
     * The click listeners do not close the dialog themselves; a caller must call dismiss.
     */
    public void setPassOnClickListener(View.OnClickListener listener) {
        btPassSuggestion.setOnClickListener(listener);
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        btCancel.setOnClickListener(listener);
    }

    public void setRejectOnClickListener(View.OnClickListener listener) {
        btRejectSuggestion.setOnClickListener(listener);
    }
}
