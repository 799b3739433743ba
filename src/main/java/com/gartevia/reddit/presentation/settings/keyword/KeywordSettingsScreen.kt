/*
 * Builds the keyword settings page as a column: a back header, a hint, an editor bound to the view
 * model's current input, a second label, and the saved keyword list. Typing goes to updateKeyword,
 * adding goes to addKeyword only for pro users, and removal goes to removeKeyword. The page
 * redraws when those calls reassign the view model's state-backed properties.
 */
package com.gartevia.reddit.presentation.settings.keyword

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.gartevia.reddit.R
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun KeywordSettingsScreen(
    navController: NavController,
) {
    // The view model comes from hiltViewModelScoped, so it is scoped to this composable's place in
    // the composition and not to the navigation entry.
    val model = hiltViewModelScoped<KeywordSettingsViewModel>()

    val context = LocalContext.current

    trackScreenView("KeywordSettings")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
    ) {
        CommonBackHeader(
            title = stringResource(id = R.string.keyword_settings_title),
            onBack = { navController.popBackStack() },
        )
        Text(
            text = stringResource(id = R.string.keyword_settings_hint),
            modifier = Modifier.padding(
                start = 18.dp,
                top = 24.dp,
                end = 18.dp,
            ),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body2,
        )
        KeywordEditor(
            modifier = Modifier.padding(
                start = 18.dp,
                top = 18.dp,
                end = 18.dp,
            ),
            keyword = model.keyword,
            onInputChange = {
                model.updateKeyword(it)
            },
            onAdd = {
                if (model.isPro()) {
                    model.addKeyword(it)
                } else {
                    Toast.makeText(context, R.string.common_hint_pro_needed_content, Toast.LENGTH_SHORT)
                        .show()
                }
            },
        )
        Text(
            text = stringResource(id = R.string.keyword_settings_edit),
            modifier = Modifier.padding(
                start = 18.dp,
                top = 18.dp,
                end = 18.dp,
            ),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body2,
        )
        // This list recomposes because addKeyword and removeKeyword each assign a new list to
        // keywordList.
        KeywordList(
            modifier = Modifier.padding(18.dp),
            keywordList = model.keywordList,
            onRemove = {
                model.removeKeyword(it)
            },
        )
    }
}
