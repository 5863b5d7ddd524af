/*
 * Sends posts. getMode returns TYPE_POST, so the form-pair overloads inherited from Get run
 * through Get's exec override as posts. It also builds multipart requests: string fields and files
 * from two maps go into one MultipartEntity. That entity goes with a converter and handler to a
 * separate exec, which builds the HttpForAsyncTask from it and starts it through TaskControl.
 */
package org.galnorix.util.http.module;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.galnorix.util.http.HttpForAsyncTask;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.util.http.result.DefaultConvert;
import org.galnorix.util.http.result.ResultConvert;

/**
 * 默认Post请求
 */
public class Post extends Get {

    @Override
    protected int getMode() {
        return HttpForAsyncTask.TYPE_POST;
    }

    /**
     * The resource-id URL is resolved with getURL, and the converter is left null so
     * DefaultConvert is used.
     */
    public void exec(Context context, int url, Map postParams, Map filesParam, TaskControl.TaskHandler handler) {
        exec(context, getURL(context, url), postParams, filesParam, null, handler);
    }

    public void exec(Context context, String url, Map postParams, Map filesParam, TaskControl.TaskHandler handler) {
        exec(context, url, postParams, filesParam, null, handler);
    }

    /**
     * Either map may be null, which skips that group of parts; with both null the entity has no
     * parts.
     */
    public void exec(Context context, String url, Map postParams, Map filesParam, ResultConvert conver, TaskControl.TaskHandler handler) {
        MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        if (postParams != null) {
            Set set = postParams.entrySet();
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                StringBody stringBody = null;
                try {
                    // Values must be Strings or the cast throws ClassCastException; each field is
                    // encoded as UTF-8.
                    stringBody = new StringBody((String) entry.getValue(), Charset.forName("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mpEntity.addPart((String) entry.getKey(), stringBody);
            }
        }

        if (filesParam != null) {
            Set set = filesParam.entrySet();
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                File file = null;
                try {
                    file = new File(new URI(entry.getValue().toString()));
                } catch (URISyntaxException e) {
                    // Malformed URI text is rethrown unchecked with the value in the message, so
                    // the request is never started.
                    throw new IllegalArgumentException("not a file URI: " + entry.getValue(), e);
                }
                mpEntity.addPart((String) entry.getKey(), new FileBody(file));
            }
        }

        // Here getMode() gives TYPE_POST, which start receives as the mode.
        exec(context, url, mpEntity, getMode(), conver, handler);
    }

    /**
     * The MultipartEntity argument type selects this overload, separate from Get's pair-list exec.
     * A null handler or converter becomes DefaultRequestHandler or DefaultConvert.
     */
    protected void exec(Context context, String url, MultipartEntity postParams, int mode, ResultConvert conver, TaskControl.TaskHandler handler) {
        if (handler == null) {
            handler = new DefaultRequestHandler();
        }
        if (conver == null) {
            conver = new DefaultConvert();
        }

        HttpForAsyncTask posterService = new HttpForAsyncTask(url, postParams, handler);
        TaskControl task = new TaskControl(context, posterService, handler, conver);
        task.start(mode);
    }
}
