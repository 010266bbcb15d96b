/*
 * Callback for JSON error reports: start, errors with offsets, end.
 */
package com.welravia.android.api.internal.util.json;

public interface JSONErrorListener {
	public void start(String description);

	public void error(String description, int offset);

	public void end();
}
