/*
 * Shows a subreddit's description as markdown under a back header titled with its display name.
 * The screen gets a scoped view model and starts its load from a LaunchedEffect. It recomposes as
 * the view model's subreddit state fills in, and until then the title and body are empty strings.
 */
package com.gartevia.reddit.presentation.subredditdetail.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.gartevia.reddit.widget.markdown.MarkDownText
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun SubRedditInfoScreen(navController: NavHostController, subreddit: String) {
    val model = hiltViewModelScoped<SubRedditInfoViewModel>()
    if (!model.initFinished) {
        // Keyed on Unit, so the load starts once when the effect enters composition and is not
        // relaunched on recomposition. The effect is only placed while initFinished is false.
        LaunchedEffect(key1 = Unit) {
            model.init(subreddit)
        }
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)) {
        CommonBackHeader(title = model.subreddit?.displayName ?: "") {
            // The back action pops this screen off the navigation stack.
            navController.popBackStack()
        }
        // Only this inner column scrolls, so the header stays in place over a long description.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp, top = 6.dp, end = 18.dp)
            .verticalScroll(rememberScrollState())) {
            MarkDownText(modifier = Modifier.fillMaxWidth(),
                text = model.subreddit?.description ?: "",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground,
                MaterialTheme.colorScheme.background)
        }
    }
}
