package com.welravia.android.api.response;

import com.welravia.android.api.FFCSResponse;

/**
 * Response of DemoRequest (area/list); adds no fields.
 */
public class DemoResponse extends FFCSResponse {

	/**
	 * A fixed value keeps serialized instances readable after the class changes.
	 */
	private static final long serialVersionUID = -1391576224716411352L;

}
