// Stand-in for an OpenGraph link-preview parser library (not served): fetches a page with jsoup
// and reads its og:title, og:description, og:image and og:url, answering through a callback.
package com.kedia.ogparser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

data class OpenGraphResult(
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    var image: String? = null
)

interface OpenGraphCallback {
    fun onPostResponse(openGraphResult: OpenGraphResult)
    fun onError(error: String)
}

/**
 * With showNullOnEmpty, a page that has none of the tags is still answered (with an empty result)
 * instead of being reported as an error.
 */
class OpenGraphParser(
    private val listener: OpenGraphCallback,
    private val showNullOnEmpty: Boolean = false
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Loads the page off the main thread and answers on the main thread. */
    fun parse(url: String) {
        scope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { load(url) } }
            result.onFailure { listener.onError(it.message ?: it.toString()) }
            result.onSuccess {
                val empty = it.title == null && it.description == null && it.image == null
                if (!empty || showNullOnEmpty) listener.onPostResponse(it)
                else listener.onError("No OpenGraph data found at $url")
            }
        }
    }

    /** Blocks while the page is fetched. */
    private fun load(url: String): OpenGraphResult {
        val page = if (url.startsWith("http")) url else "https://$url"
        val document = Jsoup.connect(page).followRedirects(true).timeout(15_000).get()
        fun meta(property: String) = document.selectFirst("meta[property=og:$property], meta[name=og:$property]")
        fun content(property: String) = meta(property)?.attr("content")?.ifBlank { null }
        return OpenGraphResult(
            title = content("title"),
            description = content("description"),
            url = content("url") ?: document.location(),
            image = meta("image")?.absUrl("content")?.ifBlank { null }
        )
    }
}
