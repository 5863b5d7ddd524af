/*
 * Sends a request and converts its response with GsonConvert into the Class the caller passes.
 * Each public overload stores that Class in the classz field and then calls the matching protected
 * HttpModule overload. That base overload resolves a resource-id URL, turns a Map into name-value
 * pairs, reads getMode() and calls the exec override here. The override reads classz to build the
 * converter, so the field must be assigned before delegating.
 */
package org.galnorix.util.http.module;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.galnorix.util.http.HttpForAsyncTask;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.util.http.result.GsonConvert;
import org.galnorix.util.http.result.ResultConvert;

public class GetForG<T> extends HttpModule {

    /**
     * Instance state shared by all overloads. Each call overwrites it, and it is read once per
     * request when the GsonConvert is created.
     */
    private Class classz;

    public void exec(Context context, String url, Class classz) {
        this.classz = classz;
        super.exec(context, url);
    }

    public void exec(Context context, String url, List<NameValuePair> httpParams, Class classz) {
        this.classz = classz;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, String url, List<NameValuePair> httpParams, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, String url, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        super.exec(context, url, handler);
    }

    /**
     * An int url is a string resource id; getURL joins AppConfig.httpHost with that resource's
     * text.
     */
    public void exec(Context context, int url, Class classz) {
        this.classz = classz;
        super.exec(context, url);
    }

    public void exec(Context context, int url, List<NameValuePair> httpParams, Class classz) {
        this.classz = classz;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, int url, List<NameValuePair> httpParams, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        super.exec(context, url, httpParams, handler);
    }

    /**
     * mapToList drops Map entries with a null or empty key and sends null values as empty strings.
     */
    public void exec(Context context, String url, Map httpParams, Class classz) {
        this.classz = classz;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, String url, Map httpParams, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, int url, Map httpParams, Class classz) {
        this.classz = classz;
        super.exec(context, url, httpParams);
    }

    public void exec(Context context, int url, Map httpParams, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        super.exec(context, url, httpParams, handler);
    }

    public void exec(Context context, int url, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        super.exec(context, url, handler);
    }

    /**
     * A non-null conver is used as given; otherwise GsonConvert is built over classz. The base
     * overloads pass null, so their requests use GsonConvert.
     */
    @Override
    protected void exec(Context context, String url, List<NameValuePair> httpParams, int mode, ResultConvert conver,
                        TaskControl.TaskHandler handler) {
        if (handler == null) {
            handler = new DefaultRequestHandler();
        }
        if (conver == null) {
            conver = new GsonConvert(classz);
        }

        // The task takes only the URL and pairs, and the same handler instance goes to both this
        // task and TaskControl.
        HttpForAsyncTask geterService = new HttpForAsyncTask(url, httpParams, handler);
        TaskControl task = new TaskControl(context, geterService, handler, conver);
        task.start(mode);
    }

    /**
     * Every base overload reads this on each call, so a subclass overriding it switches the mode
     * for all inherited overloads.
     */
    @Override
    protected int getMode() {
        return HttpForAsyncTask.TYPE_GET;
    }
}
