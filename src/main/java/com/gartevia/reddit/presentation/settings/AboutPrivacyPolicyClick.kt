/*
 * Opens the privacy policy in the in-app web page route, URL-encoding the address so its slashes
 * and colon survive as a single query parameter.
 */
package com.gartevia.reddit.presentation.settings

import androidx.navigation.NavController

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class AboutPrivacyPolicyClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("webPage?url=%s".format(URLEncoder.encode("https://app.example/privacy-policy", StandardCharsets.UTF_8.name())))
    }
}
