/*
 * Downloads an image URL through Coil, then either publishes it to the shared DCIM/FatBird gallery
 * folder or copies it into the app's cache directory. The public path runs from downloadImage to
 * checkStoragePermission, then to the private downloadImage, then to saveImage. When permission is
 * missing, the method only requests it and stops, so the caller must invoke downloadImage again
 * after the grant. The private downloadImage enqueues a Coil request and, on success, reads the
 * file back from Coil's disk cache by URL and passes it to a callback. checkIfGif decides the
 * saved file's type.
 */
package com.gartevia.reddit.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageDecoder
import android.graphics.Movie
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gartevia.reddit.R
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageDownloadUtils {

    companion object {

        /**
         * Only hands off to the permission check; the download happens in the same call only when
         * access is already granted.
         */
        fun downloadImage(context: Context, url: String, scope: CoroutineScope) {
            checkStoragePermission(context, url, scope)
        }

        /**
         * Uses READ_MEDIA_IMAGES from API 33 and WRITE_EXTERNAL_STORAGE below it. The request uses
         * code 1, and context must be an Activity for it.
         */
        private fun checkStoragePermission(context: Context, url: String, scope: CoroutineScope) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Need to check for READ_MEDIA_IMAGES permission
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                                                      1)
                    return
                }
            } else {
                // Need to check for write external permission
                if (ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context as Activity,
                                                      arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                      1)
                    return
                }
            }

            // Reached only with permission granted; shows the start toast, and the cache file goes
            // straight to saveImage.
            downloadImage(context, url, true, scope) { file ->
                saveImage(context, file, scope)
            }
        }

        /**
         * Returns as soon as the request is enqueued. onDownloaded runs later from onSuccess, and
         * never on load errors or when the cache snapshot is missing.
         */
        private fun downloadImage(context : Context,
            url : String,
            showStartHint : Boolean,
            scope : CoroutineScope,
            onDownloaded : (File) -> Unit
        ) {
            // Show a starting toast first
            if (showStartHint) {
                // Toasts need the main thread, so this IO coroutine only switches back to Main.
                scope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.viewer_detail_download_start_hint, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Logs a "download" event with type "image" on every call, including downloads from
            // saveImageToPrivate.
            val mFirebaseAnalytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString("type", "image")
            mFirebaseAnalytics.logEvent("download", bundle)

            // Load the image through a target, then read the downloaded file from Coil's disk cache

            val request = {
                val imageRequest = ImageRequest.Builder(context)
                imageRequest.data(url)

                val disposableTarget = object : Target {
                    override fun onStart(placeholder : Drawable?) {}

                    override fun onSuccess(result : Drawable) {

                        // The disk cache is looked up with url as the key. The result is null when
                        // the loader has no disk cache or no entry, and then the callback is
                        // skipped.
                        val diskCache = Coil.imageLoader(context).diskCache?.openSnapshot(url)

                        // The snapshot is closed after the callback returns. The file passed on is
                        // Coil's own cache file, which both callers here copy rather than move.
                        diskCache?.use { snapshot ->
                            val file = snapshot.data.toFile()
                            onDownloaded.invoke(file)
                        }
                    }

                    // Failures produce no toast and no callback.
                    override fun onError(error : Drawable?) {}

                }.apply { imageRequest.target(this) }

                imageRequest.build()
            }

            Coil.imageLoader(context).enqueue(request.invoke())
        }

        /**
         * fileName is "IMG-" plus the formatted current time, with no extension yet.
         */
        internal fun saveImage(context : Context, file : File, scope: CoroutineScope) {
            val fileName = "IMG-${FileUtils.formatTimeStamp(System.currentTimeMillis())}"

            // Below API 29, a real file is written under public DCIM and then announced to the
            // media scanner. From API 29, the entry goes through MediaStore with a relative path
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                scope.launch(Dispatchers.IO) {
                    val storagePath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                           "FatBird")

                    if (!storagePath.exists()) {
                        storagePath.mkdirs()
                    }

                    val targetFile = if (checkIfGif(file)) {
                        File(storagePath, "$fileName.gif")
                    } else {
                        File(storagePath, "$fileName.png")
                    }

                    // copyTo without overwrite throws if a file with the same name already exists
                    // in the folder.
                    file.copyTo(targetFile)

                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri : Uri = Uri.fromFile(targetFile)
                    mediaScanIntent.data = contentUri
                    context.sendBroadcast(mediaScanIntent)

                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.viewer_detail_save_hint, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                scope.launch(Dispatchers.IO) {
                    // The MIME type and the .gif/.png choice below API 29 both come from
                    // checkIfGif; the bytes themselves are copied unchanged.
                    val mimeType = if (checkIfGif(file)) "image/gif" else "image/png"

                    // Add the image to the public Images collection.
                    val resolver = context.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/FatBird")
                    }

                    // Try to get an uri and copy the content to it
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.let { imageUri ->
                        // Need to open a outputStream
                        resolver.openOutputStream(imageUri).use { outStream ->
                            outStream?.write(Files.readAllBytes(file.toPath()))
                        }
                    }

                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.viewer_detail_save_hint, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Download an image and save it into the app's cache directory
         */

        fun saveImageToPrivate(context : Context,
            url : String,
            scope : CoroutineScope,
            onSaved : (File) -> Unit
        ) {
            // Creates the cache directory first. The name is the millisecond timestamp with .jpg,
            // whatever the real format is.
            scope.launch(Dispatchers.IO) {
                val imagePath = File(context.cacheDir, "images")

                if (!imagePath.exists()) {
                    imagePath.mkdirs()
                }
                val imageTarget = File(imagePath, "${System.currentTimeMillis()}.jpg")

                // Download images first then copy
                downloadImage(context, url, false, scope) { file ->
                    scope.launch(Dispatchers.IO) {
                        file.copyTo(imageTarget)
                        onSaved.invoke(imageTarget)
                    }
                }
            }
        }

        /**
         * From API 28, the file is fully decoded and counts as GIF only if ImageDecoder returns an
         * AnimatedImageDrawable, which animated WebP also produces. Earlier versions test whether
         * Movie can decode it. Any exception gives false, so the file is saved as PNG.
         */
        internal fun checkIfGif(file : File) : Boolean {
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.decodeDrawable(ImageDecoder.createSource(file)) is AnimatedImageDrawable
                } else {
                    @Suppress("DEPRECATION")
                    null != Movie.decodeStream(file.inputStream())
                }
            } catch (e : Throwable) {
                false
            }
        }
    }

}
