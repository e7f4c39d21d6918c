/*
 * AsyncTask that hands its first String argument to a private thread pool, waits up to ten seconds
 * and delivers the string to an OnResultListener on the main thread. The submitted Callable
 * returns the argument unchanged, so the listener receives the input whether the wait succeeds,
 * times out or fails.
 */
package com.cyrafen.retrofm.player;

import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GetDetailsTask extends AsyncTask<String, Void, String> {

    /**
     * Ten seconds in milliseconds, passed to Future.get below.
     */
    private static final long GET_DETAILS_REQUEST_TIMEOUT = 10 * 1000;

    private final ExecutorService executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    private Future<String> mFuture;
    OnResultListener onResultListener;

    @Override
    protected String doInBackground(final String... item) {
        try {
            mFuture = executor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return item[0];
                }
            });
            return mFuture.get(GET_DETAILS_REQUEST_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.d("GET DETAILS", String.valueOf(e.getMessage()));
        }
        // Reached only after a logged exception; it returns the same input, so the listener cannot
        // tell a failure apart.
        return item[0];
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // mFuture is still null if cancellation comes before doInBackground submits its work.
        if (mFuture != null)
            mFuture.cancel(true);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (onResultListener != null)
            onResultListener.onComplete(result);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onComplete(String result);
    }
}
