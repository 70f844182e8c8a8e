package com.talrivo.colamobiledrink;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Sends a GET on a worker thread to a fixed stats endpoint, with the first parameter appended to
 * its path. It then shows the response body, or the exception message on failure, as a long toast
 * on the UI thread.
 */
public class FetchTask extends AsyncTask {
    Context context;
    public FetchTask(Context context) {
        this.context = context;
    }

    protected String fetchResponse(String[] params) {
        try {
            return new HttpRequest("http://stats-host.example/lopost/" + params[0])
                    .setMethod(HttpMethod.GET)
                    .readResponse();
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    protected void showToast(String response) {
        Toast.makeText(context, response, Toast.LENGTH_LONG).show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Works when execute is called with a String[], because the varargs array then arrives
        // here as that same String[].
        return fetchResponse((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showToast((String) result);
    }
}
