/*
 * Uploads local image files one by one with a blocking multipart POST, using the IO dispatcher. It
 * turns each server reply into an UploadResult with either a link or an error message. An
 * HTTP-level refusal is reported per image, while an exception thrown anywhere fails the whole
 * batch as a single Result.Error.
 */
package com.gartevia.reddit.domain.usecase.comment

import com.gartevia.reddit.core.config.RemoteConfig
import com.gartevia.reddit.core.inject.AppModule
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/**
 * Uploads reply images to the image host (Imgur's API) and hands back their addresses.
 */
class UploadImgurUseCase {

    companion object {
        /**
         * The host is used only when AppModule.baseUrl() returns null.
         */
        private const val IMAGE_HOST_URL = "https://api.imgur.com/"
    }

    /**
     * One client is shared by every upload this instance makes.
     */
    private val client = OkHttpClient()

    /**
     * One result per path, in order.
     */
    fun upload(paths: List<String>): Flow<Result<List<UploadResult>>> = flow<Result<List<UploadResult>>> {
        // The files are uploaded one after another. The first exception (a missing file, a network
        // failure or a reply that is not JSON) abandons the rest, and catch turns it into
        // Result.Error.
        emit(Result.Success(paths.map { uploadOne(File(it)) }))
    }.catch { t ->
        emit(Result.Error(t))
    }.flowOn(Dispatchers.IO)

    private fun uploadOne(file: File): UploadResult {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, file.asRequestBody(null))
            .build()
        // The endpoint path is appended to whichever base address is chosen, so that base must end
        // with a slash.
        val request = Request.Builder()
            .url((AppModule.baseUrl() ?: IMAGE_HOST_URL) + "3/image")
            .header("Authorization", "Client-ID ${RemoteConfig().imgurId()}")
            .post(body)
            .build()
        // use closes the response even when parsing throws.
        client.newCall(request).execute().use { response ->
            val data = JSONObject(response.body?.string().orEmpty().ifEmpty { "{}" }).optJSONObject("data")
            // An image counts as uploaded only when the status is 2xx and the data object has a
            // link. A 200 reply without a link is reported as a failure.
            return if (response.isSuccessful && data?.has("link") == true) {
                UploadResult(data.getString("link"), null)
            } else {
                // The server's error text is used when it is present and non-empty; otherwise the
                // fixed message is used.
                UploadResult(null, data?.optString("error")?.ifEmpty { null } ?: "Upload failed.")
            }
        }
    }
}
