/*
 * Downloads a video stream and a separate audio stream over HTTP, merges them into one MP4, and
 * saves the result to the shared DCIM/FatBird folder. The public downloadVideo goes through a
 * permission check, which either requests the storage or media permission or starts download.
 * download fetches both files into app-private storage on an IO coroutine and hands them to mux,
 * and mux's callback passes the chosen file on to save. save runs its work in the scope that
 * download created. The temp files are split between the two: download's finally removes every
 * temp file except the one passed to save, and save deletes that one when its own job ends.
 */
package com.gartevia.reddit.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okio.buffer
import okio.sink
import java.io.File
import java.nio.ByteBuffer

class VideoDownloadUtils {
    companion object {
        /**
         * If the needed permission is missing, this only asks for it (request code 1) and returns,
         * so nothing is downloaded until downloadVideo is called again after the grant. When
         * asking, context must be an Activity because it is cast.
         */
        private fun checkStoragePermission(
            context: Context,
            videoUrl: String,
            audioUrl: String
        ) {
            // On API 33 (Tiramisu) and up the check is for READ_MEDIA_IMAGES; below it, the check
            // is for WRITE_EXTERNAL_STORAGE, which the pre-Q branch of save needs to write into
            // the public DCIM folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        1
                    )
                } else {
                    download(context, videoUrl, audioUrl)
                    // download only launches a coroutine and returns at once, so this event is
                    // logged when a download starts, not when it succeeds; the same holds for the
                    // branch below.
                    Firebase.analytics.logEvent("download",
                        Bundle().apply {
                            putString("type", "video")
                        })
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                } else {
                    download(context, videoUrl, audioUrl)
                    Firebase.analytics.logEvent("download",
                        Bundle().apply {
                            putString("type", "video")
                        })
                }
            }
        }

        private fun download(context: Context, videoUrl: String, audioUrl: String) {
            AppLog.logger.log("downloadVideo: $videoUrl")
            // A fresh scope is made for each call and is not tied to any lifecycle; save launches
            // its jobs into this same scope.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch(Dispatchers.IO) {
                // The toast must be shown on the main thread, so the coroutine switches to Main
                // and back before any network work.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.detail_video_download_start_hint, Toast.LENGTH_SHORT).show()
                }
                val logging = HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }

                val httpClient = OkHttpClient().newBuilder()
                    .addInterceptor(logging)
                    .build()

                val videoRequest = Request.Builder()
                    .url(videoUrl)
                    .build()

                val audioRequest = Request.Builder()
                    .url(audioUrl)
                    .build()

                // Holds every temp file created, so the finally block can clean up whatever
                // exists, whichever step fails.
                val tempFiles = mutableListOf<File>()
                // Set by the mux callback to the file handed to save. finally keeps that file
                // because save copies it in a later job and deletes it itself.
                var savedPath: String? = null
                try {
                    val videoResponse = httpClient.newCall(videoRequest).execute()
                    val videoBody = videoResponse.body
                    if (videoBody != null && videoResponse.isSuccessful) {
                        // The video and audio temp files share one millisecond-based base name in
                        // the app's private files directory; for example, base name 123 gives
                        // 123.mp4 and 123.mp3.
                        val videoName = System.currentTimeMillis().toString()
                        val videoFile = context.getFileStreamPath("$videoName.mp4")
                        val audioFile = context.getFileStreamPath("$videoName.mp3")
                        tempFiles.addAll(listOf(videoFile, audioFile))
                        val sink = videoFile.sink().buffer()
                        // writeAll streams the whole body to disk, and the sink is closed before
                        // muxing so the file is complete when it is read.
                        sink.writeAll(videoBody.source())
                        sink.close()
                        AppLog.logger.log("video downloaded")
                        // Audio is requested only after the video is on disk, and only if the
                        // video response succeeded with a body; otherwise no file reaches save.
                        val audioResponse = httpClient.newCall(audioRequest).execute()
                        val audioBody = audioResponse.body
                        if (audioBody != null) {
                            val audioSink = audioFile.sink().buffer()
                            audioSink.writeAll(audioBody.source())
                            audioSink.close()
                            AppLog.logger.log("audio downloaded")
                            val muxedFile = context.getFileStreamPath("${System.currentTimeMillis()}.mp4")
                            tempFiles.add(muxedFile)
                            // mux runs synchronously on this IO thread. Its callback receives
                            // either the muxed output path or, on fallback, the raw video path.
                            mux(
                                videoFile.absolutePath,
                                audioFile.absolutePath,
                                muxedFile.absolutePath
                            ) { videoPath ->
                                savedPath = videoPath
                                save(context, File(videoPath), scope = scope)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, not only a timeout, lands here and is logged with this same
                    // message; no toast is shown.
                    AppLog.logger.log("download out of time")
                } finally {
                    // After a successful mux, savedPath is the muxed file, so the downloaded .mp4
                    // and .mp3 are deleted here. If mux fell back, savedPath is the video file, so
                    // the audio and the muxed output are deleted instead. Files that were never
                    // created are simply not removed.
                    tempFiles.filter { it.absolutePath != savedPath }.forEach { it.delete() }
                }
            }
        }

        private fun save(context: Context, videoFile: File, scope: CoroutineScope) {
            // Failures inside either save job are only logged through this handler, and no toast
            // follows.
            val errorHandler = CoroutineExceptionHandler { _, e ->
                AppLog.logger.log("video save failed: ${e.message}")
            }

            // Below Android 10 the file is copied straight into the public DCIM/FatBird directory
            // and announced to the media scanner. From Android 10 it goes through MediaStore with
            // a relative path instead, so no direct file path is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                scope.launch(Dispatchers.IO + errorHandler) {
                    // 存储位置为 DCIM/FatBird/VID-TIMESTAMP.mp4
                    val videosDir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        "FatBird"
                    )
                    if (!videosDir.exists()) videosDir.mkdirs()

                    val videoName =
                        "VID-${FileUtils.formatTimeStamp(System.currentTimeMillis())}.mp4"

                    val saveFile = File(videosDir, videoName)

                    // copyTo without overwrite throws if the target already exists, and the
                    // handler then logs the failure.
                    videoFile.copyTo(saveFile)

                    // 通知媒体库有新的媒体文件，以便它被索引
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(saveFile)
                    mediaScanIntent.data = contentUri
                    context.sendBroadcast(mediaScanIntent)

                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.detail_video_save_hint, Toast.LENGTH_SHORT).show()
                    }

                }.invokeOnCompletion { videoFile.delete() }
            } else {
                // In both branches, invokeOnCompletion deletes the temp source once the job ends,
                // whether it completed, failed or was cancelled.
                scope.launch(Dispatchers.IO + errorHandler) {
                    val resolver = context.contentResolver
                    // 设置视频元数据
                    val contentValues = ContentValues().apply {
                        put(
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            "VID-" + FileUtils.formatTimeStamp(System.currentTimeMillis())
                        )
                        put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            "video/mp4"
                        )
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            "${Environment.DIRECTORY_DCIM}/FatBird"
                        )
                    }

                    // insert creates the entry under DCIM/FatBird and returns the URI to write
                    // into. The copy below runs only when both that URI and its output stream are
                    // non-null.
                    val uri = resolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )

                    if (uri != null) {
                        // use closes the output stream even if the copy throws.
                        resolver.openOutputStream(uri).use { outputStream ->
                            if (outputStream != null) {
                                videoFile.inputStream().use { inputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            }
                        }
                    }

                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, R.string.detail_video_save_hint, Toast.LENGTH_SHORT).show()
                    }
                }.invokeOnCompletion { videoFile.delete() }
            }
        }

        /**
         * Merges the video track of one file with the audio track of another into a new MP4. The
         * path to keep is reported only through onComplete, never as a return value.
         */
        private fun mux(
            videoPath: String, audioPath: String, outputPath: String,
            onComplete: (String) -> Unit
        ) {
            AppLog.logger.log("muxing video and audio")
            try {
                val audioExtractor = MyExtractor(audioPath)

                val videoExtractor = MyExtractor(videoPath)

                val audioFormat = audioExtractor.audioFormat
                val videoFormat = videoExtractor.videoFormat

                val mediaMuxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

                // If either format is null, the muxer is never started; a video with no audio
                // format is handed on as it is, otherwise nothing is saved.
                if (audioFormat != null && videoFormat != null) {
                    // Both tracks must be added before start(), and the returned indices route
                    // each sample to its track.
                    val audioTrack = mediaMuxer.addTrack(audioFormat)
                    val videoTrack = mediaMuxer.addTrack(videoFormat)

                    mediaMuxer.start()

                    // One 500 KiB (512,000 byte) buffer is reused for every sample, so each sample
                    // is written before the next read overwrites it.
                    val byteBuffer = ByteBuffer.allocate(500 * 1024)

                    val bufferInfo = MediaCodec.BufferInfo()

                    // Samples are copied in two passes, all video first and then all audio, and a
                    // read returning 0 or less ends each pass. The second argument is true for the
                    // video extractor and false for the audio one.
                    var sampleSize = videoExtractor.readBuffer(byteBuffer, true)
                    while (sampleSize > 0) {
                        // Each sample starts at offset 0 of the buffer. Its timestamp and flags
                        // come from the extractor's current sample, so the muxer keeps the source
                        // timing.
                        bufferInfo.offset = 0
                        bufferInfo.size = sampleSize
                        bufferInfo.presentationTimeUs = videoExtractor.curSampleTime
                        bufferInfo.flags = videoExtractor.curSampleFlags

                        mediaMuxer.writeSampleData(videoTrack, byteBuffer, bufferInfo)

                        sampleSize = videoExtractor.readBuffer(byteBuffer, true)
                    }

                    sampleSize = audioExtractor.readBuffer(byteBuffer, false)
                    while (sampleSize > 0) {
                        bufferInfo.offset = 0
                        bufferInfo.size = sampleSize
                        bufferInfo.presentationTimeUs = audioExtractor.curSampleTime
                        bufferInfo.flags = audioExtractor.curSampleFlags

                        mediaMuxer.writeSampleData(audioTrack, byteBuffer, bufferInfo)

                        sampleSize = audioExtractor.readBuffer(byteBuffer, false)
                    }

                    audioExtractor.release()
                    videoExtractor.release()

                    // stop finalizes the MP4 before onComplete hands the path on, so save never
                    // reads a half-written file.
                    mediaMuxer.stop()
                    mediaMuxer.release()
                    onComplete(outputPath)
                    AppLog.logger.log("muxing succeed!")
                } else if (videoFormat != null) {
                    onComplete(videoPath)
                }
            } catch (e: Exception) {
                // Any failure while reading or muxing falls back to the downloaded video alone, so
                // a file is still saved, without sound.
                e.printStackTrace()
                AppLog.logger.log("muxing failed, just return video path")
                onComplete(videoPath)
            }
        }

        /**
         * Public entry point. It returns immediately, and the download itself runs in the
         * background once permission is held.
         */
        fun downloadVideo(
            context: Context,
            videoUrl: String,
            audioUrl: String
        ) {
            checkStoragePermission(context, videoUrl, audioUrl)
        }
    }
}
