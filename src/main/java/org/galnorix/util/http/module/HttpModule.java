/*
 * Funnels every request form into one abstract exec that subclasses implement. Each overload turns
 * its URL and parameters into a String URL and a List of name-value pairs, asks getMode() for the
 * mode and passes null for the converter. An int url is a string resource id resolved against the
 * app host, and a Map is flattened by mapToList. Subclasses that keep fields read by the abstract
 * exec must set them before calling these overloads.
 */
package org.galnorix.util.http.module;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.galnorix.pojo.AppConfig;
import org.galnorix.util.http.TaskControl;
import org.galnorix.util.http.result.ResultConvert;

public abstract class HttpModule {

    /**
     * Overloads without a handler pass null; Download, Get, GetForF, GetForG and GetForJ replace a
     * null handler with a DefaultRequestHandler.
     */
    protected void exec(Context context, String url) {
        exec(context, url, null, getMode(), null, null);
    }

    protected void exec(Context context, String url, TaskControl.TaskHandler handler) {
        exec(context, url, null, getMode(), null, handler);
    }

    protected void exec(Context context, String url, List<NameValuePair> httpParams) {
        exec(context, url, httpParams, getMode(), null, null);
    }

    protected void exec(Context context, String url, List<NameValuePair> httpParams, TaskControl.TaskHandler handler) {
        exec(context, url, httpParams, getMode(), null, handler);
    }

    protected void exec(Context context, int url) {
        exec(context, getURL(context, url), null, getMode(), null, null);
    }

    protected void exec(Context context, int url, List<NameValuePair> httpParams) {
        exec(context, getURL(context, url), httpParams, getMode(), null, null);
    }

    protected void exec(Context context, int url, List<NameValuePair> httpParams, TaskControl.TaskHandler handler) {
        exec(context, getURL(context, url), httpParams, getMode(), null, handler);
    }

    protected void exec(Context context, String url, Map httpParams) {
        exec(context, url, mapToList(httpParams), getMode(), null, null);
    }

    protected void exec(Context context, String url, Map httpParams, TaskControl.TaskHandler handler) {
        exec(context, url, mapToList(httpParams), getMode(), null, handler);
    }

    protected void exec(Context context, int url, Map httpParams) {
        exec(context, getURL(context, url), mapToList(httpParams), getMode(), null, null);
    }

    protected void exec(Context context, int url, TaskControl.TaskHandler handler) {
        exec(context, getURL(context, url), null, getMode(), null, handler);
    }

    protected void exec(Context context, int url, Map httpParams, TaskControl.TaskHandler handler) {
        exec(context, getURL(context, url), mapToList(httpParams), getMode(), null, handler);
    }

    /**
     * Concatenates AppConfig.httpHost with the text of string resource resId and adds no
     * separator, so host "H" and resource "/login" give "H/login". An unknown id makes getString
     * throw Resources.NotFoundException.
     */
    protected static String getURL(Context context, int resId) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.httpHost);
        sb.append(context.getString(resId));
        return sb.toString();
    }


    /**
     * Returns null for a null map and otherwise a new list, which may be empty; callers pass the
     * result straight through as the params.
     */
    protected static List mapToList(Map httpParams) {
        List list = null;
        if (httpParams != null) {
            list = new ArrayList<BasicNameValuePair>();
            Set set = httpParams.entrySet();
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                BasicNameValuePair param;
                Map.Entry entry = (Map.Entry) it.next();
                // Keys must be Strings; any other key type throws ClassCastException here.
                String key = (String) entry.getKey();
                Object object = entry.getValue();
                // Entries with a null or empty key are dropped. A null value becomes "" and other
                // values use toString, so {"id": 7, "": 1, "q": null} gives id=7 and q= with an
                // empty value.
                if (key != null && !"".equals(key)) {
                    param = new BasicNameValuePair(key, object != null ? object.toString() : "");
                    list.add(param);
                }
            }
        }
        return list;
    }

    /**
     * Each subclass implements this single point; mode and conver arrive already chosen by the
     * overloads above.
     */
    protected abstract void exec(Context context, String url, List<NameValuePair> httpParams, int mode,
                                 ResultConvert conver, TaskControl.TaskHandler handler);

    /**
     * Called on each request rather than stored, so an override in a subclass such as Post changes
     * the mode of all inherited overloads.
     */
    protected abstract int getMode();
}
