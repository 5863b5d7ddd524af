package org.galnorix.util.http.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Map;
import java.util.WeakHashMap;

import org.galnorix.LoginActivity1;
import org.galnorix.exception.NotLoginException;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.HttpForAsyncTask;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.result.ResultConvert;

/**
 * <pre>
 * 带加载进度框的请求处理
 * </pre>
 */
public class RequestHandlerForProgressDialog implements TaskControl.TaskHandler, DialogInterface.OnCancelListener {
	/**
	 * Static so that requests from the same context share a single dialog: each context keeps its
	 * own in dialogs, and dialog is the one of the context that started a request last.
	 */
	public static volatile Context context = null;
	public static volatile ProgressDialog dialog = null;
	static final Map<Context, ProgressDialog> dialogs = new WeakHashMap<Context, ProgressDialog>();
	/** The context this request was started from, whose dialog its end dismisses. */
	Context owner;
	public TaskControl control = null;
	public ResultConvert convert = null;

	@Override
	public void init(Context context, TaskControl control, ResultConvert convert) {
		this.control = control;
		this.convert = convert;
		// A context with no dialog yet gets one at the next prepare; another context's dialog stays
		// with its own requests.
		owner = context;
		dialog = dialogs.get(context);
		RequestHandlerForProgressDialog.context = context;
	}

	@Override
	public void start() {
	}

	@Override
	public void prepare() {
		// The dialog is created once per context. The cancel listener is reset on every call, so
		// cancelling it stops the task of the handler that called prepare last.
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("玩命加载中..");
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialogs.put(context, dialog);
		}
		dialog.setOnCancelListener(this);
		// Skipping show on a visible dialog keeps requests from stacking dialogs.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public Object convert(String result) throws Exception {

		Object obj = convert.convert(result);

		if (obj instanceof ResultBean) {
			// A ResultBean with error code "-10000" becomes NotLoginException.
			if ("-10000".equals(((ResultBean) obj).getErrCode())) {
				throw new NotLoginException();
			}
		}
		return obj;
	}

	@Override
	public void process(Integer pro) {
	}

	@Override
	public void finash(Object result) {
		// Closes the context's shared dialog whichever of its requests ends first.
		dialogs.get(owner).dismiss();
	}

	@Override
	public void canceled() {
		dialogs.get(owner).dismiss();
	}

	@Override
	public void error(int code) {
		String message = null;
		switch (code) {
		case HttpForAsyncTask.ERROR_NET_PROTOCOL:
			message = "网络异常";
			break;
		case HttpForAsyncTask.ERROR_NET_RESET:
			message = "网络异常";
			break;
		case HttpForAsyncTask.ERROR_DATA:
			message = "系统繁忙，请稍候再试";
			break;
		case HttpForAsyncTask.ERROR_NOT_LOGIN:
			message = "请先登录";
			Intent intent = new Intent(context, LoginActivity1.class);
			SharePreferencesUtil.setBoolean("newActivity", false);
			context.startActivity(intent);
			break;
		default:
			break;
		}
		// The dialog is dismissed before the toast for every error code.
		dialogs.get(owner).dismiss();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Back-press cancels the task through this handler's control.
		control.cancel();
	}
}
