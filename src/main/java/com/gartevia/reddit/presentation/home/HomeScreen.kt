/*
 * Builds the home shell: an animated host for the tab contents above a 56 dp bar of five tabs,
 * with three bottom sheets layered over it. Sheet visibility, the front page's sorting and period,
 * and the tab host's controller are remembered here. Those states go to the tab content and sheet
 * handler classes, so the sorting sheet and the Front Page tab reach the list through
 * HomeViewModel. A tab tap opens the community sheet (Add), scrolls the front page up when that
 * tab is already selected, or navigates the tab host. The terms sheet follows
 * homeViewModel.showTerms.
 */
package com.gartevia.reddit.presentation.home

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.core.constant.BottomNavigationScreen
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.widget.custom.BottomSheetDialog
import com.gartevia.reddit.widget.custom.CommunityBottomDialog
import com.gartevia.reddit.widget.custom.PostSortingBottomDialog
import com.gartevia.reddit.widget.custom.rememberBottomSheetState

/**
 * The list order is the order on the bar; Add has no destination in the host below, and its click
 * only ever opens the community sheet.
 */
private val bottomNavigationScreens = listOf(
    BottomNavigationScreen.FrontPage,
    BottomNavigationScreen.MySubReddit,
    BottomNavigationScreen.Add,
    BottomNavigationScreen.Message,
    BottomNavigationScreen.Me,
)

/**
 * The start route: the tabs of the bottom navigation, the terms sheet on first start, the sorting
 * sheet of the front page and the community sheet behind the add tab.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun HomeScreen(navController: NavController) {
    val homeViewModel: HomeViewModel = hiltViewModel()
    // A second controller that drives only the tab host; the outer navController is passed to the
    // tab contents and the community handler for routes beyond the tabs.
    val tabNavController = rememberAnimatedNavController()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Held here, not inside a tab, so the sorting sheet outside the host and the front page
    // content read and write the same values; plain remember resets them to HOT with no period if
    // the screen is recreated.
    val frontPageSorting = remember { mutableStateOf(SubmissionsSorting.HOT) }
    val frontPagePeriod = remember { mutableStateOf<TimePeriod?>(null) }
    // Each flag puts its sheet into composition while true; the dialogs' dismiss callbacks clear
    // them again.
    val showSortingBottomSheet = remember { mutableStateOf(false) }
    val showSubredditBottomSheet = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        // weight(1f) gives the host all height left above the 56 dp bar.
        AnimatedNavHost(
            navController = tabNavController,
            startDestination = BottomNavigationScreen.FrontPage.route,
            modifier = Modifier.weight(1f),
        ) {
            // The tab contents are called, not handed over: a class can't implement the composable
            // function type that the host expects.
            composable(BottomNavigationScreen.FrontPage.route) {
                HomeScreenFrontPageContent(
                    homeViewModel, navController, frontPageSorting, frontPagePeriod, showSortingBottomSheet,
                )(this, it)
            }
            composable(BottomNavigationScreen.MySubReddit.route) { HomeScreenMySubContent(navController)(this, it) }
            composable(BottomNavigationScreen.Message.route) { HomeScreenMessageContent(navController)(this, it) }
            composable(BottomNavigationScreen.Me.route) { HomeScreenMeContent(navController)(this, it) }
        }
        // Read as state so the bar recomposes whenever the tab host changes destination; before
        // the host has a back stack entry this is null and no tab matches it.
        val currentRoute = tabNavController.currentBackStackEntryAsState().value?.destination?.route
        Row(
            Modifier.fillMaxWidth().height(56.dp).background(MaterialTheme.colors.surface),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            bottomNavigationScreens.forEach { screen ->
                TabItem(
                    screen = screen,
                    selected = screen.route == currentRoute,
                    unread = screen == BottomNavigationScreen.Message && homeViewModel.unreadMessageCount > 0,
                ) {
                    // Add is checked first, so it opens the community sheet instead of reaching
                    // navigate.
                    when {
                        screen == BottomNavigationScreen.Add -> showSubredditBottomSheet.value = true
                        // Tapping the tab already shown never navigates again; for the front page
                        // it posts a scroll-to-top event, and other tabs ignore the repeat tap.
                        screen.route == currentRoute -> {
                            if (screen == BottomNavigationScreen.FrontPage) homeViewModel.scrollToTop()
                        }
                        else -> tabNavController.navigate(screen.route, BottomNavigatorNavigate(tabNavController))
                    }
                }
            }
        }
    }

    // The dialog exists only while the flag is set, so rememberBottomSheetState starts fresh each
    // time it opens; dismissing clears the flag and removes the dialog from composition.
    if (showSortingBottomSheet.value) {
        val sortingBottomState = rememberBottomSheetState()
        BottomSheetDialog(sortingBottomState, onDismissRequest = { showSortingBottomSheet.value = false }) {
            SheetAtBottom {
                PostSortingBottomDialog(
                    frontPageSorting.value,
                    frontPagePeriod.value,
                    HomeScreenSortingSelected(homeViewModel, sortingBottomState, frontPageSorting, frontPagePeriod),
                )
            }
        }
    }

    // The select handler gets the visibility flag and the outer navController, while the close
    // handler gets only the sheet state.
    if (showSubredditBottomSheet.value) {
        val subredditBottomState = rememberBottomSheetState()
        BottomSheetDialog(subredditBottomState, onDismissRequest = { showSubredditBottomSheet.value = false }) {
            SheetAtBottom {
                CommunityBottomDialog(
                    onClose = HomeScreenHideSubredditSheet(subredditBottomState),
                    onSelect = HomeScreenSubredditSelected(scope, homeViewModel, navController, showSubredditBottomSheet),
                )
            }
        }
    }

    // Dismissing only clears showTerms without calling acceptTerms, so nothing is saved and the
    // sheet returns on the next start; saving goes through HomeScreenAcceptTerms.
    if (homeViewModel.showTerms) {
        val termsBottomState = rememberBottomSheetState()
        BottomSheetDialog(termsBottomState, cancelable = false, onDismissRequest = { homeViewModel.showTerms = false }) {
            SheetAtBottom {
                Terms(
                    onAccept = HomeScreenAcceptTerms(homeViewModel, termsBottomState),
                    onDecline = HomeScreenFinishActivity(context),
                )
            }
        }
    }
}

/**
 * Pins sheet content to the bottom edge of a full-size box, so a sheet shorter than the screen
 * rises from the bottom rather than sitting at the top.
 */
@Composable
private fun SheetAtBottom(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) { content() }
}

/**
 * One 56 dp tab cell; a ConstraintLayout lets the highlight, icon and unread dot be placed
 * relative to each other, and the click shows no ripple.
 */
@Composable
private fun TabItem(screen: BottomNavigationScreen, selected: Boolean, unread: Boolean, onClick: () -> Unit) {
    ConstraintLayout(Modifier.size(56.dp).noRippleClickable(onClick)) {
        val (indicator, icon, dot) = createRefs()
        // The pill behind the icon is drawn only for the selected tab: 44 by 32 dp at 12% primary
        // alpha, with 16 dp corners, half of 32, so both ends are fully round.
        if (selected) {
            Box(
                Modifier
                    .constrainAs(indicator, TabIndicatorConstraints)
                    .size(44.dp, 32.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colors.primary.copy(alpha = 0.12f)),
            )
        }
        Icon(
            painter = painterResource(if (selected) screen.iconSelected else screen.iconNormal),
            contentDescription = screen.route,
            modifier = Modifier.constrainAs(icon, TabIndicatorConstraintsTwo).size(24.dp),
            tint = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
        )
        // After linking to the parent top and the icon's start, the padding moves the dot 20 dp
        // right and 12 dp down from that corner, and the dot itself is an 8 dp circle.
        if (unread) {
            Box(
                Modifier
                    .constrainAs(dot, TabUnreadDotConstraints(icon))
                    .padding(start = 20.dp, top = 12.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.error),
            )
        }
    }
}

/**
 * Both buttons take weight 1f, so they split the row evenly after the 16 dp gap; decline is the
 * outlined one and accept the filled one.
 */
@Composable
private fun Terms(onAccept: () -> Unit, onDecline: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(24.dp),
    ) {
        Text(
            text = stringResource(R.string.frontpage_terms_of_use),
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onSurface,
        )
        Spacer(Modifier.height(24.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            OutlinedButton(onClick = onDecline, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.frontpage_denied))
            }
            Button(onClick = onAccept, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.frontpage_accept))
            }
        }
    }
}
