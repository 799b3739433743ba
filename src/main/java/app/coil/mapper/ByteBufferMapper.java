package app.coil.mapper;

import request.Options;

import java.nio.ByteBuffer;

/**
 * Wrap a byte array in a [ByteBuffer].
 */
public final class ByteBufferMapper implements Mapper {

    /**
     * The cast throws ClassCastException unless data is a byte array.
     */
    @Override
    public Object map(Object data, Options options) {
        // The buffer shares the array, so later changes to it show through.
        return ByteBuffer.wrap((byte[]) data);
    }
}
