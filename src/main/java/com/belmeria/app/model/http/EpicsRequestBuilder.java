/*
 * Builds the API's HttpUrl values. bareBuild copies the scheme, host and port of the configured
 * base URL and appends path segments, and the public build variants add query parameters on top.
 * The pageable helpers fill after_id, before_id and per through generatePaginationParameters,
 * optionally adding amount. generateImagePath uses the same route to produce a string URL for one
 * image.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsImageSize;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class EpicsRequestBuilder {
    /**
     * Every URL uses the scheme, host and port of the system property epics.api (default
     * https://api.backend.example). Each element is added as one encoded path segment,
     * so a "/" inside an element is escaped rather than splitting it.
     */
    private static HttpUrl.Builder bareBuild(String[] apiPath) {
        HttpUrl api = HttpUrl.parse(System.getProperty("epics.api", "https://api.backend.example"));
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme(api.scheme())
                .host(api.host())
                .port(api.port());

        for (String anApiPath : apiPath) {
            builder.addPathSegment(anApiPath);
        }

        return builder;
    }

    /**
     * The varargs form for URLs without a query string; for example, build("users", "7") gives the
     * path /users/7.
     */
    public static HttpUrl build(String... apiPath) {
        return bareBuild(apiPath).build();
    }

    public static HttpUrl buildPageable(String[] apiPath, int afterID, int per) {
        return build(apiPath, generatePaginationParameters(afterID, per));
    }

    /**
     * Works like buildPageable with an extra amount parameter. With afterID -1, per 20 and amount
     * 5, the query holds an empty after_id, an empty before_id, per=20 and amount=5.
     */
    public static HttpUrl buildPageableWithAmount(String[] apiPath, int afterID, int per, int amount) {
        HashMap<String, String> parameters = generatePaginationParameters(afterID, per);
        parameters.put("amount", String.valueOf(amount));

        return build(apiPath, parameters);
    }

    public static HttpUrl build(String[] apiPath, Map<String, String> queryParameters) {
        HttpUrl.Builder builder = bareBuild(apiPath);

        // Parameters are added in the map's iteration order, so with a HashMap the query order is
        // not fixed; an empty map adds no query at all.
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        return builder.build();
    }

    // A value of -1 leaves the corresponding parameter empty.
    private static HashMap<String, String> generatePaginationParameters(final int afterID, final int per) {
        return new HashMap<String, String>() {{
            put("after_id", afterID == -1 ? "" : String.valueOf(afterID));
            put("before_id", "");
            put("per", per == -1 ? "" : String.valueOf(per));
        }};
    }

    public static String generateImagePath(final int imageID, EpicsImageSize size, final String trackView) {
        HashMap<String, String> queryParams = new HashMap<String, String>() {{
            put("id", String.valueOf(imageID));
            put("size", EpicsImageSize.toString(size));
            put("track_view", trackView);
        }};

        // The id appears both as the second path segment and as the id query parameter.
        return build(new String[]{"images", String.valueOf(imageID)}, queryParams).toString();
    }


}
