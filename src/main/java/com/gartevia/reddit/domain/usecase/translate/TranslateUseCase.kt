/*
 * Sends text to a translation API and joins the translated segments of its JSON reply into one
 * string, returning null on any failure. A 403 on the extended client triggers one retry with the
 * web client, and that retry passes false, so it cannot repeat.
 */
package com.gartevia.reddit.domain.usecase.translate

import com.gartevia.reddit.data.api.TranslateApi
import com.gartevia.reddit.utils.TranslateUtils
import org.json.JSONArray

class TranslateUseCase constructor(private val translateApi: TranslateApi) {

    suspend fun translate(
        content: String,
        useExClient: Boolean,
        target: String
    ): String? {
        val client: String = if (useExClient) "gtx" else "webapp"
        val token: String = TranslateUtils.calculateToken(content)
        val response = try {
            translateApi.translate(client, target, token, content)
        } catch (_: Exception) {
            return null
        }
        if (!response.isSuccessful) {
            // Fall back to the web client when the extended client is refused
            return if (response.raw().code == 403 && useExClient) {
                translate(content, false, target)
            } else {
                null
            }
        }

        val body = response.body() ?: return null
        return try {
            var result = ""
            // The first element of the reply holds one array per segment with the text at index 0,
            // so segments Hi and " there" give Hi there.
            val arrayTop = JSONArray(body).getJSONArray(0)
            for (i in 0 until arrayTop.length()) {
                val text: String? = arrayTop.getJSONArray(i).getString(0)
                // Entries that come back as the string null are skipped, so that word never
                // reaches the result.
                if (text != null && text != "null") {
                    result += arrayTop.getJSONArray(i).getString(0)
                }
            }
            result
        } catch (_: Exception) {
            null
        }
    }

}
