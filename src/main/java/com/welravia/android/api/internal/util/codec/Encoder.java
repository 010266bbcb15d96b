package com.welravia.android.api.internal.util.codec;

/**
 * Generic encoding contract; each implementation decides which argument types it accepts.
 */
public interface Encoder {

    /**
     *
     * @param pObject Object to encode
     * @return An "encoded" Object
     * @throws EncoderException An encoder exception is
     *  thrown if the encoder experiences a failure
     *  condition during the encoding process.
     */
    Object encode(Object pObject) throws EncoderException;
}
