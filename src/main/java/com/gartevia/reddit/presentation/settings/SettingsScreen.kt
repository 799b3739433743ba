/*
 * Builds the settings screen in Jetpack Compose as a scrolling column of labeled groups below a
 * back header: account, pro, theme, translation, view options, feedback and about. SettingsScreen
 * gets a SettingsViewModel through hiltViewModelScoped and starts its loading in launched effects.
 * It passes that view model and the NavController to each private group composable. Each group
 * reads view model state to choose its rows and gets click handlers from helpers bound to that
 * state. Navigation uses string routes such as "purchase" and "languageSettings". The account and
 * feedback groups each keep a remembered boolean that decides whether their confirmation
 * AlertDialog is drawn.
 */
package com.gartevia.reddit.presentation.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.ThemeMode
import com.gartevia.reddit.ext.subsPrice
import com.gartevia.reddit.presentation.SharedViewModel
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.gartevia.reddit.widget.custom.ProCard
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

/**
 * Entry composable for the settings screen; sharedViewModel is handed only to the theme group.
 */
@Composable
fun SettingsScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    // The view model is scoped to this composable through hiltViewModelScoped, so fields such as
    // initFinished keep their values across recompositions.
    val viewModel: SettingsViewModel = hiltViewModelScoped()
    // init is launched only while initFinished is false; once the view model reports it is
    // finished, later compositions skip this effect, so init does not repeat for the same scoped
    // instance.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }
    trackScreenView("Settings")
    // Keyed on Unit, this effect runs once each time the screen enters composition, so pro status
    // and the NSFW flag are refreshed on every visit, unlike init above.
    LaunchedEffect(Unit) {
        viewModel.updateProStatus()
        viewModel.getShowNsfw()
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The header's trailing lambda pops the back stack with navigateUp.
        CommonBackHeader(title = stringResource(id = R.string.settings_title)) {
            navController.navigateUp()
        }

        // Only the groups scroll; the header stays fixed above them in the outer column.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // The upgrade card appears only for non-pro users; when productDetails is null the
            // price text falls back to "--", and tapping the card opens the "purchase" route.
            if (!viewModel.isPro) { //非Pro显示一行升级Card
                val subscription = viewModel.productDetails
                ProCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 18.dp, end = 18.dp),
                    price = subscription?.subsPrice() ?: "--"
                ) {
                    navController.navigate("purchase")
                }
            }
            // The groups are stacked in this order from top to bottom.
            Account(viewModel, navController)
            Pro(viewModel, navController)
            Theme(viewModel, sharedViewModel, navController)
            Translation(viewModel, navController)
            ViewOption(viewModel, navController)
            Feedback(viewModel, navController)
            About(navController)
        }
    }
}

/**
 * Account group: a logged-in user sees their username with a logout action and a blocked-users
 * row, while anyone else sees a single login row.
 */
@Composable
private fun Account(
    viewModel: SettingsViewModel,
    navController: NavController
) {
    // This flag is remembered across recompositions and is passed only to the logout row's handler
    // and the dialog's own handlers, so the logout confirmation can open only from that row.
    val showConfirmDialog = remember { mutableStateOf(false) }
    SettingsGroup(
        modifier = Modifier.padding(top = 9.dp),
        label = stringResource(id = R.string.settings_account_title)
    ) {
        if (viewModel.isLogin) { //已登录
            // iconArrow is false because this row's trailing content is the logout text rather
            // than an arrow.
            SettingsItem(
                icon = R.drawable.ic_settings_login,
                label = viewModel.username,
                iconArrow = false,
                onClick = AccountShowConfirmDialogTrue(showConfirmDialog),
                content = { Text(text = stringResource(id = R.string.settings_account_logout)) }
            )
            SettingsItem(
                icon = R.drawable.ic_block,
                label = stringResource(id = R.string.settings_account_block_user_manage),
                iconArrow = true,
                showDivider = true,
                onClick = AccountBlockedUsersClick(navController)
            )
        } else {
            SettingsItem(
                icon = R.drawable.ic_settings_login,
                label = stringResource(id = R.string.settings_account_login),
                iconArrow = true,
                onClick = AccountAuthClick(navController)
            )
        }
    }
    // The dialog is drawn after the group, outside it, and only while the flag is true; "No"
    // clears the flag directly, while "Yes" passes the view model and the flag to
    // AccountLogoutConfirm.
    if (showConfirmDialog.value) {
        AlertDialog(
            onDismissRequest = AccountDismissConfirmDialog(showConfirmDialog),
            confirmButton = {
                Text(
                    text = stringResource(id = R.string.common_yes),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(onClick = AccountLogoutConfirm(viewModel, showConfirmDialog))
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(id = R.string.common_no),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { showConfirmDialog.value = false }
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                )
            },
            title = { Text(text = stringResource(id = R.string.settings_account_logout_title)) },
            text = { Text(text = stringResource(id = R.string.settings_account_logout_content)) }
        )
    }
}

@Composable
private fun Pro(
    viewModel: SettingsViewModel,
    navController: NavController
) {
    // Pro group with two rows, keyword filter and subscribe, whose click handlers are built from
    // navController.
    SettingsGroup(label = stringResource(id = R.string.settings_pro_title)) {
        //pro
        SettingsItem(
            icon = R.drawable.ic_settings_keyword_filter,
            label = stringResource(id = R.string.settings_pro_keyword),
            iconArrow = true,
            onClick = ProKeywordSettingsClick(navController)
        )
        SettingsItem(
            icon = R.drawable.ic_settings_subscribe,
            label = stringResource(id = R.string.settings_pro_subscribe),
            iconArrow = true,
            showDivider = true,
            onClick = ProPurchaseClick(navController)
        )
    }
}

@Composable
private fun Theme(viewModel: SettingsViewModel, sharedViewModel: SharedViewModel, navController: NavController) {
    // The context is captured here because themeModeMenu takes it as a plain parameter from inside
    // the row's content lambda.
    val context = LocalContext.current
    // expanded is the single flag for the theme mode dropdown: ThemeExpandDropdown gets it for the
    // row click, and themeModeMenu gets the same state object.
    val expanded = remember { mutableStateOf(false) }
    // Menu entries appear in this order: follow system, light, dark.
    val modeItemList = listOf(
        ThemeMode.FOLLOW_SYSTEM,
        ThemeMode.LIGHT,
        ThemeMode.DARK
    )
    SettingsGroup(label = stringResource(id = R.string.settings_theme_title)) {
        //themeMode menu
        SettingsItem(
            icon = R.drawable.ic_settings_display_mode,
            label = stringResource(id = R.string.settings_theme_display_mode),
            iconArrow = false,
            onClick = ThemeExpandDropdown(expanded)
        ) {
            // In this file, themeModeMenu is the only place that receives sharedViewModel.
            themeModeMenu(viewModel, expanded, modeItemList, sharedViewModel, context)
        }
        // The custom theme route carries pro status as a 0 or 1 query argument; for example, isPro
        // true yields "themeSettings?isPro=1".
        SettingsItem(
            icon = R.drawable.ic_settings_theme,
            label = stringResource(id = R.string.settings_theme_custom),
            iconArrow = true,
            showDivider = true,
            onClick = {
                navController.navigate("themeSettings?isPro=%d".format(if (viewModel.isPro) 1 else 0))
            }
        )
    }
}

@Composable
private fun Translation(viewModel: SettingsViewModel, navController: NavController) {
    // Translation group: a tap anywhere on the icon row calls toggleTranslationIcon, and the
    // switch drawn by translationIconSwitch reads the same view model; switch rows set an end
    // padding of 14.dp.
    SettingsGroup(
        label = stringResource(id = R.string.settings_translation_title)
    ) {
        //轴icon Switch
        SettingsItem(
            icon = R.drawable.ic_settings_translate,
            label = stringResource(id = R.string.settings_translation_show_icon),
            contentPadding = PaddingValues(start = 18.dp, end = 14.dp),
            iconArrow = false,
            content = { translationIconSwitch(viewModel) },
            onClick = { viewModel.toggleTranslationIcon() }
        )
        //语言
        SettingsItem(
            icon = R.drawable.ic_settings_language,
            label = stringResource(id = R.string.settings_translation_language),
            iconArrow = true,
            showDivider = true,
            onClick = { navController.navigate("languageSettings") }
        )
    }
}

@Composable
private fun ViewOption(viewModel: SettingsViewModel, navController: NavController) {
    // View options group with rows for auto play, NSFW visibility and NSFW blur.
    SettingsGroup(
        label = stringResource(id = R.string.settings_view_options_title)
    ) {
        //自动播放
        val autoPlay = remember { mutableStateOf(false) }
        // The auto play row flips the local autoPlay flag, which starts false on each new
        // composition and is passed to AutoPlayOptionContent along with the view model.
        SettingsItem(
            icon = R.drawable.ic_settings_auto_play,
            label = stringResource(id = R.string.settings_view_options_auto_play),
            iconArrow = false,
            onClick = { autoPlay.value = !autoPlay.value },
            content = AutoPlayOptionContent(viewModel, autoPlay)
        )
        // Both NSFW rows get their switch content and click action from helpers bound to the view
        // model, so a tap on the row goes through ToggleShowNsfwAction or ToggleBlurNsfwAction.
        SettingsItem(
            icon = R.drawable.ic_settings_show_nsfw,
            label = stringResource(id = R.string.settings_view_options_nsfw_content),
            contentPadding = PaddingValues(start = 18.dp, end = 14.dp),
            iconArrow = false,
            showDivider = true,
            content = ShowNsfwSwitch(viewModel),
            onClick = ToggleShowNsfwAction(viewModel)
        )
        //Nsfw
        SettingsItem(
            icon = R.drawable.ic_settings_blur,
            label = stringResource(id = R.string.settings_view_options_blur_nsfw),
            contentPadding = PaddingValues(start = 18.dp, end = 14.dp),
            iconArrow = false,
            showDivider = true,
            content = BlurNsfwSwitch(viewModel),
            onClick = ToggleBlurNsfwAction(viewModel)
        )
    }
}

/**
 * Feedback group: the email row is always shown, and the post feedback row appears only for
 * logged-in users.
 */
@Composable
private fun Feedback(
    viewModel: SettingsViewModel,
    navController: NavController
) {
    // The context is read during composition and passed to FeedbackEmailClick, since a click
    // handler runs outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val showConfirmDialog = remember { mutableStateOf(false) }
    SettingsGroup(
        modifier = Modifier
            .padding(bottom = 9.dp),
        label = stringResource(id = R.string.settings_feedback_title)
    ) {
        //邮件反馈
        SettingsItem(
            icon = R.drawable.ic_settings_feedback_mail,
            label = stringResource(id = R.string.settings_feedback_email),
            iconArrow = true,
            onClick = FeedbackEmailClick(viewModel, context)
        )

        // Apart from the dialog's own handlers, this row is the only holder of showConfirmDialog,
        // so logged-out users never reach the confirmation dialog below.
        if (viewModel.isLogin) {
            //贴子反馈
            SettingsItem(
                icon = R.drawable.ic_settings_feedback_post,
                label = stringResource(id = R.string.settings_feedback_post),
                iconArrow = true,
                showDivider = true,
                onClick = FeedbackPostClick(viewModel, navController, showConfirmDialog)
            )
        }
    }
    // This follows the account dialog's pattern: "No" clears the flag, while "Yes" passes the view
    // model, navController and flag to FeedbackSubscribeConfirm.
    if (showConfirmDialog.value) {
        AlertDialog(
            onDismissRequest = FeedbackDismissConfirmDialog(showConfirmDialog),
            confirmButton = {
                Text(
                    text = stringResource(id = R.string.common_yes),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(onClick = FeedbackSubscribeConfirm(viewModel, navController, showConfirmDialog))
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(id = R.string.common_no),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { showConfirmDialog.value = false }
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                )
            },
            title = { Text(text = stringResource(id = R.string.settings_feedback_post_title)) },
            text = { Text(text = stringResource(id = R.string.settings_feedback_post_content)) }
        )
    }
}

/**
 * About group with a privacy policy row and a fixed version label.
 */
@Composable
private fun About(
    navController: NavController
) {
    SettingsGroup(
        modifier = Modifier
            .padding(bottom = 9.dp),
        label = stringResource(id = R.string.settings_about_title)
    ) {
        // The privacy row navigates through AboutPrivacyPolicyClick; the version row below is
        // given no onClick and only shows its label.
        SettingsItem(
            icon = R.drawable.ic_settings_privacy,
            label = stringResource(id = R.string.settings_about_privacy),
            iconArrow = true,
            onClick = AboutPrivacyPolicyClick(navController)
        )
        // ver xx
        SettingsItem(
            icon = R.drawable.ic_settings_about,
            label = "Ver 1.1.8",
            iconArrow = false,
            showDivider = true
        )
    }
}
