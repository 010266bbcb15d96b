package com.welravia.android.api.internal.util.json;

/**
 * Collects the start text and every error in buffer, one line each; end writes nothing, so a
 * subclass decides where the buffer goes.
 */
public class BufferErrorListener implements JSONErrorListener {

	protected StringBuffer buffer = new StringBuffer();

	@Override
	public void start(String description) {
		this.buffer.append(description).append('\n');
	}

	@Override
	public void error(String description, int offset) {
		// Each line reads "offset: description", for example "12: bad token".
		this.buffer.append(offset).append(": ").append(description).append('\n');
	}

	@Override
	public void end() {
	}
}
