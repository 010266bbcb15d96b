/*
 * Checked exception carrying a message for failures while encoding data.
 */
package com.welravia.android.api.internal.util.codec;

public class EncoderException extends Exception {

 
	private static final long serialVersionUID = 639276068312354225L;

    public EncoderException(String message) {
        super(message);
    }

}
