/*
 * Builds the Me tab. MeScreen gets a Hilt-provided MeViewModel, starts its loading work, and then
 * shows either LoginPage or NoLoginPage depending on isLogin, with a settings icon drawn on top.
 * LoginPage shows the account avatar and name, a ProCard for users who are not pro, and a
 * four-column grid of MeItem tiles. Every screen change goes through the given NavController using
 * string routes.
 */
package com.gartevia.reddit.presentation.home.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.me.MeItem
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.ext.subsPrice
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.NoLoginPage
import com.gartevia.reddit.widget.custom.ProCard

@Composable
fun MeScreen(navController: NavController) {
    val viewModel = hiltViewModel<MeViewModel>()
    trackScreenView(screenName = "Me")
    // init is launched only when initFinished is false at composition. If initFinished turns true
    // while init is still suspended, this effect leaves composition and its coroutine is
    // cancelled.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }

    //用于获取高级版的最新信息
    LaunchedEffect(Unit) {
        // These two calls run in this order, in one coroutine, each time MeScreen enters
        // composition. They do not run again on recomposition.
        viewModel.loadMyAccountInfo()
        viewModel.updateProStatus()
    }
    // TopEnd alignment, together with the Icon being drawn after the page, places the settings
    // button above the page content in the top-right corner.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd
    ) {

        if(viewModel.isLogin) {
            LoginPage(viewModel,navController)
        } else {
            // The register callback puts the register URL into the webPage route through format,
            // navigates there, and then logs a "register" analytics event with no parameters.
            NoLoginPage(onLoginRequest = {
                navController.navigate("auth")
            }, onRegisterRequest = {
                val url = "webPage?url=%s".format("https://www.reddit.com/register")
                navController.navigate(url)

                Firebase.analytics.logEvent("register", null)
            })
        }


        // The 64dp top and 18dp end padding match the profile column's insets, so the icon lines
        // up with the avatar row.
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 64.dp,end = 18.dp)
                .rippleClickable(false) {
                    navController.navigate("settings")
                },
            tint = MaterialTheme.colors.onSurface,
        )

    }
}

@Composable
private fun LoginPage(viewModel: MeViewModel, navController: NavController){
    Column(
        modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colors.background)
    ) {
        // myAccountInfo can be null before the account has loaded. The avatar is then null and the
        // nickname shows as an empty string.
        val avatar = viewModel.myAccountInfo?.avatar
        val nickname =  viewModel.myAccountInfo?.username ?: ""

        // The same holder drawable is used while the image loads and when loading fails.
        var avatarRequest = ImageRequest.Builder(LocalContext.current)
            .data(avatar)
            .placeholder(R.drawable.holder)
            .error(R.drawable.holder)
            .build()

        Box(
            modifier = Modifier
                .padding(start = 18.dp, end = 18.dp, top = 64.dp)
        ) {
            // An 84dp size with a 42dp corner radius gives a circle. The half-transparent
            // background fills it until the image appears.
            AsyncImage(
                model = avatarRequest,
                contentDescription = "",
                modifier = Modifier
                    .size(84.dp)
                    .clip(RoundedCornerShape(42.dp))
                    .background(color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f))
            )
            if(viewModel.isPro) {
                // The 64dp start and top offsets place the pro badge over the lower-right edge of
                // the 84dp avatar.
                Image(painter = painterResource(id = R.drawable.ic_pro_logo), contentDescription = "", modifier = Modifier.padding(start = 64.dp, top = 64.dp))
            }
        }

        Text(
            text = nickname,
            modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp),
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onSurface,
        )

        if(!viewModel.isPro) {
            // "--" is shown while productDetails is still null.
            val subsPrice = viewModel.productDetails?.subsPrice() ?: "--"
            ProCard(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 36.dp, end = 18.dp), price = subsPrice, onClick = { navController.navigate("purchase") })
        }

        // The grid has a fixed four columns and fills the height left below the header.
        LazyVerticalGrid(columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 14.dp, top = 40.dp, end = 14.dp)) {
            // Tiles are looked up by index in itemList. Each tile navigates to the route string
            // stored in its item's destination.
            items(viewModel.itemList.size) {
                val item = viewModel.itemList[it]
                MeItem(item = item) {
                    navController.navigate(item.destination)
                }
            }
        }
    }
}

@Composable
fun MeItem(item: MeItem, onClick: () -> Unit) {
    // clip comes before clickable, so the ripple stays inside the 8dp rounded shape. padding comes
    // after clickable, so the top padding is also tappable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                onClick.invoke()
            }
            .padding(top = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The primary-color tint replaces the drawable's own colors.
        Image(painter = painterResource(id = item.iconId), contentDescription = "",
            modifier = Modifier.size(60.dp).clip(RoundedCornerShape(18.dp)).background(color = MaterialTheme.colors.surface),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(
                MaterialTheme.colors.primary))
        // Titles stay on a single line and are cut off without an ellipsis.
        Text(
            text = stringResource(id = item.titleId),
            modifier = Modifier.padding(top = 12.dp),
            maxLines = 1,
            overflow = TextOverflow.Clip,
            style = MaterialTheme.typography.button,
            color = MaterialTheme.colors.onSurface,
        )
    }
}
