package app.coil.mapper;

import android.content.res.Resources;
import android.net.Uri;

import request.Options;

import internal.Intrinsics;

/**
 * Convert [Int] resource IDs to [android.resource] [Uri]s.
 */
public final class ResourceIdMapper implements Mapper {

    @Override
    public Object map(Object data, Options options) {
        Uri uri = null;
        boolean hasName;
        try {
            // A NotFoundException from the lookup counts as an unknown ID, so the mapper returns
            // null instead of throwing.
            hasName = options.context.getResources().getResourceEntryName(((Number) data).intValue()) != null;
        } catch (Resources.NotFoundException e) {
            hasName = false;
        }
        if (hasName) {
            uri = Uri.parse("android.resource://" + options.context.getPackageName() + '/' + ((Number) data).intValue());
            Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        }
        return uri;
    }
}
