package com.belmeria.app.global;

import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.belmeria.app.HttpConnector;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.model.http.EpicsResponse;
import com.belmeria.app.model.http.FailureResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * ServiceRelay sends an API request and passes the result of the
 * request back in a Bundle.
 *
 * To make an API request, create a class that extends ServiceRelay
 * and implements the onSuccess() method to handle the resulting data,
 * then call sendRequest() with the request data, a request type and
 * an endpoint.
 */
public abstract class ServiceRelay {

    private final String TAG = ServiceRelay.class.getSimpleName();
    public Gson gson = new Gson();

    /*
     * sendRequest uses HttpConnector to send a request to the backend API. The
     * success of the request is determined by the status field of the
     * EpicsResponse received back.
     */
    public Bundle sendRequest(String data, RequestType type, HttpUrl url) {
        // This bundle is the only result. ERROR means the server was unreachable or an IOException
        // occurred. FAILURE means a non-success status or HTTP error. Otherwise it holds whatever
        // onSuccess adds. Callers test these keys for null.
        Bundle bundle = new Bundle();
        Response response;

        // Without a connection no request is made, and onNetworkError fills the bundle.
        if (!HttpConnector.isConnected()) {
            onNetworkError(bundle);
        }
        else {
            try {
                response = buildResponse(url, data, type);

                if (response.isSuccessful()) {
                    // An OkHttp body can be read only once, so the string is kept and passed on.
                    String jsonData = response.body().string();
                    EpicsResponse epicsResponse = gson.fromJson(jsonData, EpicsResponse.class);

                    // A 2xx response can still fail. Only an exact "success" status calls
                    // onSuccess.
                    if (epicsResponse.status.equals("success")) {
                        onSuccess(bundle, jsonData);
                    }
                    else {
                        onFailure(bundle, jsonData);
                    }
                } else if (response.networkResponse().code() == 401) {
                    Log.d(TAG, "Authorization failure");
                    Crashlytics.log(Log.ERROR, TAG, response.networkResponse().message());
                    // For 401, FAILURE holds a single String with the session-expired message.
                    bundle.putString(BundleCodes.FAILURE.name(), "Your session has expired. Please log in again.");
                    response.body().close();
                } else {
                    Log.d(TAG, "API error: " + response.networkResponse().message());
                    Crashlytics.log(Log.ERROR, TAG, response.networkResponse().message());
                    // Here FAILURE holds a one-element String array, not a String as in the other
                    // branches.
                    bundle.putStringArray(BundleCodes.FAILURE.name(), new String[] {response.networkResponse().message()});
                    response.body().close();
                }
            } catch (IOException e) {
                // Any IOException, including the one buildResponse makes on the main thread,
                // becomes an ERROR entry instead of propagating.
                Log.d(TAG, "IO exception: " + e.getMessage());
                bundle.putString(BundleCodes.ERROR.name(), "A network error occurred.");
            }
        }

        return bundle;
    }

    /**
     * Chooses the HttpConnector call per request type. GET, POST, PATCH, DELETE and POST_FILE send
     * the account token; POST_PLAIN and the default do not.
     */
    private Response buildResponse(HttpUrl url, String data, RequestType type) throws IOException {
        Response response;
        // Needs epicsApplication.onCreate to have run, or getInstance() returns null.
        String authToken = ActivityHelpers.getEpicsAccountToken(epicsApplication.getInstance().context);

        try {
            switch (type) {
                case GET:
                    response = HttpConnector.get(url, authToken);
                    break;
                case POST:
                    response = HttpConnector.post(url, data, authToken);
                    break;
                case PATCH:
                    response = HttpConnector.patch(url, data, authToken);
                    break;
                case DELETE:
                    response = HttpConnector.delete(url, authToken);
                    break;
                case GET_PLAIN:
                    response = HttpConnector.get(url);
                    break;
                case POST_FILE:
                    File file = new File(data);
                    response = HttpConnector.post(url, file, authToken);
                    break;
                case POST_PLAIN:
                    response = HttpConnector.post(url, data);
                    break;
                default:
                    response = HttpConnector.get(url);
                    break;
            }
            return response;
        } catch (android.os.NetworkOnMainThreadException e) {
            // Network calls on the main thread throw NetworkOnMainThreadException. Rethrowing as
            // IOException lets sendRequest record it as ERROR.
            throw new IOException("Please check your network authorization");
        }
    }

    /**
     * onSuccess receives the results of a successful API request. It
     * must be implemented by any class that extends ServiceRelay.
     *
     * @param bundle A Bundle representing the result of the API action.
     * @param responseBody The serialized response data from the endpoint
     */
    public abstract void onSuccess(Bundle bundle, String responseBody);

    /**
     * onFailure receives the result of a failed API request.
     * It can be implemented by the class that extends ServiceRelay if necessary,
     * but is not required.
     * @param bundle A bundle representing the result of the API action.
     * @param responseBody The serialized response data from the endpoint
     */
    public void onFailure(Bundle bundle, String responseBody) {
        // Expects failure JSON with a data field, whose value is stored as a String under FAILURE.
        FailureResponse failureResponse = gson.fromJson(responseBody, FailureResponse.class);
        Log.d(TAG, "API failure: " + failureResponse.data);
        bundle.putString(BundleCodes.FAILURE.name(), failureResponse.data);
    }

    /**
     * onNetworkError receives the result of a network connection error.
     * It can be implemented by the class that extends ServiceRelay if
     * necessary, but is not required.
     * @param bundle A bundle representing the result of the API action.
     */
    public void onNetworkError(Bundle bundle) {
        Log.d(TAG, "No network connection!");

        // Subclasses may override this. The default stores a String under ERROR.
        bundle.putString(BundleCodes.ERROR.name(), "Could not reach server. Please check your network connection.");
    }
}
