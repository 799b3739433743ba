/*
 * Renders a bottom sheet that lists a subreddit's rules with Compose. SubredditRulesBottomSheet
 * draws a surface with rounded top corners and a header row holding a close icon. Below the header
 * it shows a spinner while rules is null, and otherwise a lazy list that hands each rule to
 * RuleItem. RuleItem shows the rule's short name as a title and its description as markdown. The
 * only state kept is the remembered close-click lambda.
 */
package com.gartevia.reddit.widget.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalveno.araw.models.SubredditRule
import com.zalveno.araw.models.SubredditRules
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.widget.markdown.MarkDownText

/**
 * Each rule gets 18dp of horizontal padding and 6dp of vertical padding, so two adjacent items are
 * 12dp apart.
 */
@Composable
internal fun RuleItem(
    rule: SubredditRule,
) {
    val fillWidth = Modifier.fillMaxWidth()
    val padding = 6.dp
    val itemModifier = fillWidth.padding(horizontal = 18.dp, vertical = padding)
    Column(itemModifier) {
        val shortName = rule.shortName
        val titleStyle = MaterialTheme.typography.subtitle2
        Text(
            shortName, color = MaterialTheme.colors.onSurface,
            style = titleStyle
        )
        // The description gets only a top padding of 6 to separate it from the title.
        val descriptionModifier = Modifier.padding(top = padding)
        // A null description becomes an empty string, so MarkDownText always receives a non-null
        // value and a rule with no description still shows its title.
        val description = rule.description.orEmpty()
        val descriptionStyle = MaterialTheme.typography.body2
        val accentColor = MaterialTheme.colors.primary
        MarkDownText(
            descriptionModifier, description, descriptionStyle, MaterialTheme.colors.onSurface, accentColor
        )
    }
}

@Composable
fun SubredditRulesBottomSheet(
    rules: SubredditRules?,
    onClose: () -> Unit,
) {
    // Order matters here: the clip is applied before the background, so the surface color is cut
    // to the rounded shape. Putting the background first would paint square corners.
    val baseModifier = Modifier.navigationBarsPadding()
    val cornerRadius = 12.dp
    val flatCorner = 0.dp
    // RoundedCornerShape takes the corners in the order topStart, topEnd, bottomEnd, bottomStart,
    // so only the top two corners get 12dp and the bottom stays square.
    val clippedModifier = baseModifier.clip(RoundedCornerShape(cornerRadius, cornerRadius, flatCorner, flatCorner))
    val sheetModifier = clippedModifier.background(MaterialTheme.colors.surface).fillMaxSize()
    Column(sheetModifier) {
        val headerWidth = Modifier.fillMaxWidth()
        val headerHeight = 66.dp
        // The header is clipped with the same top corners, so its background color does not cover
        // the sheet's rounded corners.
        val headerShape = headerWidth.height(headerHeight).clip(
            RoundedCornerShape(cornerRadius, cornerRadius, flatCorner, flatCorner)
        )
        val headerModifier = headerShape.background(MaterialTheme.colors.background)
        Row(headerModifier, verticalAlignment = Alignment.CenterVertically) {
            val closeIcon = painterResource(R.drawable.ic_close)
            // The icon's touch area is a 66dp square matching the header height, and
            // ContentScale.Inside never scales the drawable up.
            val iconModifier = Modifier.size(headerHeight)
            // Remembers the click handler until onClose changes.
            val onCloseClick = remember(onClose) {
                {
                    onClose()
                }
            }
            val closeModifier = iconModifier.rippleClickable(false, onCloseClick)
            Image(
                closeIcon, "", closeModifier, contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
            )
        }

        // While rules is null, the space below the header shows a centered 30dp spinner with a 2dp
        // stroke instead of the list.
        if (rules == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(30.dp), MaterialTheme.colors.primary, 2.dp)
            }
        } else {
            LazyColumn(
                Modifier.fillMaxSize(),
            ) {
                // Items are created by count and looked up by index, so an empty rules list leaves
                // only the header visible.
                items(rules.rules.size) { index ->
                    RuleItem(rules.rules[index])
                }
            }
        }
    }
}
