/*
 * Shares a file as an image through the system chooser.
 */
package com.gartevia.reddit.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {
    private const val AUTHORITY = "com.gartevia.reddit.fileprovider"

    /** Opens the share sheet, titled [hint], for an image saved under cacheDir/images. */
    fun shareImage(context: Context, file: File, hint: String) {
        // getUriForFile throws IllegalArgumentException for a file outside the paths configured
        // for AUTHORITY, which must match the provider declared in the manifest.
        val uri = FileProvider.getUriForFile(context, AUTHORITY, file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant lets the receiving app open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, hint))
    }
}
