/*
 * Keeps one shared HTTP client for the app, created lazily by get(), and offers a logout routine
 * that clears its cookies and cancels its pending requests.
 */
package com.zenmerex.android.http;

import com.seldalin.http.CommonHttpClient;
import com.seldalin.util.concurrency.AsyncOperation;
import com.seldalin.util.concurrency.AsyncRunner;

import org.apache.http.impl.client.BasicCookieStore;

@SuppressWarnings("WeakerAccess")
public class AppHttpClient extends CommonHttpClient {
    private static AppHttpClient sAppHttpClient;

    AppHttpClient() {
        super();
    }

    public static AppHttpClient get() {
        if (sAppHttpClient == null) {
            sAppHttpClient = new AppHttpClient();
        }
        return sAppHttpClient;
    }

    /**
     * The empty cookie store is set first, so later requests carry none of the old cookies.
     * Cancelling every request then runs on a background thread through AsyncRunner, not on the
     * calling thread.
     */
    public static void logout() {
        final AppHttpClient appHttpClient = get();
        appHttpClient.setCookieStore(new BasicCookieStore());

        AsyncRunner.execute(new AsyncOperation<Void>() {
            @Override
            public Void doInBackground() {
                appHttpClient.cancelAllRequests(true);
                return null;
            }
        });
    }

}
