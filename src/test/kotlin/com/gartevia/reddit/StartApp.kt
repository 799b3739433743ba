/*
 * Runs HomeActivity under Robolectric with native graphics on a fixed 411 by 891 dp screen,
 * against a RedditStandIn server created when the class loads. start waits until the semantics
 * tree holds more than three texts. It then draws the window's decor view into a bitmap, saves it
 * as target/start.png, and prints the file path followed by every text in tree order.
 */
package com.gartevia.reddit

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.gartevia.reddit.presentation.HomeActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.reddit.RedditStandIn
import java.io.File

/**
 * The start command (README): starts the app the way the host does, against the Reddit stand-in,
 * waits for the home screen, writes a PNG of it under target/ and prints the texts on screen.
 * Not a test: surefire's default pattern leaves it out; `mvn -B test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    /**
     * Init blocks and property initializers run in declaration order, so the property is set
     * before composeRule is created.
     */
    init {
        System.setProperty("reddit.base.url", server.baseUrl)
    }

    @get:Rule
    val composeRule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun start() {
        // Waits up to 15 seconds for the unmerged tree to hold more than three texts, and throws
        // on timeout.
        composeRule.waitUntil(15_000) { texts(composeRule.onRoot(useUnmergedTree = true).fetchSemanticsNode()).size > 3 }
        composeRule.waitForIdle()
        val view = composeRule.activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and draw paints the view into it
        // through a Canvas.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start.png")
        // The quality value of 100 has no effect for lossless PNG.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath}")
        texts(composeRule.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
        // The server is stopped here because the class has no AfterClass hook.
        server.stop()
    }

    /**
     * Collects texts depth first: a node's own texts come before its children's, and children are
     * visited in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    companion object {
        val server: RedditStandIn = RedditStandIn.start()
    }
}
