package com.gartevia.reddit.presentation.auth

/** permissionGranted: the authorize page sent the browser to the redirect URI; loggedIn: the code was traded for tokens. */
data class AuthUiState(val permissionGranted: Boolean = false, val loggedIn: Boolean = false)
