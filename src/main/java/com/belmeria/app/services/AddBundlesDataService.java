package com.belmeria.app.services;

/**
 * Asynchronous background task for HTTP requests to collect data for AddBundles Screen and send
 * the data to the caller via ResultReceiver.
 */

public class AddBundlesDataService extends BaseBundlesDataService {

    /**
     * Log tag only; all request handling comes from BaseBundlesDataService.
     */
    private static final String TAG = MyBundlesDataService.class.getSimpleName();
}
