/*
 * Wraps a plain Dialog holding a title and a text field for entering or editing a name. Both
 * constructors store their arguments and then call initDialog, which builds the window, looks up
 * the views and fills them. mIsFileName decides which of the two ClearEditText fields is visible
 * and which one getEditValue and getEdit use. Callers attach handlers with the two listener
 * setters, then call show and dismiss.
 */
package cn.zalrefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.draberex.base_util.R;
import cn.beldelix.OnMultiClickListener;
import cn.beldelix.YZKeyboardUtil;
import cn.beldelix.YZStringUtil;

public class ReviseDialog {

	public Dialog dialog;
	public ClearEditText new_edit;
	public ClearEditText new_edit1;
	public TextView cancel_text;
	public TextView queding_text;
	public Context context;
	public String title;
	public String strHint;
	public String edit_str;
	public TextView dialog_title;
	public Activity activity;
	/**
	 * Read only when the dialog is dismissed: true empties both fields. Only the Context
	 * constructor sets it; the Activity form leaves it false.
	 */
	public boolean isClear;
	public boolean mIsFileName;

	public ReviseDialog(Context context, String title, String strHint,
			String editTitle, boolean isClear, boolean mIsFileName) {
		this.context = context;
		this.title = title;
		this.strHint = strHint;
		this.edit_str = editTitle;
		this.isClear = isClear;
		this.mIsFileName = mIsFileName;
		// The fields must be assigned before this call, because initDialog reads title, strHint,
		// edit_str and mIsFileName.
		initDialog(context, null);
	}

	public ReviseDialog(Activity activity, String title, String strHint,
			String editTitle, boolean mIsFileName) {
		this.activity = activity;
		this.title = title;
		this.strHint = strHint;
		this.edit_str = editTitle;
		this.mIsFileName = mIsFileName;
		initDialog(null, activity);
	}

	public final void initDialog(Context context, Activity activity) {
		DisplayMetrics dm = null;
		// Whichever of context and activity is non-null supplies the dialog and the display size;
		// with a null context, the activity is used.
		if (context == null) {
			dialog = new Dialog(activity, R.style.dialog);
			dm = activity.getResources().getDisplayMetrics();
		} else {
			dialog = new Dialog(context, R.style.dialog);
			dm = context.getResources().getDisplayMetrics();
		}
		// Android requires window features to be requested before content is set, so this call
		// stays ahead of setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// The window takes 90% of each screen dimension; for example, 1080 by 1920 pixels gives
		// 972 by 1728.
		params.width = (int) (dm.widthPixels * 0.9);
		params.height = (int) (dm.heightPixels * 0.9);
		// Assigning flags replaces any others the window had with the dim flag alone, and
		// dimAmount 0.5 darkens what lies behind by half.
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		params.dimAmount = 0.5f;
		dialog.getWindow().setAttributes(params);
		dialog.setContentView(R.layout.dialog_revise);
		new_edit = (ClearEditText) dialog.findViewById(R.id.new_edit);
		new_edit1 = (ClearEditText) dialog.findViewById(R.id.new_edit1);
		cancel_text = (TextView) dialog.findViewById(R.id.cancel_text);
		queding_text = (TextView) dialog.findViewById(R.id.queding_text);
		dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
		dialog_title.setText(title);
		// Only one field is visible, yet the hint and text go to both, so either field reads the
		// same.
		new_edit.setVisibility(mIsFileName ? View.VISIBLE : View.GONE);
		new_edit1.setVisibility(mIsFileName ? View.GONE : View.VISIBLE);
		if (!YZStringUtil.isEmpty(strHint)) {
			new_edit.setmHit(strHint);
			new_edit1.setmHit(strHint);
		}
		if (!YZStringUtil.isEmpty(edit_str)) {
			if (mIsFileName) {
				// For file names, the text passes through YZStringUtil.getFileName before it is
				// shown.
				new_edit.setText(YZStringUtil.getFileName(edit_str));
				new_edit1.setText(YZStringUtil.getFileName(edit_str));
			} else {
				new_edit.setText(edit_str);
				new_edit1.setText(edit_str);
			}
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (isClear) {
					new_edit.setText("");
					new_edit1.setText("");
				}
			}
		});
	}

	public void dismiss() {
		// The keyboard is hidden from both inner edit texts, since either may hold focus, before
		// the window closes.
		YZKeyboardUtil.hideInputMethod(new_edit.getmEditText());
		YZKeyboardUtil.hideInputMethod(new_edit1.getmEditText());
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}

	public void setQueDingClickListener(OnMultiClickListener onClickListener) {
		queding_text.setOnClickListener(onClickListener);
	}

	public void setCancelOnClickListener(OnMultiClickListener onClickListener) {
		cancel_text.setOnClickListener(onClickListener);
	}

	public String getEditValue() {
		return mIsFileName ? new_edit.getText().toString() : new_edit1
				.getText().toString();
	}

	public void setEditValue(String name) {
		new_edit.setText(name);
		new_edit1.setText(name);
	}

	public ClearEditText getEdit() {
		return mIsFileName ? new_edit : new_edit1;
	}

	public TextView getQueding_text() {
		return queding_text;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setMaxEms(int maxEms) {
		// ClearEditText takes the limit as a string; for example, 20 becomes "20".
		new_edit.setMaxEms("" + maxEms);
		new_edit1.setMaxEms("" + maxEms);
	}

}
