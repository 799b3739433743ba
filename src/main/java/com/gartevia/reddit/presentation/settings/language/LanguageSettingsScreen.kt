/*
 * Renders the language settings page: a back header that pops the navigation stack, then a
 * scrolling list of languages taken from the view model. The row whose code matches the view
 * model's selected language gets a highlighted background and a check icon. Tapping a row hands
 * that language to the view model, and the resulting state change recomposes the rows so the
 * highlight and check move to it.
 */
package com.gartevia.reddit.presentation.settings.language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.LanguageVO
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
private fun LanguageItem(
    vo: LanguageVO,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // Selected rows use primaryVariant as their background, while the text colour stays
    // onBackground in both cases, so only the background and the icon mark the choice.
    val backgroundColor = if (selected) {
        MaterialTheme.colors.primaryVariant
    } else {
        MaterialTheme.colors.background
    }

    val textColor = MaterialTheme.colors.onBackground

    Row(modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .background(backgroundColor)
        .clickable {
            onSelect()
        }
        .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label joins name and nameInCountry with a dash; weight 1f lets it fill the remaining
        // width, so the check icon sits at the trailing edge.
        Text(text = vo.name + " - " + vo.nameInCountry, color = textColor, style = MaterialTheme.typography.body2, modifier = Modifier.weight(1f))
        if(selected){
            Icon(painter = painterResource(id = R.drawable.ic_tag_check), contentDescription = "", tint = MaterialTheme.colors.onBackground)
        }
    }
}

@Composable
fun LanguageSettingsScreen(navController: NavHostController) {
    val viewModel: LanguageSettingsViewModel = hiltViewModelScoped()

    trackScreenView("LanguageSettings")
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        CommonBackHeader(title = stringResource(id = R.string.language_settings_title)){
            navController.popBackStack()
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(), content = {

                val list = viewModel.languageList
                itemsIndexed(list) { i, item ->
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Selection compares codes, not object identity, so a stored language with
                        // the same code as a list entry still matches; reading selectedLanguageVO
                        // here makes the rows recompose when it changes.
                        LanguageItem(vo = item, selected = item.code == viewModel.selectedLanguageVO.code){ viewModel.setLanguage(item) }
                        // thin separator between rows, skipped after the last one
                        if(i != viewModel.languageList.size - 1){
                            // Padding comes before background in the chain, so the 1dp line is
                            // drawn inset 18dp on each side, matching the rows' horizontal
                            // padding.
                            Spacer(modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .padding(horizontal = 18.dp)
                                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f)))
                        }
                    }
                }
            })
    }
}
