/*
 * Creates one Volley queue lazily on the first getInstance call and returns the same holder on
 * every later call. The method is synchronized, so two threads that arrive first at once still
 * build only one queue. Only the first caller's context is used; contexts passed later are
 * ignored.
 */
package core.helper.app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the process, created on first use from the application
 * context so that no activity is kept alive by it.
 */
public class RequestQueueSingleton {
    private static RequestQueueSingleton instance;
    private final RequestQueue requestQueue;

    private RequestQueueSingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
