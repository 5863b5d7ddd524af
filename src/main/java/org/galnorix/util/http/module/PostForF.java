/*
 * Builds multipart posts whose responses FastJsonConvert turns into a caller-given Class. The
 * public overloads store the Class in this class's own classz field. The protected Map overload
 * then packs string fields and files into a MultipartEntity and passes it to the entity exec,
 * which creates the converter from that field. The field has to be set before that chain starts,
 * since the converter reads it only at the end.
 */
package org.galnorix.util.http.module;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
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
import org.galnorix.util.http.result.FastJsonConvert;
import org.galnorix.util.http.result.ResultConvert;

/**
 * Multipart post whose response goes through FastJsonConvert. Inherited GetForF overloads also run
 * here, with TYPE_POST.
 */
public class PostForF extends GetForF {

    /**
     * Distinct from GetForF's private field of the same name. The multipart path here reads this
     * one, while the inherited GetForF overloads set and read theirs.
     */
    private Class classz;

    @Override
    protected int getMode() {
        return HttpForAsyncTask.TYPE_POST;
    }

    /**
     * The resource-id URL is resolved with getURL and then follows the String path.
     */
    public void exec(Context context, int url, Map postParams, Map filesParam, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        exec(context, getURL(context, url), postParams, filesParam, handler);
    }

    public void exec(Context context, String url, Map postParams, Map filesParam, Class classz, TaskControl.TaskHandler handler) {
        this.classz = classz;
        exec(context, url, postParams, filesParam, handler);
    }

    protected void exec(Context context, String url, Map postParams, Map filesParam, TaskControl.TaskHandler handler) {
        MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        if (postParams != null) {
            Set set = postParams.entrySet();
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                StringBody stringBody = null;
                try {
                    // Each field value must be a String, and it is sent as UTF-8 text.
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
                // File values here are plain path strings, unlike Post, which expects file URIs; a
                // non-String value throws ClassCastException.
                File file = new File((String) entry.getValue());
                mpEntity.addPart((String) entry.getKey(), new FileBody(file));
            }
        }

        // Passing null makes the entity exec build FastJsonConvert from classz.
        exec(context, url, mpEntity, getMode(), null, handler);
    }

    protected void exec(Context context, String url, MultipartEntity postParams, int mode, ResultConvert conver, TaskControl.TaskHandler handler) {
        if (handler == null) {
            handler = new DefaultRequestHandler();
        }
        if (conver == null) {
            // Built per request from the classz last stored by a public overload. It is null if
            // only the protected Map overload was called on a fresh instance.
            conver = new FastJsonConvert(classz);
        }

        HttpForAsyncTask posterService = new HttpForAsyncTask(url, postParams, handler);
        TaskControl task = new TaskControl(context, posterService, handler, conver);
        // Here getMode() is TYPE_POST, so start runs the entity task as a post.
        task.start(mode);
    }
}
