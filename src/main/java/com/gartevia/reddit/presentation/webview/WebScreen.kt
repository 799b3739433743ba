package com.gartevia.reddit.presentation.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.ext.shortUrl
import com.gartevia.reddit.presentation.LocalNavController
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonHeader

@Composable
fun WebScreen(
    url: String
) {
    // Starts empty, so Header shows only the URL line until the first page finishes and supplies a
    // title.
    var currentTitle by remember { mutableStateOf("") }
    // Starts at the requested url and then follows redirects and clicked links, because onLoaded
    // overwrites it with each finished page's URL; the menu items in Header act on this value.
    var currentUrl by remember { mutableStateOf(url) }
    // The !! makes this screen throw if no navigation controller was provided through
    // LocalNavController.
    val navController = LocalNavController.current!!

    // Runs on every recomposition of WebScreen; what it records is decided inside trackScreenView.
    trackScreenView("Web")

    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)) {
        Header(
            title = currentTitle,
            url = currentUrl,
            onClose = {
                navController.popBackStack()
            }
        )
        // Gets the original url, not currentUrl, so a title or URL update from onLoaded never
        // passes a new address back into the web state.
        WebView(
            modifier = Modifier.fillMaxSize(),
            url = url,
            onLoaded = { url, title ->
                currentTitle = title
                currentUrl = url
            }
        )
    }
}


@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebView(
    modifier: Modifier = Modifier,
    url: String,
    onLoaded: (String, String) -> Unit
) {
    // Holds the percentage from 0 to 100 that the chrome client reports; it is divided by 100 for
    // the indicator.
    var progress by remember { mutableStateOf(0f) }
    // Is true from onPageStarted until onPageFinished, so the bar is drawn only while a page
    // loads.
    var visible by remember { mutableStateOf(false) }
    // Holds the page that the Accompanist WebView loads; the state object is remembered across
    // recompositions.
    val webState = rememberWebViewState(url = url)
    // A new client object is built on every recomposition, but each one writes to the same
    // remembered progress and visible state.
    val client = object : AccompanistWebViewClient() {
        // Specify the behavior when the page is loaded
        override fun onPageFinished(webView: WebView?, pageUrl: String?) {
            super.onPageFinished(webView, pageUrl)
            // Hides the bar before calling back; a null URL or title is passed on as an empty
            // string, and Header treats an empty title as no title.
            visible = false
            onLoaded.invoke(pageUrl ?: "", webView?.title ?: "")
        }

        // Specify the behavior for page start loading
        override fun onPageStarted(webView: WebView?, pageUrl: String?, bitmap: Bitmap?) {
            // Shows the bar; progress is not reset here, so it keeps the last reported value until
            // the chrome client reports again.
            visible = true
        }

        // Check the pages to be loaded
        override fun shouldOverrideUrlLoading(
            webView: WebView?, webResourceRequest: WebResourceRequest?
        ) = run {
            // Returning true means the app handled the link and the WebView does not load it;
            // returning false lets the WebView load it as usual. An empty URL matches no scheme
            // and returns false.
            val url = webResourceRequest?.url?.toString() ?: ""
            // A link that no installed app takes leaves the page as it was.
            fun start(intent: Intent) = try {
                webView?.context?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            // Parsing with URI_INTENT_SCHEME turns the action, package and extras written in the
            // URI into fields of the Intent.
            if (url.startsWith("intent://")) { // intent://
                // As in a browser, the page starts only browsable activities and can't name a
                // component, so it can't open this app's inner screens.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
                start(intent)
                true
            } else if (url.startsWith("tel:")) { // call
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(url)
                }
                start(intent)
                true
            } else if (url.startsWith("mailto:")) { // email
                // ACTION_VIEW with a mailto URI lets the system choose an app that handles that
                // scheme.
                val email = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(
                        "$url?subject=${Uri.encode("subject")}&body=${Uri.encode("body")}"
                    )
                }
                start(email)
                true
            } else {
                // Any other scheme, including http and https, stays in the WebView.
                false
            }
        }
    }
    val chromeClient = object : AccompanistWebChromeClient() {
        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            // For example, a report of 45 becomes 45f, and the bar draws at 0.45.
            progress = newProgress.toFloat()
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // onCreated configures the platform WebView when it is made, turning on JavaScript plus
        // database and DOM storage.
        WebView(
            state = webState,
            onCreated = {
                it.settings.javaScriptEnabled = true
                it.settings.databaseEnabled = true
                it.settings.domStorageEnabled = true
            },
            client = client,
            chromeClient = chromeClient,
        )
        // Drawn after the WebView in a TopCenter Box, so the 3 dp bar overlays the top edge of the
        // page.
        if (visible) {
            LinearProgressIndicator(
                progress = progress / 100,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                color = MaterialTheme.colors.primary,
                backgroundColor = Color.Transparent
            )
        }
    }
}

@Composable
private fun Header(
    title: String,
    url: String,
    onClose: () -> Unit
) {
    // Lays out the close icon, then a text column weighted to fill the remaining width, then the
    // menu icon.
    CommonHeader(modifier = Modifier.padding(10.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier.rippleClickable(false) { onClose() },
            tint = MaterialTheme.colors.onBackground
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // The title line is left out while the title is empty, for example before the first
            // load finishes, leaving only the URL line.
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    color = MaterialTheme.colors.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // Shows the shortUrl form of the URL, cut to one line with an ellipsis if it is too
            // long.
            Text(
                text = url.shortUrl(),
                color = MaterialTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
        Box(modifier = Modifier.size(24.dp)) {
            // The icon sets this to true; picking a menu item or dismissing the menu sets it back
            // to false.
            var expanded by remember { mutableStateOf(false) }
            Icon(
                painter = painterResource(id = R.drawable.ic_more_vert),
                contentDescription = "",
                modifier = Modifier.rippleClickable(false) { expanded = true },
                tint = MaterialTheme.colors.onBackground
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .background(MaterialTheme.colors.background)
            ) {
                val context = LocalContext.current
                // Copies the full url, not the shortened form shown above, as plain text with a
                // null label, then confirms with a toast.
                DropdownMenuItem(onClick = {
                    expanded = false
                    context.getSystemService(Context.CLIPBOARD_SERVICE).apply {
                        (this as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(null, url)
                        )
                    }
                    Toast.makeText(context, R.string.web_page_copy_hint, Toast.LENGTH_SHORT).show()
                }, contentPadding = PaddingValues(0.dp)) {
                    Text("")
                }
                DropdownMenuItem(onClick = {
                    expanded = false
                    try {
                        // Hands the URL to whatever app handles ACTION_VIEW for it; if the start
                        // fails, the exception is printed and the menu simply closes.
                        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(url)
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, contentPadding = PaddingValues(0.dp)) {
                    Text("")
                }
            }
        }
    }
}
