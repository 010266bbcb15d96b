/*
 * On end, prints the inherited buffer's collected text to standard output.
 */
package com.welravia.android.api.internal.util.json;

public class StdoutStreamErrorListener extends BufferErrorListener {

	@Override
	public void end() {
		System.out.print(this.buffer.toString());
	}
}
