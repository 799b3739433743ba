package app.coil.mapper;

import request.Options;

import result.SourceResult;

/**
 * Return the [SourceResult.source] field of the data.
 */
public final class SourceFieldMapper implements Mapper {

    @Override
    public Object map(Object data, Options options) {
        // The cast throws ClassCastException unless data is a SourceResult.
        return ((SourceResult) data).source;
    }
}
