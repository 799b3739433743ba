/*
 * Shows a full-width bottom dialog for picking a community: a header with a close icon and a title
 * sits above a community list fed by a dialog-scoped view model. The dialog keeps no state of its
 * own; closing and selection go straight back to the caller through onClose and onSelect.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.presentation.community.CommunityList
import com.gartevia.reddit.presentation.community.CommunityListViewModel
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun CommunityBottomDialog(
    onClose: () -> Unit,
    onSelect: (SubredditData) -> Unit,
) {
    // The view model lives as long as this dialog stays in the composition
    val viewModel: CommunityListViewModel = hiltViewModelScoped()
    Column(modifier = Modifier.fillMaxWidth()) {
        Header { onClose() }
        // Each tapped SubredditData is passed to onSelect unchanged.
        CommunityList(viewModel = viewModel, onClick = { onSelect(it) })
    }
}

@Composable
private fun Header(
    onClose: () -> Unit,
) {
    // The zIndex of 10 is handed to CommonHeader so that the header can draw above the list beside
    // it in the Column.
    CommonHeader(Modifier.zIndex(10f), 0.dp) {
        // Padding 14dp inside a 54dp size leaves a 26dp icon.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .size(54.dp)
                .padding(14.dp)
                .rippleClickable(false) { onClose() },
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )

        Text(
            text = stringResource(R.string.post_to),
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
