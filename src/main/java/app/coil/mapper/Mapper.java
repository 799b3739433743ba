package app.coil.mapper;

import request.Options;

/**
 * Converts inputs of type [T] to outputs of type [V].
 */
public interface Mapper<T, V> {

    /** Return the mapped value for [data], or null if it can't be mapped. */
    V map(T data, Options options);
}
