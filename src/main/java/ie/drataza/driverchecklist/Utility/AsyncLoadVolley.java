/*
 * Sends one POST per beginTask to the configured base URL plus a fixed page name, with the fields
 * last given to setBasicNameValuePair. Every request goes through a Volley queue made once per
 * instance. The listener gets onTaskBegin before the request is queued, then onTaskComplete with
 * either the body or the error's text. It must be set before beginTask, or the first call throws a
 * NullPointerException.
 */
package ie.drataza.driverchecklist.Utility;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ie.drataza.driverchecklist.AppLog;
import ie.drataza.driverchecklist.interfaces.OnAsyncTaskListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts form fields to one php page of the server and reports back on the main thread: the answer
 * with true, or the error's text with false. The server's address is the "serverUrl" setting.
 */
public class AsyncLoadVolley {
    private final Context context;
    private final String phpName;
    private final RequestQueue queue;
    private OnAsyncTaskListener listener;
    /**
     * Empty until set, so a task begun before setBasicNameValuePair posts no fields.
     */
    private Map<String, String> params = new HashMap<String, String>();

    public AsyncLoadVolley(Context context, String phpName) {
        this.context = context;
        this.phpName = phpName;
        this.queue = Volley.newRequestQueue(context);
    }

    public void setOnAsyncTaskListener(OnAsyncTaskListener listener) {
        this.listener = listener;
    }

    public void setBasicNameValuePair(Map<String, String> params) {
        this.params = params;
    }

    public void beginTask() {
        // Read at each call, so a changed serverUrl setting applies to the next request, and
        // Constant.URL is used when there is no setting. The base and the page name are joined as
        // they are, so any separating slash must be in one of them.
        String url = context.getSharedPreferences("ShaPreferences", Context.MODE_PRIVATE)
                .getString("serverUrl", Constant.URL) + phpName;
        AppLog.Log("AsyncLoadVolley", "url " + url);
        listener.onTaskBegin();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onTaskComplete(true, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onTaskComplete(false, error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Reads the outer field when Volley builds the body, so it returns the map last
                // passed to setBasicNameValuePair.
                return params;
            }
        };
        queue.add(request);
    }
}
