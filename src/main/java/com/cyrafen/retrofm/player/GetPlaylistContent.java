/*
 * AsyncTask that fetches the text at its first URL argument through HttpTools with a fixed
 * referer, runs the fetch on its own thread pool and waits at most five seconds. The response goes
 * to the OnResultListener on the main thread, along with the final URL when HttpTools reports a
 * redirect. On timeout or any exception the response is null.
 */
package com.cyrafen.retrofm.player;

import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GetPlaylistContent extends AsyncTask<String, Void, String> {

    private static final long GET_PLAYLIST_REQUEST_TIMEOUT = 5 * 1000;

    private final ExecutorService executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    /**
     * Referer sent with the request, fixed in the constructor.
     */
    private final String mReferer;
    private Future<String> mFuture;
    /**
     * Written on the pool thread and read in onPostExecute. It stays null when no redirect
     * occurred or the request did not get that far.
     */
    private String mRedirectionURL;

    OnResultListener onResultListener;

    public GetPlaylistContent(String referer) {
        mReferer = referer;
    }

    @Override
    protected String doInBackground(final String... link) {
        try {
            mFuture = executor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    HttpTools tools = new HttpTools();
                    String response = tools.getContent(link[0], mReferer);
                    // Remember the final URL so callers can resolve relative playlist entries
                    if (tools.isURLRedirected()) {
                        mRedirectionURL = tools.getRedirectionURL();
                    }
                    return response;
                }
            });
            // A TimeoutException after 5000 ms lands in the catch block, so the task yields null
            // rather than a partial body.
            return mFuture.get(GET_PLAYLIST_REQUEST_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.d("GET PLAYLIST", String.valueOf(e.getMessage()));
        } finally {
            // A request still running after the timeout is interrupted, and the pool is shut down.
            if (mFuture != null)
                mFuture.cancel(true);
            // After shutdown this executor accepts no more work, which matches AsyncTask allowing
            // one execute per instance.
            executor.shutdown();
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mFuture != null)
            mFuture.cancel(true);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // Either argument may be null: the redirection URL when none happened, the response on
        // failure.
        if (onResultListener != null)
            onResultListener.onComplete(mRedirectionURL, response);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onComplete(String redirectionUrl, String response);
    }
}
