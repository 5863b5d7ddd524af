/*
 * Binds one task to one handler: the constructor gives the handler its context, this control and
 * the converter, so the handler can later cancel the task through it, while start passes type to
 * the task and cancel forwards to it.
 */
package org.galnorix.util.http;

import android.content.Context;

import org.galnorix.util.http.result.ResultConvert;

public class TaskControl {
	HttpForAsyncTask task = null;
	TaskHandler handler = null;

	public TaskControl(Context context, HttpForAsyncTask task, TaskHandler handler, ResultConvert convert) {
		super();
		this.task = task;
		this.handler = handler;
		this.handler.init(context, this, convert);
	}

	public void start(Integer type) {
		task.execute(type);
	}

	public void cancel() {
		task.cancel();
	}

	public interface TaskHandler {
		public void init(Context context, TaskControl control, ResultConvert convert);

		public void start();

		public void prepare();

		public Object convert(String result) throws Exception;

		public void process(Integer pro);

		public void finash(Object result);

		public void canceled();

		public void error(int code);
	}
}
