/*
 * Checked exception carrying a message for failures while decoding data.
 */
package com.welravia.android.api.internal.util.codec;

public class DecoderException extends Exception {

 
	private static final long serialVersionUID = -8524444543640582985L;

    public DecoderException(String message) {
        super(message);
    }
}
