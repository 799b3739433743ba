/*
 * Converts file-style Uris to File objects and returns null for any Uri the checks below reject.
 */
package app.coil.mapper;

import android.net.Uri;

import request.Options;

import internal.Intrinsics;

import java.io.File;

import collections.ListUtils;

import strings.StringUtils;

import util.UriUtils;

/**
 * Map file [Uri]s to [File]s.
 */
public final class FileUriMapper implements Mapper {

    @Override
    public Object map(Object data, Options options) {
        File file = null;

        if (!UriUtils.isContentUri((Uri) data) &&
                (((Uri) data).getScheme() == null || Intrinsics.areEqual(((Uri) data).getScheme(), "file")) &&
                (((Uri) data).getPath() == null ? "" : ((Uri) data).getPath()).startsWith("/") &&
                (String) ListUtils.firstOrNull(((Uri) data).getPathSegments()) != null) {
            String path = ((Uri) data).getPath();
            Intrinsics.checkNotNull(path);
            file = new File(path);
        }
        return file;
    }
}
