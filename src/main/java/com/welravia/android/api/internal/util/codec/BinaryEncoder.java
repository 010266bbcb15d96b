package com.welravia.android.api.internal.util.codec;

/**
 * Byte-array form of Encoder, for encoders whose input and output are raw bytes.
 */
public interface BinaryEncoder extends Encoder{

    /**
     * <p>Encodes a byte array and return the encoded data
     * as a byte array.</p>
     * 
     * @param pArray Data to be encoded
     * @return A byte array containing the encoded data
     * @throws EncoderException thrown if the Encoder
     *  encounters a failure condition during the encoding process.
     */
    byte[] encode(byte[] pArray) throws EncoderException;
}
