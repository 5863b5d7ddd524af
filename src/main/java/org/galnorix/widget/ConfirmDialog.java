/*
 * Wraps a layout chosen by the caller as a dialog with OK and Cancel areas, plus optional title
 * and message text. The layout must contain the cancel, ok, cancel_text and ok_text views, because
 * initView looks them up right after setContentView. It must also contain the title and message
 * views before their setters are called. Cancel dismisses by default, while OK does nothing until
 * a listener is set.
 */
package org.galnorix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.g_cat.R;

/**组件-常见的带标题、内容、按钮的Dialog**/
public class ConfirmDialog extends Dialog {
	
	TextView title = null;
	TextView message = null;
	Context context;
	RelativeLayout ok,cancel;
	TextView ok_text,cancle_text;
	
	public ConfirmDialog(Context context, int rLayoutId) {
		super(context, R.style.dialog);
		this.context = context;
		setContentView(rLayoutId);
		initView();
	}

	public ConfirmDialog(Context context, int rLayoutId, int theme) {
		super(context, theme);
		this.context = context;
		setContentView(rLayoutId);
		initView();
	}
	void initView(){
		cancel = (RelativeLayout) findViewById(R.id.cancel);
		ok = (RelativeLayout) findViewById(R.id.ok);
		cancle_text = (TextView) findViewById(R.id.cancel_text);
		ok_text = (TextView) findViewById(R.id.ok_text);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	/**
	 * 设置确定取消按钮的回调
	 */
	public void setOkButtonClickListener(View.OnClickListener listener) {
		ok.setOnClickListener(listener);
	}

	/**
	 * Replaces the default dismiss handler, so the given listener must dismiss the dialog itself
	 * if the dialog should close.
	 */
	public void setCancelButtonClickListener(View.OnClickListener listener) {
		cancel.setOnClickListener(listener);
	}
	public void setOkButtonClickListener(String str, View.OnClickListener listener) {
		ok_text.setText(str);
		ok.setOnClickListener(listener);
	}

	public void setCancelButtonClickListener(String str,View.OnClickListener listener) {
		cancle_text.setText(str);
		cancel.setOnClickListener(listener);
	}
	/**
	 * 设置Dialog显示的内容
	 */
	public void setMessage(String message1) {
		message = (TextView) findViewById(R.id.message);
		message.setText(message1);
	}

	/**
	 * 设置Dialog的标题
	 */
	public void setTitle(String title1) {
		// This overloads rather than overrides Dialog.setTitle(CharSequence), so only calls with a
		// String argument reach this view.
		title = (TextView) findViewById(R.id.title);
		title.setText(title1);
	}
}
