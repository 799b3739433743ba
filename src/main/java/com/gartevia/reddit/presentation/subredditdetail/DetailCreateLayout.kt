/*
 * Draws a 56dp rounded, shadowed square showing an add icon and forwards taps to onClick. The
 * modifier chain order decides the result: outer padding, then shadow, fixed size, clipping,
 * background and click handling.
 */
package com.gartevia.reddit.presentation.subredditdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

@Composable
public fun DetailCreateLayout(modifier: Modifier = Modifier, onClick: () -> Unit) {
  // Shared by shadow and clip so the shadow outline and visible corners follow the same 16dp
  // radius.
  val shape: CornerBasedShape = RoundedCornerShape(16.dp)
  val shadowColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.7F)
  // Padding precedes size, so the 15dp lies outside the 56dp square. Clip precedes background and
  // clickable, so the fill and the press ripple stay inside the rounded corners.
  Box(modifier = modifier.padding(15.dp).shadow(elevation = 10.dp, shape = shape, ambientColor =
      shadowColor, spotColor = shadowColor).size(56.dp).clip(shape).background(color =
      MaterialTheme.colors.surface).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
    Icon(painter = painterResource(R.drawable.ic_add), contentDescription = "", tint =
        MaterialTheme.colors.onSurface)
  }
}
