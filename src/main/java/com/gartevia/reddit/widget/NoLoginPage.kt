/*
 * Shows a centered sign-in prompt with a round mascot image, an outlined register button and a
 * filled login button. It keeps no state and only passes taps to the two callbacks from its
 * caller. The mascot and the filled button both call the login callback.
 */
package com.gartevia.reddit.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

/**
 * The caller's modifier is applied only to the outer column, so caller padding or size affects the
 * whole page, not each button.
 */
@Composable
fun NoLoginPage(modifier: Modifier = Modifier, onLoginRequest: () -> Unit,
                onRegisterRequest: () -> Unit) {
    // With fillMaxSize and Arrangement.Center, the image and both buttons sit together as one
    // group in the vertical middle.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tapping the mascot also starts the login flow
        Image(
            painter = painterResource(R.drawable.ic_mascot_login),
            contentDescription = "",
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(100))
                .clickable { onLoginRequest() },
            contentScale = ContentScale.Crop
        )
        // Clip comes before border and clickable, so the ripple stays inside the pill shape; with
        // height 48 and radius 24, the ends are full semicircles.
        Box(
            modifier = Modifier
                .padding(start = 40.dp, top = 48.dp, end = 40.dp)
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(24.dp))
                .clickable { onRegisterRequest() },
            contentAlignment = Alignment.Center
        ) {
            // The box has a border but no fill, so the label uses the primary color against the
            // caller's background.
            Text(
                text = stringResource(R.string.me_register_hint),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.subtitle2
            )
        }
        // Background comes after clip, so the fill follows the rounded shape.
        Box(
            modifier = Modifier
                .padding(start = 40.dp, top = 24.dp, end = 40.dp)
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colors.primary)
                .clickable { onLoginRequest() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.me_login_hint),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

@Composable
@Preview
private fun Preview() {
    // Empty lambdas fill the required callbacks so the preview renders.
    NoLoginPage(onLoginRequest = {}, onRegisterRequest = {})
}
