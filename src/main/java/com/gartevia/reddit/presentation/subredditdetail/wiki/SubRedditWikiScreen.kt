/*
 * Shows a community wiki page as rendered markdown under a back header, driven by
 * SubRedditWikiViewModel. The screen asks the view model to load once. It then renders one of
 * three states: a spinner while loading is true, a string resource when errorHint is set, or the
 * markdown in a vertically scrolling column. The back action pops the navigation stack.
 */
package com.gartevia.reddit.presentation.subredditdetail.wiki

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.gartevia.reddit.R
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.gartevia.reddit.widget.markdown.MarkDownText
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

/** A community's wiki page (its index page when page is null), or why it can't be shown. */
@Composable
fun SubRedditWikiScreen(navController: NavController, subreddit: String, page: String?) {
    // hiltViewModelScoped ties the view model to this composable's place in the composition, so
    // its state survives recompositions.
    val viewModel = hiltViewModelScoped<SubRedditWikiViewModel>()
    // initFinished is set at the start of init, so later recompositions skip this branch and the
    // LaunchedEffect leaves the composition. The load keeps running because it was launched in
    // viewModelScope.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) { viewModel.init(subreddit, page) }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonBackHeader(title = stringResource(R.string.wiki)) { navController.popBackStack() }
        val errorHint = viewModel.errorHint
        // loading is checked first, so an error or content appears only after the first emission
        // sets loading to false.
        when {
            viewModel.loading -> CircularProgressIndicator(Modifier.padding(top = 80.dp))
            errorHint != null -> Text(
                text = stringResource(errorHint),
                modifier = Modifier.padding(top = 80.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
            else -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 6.dp, end = 18.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // A successful load with null contentMd shows an empty page rather than an error.
                MarkDownText(
                    modifier = Modifier.fillMaxWidth(),
                    text = viewModel.content ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                    backgroundColor = MaterialTheme.colorScheme.background
                )
            }
        }
    }
}
