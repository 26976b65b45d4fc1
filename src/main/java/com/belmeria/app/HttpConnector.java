/*
 * Builds and runs blocking HTTP requests on one static OkHttp client, and reports whether the
 * device has a live network. The get, post, patch and delete helpers all go through request(),
 * which sets the Accept header and, when a token is given, the Authorization header. They then go
 * through execute(), which blocks the calling thread until the response arrives. The caller gets
 * the raw Response and must close it. createDownloaderWithAuthentication derives a Picasso
 * downloader from the same client, and every request it makes carries the token.
 */
package com.belmeria.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belmeria.app.global.epicsApplication;
import com.jakewharton.picasso.OkHttp3Downloader;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous HTTP calls to the backend API over one shared OkHttp client. Authenticated calls
 * carry "Authorization: Token token=<token>".
 */
public class HttpConnector {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every call shares this client, and the downloader's client is built from it, so all of them
     * reuse one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) epicsApplication.getInstance().context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null here, which counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static Response get(HttpUrl url, String authToken) throws IOException {
        return execute(request(url, authToken).get());
    }

    public static Response get(HttpUrl url) throws IOException {
        return execute(request(url, null).get());
    }

    public static Response post(HttpUrl url, String json, String authToken) throws IOException {
        return execute(request(url, authToken).post(RequestBody.create(JSON, json)));
    }

    public static Response post(HttpUrl url, String json) throws IOException {
        return execute(request(url, null).post(RequestBody.create(JSON, json)));
    }

    public static Response post(HttpUrl url, File file, String authToken) throws IOException {
        // Streams the file's bytes as the body, labelled with the JSON media type.
        return execute(request(url, authToken).post(RequestBody.create(JSON, file)));
    }

    public static Response patch(HttpUrl url, String json, String authToken) throws IOException {
        return execute(request(url, authToken).patch(RequestBody.create(JSON, json)));
    }

    public static Response delete(HttpUrl url, String authToken) throws IOException {
        return execute(request(url, authToken).delete());
    }

    /**
     * Unlike the other helpers, sends neither Accept nor Authorization; a malformed url string
     * throws IllegalArgumentException.
     */
    public static Response getWithoutHeaders(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    public static OkHttp3Downloader createDownloaderWithAuthentication(final String authToken) {
        return new OkHttp3Downloader(client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Token token=" + authToken).build());
            }
        }).build());
    }

    private static Request.Builder request(HttpUrl url, String authToken) {
        Request.Builder builder = new Request.Builder().url(url).header("Accept", "application/json");
        if (authToken != null) {
            // header() replaces any earlier value, so a request carries one Authorization header;
            // a null token sends none.
            builder.header("Authorization", "Token token=" + authToken);
        }
        return builder;
    }

    private static Response execute(Request.Builder builder) throws IOException {
        return client.newCall(builder.build()).execute();
    }
}
