/*
 * Sends a request that also carries a caller-given destination string, dest, into
 * HttpForAsyncTask. Each public overload stores dest in a field and then calls the matching
 * protected HttpModule overload. That overload resolves a resource-id URL, turns a Map into
 * name-value pairs and reaches the exec override below with getMode()'s TYPE_GET. The field must
 * be set before delegating, because the override reads it when it builds the task.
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

public class Download extends HttpModule {

    /**
     * Set by each public overload just before it delegates, and read in the exec override; a later
     * call on the same instance overwrites it.
     */
    private String dest;

    public void exec(Context context, String url, String dest) {
        this.dest = dest;
        super.exec(context, url);
    }

    public void exec(Context context, String url, List<NameValuePair> httpParams, String dest) {
        this.dest = dest;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, String url, List<NameValuePair> httpParams, String dest, TaskControl.TaskHandler handler) {
        this.dest = dest;
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, String url, String dest, TaskControl.TaskHandler handler) {
        this.dest = dest;
        super.exec(context, url, handler);
    }

    /**
     * An int url is a string resource id; HttpModule puts AppConfig.httpHost in front of that
     * resource's text.
     */
    public void exec(Context context, int url, String dest) {
        this.dest = dest;
        super.exec(context, url);
    }

    public void exec(Context context, int url, List<NameValuePair> httpParams, String dest) {
        this.dest = dest;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, int url, List<NameValuePair> httpParams, String dest, TaskControl.TaskHandler handler) {
        this.dest = dest;
        super.exec(context, url, httpParams, handler);
    }

    /**
     * A Map is flattened by HttpModule.mapToList, which drops entries with a null or empty key and
     * sends null values as empty strings.
     */
    public void exec(Context context, String url, Map httpParams, String dest) {
        this.dest = dest;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, String url, Map httpParams, String dest, TaskControl.TaskHandler handler) {
        this.dest = dest;
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, int url, Map httpParams, String dest) {
        this.dest = dest;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, int url, Map httpParams, String dest, TaskControl.TaskHandler handler) {
        this.dest = dest;
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, int url, String dest, TaskControl.TaskHandler handler) {
        this.dest = dest;
        super.exec(context, url, handler);
    }

    /**
     * Every overload ends here. The HttpModule overloads pass a null converter, so DefaultConvert
     * is used unless a caller reaches this method directly with one.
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

        // This constructor also takes dest. The reference is passed at construction, so a later
        // overload call that reassigns the field does not change this task.
        HttpForAsyncTask http = new HttpForAsyncTask(url, httpParams, dest, handler);
        TaskControl task = new TaskControl(context, http, handler, conver);
        task.start(mode);
    }

    /**
     * Fixed to TYPE_GET. The shared overloads call this on each request, so a subclass overriding
     * it changes the mode of all of them.
     */
    @Override
    protected int getMode() {
        return HttpForAsyncTask.TYPE_GET;
    }
}
