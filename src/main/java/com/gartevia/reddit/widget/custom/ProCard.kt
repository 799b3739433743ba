/*
 * Draws a tappable upgrade banner: a theme-dependent background image fills a box whose height
 * follows its width, and a row on top holds a text column and a rounded price pill. One light/dark
 * flag, taken from isLight() on the theme's onBackground color, picks the image, the text color
 * and the pill gradient. A tap anywhere on the card calls onClick without a ripple.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.isLight
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.widget.anim.AnimatedPlaceholder

@Composable
fun ProCard(
    modifier: Modifier,
    price: String,
    onClick: () -> Unit
) {
    // Every theme-dependent value below reads this one flag, so the image, text and pill always
    // switch together.
    val isLight = MaterialTheme.colorScheme.onBackground.isLight()
    val proIcon = if (isLight) {
        R.drawable.bg_pro_light
    } else {
        R.drawable.bg_pro_dark
    }
    // The title, the rotating bonus lines and the price text all share this color.
    val hintTextColor = Color(if (isLight) 0xFF88641E else 0xFF1F1F1F)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(4.4761906f)
            .noRippleClickable {
                onClick()
            }
    ) {
        // Drawn first, so it sits beneath the Row. It is stretched to the card's full size.
        Image(
            painter = painterResource(id = proIcon),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives this column whatever width the pill leaves over. The pill keeps its
            // natural width, and only the text has to fit into less space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp)
            ) {
                // The prefix and postfix strings are joined with exactly one space.
                val hint = stringResource(R.string.billing_upgrade_hint_prefix) +
                        ' ' +
                        stringResource(R.string.billing_upgrade_hint_postfix)
                Text(
                    text = hint,
                    style = MaterialTheme.typography.titleMedium,
                    color = hintTextColor
                )

                // The four bonus strings are handed to AnimatedPlaceholder as its hints.
                val messages = listOf<String>(
                    stringResource(id = R.string.billing_upgrade_bonus1),
                    stringResource(id = R.string.billing_upgrade_bonus2),
                    stringResource(id = R.string.billing_upgrade_bonus3),
                    stringResource(id = R.string.billing_upgrade_bonus4)
                )
                AnimatedPlaceholder(
                    modifier = Modifier.padding(top = 6.dp),
                    hints = messages,
                    style = MaterialTheme.typography.bodyMedium,
                    color = hintTextColor
                )
            }

            // Each gradient runs from a partly transparent color at the top (alpha 0x77) to an
            // opaque one at the bottom.
            val proGradient = if (isLight) {
                listOf(
                    Color(0x77FFDC97),
                    Color(0xFFFFD177)
                )
            } else {
                listOf(
                    Color(0x77DCB15E),
                    Color(0xFFA58445)
                )
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .background(
                        brush = Brush.verticalGradient(proGradient),
                    )
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // The price is used exactly as passed. For example, "9.99" becomes "9.99 / "
                // followed by the year string.
                val upgradeActionText = price + " / " + stringResource(id = R.string.billing_year)
                Text(
                    text = upgradeActionText,
                    style = MaterialTheme.typography.labelLarge,
                    color = hintTextColor
                )
            }
        }
    }
}
