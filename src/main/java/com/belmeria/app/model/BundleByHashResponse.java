/*
 * Response that carries a bundle inside a nested data object; the data class is inner, so each
 * data instance belongs to an outer response.
 */
package com.belmeria.app.model;

import com.belmeria.app.model.http.EpicsResponse;

public class BundleByHashResponse extends EpicsResponse {
	final public BundleByHashResponseData data;

	public BundleByHashResponse(BundleByHashResponseData data) {
		this.data = data;
	}

	public class BundleByHashResponseData {
		final public EpicsBundle bundle;
		public BundleByHashResponseData(EpicsBundle bundle) {
			this.bundle = bundle;
		}
	}
}
