package com.gartevia.reddit.widget.markdown

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.w_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import b8.NavLinkResolver
import bk.t0_2
import com.gartevia.reddit.presentation.LocalNavController
import com.gartevia.reddit.utils.DensityUtil
import gg.a_2
import gg.d_2
import gg.g_2
import gg.h_2
import hg.r
import java.util.Collections
import kg.f_2
import kg.l_2
import lg.c_2
import m4.j_2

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
    // Fails immediately if no navigation controller is provided above this composable.
    val navController = LocalNavController.current!!
    val plugins = ArrayList<h_2>(3)
    val bufferType = TextView.BufferType.SPANNABLE
    plugins.add(hg.p_2())
    val density = context.resources.displayMetrics.density
    val spacingThemeBuilder = l_2.a_2()
    // Converts dp to px with rounding, e.g. 4dp at density 2.75 gives (11 + 0.5) to 11.
    spacingThemeBuilder.a = (4 * density + 0.5f).toInt()
    spacingThemeBuilder.b = (1 * density + 0.5f).toInt()
    plugins.add(f_2(l_2(spacingThemeBuilder)))
    val htmlPlugin = c_2()
    // The superscript handler must be registered before the plugin is built; registration throws
    // once the builder is marked built.
    registerSuperscriptTagHandler(htmlPlugin)
    plugins.add(htmlPlugin)
    plugins.add(tg.a_2(LinkMovementMethod.getInstance()))
    plugins.add(sg.a_2(7, false))
    // These markdown preprocessors run in this list order, so subreddit and user links are
    // rewritten after superscript handling.
    plugins.add(ProcessRedditSuperscript)
    plugins.add(ProcessRedditSubreddit)
    plugins.add(ProcessRedditUser)
    plugins.add(RedditSpoilerPlugin(color.toArgb(), backgroundColor.toArgb()))
    plugins.add(object : a_2() {
        override fun configureConfiguration(builder: gg.f_2.b_2) {
            // Replaces the default link resolver; the fallback below only applies when no plugin
            // sets one.
            builder.d = NavLinkResolver(
                navController,
                context,
                2
            )
        }

        private fun onLinkClicked(
            navController: j_2,
            context: Context,
            view: View,
            link: String
        ) {
            LinkResolver(navController).resolve(context, link)
        }
    })

    // assemble the renderer: let every plugin configure parser, theme, configuration, visitor and spans
    if (plugins.isEmpty()) {
        throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
    }
    val registry = gg.p_2(plugins)
    for (plugin in plugins) {
        // The registry may reorder plugins by their dependencies, so configuration below uses its
        // order, not the insertion order.
        registry.a(plugin)
    }
    val orderedPlugins: List<h_2> = registry.b
    val parserBuilder = gl.c_2.b_2()
    val themeDensity = context.resources.displayMetrics.density
    val themeBuilder = r.a_2()
    themeBuilder.d = (8 * themeDensity + 0.5f).toInt()
    themeBuilder.a = (24 * themeDensity + 0.5f).toInt()
    val fourDp = (4 * themeDensity + 0.5f).toInt()
    themeBuilder.b = fourDp
    val oneDp = (1 * themeDensity + 0.5f).toInt()
    themeBuilder.c = oneDp
    themeBuilder.e = oneDp
    themeBuilder.f = fourDp
    val configurationBuilder = gg.f_2.b_2()
    val visitorBuilder = gg.n_2.a_2()
    val spansFactoryBuilder = gg.j_2.a_2()
    // Every plugin sees every builder in turn; a later plugin can overwrite a value set by an
    // earlier one.
    for (plugin in orderedPlugins) {
        plugin.configureParser(parserBuilder)
        plugin.configureTheme(themeBuilder)
        plugin.configureConfiguration(configurationBuilder)
        plugin.configureVisitor(visitorBuilder)
        plugin.configureSpansFactory(spansFactoryBuilder)
    }
    val theme = r(themeBuilder)
    val spansFactory = gg.j_2(Collections.unmodifiableMap(spansFactoryBuilder.a))
    configurationBuilder.a = theme
    configurationBuilder.g = spansFactory
    // Each missing piece of configuration gets a default so the configuration can be built without
    // nulls.
    if (configurationBuilder.b == null) {
        configurationBuilder.b = t0_2()
    }
    if (configurationBuilder.c == null) {
        configurationBuilder.c = c2.n_2()
    }
    if (configurationBuilder.d == null) {
        configurationBuilder.d = d_2()
    }
    if (configurationBuilder.e == null) {
        configurationBuilder.e = rg.a_2.b_2(null)
    }
    if (configurationBuilder.f == null) {
        configurationBuilder.f = qg.c_2()
    }
    val configuration = gg.f_2(configurationBuilder, null)
    val visitorFactory = gg.l_2(visitorBuilder, configuration)
    val parser = gl.c_2(parserBuilder, null)
    val markwon = g_2(
        bufferType,
        null,
        parser,
        visitorFactory,
        configuration,
        Collections.unmodifiableList(orderedPlugins),
        true
    )

    AndroidView(
        factory = { ctx ->
            w_2(ctx, null).apply {
                setTextColor(color.toArgb())
                textSize = style.fontSize.value
                letterSpacing = 0.015f
                fontFeatureSettings = style.fontFeatureSettings
                lineHeight = DensityUtil.spToPx(style.lineHeight.value, ctx).toInt()
                this.maxLines = maxLines
                markwon.a(this, xk.a_2.a(text))
                setOnClickListener {
                    // A click only counts when no text is selected, so selecting text or tapping a
                    // link does not also fire onClicked.
                    if (selectionStart == -1 && selectionEnd == -1) {
                        onClicked()
                    }
                }
            }
        },
        modifier = modifier,
        update = { textView ->
            textView.apply {
                setTextColor(color.toArgb())
                textSize = style.fontSize.value
                letterSpacing = 0.015f
                fontFeatureSettings = style.fontFeatureSettings
                lineHeight = DensityUtil.spToPx(style.lineHeight.value, textView.context).toInt()
                this.maxLines = maxLines
                markwon.a(this, xk.a_2.a(text))
                setOnClickListener {
                    if (selectionStart == -1 && selectionEnd == -1) {
                        onClicked()
                    }
                }
            }
        }
    )
}

private fun registerSuperscriptTagHandler(c: c_2) {
    val handler: lg.k_2 = SmallerSuperScriptTagHandler()
    val rendererBuilder = c.a
    if (rendererBuilder.b) {
        throw IllegalStateException("Builder has been already built")
    }
    for (tag in handler.supportedTags()) {
        rendererBuilder.a.put(tag, handler)
    }
}
