/*
 * Runs a Retrofit call asynchronously as soon as a subclass is constructed. The constructor stores
 * the call and enqueues it. The body of a successful response goes to the abstract onResult, and a
 * failure goes to onFailed, which does nothing unless it is overridden.
 */
package com.cyrafen.retrofm.managers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallManager<T> {

    private Call<T> call;

    protected RetrofitCallManager(Call<T> retrofitCall) {
        this.call = retrofitCall;
        execute();
    }

    private void execute() {
        // A null call is skipped, so neither callback ever fires.
        if (call != null) {
            // A call runs once, so a used one is cancelled and a fresh copy is enqueued.
            if (call.isExecuted()) {
                call.cancel();
                call = call.clone();
            }

            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // A response with an error status reaches neither onResult nor onFailed.
                    if(response.isSuccessful()) {
                        onResult(response.body());
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    onFailed();
                }
            });
        }
    }

    public void onFailed() {

    }

    public abstract void onResult(T result);
}
