/*
 * Renders a markdown string inside Compose as an Android text view. Each call builds a fresh
 * Markwon instance from a plugin list, sends every link click to LinkResolver with the current
 * NavController and context, and styles the view from the given TextStyle and colors. The factory
 * and update blocks apply the same settings and markdown, so a recomposition with new arguments
 * redraws the existing view. A plain tap reaches onClicked only while the text has no selection.
 */
package com.gartevia.reddit.widget.markdown

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.gartevia.reddit.presentation.LocalNavController
import com.gartevia.reddit.utils.DensityUtil
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.html.TagHandler
import io.noties.markwon.linkify.LinkifyPlugin
import io.noties.markwon.movement.MovementMethodPlugin

@Composable
fun MarkDownText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color,
    backgroundColor: Color,
    maxLines: Int = Int.MAX_VALUE,
    onClicked: () -> Unit = {}
) {
    val context = LocalContext.current
    // A NavController must be provided through LocalNavController, because the !! throws if there
    // is none.
    val navController = LocalNavController.current!!
    val plugins = ArrayList<MarkwonPlugin>(3)
    val bufferType = TextView.BufferType.SPANNABLE
    plugins.add(CorePlugin.create())
    val density = context.resources.displayMetrics.density
    val spacingThemeBuilder = TableTheme.emptyBuilder()
    // Sizes are converted from dp by adding 0.5 and then truncating. At density 2.625, padding 4
    // gives 10.5 + 0.5 = 11 px, and border 1 gives 3.125, which becomes 3 px.
    spacingThemeBuilder.tableCellPadding((4 * density + 0.5f).toInt())
    spacingThemeBuilder.tableBorderWidth((1 * density + 0.5f).toInt())
    plugins.add(TablePlugin.create(spacingThemeBuilder.build()))
    val htmlPlugin = HtmlPlugin.create()
    // The handler is registered on the HtmlPlugin before that plugin is added to the list.
    registerSuperscriptTagHandler(htmlPlugin)
    plugins.add(htmlPlugin)
    plugins.add(MovementMethodPlugin.create(LinkMovementMethod.getInstance()))
    plugins.add(LinkifyPlugin.create(7, false))
    plugins.add(ProcessRedditSuperscript)
    plugins.add(ProcessRedditSubreddit)
    plugins.add(ProcessRedditUser)
    plugins.add(RedditSpoilerPlugin(color.toArgb(), backgroundColor.toArgb()))
    plugins.add(object : AbstractMarkwonPlugin() {
        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            // The view argument is ignored. Each click builds a new LinkResolver around the
            // captured NavController and context.
            builder.linkResolver { view, link ->
                onLinkClicked(
                navController,
                context,
                view, link
            ) }
        }

        private fun onLinkClicked(
            navController: NavController,
            context: Context,
            view: View,
            link: String
        ) {
            LinkResolver(navController).resolve(context, link)
        }
    })

    // assemble the renderer: let every plugin configure parser, theme, configuration, visitor and spans
    val markwon = Markwon.builder(context)
        .bufferType(bufferType)
        .usePlugins(plugins)
        .fallbackToRawInputWhenEmpty(true)
        .build()

    AndroidView(
        factory = { ctx ->
            AppCompatTextView(ctx, null).apply {
                setTextColor(color.toArgb())
                // setTextSize(float) reads the bare value as sp, whatever unit the TextStyle font
                // size carries.
                textSize = style.fontSize.value
                letterSpacing = 0.015f
                fontFeatureSettings = style.fontFeatureSettings
                // setLineHeight takes whole pixels, so the converted value is truncated to an Int.
                lineHeight = DensityUtil.spToPx(style.lineHeight.value, ctx).toInt()
                this.maxLines = maxLines
                markwon.setMarkdown(this, text)
                setOnClickListener {
                    // Both selection bounds are -1 only when nothing is selected, so onClicked is
                    // skipped while any selection exists.
                    if (selectionStart == -1 && selectionEnd == -1) {
                        onClicked()
                    }
                }
            }
        },
        modifier = modifier,
        update = { textView ->
            textView.apply {
                // The factory settings are repeated here so that changed arguments reach an
                // already created view. The click listener is replaced as well, so it calls the
                // latest onClicked.
                setTextColor(color.toArgb())
                textSize = style.fontSize.value
                letterSpacing = 0.015f
                fontFeatureSettings = style.fontFeatureSettings
                lineHeight = DensityUtil.spToPx(style.lineHeight.value, textView.context).toInt()
                this.maxLines = maxLines
                markwon.setMarkdown(this, text)
                setOnClickListener {
                    if (selectionStart == -1 && selectionEnd == -1) {
                        onClicked()
                    }
                }
            }
        }
    )
}

private fun registerSuperscriptTagHandler(plugin: HtmlPlugin) {
    val handler: TagHandler = SmallerSuperScriptTagHandler()
    plugin.addHandler(handler)
}
