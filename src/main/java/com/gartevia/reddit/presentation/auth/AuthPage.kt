/*
 * Drives a WebView sign-in from AuthViewModel's uiState. The WebView loads the authorize URL that
 * the view model provides. Navigation to the redirect URI is intercepted and passed to the view
 * model, which flips the state flags. The page reacts to those flags by first showing a spinner
 * and then leaving the screen.
 */
package com.gartevia.reddit.presentation.auth

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.reddit.R
import com.gartevia.reddit.core.constant.Constant
import com.gartevia.reddit.widget.custom.CommonBackHeader

/**
 * Sign-in page: shows Reddit's authorize page; when it sends the browser to the redirect URI, the
 * URL goes to the view model, and the page closes once the user is signed in.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AuthPage(navController: NavController) {
    val viewModel = hiltViewModel<AuthViewModel>()
    // uiState is read during composition, so changes to its flags recompose this page.
    val uiState = viewModel.uiState

    // Keying the effect on loggedIn reruns it only when the flag changes, so the back stack is
    // popped once when it turns true.
    LaunchedEffect(uiState.loggedIn) {
        if (uiState.loggedIn) navController.popBackStack()
    }

    Column(Modifier.fillMaxSize()) {
        CommonBackHeader(stringResource(R.string.login_title)) { navController.popBackStack() }
        // Once the redirect has been caught, the WebView leaves composition and a spinner stays up
        // while the code is traded for tokens.
        if (uiState.permissionGranted) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        // JavaScript is switched on for every page this WebView loads.
                        settings.javaScriptEnabled = true
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                                val url = request.url.toString()
                                // Any other address returns false, so the WebView loads it itself.
                                if (!url.startsWith(Constant.REDIRECT_URI)) return false
                                // The flag is raised before authentication starts, so the WebView
                                // is swapped for the spinner right away. The full redirect URL,
                                // query included, goes to authenticate.
                                viewModel.grantedPermission()
                                viewModel.authenticate(url)
                                // Returning true stops the WebView from loading the redirect
                                // address itself.
                                return true
                            }
                        }
                        // The factory runs once, when the view enters composition, so the
                        // authorize page is not reloaded on recomposition.
                        loadUrl(viewModel.provideAuthorizeUrl())
                    }
                }
            )
        }
    }
}
