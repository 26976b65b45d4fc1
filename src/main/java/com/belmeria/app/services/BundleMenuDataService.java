package com.belmeria.app.services;

/**
 * Asynchronous background task for HTTP requests to collect data for BundleMenu fragment and
 * send the data to the caller via ResultReceiver.
 */
public class BundleMenuDataService extends BaseBundlesDataService {

    /**
     * Log tag only; all request handling comes from BaseBundlesDataService.
     */
    private static final String TAG = BundleMenuDataService.class.getSimpleName();
}
