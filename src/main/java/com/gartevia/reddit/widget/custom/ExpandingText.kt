/*
 * Shows text capped at maxLines and, once layout reports overflow, replaces it with a trimmed copy
 * ending in an ellipsis and a primary-coloured "more" label. Tapping then toggles between that and
 * the full text followed by a "less" label. Each layout pass stores its result in state, and that
 * restarts the effect that rebuilds the annotated string, so the shown string follows the line cap
 * across toggles. All per-text state resets when text changes.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.animation.animateContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.stringResource
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.noRippleClickable

@Composable
fun ExpandingText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color,
    maxLines: Int,
) {
    // Keyed on text so that new content starts collapsed, not clickable and untrimmed.
    val isExpanded = remember(text) { mutableStateOf(false) }
    val finalText = remember(text) { mutableStateOf(text) }
    val isClickable = remember(text) { mutableStateOf(false) }
    val annotatedText: MutableState<AnnotatedString?> = remember(text) { mutableStateOf(null) }
    // Not keyed; each onTextLayout callback replaces it, and a new value restarts the effect
    // below.
    val textLayoutResultState: MutableState<TextLayoutResult?> = remember { mutableStateOf(null) }
    val textLayoutResult = textLayoutResultState.value
    val moreText = stringResource(id = R.string.detail_show_more)
    val lessText = stringResource(id = R.string.detail_show_less)
    val primaryColor = MaterialTheme.colors.primary

    LaunchedEffect(textLayoutResult) {
        if (textLayoutResult == null) return@LaunchedEffect

        // When collapsed, the cut point is the end of line maxLines - 1, so maxLines must be at
        // least 1. It is shortened by the label's length to leave room for the label. For example,
        // a line end of 120 and a 9-character label keep 111 characters, and then trailing spaces
        // and dots are stripped.
        if (!isExpanded.value) {
            // Collapsed state
            if (textLayoutResult.hasVisualOverflow) {
                // More text can be displayed. Set the final text to show "show more..."
                val newFinal = text.substring(0, textLayoutResult.getLineEnd(maxLines - 1, visibleEnd = false))
                    .dropLast(/* the size of the "more" string */moreText.length)
                    .dropLastWhile {
                        it == ' ' || it == '.'
                    }
                finalText.value = newFinal
                // Taps toggle only after overflow has been found, so text that fits never expands.
                isClickable.value = true

                // Change the annotated text to have "show more" string
                annotatedText.value = buildAnnotatedString {
                    append(finalText.value)
                    append("\u2026 ")
                    pushStyle(
                        SpanStyle(
                            color = primaryColor
                        )
                    )
                    append(moreText)
                    pop()
                }
            }
        } else {
            // Expanded state
            // No more text shortening needed. Show the original text
            finalText.value = text
            // The expanded layout has no line cap, so the full text shows with the collapse label;
            // collapsing lays out again under maxLines and re-enters the trim branch.
            annotatedText.value = buildAnnotatedString {
                append(finalText.value)
                append(" ")
                pushStyle(
                    SpanStyle(
                        color = primaryColor
                    )
                )
                append(lessText)
                pop()
            }
        }
    }

    // Plain finalText is shown until the effect has built an annotated string.
    Text(
        text = annotatedText.value ?: AnnotatedString(finalText.value),
        modifier = modifier
            .noRippleClickable {
                if (isClickable.value) {
                    isExpanded.value = !isExpanded.value
                }
            }
            .animateContentSize(),
        color = color,
        maxLines = if (isExpanded.value) Int.MAX_VALUE else maxLines,
        onTextLayout = {
            textLayoutResultState.value = it
        },
        style = style,
    )
}
