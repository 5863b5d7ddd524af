/*
 * Sends a request and hands the response to JsonConvert unless a converter is supplied. The public
 * overloads only expose the protected HttpModule overloads. Those resolve a resource-id URL,
 * flatten Map parameters and call the exec override here with getMode()'s TYPE_GET. No instance
 * fields are kept, so one call on an instance leaves nothing behind for the next.
 */
package org.galnorix.util.http.module;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.galnorix.util.http.HttpForAsyncTask;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.util.http.result.JsonConvert;
import org.galnorix.util.http.result.ResultConvert;

public class GetForJ extends HttpModule {

    /**
     * Without params, the pair list that reaches the override is null, and HttpForAsyncTask
     * receives it as is.
     */
    public void exec(Context context, String url) {
        super.exec(context, url);
    }

    public void exec(Context context, String url, TaskControl.TaskHandler handler) {
        super.exec(context, url, handler);
    }

    public void exec(Context context, String url, List<NameValuePair> httpParams) {
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, String url, List<NameValuePair> httpParams, TaskControl.TaskHandler handler) {
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, int url) {
        super.exec(context, url);
    }

    public void exec(Context context, int url, List<NameValuePair> httpParams) {
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, int url, List<NameValuePair> httpParams, TaskControl.TaskHandler handler) {
        super.exec(context, url, httpParams, handler);
    }

    /**
     * mapToList throws ClassCastException for a Map with a non-String key, and it skips null or
     * empty keys.
     */
    public void exec(Context context, String url, Map httpParams) {
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, String url, Map httpParams, TaskControl.TaskHandler handler) {
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, int url, Map httpParams) {
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, int url, TaskControl.TaskHandler handler) {
        super.exec(context, url, handler);
    }

    public void exec(Context context, int url, Map httpParams, TaskControl.TaskHandler handler) {
        super.exec(context, url, httpParams, handler);
    }

    /**
     * The base overloads always pass a null converter, so those requests use JsonConvert; a null
     * handler becomes a DefaultRequestHandler.
     */
    @Override
    protected void exec(Context context, String url, List<NameValuePair> httpParams, int mode, ResultConvert conver,
                        TaskControl.TaskHandler handler) {
        if (handler == null) {
            handler = new DefaultRequestHandler();
        }
        if (conver == null) {
            conver = new JsonConvert();
        }

        HttpForAsyncTask geterService = new HttpForAsyncTask(url, httpParams, handler);
        TaskControl task = new TaskControl(context, geterService, handler, conver);
        // The mode is applied at start rather than given to the HttpForAsyncTask.
        task.start(mode);
    }

    @Override
    protected int getMode() {
        return HttpForAsyncTask.TYPE_GET;
    }
}
