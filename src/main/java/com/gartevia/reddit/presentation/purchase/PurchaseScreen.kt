/*
 * Builds the purchase screen in Compose: a header with background art, back button, title and
 * account details, then a list of four bonus cards, then the purchase panel. PurchaseScreen gets a
 * PurchaseViewModel scoped to this composable, starts its init if not yet finished, loads account
 * info, and passes the view model's loading state, purchase list and product details to
 * PurchaseLayout. A light or dark ProColorScheme is chosen from the Material background and handed
 * to all three sections. Choosing a product starts a purchase through the view model, unsubscribe
 * opens the Play subscriptions page, and retry reruns init.
 */
package com.gartevia.reddit.presentation.purchase

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.gartevia.reddit.R
import com.gartevia.reddit.core.theme.ProColorScheme
import com.gartevia.reddit.data.vo.MyAccountInfo
import com.gartevia.reddit.ext.isLight
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.utils.trackScreenView
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import com.gartevia.reddit.core.log.AppLog

@Composable
private fun Header(info: MyAccountInfo?, scheme: ProColorScheme, onBack: () -> Unit) {
    val density = LocalDensity.current
    // Keep the header content below the status bar
    val topSpace = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // The box has a fixed 275dp height, and the image is drawn first so the Column overlays it;
    // Crop fills the box without empty bands.
    Box(modifier = Modifier.fillMaxWidth().height(275.dp)) {
        Image(
            painter = painterResource(
                if (MaterialTheme.colorScheme.background.isLight()) {
                    R.drawable.bg_purchase_light
                } else {
                    R.drawable.bg_purchase_dark
                },
            ),
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )
        // Only the content is padded by the status bar height, so the background image still
        // extends under the status bar.
        Column(
            modifier = Modifier.padding(top = topSpace).fillMaxSize(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "",
                    tint = scheme.primary,
                    modifier = Modifier.size(24.dp).rippleClickable(false) { onBack() },
                )
                // weight(1f) gives the title box the width left after the icon, minus 42dp at the
                // end, and the title is centered in that span.
                Box(
                    modifier = Modifier.padding(end = 42.dp).weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        stringResource(R.string.purchase_title),
                        color = scheme.primary,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
            }

            // While account info is null the avatar block is skipped and only the toolbar shows;
            // run lets avatar and username read the MyAccountInfo fields.
            info?.run {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The same holder drawable covers both loading and failure, and
                    // RoundedCornerShape(30) rounds each corner by 30 percent of the 60dp size.
                    AsyncImage(
                        ImageRequest.Builder(LocalContext.current)
                            .data(avatar)
                            .placeholder(R.drawable.holder)
                            .error(R.drawable.holder)
                            .build(),
                        contentDescription = "",
                        modifier =
                            Modifier.size(60.dp)
                                .clip(RoundedCornerShape(30))
                                .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)),
                    )
                    Text(
                        username,
                        modifier = Modifier.padding(top = 10.dp),
                        color = scheme.primary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}

@Composable
fun PurchaseScreen(navController: NavHostController) {
    // The view model is tied to this composable's lifetime rather than to the navigation entry.
    val model: PurchaseViewModel = hiltViewModelScoped()
    // The flag is rechecked on each recomposition; LaunchedEffect(Unit) runs init once while this
    // branch stays in composition and is dropped once initFinished is true.
    if (!model.initFinished) {
        LaunchedEffect(Unit) { model.init() }
    }

    trackScreenView("Purchase")

    // Account info loads each time the screen enters composition, separately from init.
    LaunchedEffect(Unit) { model.loadMyAccountInfo() }

    val scheme = if (MaterialTheme.colorScheme.background.isLight()) {
        com.gartevia.reddit.core.theme.lightProColorScheme()
    } else {
        com.gartevia.reddit.core.theme.darkProColorScheme()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(scheme.inverseOnSurface),
    ) {
        // The back icon pops this screen off the navigation stack.
        Header(model.myAccountInfo, scheme) { navController.popBackStack() }
        // weight(1f) makes the bonus list take all height between the header and the purchase
        // panel, which keeps its natural height.
        Bonus(scheme = scheme, modifier = Modifier.weight(1f).padding(top = 18.dp))
        Purchase(modifier = Modifier, scheme = scheme, model = model)
    }
}

@Composable
private fun Bonus(modifier: Modifier, scheme: ProColorScheme) {
    // The four cards tint primary at alpha 0.2, 0.3, 0.4 and 0.5, so each card is stronger than
    // the one before.
    val bonus = listOf(
        Bonus(
            scheme.primary.copy(alpha = 0.2f),
            R.string.purchase_bonus1st_title,
            R.string.purchase_bonus1st_content,
        ),
        Bonus(
            scheme.primary.copy(alpha = 0.3f),
            R.string.purchase_bonus2nd_title,
            R.string.purchase_bonus2nd_content,
        ),
        Bonus(
            scheme.primary.copy(alpha = 0.4f),
            R.string.purchase_bonus3rd_title,
            R.string.purchase_bonus3rd_content,
        ),
        Bonus(
            scheme.primary.copy(alpha = 0.5f),
            R.string.purchase_bonus4th_title,
            R.string.purchase_bonus4th_content,
        ),
    )
    BonusLayout(
        modifier = modifier.padding(horizontal = 10.dp),
        colorScheme = scheme,
        bonusList = bonus,
    )
}

@Composable
private fun Purchase(modifier: Modifier, scheme: ProColorScheme, model: PurchaseViewModel) {
    // The cast throws if the context is not an Activity; the Activity is needed both to start a
    // purchase and to launch the browser intent.
    val activity = LocalContext.current as Activity
    PurchaseLayout(
        model.loading,
        model.purchaseList,
        model.productDetailList,
        colorScheme = scheme,
        onProductSelect = { productDetail ->
            model.purchase(activity, productDetail)
        },
        onUnScribe = { sku ->
            val link = if (sku.isNotEmpty()) {
                "https://play.google.com/store/account/subscriptions?sku=$sku&package=${activity.packageName}"
            } else {
                "https://play.google.com/store/account/subscriptions"
            }
            try {
                // With a non-empty sku the link opens that subscription for this app's package; an
                // empty sku opens the general subscriptions list.
                Intent(Intent.ACTION_VIEW).let {
                    it.data = Uri.parse(link)
                    activity.startActivity(it)
                }
            } catch (e: Exception) {
                // Failure to open the link, for example with no app to handle it, is only logged
                // and the user sees nothing.
                AppLog.log(e.message)
            }
        },
        onRetry = {
            model.init()
        },
    )
}
