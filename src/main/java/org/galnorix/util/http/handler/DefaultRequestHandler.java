/*
 * TaskHandler that converts results, turns a ResultBean with error code "-10000" into
 * NotLoginException, logs progress and shows a toast for errors, while its start, prepare, finash
 * and canceled hooks do nothing.
 */
package org.galnorix.util.http.handler;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.galnorix.LoginActivity1;
import org.galnorix.exception.NotLoginException;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.SharePreferencesUtil;
import org.galnorix.util.http.HttpForAsyncTask;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.result.ResultConvert;

public class DefaultRequestHandler implements TaskControl.TaskHandler {

	public Context context = null;
	public TaskControl control = null;
	ResultConvert convert = null;

	@Override
	public void init(Context context, TaskControl control, ResultConvert convert) {
		this.control = control;
		this.context = context;
		this.convert = convert;
	}

	@Override
	public void start() {
	}

	@Override
	public void prepare() {
	}

	@Override
	public Object convert(String result) throws Exception {
		// init must have set the converter before this runs; a result that is not a ResultBean, or
		// carries another code, is returned unchanged.
		Object obj = convert.convert(result);
		if (obj instanceof ResultBean) {
			if ("-10000".equals(((ResultBean) obj).getErrCode())) {
				throw new NotLoginException();
			}
		}
		return obj;
	}

	@Override
	public void process(Integer pro) {
		// Logs at info level under the class name, so 50 logs "50".
		Log.i(this.getClass().toString(), pro + "");
	}

	@Override
	public void finash(Object result) {
	}

	@Override
	public void canceled() {
	}

	@Override
	public void error(int code) {
		String message = null;
		// Both network codes show the same text; any other code leaves message null before the
		// toast.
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
		// Besides the message, ERROR_NOT_LOGIN clears the "newActivity" flag and opens the login screen.
		case HttpForAsyncTask.ERROR_NOT_LOGIN:
			message = "请先登录";
			Intent intent = new Intent(context, LoginActivity1.class);
			SharePreferencesUtil.setBoolean("newActivity", false);
			context.startActivity(intent);
			break;
		default:
			break;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
