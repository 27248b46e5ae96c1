package com.seldalin.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class CommonHttpClient extends AsyncHttpClient {
  public final String TAG = getClass().getSimpleName();

  @Override
  protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
    // Logs the URL and the name of every header of each request, then passes the request on
    // unchanged. Header values are left out: they carry the token and cookies.
    Log.i(TAG, "======Sending Request=======");
    Log.i(TAG, "Request url : " + uriRequest.getURI().toString());

    printPostBody(uriRequest);

    Header[] headerFields = uriRequest.getAllHeaders();
    for (Header headerField : headerFields) {
      Log.i(TAG, headerField.getName());
    }

    Log.i(TAG, "======End Request=======");

    return super.sendRequest(client, httpContext, uriRequest, contentType, responseHandler, context);
  }



  private void printPostBody(HttpUriRequest httpUriRequest) {
  }
}
