/*
 * Shows a sort-option picker for search results as a full-width surface panel with rounded top
 * corners, a title, a divider and five option rows. It keeps no state of its own: the selected
 * option comes in as a parameter and each row reports its option through a callback.
 */
package com.gartevia.reddit.widget.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.enums.SearchSorting
import com.gartevia.reddit.R
import com.gartevia.reddit.widget.custom.SortingItem

/**
 * The checked row is worked out from searchSorting on every recomposition, so the caller must
 * store the chosen value and pass it back for the check mark to move.
 */
@Composable
fun SearchSortDialog(searchSorting: SearchSorting, onFilterSelected: (SearchSorting) -> Unit) {
    // Modifier order matters here: clip comes before background so the surface colour is cut to
    // the rounded top corners, and padding comes after it so the bottom 16dp gap is painted with
    // the surface colour too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .background(color = MaterialTheme.colors.surface)
            .padding(bottom = 16.dp)
    ) {
        // The fixed 48dp height together with CenterVertically centres the title inside the header
        // band.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.search_sort_filter_title),
                modifier = Modifier.padding(start = 24.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6,
            )
        }

        // Divider line under the title
        Spacer(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.onBackground.copy(alpha = 0.1f)),
        )

        // Gap between the divider and the first option row.
        Spacer(Modifier.height(16.dp))

        // Each row is checked by an equality test, so at most one row is checked; a searchSorting
        // outside these five values leaves every row unchecked.
        SortingItem(
            title = stringResource(id = R.string.search_posts_sort_relevance),
            checked = searchSorting == SearchSorting.RELEVANCE,
        ) {
            // Always passes this row's own constant, even when it is already the selected one.
            onFilterSelected(SearchSorting.RELEVANCE)
        }

        SortingItem(
            title = stringResource(id = R.string.search_posts_sort_hot),
            checked = searchSorting == SearchSorting.HOT,
        ) {
            onFilterSelected(SearchSorting.HOT)
        }

        SortingItem(
            title = stringResource(id = R.string.search_posts_sort_new),
            checked = searchSorting == SearchSorting.NEW,
        ) {
            onFilterSelected(SearchSorting.NEW)
        }

        SortingItem(
            title = stringResource(id = R.string.search_posts_sort_top),
            checked = searchSorting == SearchSorting.TOP,
        ) {
            onFilterSelected(SearchSorting.TOP)
        }

        // Last option; adding a sort choice means adding another SortingItem and its string
        // resource here.
        SortingItem(
            title = stringResource(id = R.string.search_posts_sort_comment),
            checked = searchSorting == SearchSorting.COMMENTS,
        ) {
            onFilterSelected(SearchSorting.COMMENTS)
        }
    }
}
