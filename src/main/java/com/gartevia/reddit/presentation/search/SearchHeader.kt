/*
 * Draws a search screen's top bar: a back icon next to a rounded, single-line text field with a
 * search icon, a placeholder and an optional clear icon. The field holds no text state of its own.
 * The caller passes the current text in as input and gets edits back through onInputChange, so the
 * caller must feed each new value back in for typing to show. Pressing the keyboard's search key
 * hands the current text to onSearch, and the back icon only calls onBack.
 */
package com.gartevia.reddit.presentation.search

import com.gartevia.reddit.core.theme.LocalAppColors as LightDarkColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable

/**
 * Public entry point. It only lays out the bar and passes the callbacks through to the back icon
 * and SearchInput unchanged.
 */
@Composable
fun SearchHeader(
    subreddit: String?,
    input: String,
    onInputChange: (String) -> Unit,
    onBack: () -> Unit,
    onSearch: (String) -> Unit
) {
    // zIndex(10f) draws the bar above its siblings in the same parent. The background is applied
    // before statusBarsPadding, so the colour also fills the status-bar area while the content
    // starts below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(10f)
            .background(LightDarkColors.current.background)
            .statusBarsPadding()
            .padding(bottom = 18.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the back icon does nothing but call onBack.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .rippleClickable(false) {
                        onBack()
                    },
                tint = LightDarkColors.current.iconTint
            )
            // The start padding separates the field from the back icon, and fillMaxWidth inside
            // SearchInput then takes the rest of the row.
            SearchInput(
                modifier = Modifier
                    .padding(start = 18.dp),
                subreddit = subreddit,
                input = input,
                onInputChange = onInputChange,
                onSearch = onSearch
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun SearchInput(
    modifier: Modifier,
    subreddit: String?,
    input: String,
    onInputChange: (String) -> Unit,
    onSearch: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // clip comes before background so the fill follows the 40dp rounded shape. The horizontal
    // padding comes last, so it insets the content without shrinking the fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(40.dp))
            .background(LightDarkColors.current.border)
            .padding(start = 18.dp, end = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "",
            tint = LightDarkColors.current.base75
        )
        // weight(1f) gives the field whatever width the icons leave, which keeps the clear icon at
        // the far end. The search action sends the input from the latest recomposition, then hides
        // the keyboard if a controller exists.
        BasicTextField(
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.dp),
            value = input,
            onValueChange = { onInputChange(it) },
            maxLines = 1,
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = LightDarkColors.current.base75
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onSearch(input)
                keyboardController?.hide()
            }),
            decorationBox = { innerTextField ->
                Box {
                    // Placeholder shown while nothing has been typed
                    if (input.isEmpty()) {
                        // The placeholder shows the subreddit when one is given, otherwise the
                        // generic search string.
                        Text(
                            text = subreddit ?: stringResource(id = R.string.common_search),
                            color = LightDarkColors.current.base75,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Because this is drawn after the placeholder in the same Box, the typed text
                    // and the placeholder sit in the same spot.
                    innerTextField()
                }
            }
        )

        // The clear icon exists only while there is text, so an empty field shows no clear
        // control.
        if (input.isNotEmpty()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_search_clear),
                contentDescription = "",
                tint = LightDarkColors.current.base75,
                modifier = Modifier
                    .padding(start = 20.dp)
                    .clickable {
                        // Clearing goes through onInputChange with an empty string, which brings
                        // the placeholder back but does not call onSearch.
                        onInputChange("")
                    }
            )
        }
    }
}
