/*
 * Dialog for creating a folder or a document: the user types a name and, when allowed, picks the
 * kind from a spinner. Whichever button is pressed reports the trimmed name and a numeric type to
 * the listener given in the constructor. The type is 0 for the "文件夹" entry, 1 for docx, 2 for xlsx
 * and 3 for pptx; a needsellect other than -1 fixes the type up front and hides the spinner. A
 * text watcher on the name field rejects emoji by showing a toast and rewriting the text without
 * them.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CreateDialog extends Dialog implements View.OnClickListener {

	/** 上下文 */
	private Context context;
	/** 标题 */
	private String title;
	/** 消息 */
	private String message;
	/** 确认键 */
	private String strPositive;
	/** 取消键 */
	private String strNegative;

	private EditText tvMessage;

	private TextView tvTitle;
	private String inputText;
	private boolean cancelable = true;

	/**
	 * Public and read when a button is clicked; it is written both by the spinner callback and by
	 * onCreate when the type is fixed.
	 */
	public int fileType = 0 ;
	/**
	 * -1 lets the user choose from the spinner. Any other value is used as fileType with the
	 * spinner hidden, and the values 0 to 3 also pick a built-in title.
	 */
	private int needsellect = 0 ;

	/**
	 * @param title 标题
	 * @param message 提示消息
	 * @param strPositive 确认键
	 * @param strNegative 取消键
	 */
	public CreateDialog(Context context, String title, String message, String strPositive, String strNegative, int needsellect,
			OnDialogButtonClickListener listener) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.title = title;
		this.message = message;
		this.strPositive = strPositive;
		this.strNegative = strNegative;
		this.listener = listener;
		this.needsellect = needsellect ;
	}

	private TextView btnPositive, btnNegative;
	private OnDialogButtonClickListener listener;
	private View viewDeliver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_dialog);
		// Outside touches never close the dialog, while the back key follows cancelable, which
		// nothing here changes from true.
		setCanceledOnTouchOutside(false);
		setCancelable(cancelable);
		tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		tvMessage = (EditText) findViewById(R.id.tvAlertDialogMessage);
		tvMessage.addTextChangedListener(new TextChange(tvMessage));
		btnPositive = (TextView) findViewById(R.id.tv_dialog_positive);
		btnNegative = (TextView) findViewById(R.id.tv_dialog_negative);

		// getData also fills dataList, which onItemSelected indexes by position, so the adapter
		// and the lookup must come from the same call.
		ArrayAdapter<String> arr_adapter= new ArrayAdapter<String>(getContext(),R.layout.item_create, getData());
		spinner = (Spinner)findViewById(R.id.myspinner);
		spinner.setAdapter(arr_adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				spinnerValue = dataList.get(position);
				// Maps the selected label back to a type code; matching is by text, so the order
				// of entries in getData does not affect the codes.
				if( spinnerValue.equals("文件夹")){
					fileType = 0;
				} else if( spinnerValue.equals("docx")){
					fileType = 1;
				} else if( spinnerValue.equals("xlsx")){
					fileType = 2;
				} else if( spinnerValue.equals("pptx")){
					fileType = 3;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> v) {
			}
		});

		// Runs after the spinner is set up, so a fixed type replaces the default value, and the
		// hidden spinner cannot be changed by user selection.
		if( needsellect != -1 ){
			fileType = needsellect;
			spinner.setVisibility(View.GONE);
			if( needsellect == 0 ){
				title = "新建文件夹";
			} else if( needsellect == 1 ){
				title = "新建文档";
			} else if( needsellect == 2 ){
				title = "新建表格";
			} else if( needsellect == 3 ){
				title = "新建简报";
			}
		}

		// The title row is shown only if title, possibly replaced just above, is non-empty.
		tvTitle.setVisibility(StringUtil.isNotEmpty(title, true) ? View.VISIBLE : View.GONE);
		tvTitle.setText(StringUtil.getCurrentString() + "");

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
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.gravity = Gravity.CENTER;
		getWindow().setAttributes(p); // 设置生效
	}

	private Spinner spinner;
	private List<String> dataList;
	private String spinnerValue;
	@Override
	public void onClick(View v) {
		// The input is trimmed before it is reported, and the dialog closes after either button;
		// fileType is passed as it stands at click time.
		inputText = tvMessage.getText().toString().trim();
		if (v.getId() == R.id.tv_dialog_positive) {
			listener.onDialogButtonClick(true, inputText,fileType);
		} else if (v.getId() == R.id.tv_dialog_negative) {
			listener.onDialogButtonClick(false,inputText,fileType);
		}
		dismiss();
	}

	private List<String> getData(){
		dataList = new ArrayList<String>();
		dataList.add("docx");
		dataList.add("xlsx");
		dataList.add("pptx");
		dataList.add("文件夹");
		return dataList;
	}


	public interface OnDialogButtonClickListener {
		void onDialogButtonClick(boolean OkOrCancel, String inputText,int type);
	}

	/**
	 * Builds the result one char at a time, keeping only the chars that isEmojiCharacter rejects;
	 * each half of a surrogate pair is checked separately.
	 */
	private String removeEmoji(CharSequence source) {
		String str = "";
		for (int i = 0; i < source.length(); i++) {
			char codePoint = source.charAt(i);
			if (!isEmojiCharacter(codePoint)) {
				str += codePoint;
			}
		}
		return str;
	}

	/**
	 * True if any single char in the sequence counts as emoji under the char overload.
	 */
	private boolean isEmojiCharacter(CharSequence codePoint) {

		for (int i = 0; i < codePoint.length(); i ++) {
			if (isEmojiCharacter(codePoint.charAt(i))) {
				return true;
			}
		}

		return false;
	}

	public static boolean isEmojiCharacter(char codePoint) {
		// A char counts as emoji when it falls in none of the allowed ranges below. For example,
		// any surrogate half from 0xD800 to 0xDFFF, control chars below 0x20 other than the four
		// listed, and the single excluded value 0x263A all return true.
		return !((codePoint == 0x0) ||
				(codePoint == 0x9) ||
				(codePoint == 0xA) ||
				(codePoint == 0xD) ||
				((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263A)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
				((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
	}

	private class TextChange implements TextWatcher {

		private EditText et;

		public TextChange(EditText et) {
			this.et = et;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Only the newly inserted slice is inspected, so existing text is not rescanned on
			// each keystroke.
			CharSequence changedText = s.subSequence(start, start + count);

			// Pure deletions insert nothing and are ignored.
			if( count == 0){
				return;
			}

			if (isEmojiCharacter(changedText)) {
				show("文件名不能包含emoji");
				// Replacing the text re-enters this watcher, but the cleaned text has no emoji, so
				// the nested call ends without another rewrite.
				et.setText(removeEmoji(s));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	private void show(String message){
		Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
	}


	/**
	 * Logging helpers that all share one fixed tag.
	 */
	void e(String message){
		Log.e("umengsocial", message);
	}


	void i(String message){
		Log.i("umengsocial", message);
	}


	void d(String message){
		Log.d("umengsocial", message);
	}
}
