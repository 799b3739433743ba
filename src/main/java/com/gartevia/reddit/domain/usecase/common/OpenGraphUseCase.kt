/*
 * Fetches a page with Jsoup and maps its meta tags into an OpenGraphVO. Any exception, whether
 * from the network, parsing or the URI, becomes null, and the list overload drops those nulls.
 */
package com.gartevia.reddit.domain.usecase.common

import com.gartevia.reddit.data.vo.OpenGraphVO
import org.jsoup.Jsoup
import java.net.URI

/**
 * Reads a web page's Open Graph tags (og:title, og:description, og:image, ...) for link previews.
 * Blocks: call it off the main thread.
 */
class OpenGraphUseCase {

    /**
     * Null when the page can't be loaded.
     */
    fun parse(url: String): OpenGraphVO? = try {
        val document = Jsoup.connect(url).get()
        // A tag with empty content counts as absent, so that field falls back or stays null.
        fun og(name: String) = document.selectFirst("meta[property=og:$name]")?.attr("content")?.ifEmpty { null }
        OpenGraphVO(
            title = og("title") ?: document.title().ifEmpty { null },
            description = og("description"),
            url = url,
            shortUrl = URI(url).host.orEmpty().removePrefix("www."),
            image = og("image"),
            siteName = og("site_name"),
            type = og("type")
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Pages that fail are dropped, so the result can be shorter than urls and its indices need not
     * line up with them.
     */
    fun parse(urls: List<String>): List<OpenGraphVO> = urls.mapNotNull { parse(it) }
}
