/*
 * Builds the app's root composable, which holds the theme, the system-bar setup and the navigation
 * graph. One navigation controller is created here and shared two ways: it is passed to each
 * screen and also published through LocalNavController for code further down the tree. The theme
 * comes from sharedViewModel.colorScheme and is recomputed by an effect keyed on the system
 * dark-mode flag, so the palette follows the device setting. Each destination is a route string
 * with query parameters. Its block reads the parameters back from the entry's argument Bundle,
 * turns integer flags into booleans by comparing them with 1, and usually skips composing the
 * screen when a required string is null.
 */
package com.gartevia.reddit.presentation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavType
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.gartevia.reddit.core.theme.AppTheme
import com.gartevia.reddit.ext.isLight
import com.gartevia.reddit.presentation.auth.AuthPage
import com.gartevia.reddit.presentation.detail.DetailScreen
import com.gartevia.reddit.presentation.home.HomeScreen
import com.gartevia.reddit.presentation.home.me.comments.MeCommentsScreen
import com.gartevia.reddit.presentation.home.me.following.MeFollowingScreen
import com.gartevia.reddit.presentation.home.me.history.MeHistoryScreen
import com.gartevia.reddit.presentation.home.me.saved.MeSavedScreen
import com.gartevia.reddit.presentation.home.me.sub.MeSubScreen
import com.gartevia.reddit.presentation.home.message.MessageComposeScreen
import com.gartevia.reddit.presentation.post.PostScreen
import com.gartevia.reddit.presentation.preview.LocalPreviewScreen
import com.gartevia.reddit.presentation.purchase.PurchaseScreen
import com.gartevia.reddit.presentation.search.SearchScreen
import com.gartevia.reddit.presentation.settings.SettingsScreen
import com.gartevia.reddit.presentation.settings.account.BlockUserManageScreen
import com.gartevia.reddit.presentation.settings.keyword.KeywordSettingsScreen
import com.gartevia.reddit.presentation.settings.language.LanguageSettingsScreen
import com.gartevia.reddit.presentation.settings.theme.ThemeSettingsScreen
import com.gartevia.reddit.presentation.subredditdetail.SubRedditDetailScreen
import com.gartevia.reddit.presentation.subredditdetail.info.SubRedditInfoScreen
import com.gartevia.reddit.presentation.subredditdetail.wiki.SubRedditWikiScreen
import com.gartevia.reddit.presentation.userdetail.UserDetailScreen
import com.gartevia.reddit.presentation.webview.WebScreen

/**
 * Opt-in covers the experimental animation, UI, foundation, material and permissions APIs used by
 * this graph and the screens it hosts.
 */
@OptIn(
    ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class,
)
/**
 * sharedViewModel supplies the color scheme and the theme update used here, and it is also passed
 * to the settings and theme-settings screens.
 */
@Composable
fun RedditContent(
    sharedViewModel: SharedViewModel,
) {
    // rememberNavController keeps the same controller across recompositions, so the back stack
    // survives theme changes and other redraws.
    val navController = rememberNavController()
    // run makes the current Context the receiver, so the effect below can pass it on as this@run.
    LocalContext.current.run {
        // Re-evaluate the theme whenever the system dark mode changes
        LaunchedEffect(isSystemInDarkTheme()) {
            // Inside LaunchedEffect a bare this is the coroutine scope, so the label is needed to
            // pass the Context rather than the scope.
            sharedViewModel.updateTheme(this@run)
        }
    }
    // Screens that read LocalNavController get the same controller the host uses, so they can
    // navigate without receiving it as a parameter.
    CompositionLocalProvider(LocalNavController provides navController) {
        // Every MaterialTheme.colorScheme read below, such as the status-bar icon choice and the
        // host background, resolves against this scheme.
        AppTheme(sharedViewModel.colorScheme) {
            // Hidden system bars reappear on a swipe from the edge.
            rememberSystemUiController().systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            val systemUiController = rememberSystemUiController()
            // The status bar stays transparent, and its icon tint follows the primary color: a
            // light primary gives dark icons and a dark primary gives light ones.
            systemUiController.setStatusBarColor(
                Color.Transparent,
                darkIcons = MaterialTheme.colorScheme.primary.isLight(),
            )

            // Padding is applied before background, so the background fills only the area above
            // the navigation-bar inset, and "home" is the first screen shown.
            AnimatedNavHost(
                navController = navController,
                startDestination = "home",
                modifier = Modifier
                    .navigationBarsPadding()
                    .background(MaterialTheme.colorScheme.background),
            ) {
                composable(route = "home") {
                    HomeScreen(navController)
                }
                composable(route = "auth") {
                    AuthPage(navController)
                }
                composable(route = "settings") {
                    SettingsScreen(navController, sharedViewModel)
                }
                // Parameters travel as query arguments, for example
                // "detail?subId=abc&showComment=1", and they are read back by name below.
                composable(
                    route = "detail?r={r}&subId={subId}&cId={cId}&showComment={showComment}",
                    arguments = listOf(
                        navArgument("r") { type = NavType.StringType },
                        navArgument("subId") { type = NavType.StringType },
                        navArgument("cId") {
                            // cId is nullable, so a detail link without a comment id yields null
                            // rather than failing argument parsing.
                            type = NavType.StringType
                            nullable = true
                        },
                        navArgument("showComment") { type = NavType.IntType }
                    )
                ) {
                    val subId = it.arguments?.getString("subId")
                    val commentId = it.arguments?.getString("cId")
                    // Only the value 1 enables comments. A 0, any other number, or a null Bundle
                    // (null == 1) gives false.
                    val showComment = it.arguments?.getInt("showComment") == 1
                    // Without subId nothing is composed, which leaves an empty destination on the
                    // back stack.
                    if (subId != null) {
                        DetailScreen(navController, subId, showComment, commentId)
                    }
                }
                // These arguments declare no type, and the block reads them with getString.
                composable(
                    route = "post?cId={cId}",
                    arguments = listOf(
                        navArgument("cId") {
                        }
                    )
                ) {
                    // The encoded cId value is handed to PostScreen unchanged.
                    val redditEncode = it.arguments?.getString("cId")
                    if (redditEncode != null) {
                        PostScreen(navController, redditEncode)
                    }
                }
                composable(
                    route = "preview?pId={pId}&page={page}&showDownload={showDownload}", arguments = listOf(
                        navArgument("pId") {
                        },
                        navArgument("page") {
                            // Numeric flags are declared as IntType so getInt can read them. For
                            // example, "page=2&showDownload=1" gives idx 2 with the download icon
                            // shown.
                            type = NavType.IntType
                        },
                        navArgument("showDownload") {
                            type = NavType.IntType
                        }
                    )
                ) {
                    // The elvis fallbacks only cover a null Bundle. A key that exists but has no
                    // value still reads as 0 through Bundle.getInt.
                    val idx = it.arguments?.getInt("page") ?: 0
                    val downloadIcon = it.arguments?.getInt("showDownload") ?: 0
                    val pId = it.arguments?.getString("pId")
                    if (pId != null) {
                        LocalPreviewScreen(navController, pId, idx, downloadIcon == 1)
                    }
                }
                // Subreddit detail, info and wiki all take subId as a plain string and share the
                // same null guard.
                composable(
                    route = "subredditDetail?subId={subId}",
                    arguments = listOf(
                        navArgument("subId") {
                        }
                    )
                ) {
                    val subId = it.arguments?.getString("subId")
                    if (subId != null) {
                        SubRedditDetailScreen(navController, subId)
                    }
                }
                composable(
                    route = "subredditInfo?subId={subId}",
                    arguments = listOf(
                        navArgument("subId") {
                        }
                    )
                ) {
                    val subId = it.arguments?.getString("subId")
                    if (subId != null) {
                        SubRedditInfoScreen(navController, subId)
                    }
                }
                composable(
                    route = "subredditWiki?subId={subId}&page={page}",
                    arguments = listOf(
                        navArgument("subId") {
                        },
                        navArgument("page") {
                            type = NavType.StringType
                            // A wiki link without a page passes null, and SubRedditWikiScreen
                            // decides what to show for that case.
                            nullable = true
                        }
                    )
                ) { backStackEntry ->
                    val page = backStackEntry.arguments?.getString("page")
                    val subId = backStackEntry.arguments?.getString("subId")
                    if (subId != null) {
                        SubRedditWikiScreen(navController, subId, page)
                    }
                }
                composable(
                    route = "userDetail?username={username}",
                    arguments = listOf(
                        navArgument("username") {
                        }
                    )
                ) {
                    val username = it.arguments?.getString("username")
                    if (username != null) {
                        UserDetailScreen(navController, username)
                    }
                }
                // Only the sender is required. Message id and icon are nullable and reach
                // MessageComposeScreen as null when absent.
                composable(
                    route = "messageCompose?from={from}&msgId={msgId}&icon={icon}",
                    arguments = listOf(
                        navArgument("from") {
                        },
                        navArgument("msgId") {
                            type = NavType.StringType
                            nullable = true
                        },
                        navArgument("icon") {
                            type = NavType.StringType
                            nullable = true
                        }
                    )
                ) {
                    val from = it.arguments?.getString("from")
                    val messageId = it.arguments?.getString("msgId")
                    val msgIcon = it.arguments?.getString("icon")
                    if (from != null) {
                        MessageComposeScreen(navController, from, messageId, msgIcon)
                    }
                }
                composable(
                    route = "meSub?source={source}",
                    arguments = listOf(
                        navArgument("source") {
                        }
                    )
                ) {
                    // The source string is forwarded to MeSubScreen unparsed.
                    val subSource = it.arguments?.getString("source")
                    if (subSource != null) {
                        MeSubScreen(navController, subSource)
                    }
                }
                composable(route = "myComments") {
                    MeCommentsScreen(navController)
                }
                composable(route = "myFollowing") {
                    MeFollowingScreen(navController)
                }
                composable(route = "myHistory") {
                    MeHistoryScreen(navController)
                }
                composable(route = "mySaved") {
                    // MeSavedScreen is the only screen here that receives no controller. It can
                    // still reach one through LocalNavController.
                    MeSavedScreen()
                }
                composable(route = "search?subreddit={subreddit}",
                    arguments = listOf(
                        navArgument("subreddit") {
                            type = NavType.StringType
                            nullable = true
                        }
                    )
                ) {
                    // ifEmpty maps "search?subreddit=" to null, so an empty value and a missing
                    // value both reach SearchScreen as no subreddit, and the screen is always
                    // composed.
                    val search = it.arguments?.getString("subreddit")?.ifEmpty { null }
                    SearchScreen(navController = navController, subreddit = search)
                }
                composable(route = "themeSettings?isPro={isPro}",
                    arguments = listOf(
                        navArgument("isPro") {
                            type = NavType.IntType
                        }
                    )
                ) {
                    // getInt returns a non-null Int, so isPro is null only when the Bundle itself
                    // is missing, and only isPro=1 marks the user as pro.
                    val isPro = it.arguments?.getInt("isPro")
                    if (isPro != null) {
                        ThemeSettingsScreen(navController, sharedViewModel, isPro == 1)
                    }
                }
                composable(route = "languageSettings") {
                    LanguageSettingsScreen(navController)
                }
                composable(route = "blockedUserManage") {
                    BlockUserManageScreen(navController)
                }
                composable(route = "keywordSettings") {
                    KeywordSettingsScreen(navController)
                }
                composable(route = "purchase") {
                    PurchaseScreen(navController)
                }
                // The URL arrives as a query argument and is given to WebScreen exactly as it
                // comes out of the Bundle.
                composable(
                    route = "webPage?url={url}",
                    arguments = listOf(
                        navArgument("url") {
                            type = NavType.StringType
                        }
                    )
                ) {
                    val url = it.arguments?.getString("url")
                    if (url != null) {
                        WebScreen(url)
                    }
                }
            }
        }
    }
}
