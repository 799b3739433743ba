/*
 * Shows the list of blocked users under a back header, with an error card, an empty card or a
 * pull-to-refresh list depending on the view model's flags. BlockUserManageScreen reads all state
 * from a scoped view model, starts loading once, and sends every action (refresh, block, unblock,
 * opening a profile) back to the view model or the NavController. UserList only draws the rows and
 * binds each callback to its own item.
 */
package com.gartevia.reddit.presentation.settings.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.BlockedUserWrap
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.custom.CommonBackHeader

@Composable
fun BlockUserManageScreen(
    navController: NavController
) {
    // The context is kept because blockUser needs a Context, while unblockUser does not.
    val context = LocalContext.current
    val viewModel = hiltViewModelScoped<BlockUserManageViewModel>()
    // init is launched only while initFinished is false, and LaunchedEffect(Unit) keeps
    // recompositions from starting it again.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        CommonBackHeader(title = stringResource(R.string.settings_account_block_user_list)) {
            navController.popBackStack()
        }
        when {
            // showError is checked before showEmpty, so the error card wins when both are true,
            // and the list shows only when neither is.
            viewModel.showError -> {
                ListDataLoadErrorCard {
                    viewModel.refresh()
                }
            }
            viewModel.showEmpty -> {
                ListEmptyDataCard {
                    viewModel.refresh()
                }
            }
            else -> {
                // Tapping a row navigates to the user detail route, with the blocked user's name
                // as the username query value.
                UserList(
                    refreshing = viewModel.refreshing,
                    blockedUserList = viewModel.blockedUserList,
                    onBlock = {
                        viewModel.blockUser(context, it)
                    },
                    onUnblock = {
                        viewModel.unblockUser(it)
                    },
                    onClick = {
                        navController.navigate("userDetail?username=${it.blockedUser.name}")
                    },
                    onRefresh = {
                        viewModel.refresh()
                    }
                )
            }
        }
    }
}

@Composable
private fun UserList(modifier: Modifier = Modifier, refreshing: Boolean, blockedUserList: List<BlockedUserWrap>, onBlock: (BlockedUserWrap) -> Unit, onUnblock: (BlockedUserWrap) -> Unit, onClick: (BlockedUserWrap) -> Unit, onRefresh: () -> Unit) {
    // The refreshing flag drives the spinner, and pulling down calls onRefresh.
    SwipeRefresh(state = rememberSwipeRefreshState(isRefreshing = refreshing), onRefresh = onRefresh, indicator = { refreshState, triggerDistance ->
        ComposableSingletonBlockUserManageScreen1(refreshState, triggerDistance)
    }, modifier = Modifier.fillMaxWidth()) {
        // The caller's modifier applies only to the LazyColumn, while SwipeRefresh always gets a
        // fresh Modifier.
        LazyColumn(modifier = modifier.fillMaxWidth()) {
            // Each row's lambdas capture its own item, so the callbacks report which user was
            // tapped, blocked or unblocked.
            items(
                items = blockedUserList
            ) { item ->
                BlockedUserListItemCard(
                    blockedUserWrap = item,
                    onClick = {
                        onClick(item)
                    },
                    onBlock = {
                        onBlock(item)
                    },
                    onUnblock = {
                        onUnblock(item)
                    }
                )
            }
        }
    }
}
