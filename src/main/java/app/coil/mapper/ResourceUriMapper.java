/*
 * Rewrites an android.resource Uri of the form authority/type/name into the numeric-ID form by
 * looking the name up in the resources of the package named by the authority. Uris of any other
 * shape map to null, and a name that resolves to no identifier throws IllegalStateException.
 */
package app.coil.mapper;

import android.content.res.Resources;
import android.net.Uri;

import request.Options;

import internal.Intrinsics;

import strings.CharUtils;

/**
 * Map valid [android.resource] [Uri]s to [Uri]s pointing to a resource ID.
 *
 *     `android.resource://android/raw/ic_launcher` -> `android.resource://android/1234564768`
 */
public final class ResourceUriMapper implements Mapper {

    @Override
    public Object map(Object data, Options options) {
        try {
            boolean isDirectUri = false;
            if (Intrinsics.areEqual(((Uri) data).getScheme(), "android.resource")) {
                String authority = ((Uri) data).getAuthority();
                if (!(authority == null || CharUtils.isBlank(authority)) && ((Uri) data).getPathSegments().size() == 2)
                    isDirectUri = true;
            }

            Uri uri = null;
            if (isDirectUri) {
                String authority = ((Uri) data).getAuthority();
                if (authority == null) authority = "";

                // For an unknown package, getResourcesForApplication throws the checked
                // NameNotFoundException, and the catch below passes it on unwrapped to the caller.
                Resources resources = options.context.getPackageManager().getResourcesForApplication(authority);
                String type = ((Uri) data).getPathSegments().get(0);
                int id = resources.getIdentifier(((Uri) data).getPathSegments().get(1), type, authority);
                // getIdentifier returns 0 when no resource with that name and type exists in the
                // package.
                if (id == 0)
                    throw new IllegalStateException("Invalid android.resource URI: " + data);

                uri = Uri.parse("android.resource://" + authority + '/' + id);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
            }
            return uri;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
