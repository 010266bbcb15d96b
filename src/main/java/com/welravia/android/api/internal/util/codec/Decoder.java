package com.welravia.android.api.internal.util.codec;

/**
 * Generic decoding contract; implementations cast the argument to their own type and report a
 * failed cast as DecoderException.
 */
public interface Decoder {

    /**
     * <p>Decodes an "encoded" Object and returns a "decoded"
     * Object.  Note that the implementation of this
     * interface will try to cast the Object parameter
     * to the specific type expected by a particular Decoder
     * implementation.  If a {@link ClassCastException} occurs
     * this decode method will throw a DecoderException.</p>
     *
     * @param pObject the object to decode
     * @return a 'decoded' object
     * @throws DecoderException a decoder exception can
     * be thrown for any number of reasons.  Some good candidates
     * are that the parameter passed to this method is null, a param
     * cannot be cast to the appropriate type for a specific encoder.
     */
    Object decode(Object pObject) throws DecoderException;
}
