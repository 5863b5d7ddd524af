/*
 * Sends a request whose result passes through DefaultConvert unless a converter is supplied. Each
 * public overload only widens the visibility of the matching protected HttpModule overload. That
 * overload normalizes the URL and parameters into a String and a pair list and calls the exec
 * override here with getMode(). The override wraps both in an HttpForAsyncTask and starts a
 * TaskControl with the mode.
 */
package org.galnorix.util.http.module;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.galnorix.util.http.HttpForAsyncTask;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.util.http.result.DefaultConvert;
import org.galnorix.util.http.result.ResultConvert;

/**
 * 默认Get请求
 */
public class Get extends HttpModule {

    /**
     * These public wrappers exist because the HttpModule overloads are protected. With no params,
     * the list that reaches the override is null.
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

    /**
     * The resource id is resolved through Context.getString and prefixed with AppConfig.httpHost
     * with no separator, so host "H" and resource text "/a" give "H/a".
     */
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
     * Map params go through mapToList. A null Map stays null, and each entry needs a String key or
     * the cast there throws ClassCastException.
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
     * A null handler or converter falls back to the defaults, so callers may omit either. Post
     * inherits this method and reaches it with TYPE_POST.
     */
    @Override
    protected void exec(Context context, String url, List<NameValuePair> httpParams, int mode, ResultConvert conver,
                        TaskControl.TaskHandler handler) {
        if (handler == null) {
            handler = new DefaultRequestHandler();
        }
        if (conver == null) {
            conver = new DefaultConvert();
        }

        // Built without a destination argument, unlike Download. The same handler instance goes
        // both to this task and to TaskControl.
        HttpForAsyncTask geterService = new HttpForAsyncTask(url, httpParams, handler);
        TaskControl task = new TaskControl(context, geterService, handler, conver);
        // The mode from getMode() is applied only at start; the HttpForAsyncTask above is built
        // the same way for either mode.
        task.start(mode);
    }

    /**
     * Post overrides this with TYPE_POST. All other overloads of this class use TYPE_GET.
     */
    @Override
    protected int getMode() {
        return HttpForAsyncTask.TYPE_GET;
    }
}
