/*
 * Runs a search screen built on a scoped SearchViewModel: the header edits and submits the
 * keyword, the history list shows until a search sets showResult, and then a site-wide
 * SearchResult or a subreddit-limited PostSearch is drawn. Sorting and time period live on the
 * view model and are passed to whichever result view is shown. Two local flags open bottom-sheet
 * dialogs that write new values back to those view model fields. Init is started from composition
 * only while the view model reports it has not finished.
 */
package com.gartevia.reddit.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.reddit.presentation.search.post.PostSearch
import com.gartevia.reddit.presentation.search.post.PostSearchViewModel
import com.gartevia.reddit.utils.TrackScreenView
import com.gartevia.reddit.widget.custom.BottomSheetDialog
import com.gartevia.reddit.widget.custom.rememberBottomSheetState
import com.gartevia.reddit.widget.search.SearchSortDialog
import com.gartevia.reddit.widget.search.SearchTimeFilterDialog
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun SearchScreen(
    navController: NavController,
    subreddit: String?,
) {
    // hiltViewModelScoped keeps this view model tied to this composable's own lifetime, not to the
    // navigation entry that PostSearch's view model below is obtained from.
    val searchModel: SearchViewModel = hiltViewModelScoped()

    // Plain remember holds these flags only while this call stays in composition, so an open
    // dialog is not restored if the screen is recreated.
    var showSortDialog by remember { mutableStateOf(false) }
    var showTimeFilterDialog by remember { mutableStateOf(false) }

    TrackScreenView(screenName = "Search")

    // Keyed on Unit, the effect launches once each time this branch enters composition, not on
    // every recomposition; once initFinished is true, no effect is started at all.
    if (!searchModel.initFinished) {
        LaunchedEffect(key1 = Unit) {
            searchModel.init()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
            ) {
                // A null subreddit stays null instead of becoming a label; a value such as
                // "android" is shown as "r/android".
                SearchHeader(
                    subreddit = subreddit?.let { "r/$subreddit" },
                    input = searchModel.keyword,
                    onInputChange = {
                        searchModel.updateKeyword(it)
                    },
                    onBack = {
                        navController.popBackStack()
                    },
                    onSearch = {
                        searchModel.search(it)
                    }
                )
                // History is hidden as soon as results are shown, so the two never appear
                // together, and an empty history draws nothing.
                if (searchModel.historyList.isNotEmpty() && !searchModel.showResult) {
                    SearchHistory(
                        keywordList = searchModel.historyList,
                        onKeywordSelect = {
                            searchModel.updateKeyword(it)
                            searchModel.search(it)
                        },
                        onClear = {
                            searchModel.clearHistory()
                        }
                    )
                }

                if (searchModel.showResult) {
                    // With no subreddit the search is site-wide, so the subreddit passed on below
                    // is always null.
                    if (subreddit == null) {
                        SearchResult(
                            modifier = Modifier,
                            navController = navController,
                            subreddit = subreddit,
                            keyword = searchModel.keyword,
                            searchSorting = searchModel.searchSorting,
                            timePeriod = searchModel.timePeriod,
                            onSearchSortClicked = {
                                showSortDialog = true
                            },
                            onTimePeriodClicked = {
                                showTimeFilterDialog = true
                            }
                        )
                    } else {
                        // Only this branch reads subreddit as non-null, and its view model comes
                        // from hiltViewModel, which takes it from the current ViewModelStoreOwner.
                        PostSearch(
                            subreddit = subreddit,
                            keyword = searchModel.keyword,
                            searchSorting = searchModel.searchSorting,
                            timePeriod = searchModel.timePeriod,
                            navController = navController,
                            onSearchSortClicked = {
                                showSortDialog = true
                            },
                            onTimePeriodClicked = {
                                showTimeFilterDialog = true
                            },
                            viewModel = hiltViewModel<PostSearchViewModel>()
                        )
                    }
                }
            }
        }

        if (showSortDialog) {
            // Remembered inside the flag check, so each opening of the sheet starts with fresh
            // state.
            val bottomSheetState = rememberBottomSheetState()
            BottomSheetDialog(
                state = bottomSheetState,
                onDismissRequest = {
                    showSortDialog = false
                },
            ) {
                SearchSortDialog(
                    searchSorting = searchModel.searchSorting,
                ) {
                    // Hiding only starts the sheet's close; the flag is cleared by onDismissRequest, so
                    // the dialog leaves composition only after the sheet reports dismissal.
                    bottomSheetState.hide()
                    // The choice is stored on the view model field that both result views receive
                    // as searchSorting.
                    searchModel.searchSorting = it
                }
            }
        }

        // Same pattern as the sort dialog: the flag opens it and onDismissRequest is the only place that
        // closes it.
        if (showTimeFilterDialog) {
            val bottomSheetState = rememberBottomSheetState()
            BottomSheetDialog(
                state = bottomSheetState,
                onDismissRequest = {
                    showTimeFilterDialog = false
                },
            ) {
                SearchTimeFilterDialog(
                    timePeriod = searchModel.timePeriod,
                ) {
                    bottomSheetState.hide()
                    // Stored on the same field both result views receive as timePeriod; the
                    // sheet's own dismissal then clears showTimeFilterDialog through
                    // onDismissRequest.
                    searchModel.timePeriod = it
                }
            }
        }
    }
}
