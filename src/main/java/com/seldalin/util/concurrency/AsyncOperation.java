/*
 * A unit of work for AsyncRunner: doInBackground's result is handed to runOnUiThread, which by
 * default does nothing.
 */
package com.seldalin.util.concurrency;

public abstract class AsyncOperation<T> {
    public abstract T doInBackground();

    public void runOnUiThread(T result) {
    }
}
