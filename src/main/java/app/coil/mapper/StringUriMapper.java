/*
 * Parses a String into an android.net.Uri with Uri.parse and returns it; the data must be a
 * String.
 */
package app.coil.mapper;

import android.net.Uri;

import request.Options;

import internal.Intrinsics;

/**
 * Map [String]s to [Uri]s using [Uri.parse].
 */
public final class StringUriMapper implements Mapper {

    @Override
    public Object map(Object data, Options options) {
        Uri uri = Uri.parse((String) data);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        return uri;
    }
}
