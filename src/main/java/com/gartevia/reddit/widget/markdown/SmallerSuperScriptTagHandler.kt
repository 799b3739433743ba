/*
 * Renders HTML <sup> tags through SmallerSuperScriptSpan at 0.7 of the surrounding text size. The
 * shrunken text is raised by half of its own ascent, so markup superscripts come out small and
 * lifted.
 */
package com.gartevia.reddit.widget.markdown

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps

import io.noties.markwon.html.HtmlTag

import io.noties.markwon.html.tag.SimpleTagHandler

class SmallerSuperScriptTagHandler:SimpleTagHandler() {
    override fun supportedTags(): Collection<String> {
        return listOf("sup")
    }

    override fun getSpans(configuration: MarkwonConfiguration, renderProps: RenderProps, tag: HtmlTag): Any? {
        return SmallerSuperScriptSpan(0.7f)
    }

}
