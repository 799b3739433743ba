/*
 * Renders the purchase panel as one of four states: a spinner while loading, an error block with a
 * retry action, a plan chooser when nothing is bought, or a view of the bought products.
 * PurchaseLayout picks the state from its flags and lists, and passes the user's actions out
 * through its callbacks. Both product views draw each product with ProductItem. ProductItem picks
 * its label, price, tips and badge by checking the productId for substrings. The only local state
 * is the chooser's current selection.
 */
package com.gartevia.reddit.presentation.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.gartevia.reddit.R
import com.gartevia.reddit.core.theme.ProColorScheme
import com.gartevia.reddit.ext.inAppPrice
import com.gartevia.reddit.ext.isLight
import com.gartevia.reddit.ext.subsPrice

/**
 * Error view for when the product list is empty. Its fixed 240dp height matches Loading, so moving
 * between the two states keeps the panel the same size.
 */
@Composable
private fun Error(onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.common_hint_data_error),
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // The padding before the clip lies outside the pill as a top gap. The padding after
        // clickable lies inside it, so the whole 24x12dp inset around the label can be tapped.
        Text(
            text = stringResource(id = R.string.common_retry),
            modifier = Modifier
                .padding(top = 18.dp)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable { onRetry.invoke() }
                .padding(horizontal = 24.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Spinner placeholder, 240dp tall like Error, shown whenever the loading flag is set.
 */
@Composable
private fun Loading(colorScheme: ProColorScheme) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = colorScheme.primary,
            strokeWidth = 2.dp
        )
    }
}

/**
 * Plan chooser. A tap on a card only changes the local selection. onProductSelect is called only
 * when the "choose plan" button is pressed, and it gets whichever product is selected at that
 * time.
 */
@Composable
private fun NoSubscribe(
    productList: List<ProductDetails>,
    onProductSelect: (ProductDetails) -> Unit,
    colorScheme: ProColorScheme
) {
    // remember has no key, so this starts as the first product on first composition. It keeps its
    // value across recompositions even if productList changes later. PurchaseLayout only calls
    // this with a non-empty list, so it starts non-null.
    var selectedProduct by remember { mutableStateOf(productList.firstOrNull()) }
    Column(
        modifier = Modifier
            .padding(top = 20.dp, bottom = 20.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 15.dp)
        ) {
            // Each card is marked selected when its product is equal (==) to the remembered
            // selection, so one tap restyles both the old and the new card.
            items(productList) { productDetails ->
                ProductItem(
                    modifier = Modifier,
                    productDetails = productDetails,
                    selected = selectedProduct == productDetails,
                    subscribed = false,
                    colorScheme = colorScheme,
                    onSelect = { selectedProduct = productDetails }
                )
            }
        }

        Box(
            modifier = Modifier
                .padding(start = 24.dp, top = 20.dp, end = 24.dp)
                .fillMaxWidth()
                .height(42.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(colorScheme.primaryContainer)
                .clickable {
                    // The let guard skips the callback while nothing is selected.
                    selectedProduct?.let { onProductSelect.invoke(it) }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.purchase_choose_plan),
                color = colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

/**
 * One product card, 140dp wide, inside a 150dp slot. The 5dp left over on each side gives a 10dp
 * gap between neighbours in a row. The card and the optional badge sit together in a Box aligned
 * to TopEnd, so the badge is drawn over the card's top-right corner.
 */
@Composable
private fun ProductItem(
    modifier: Modifier,
    productDetails: ProductDetails,
    selected: Boolean,
    subscribed: Boolean,
    colorScheme: ProColorScheme,
    onSelect: () -> Unit
) {
    Box(
        modifier = modifier.width(150.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier.width(140.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // The 12dp vertical padding comes before the shadow and the clip. It sits outside the
            // visible card, which leaves room for the TopEnd badge to rise above the card's edge.
            val cardModifier = if (selected) {
                Modifier
                    .padding(vertical = 12.dp)
                    .height(190.dp)
                    .fillMaxWidth()
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(24.dp),
                        spotColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.5f),
                        ambientColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
                    )
                    .clip(RoundedCornerShape(24.dp))
                    .background(colorScheme.primaryContainer)
                    .border(2.dp, colorScheme.primary, RoundedCornerShape(24.dp))
            } else {
                // The unselected style has no border. It layers a 30%-alpha primaryContainer over
                // an opaque inverseOnSurface, so the tint is always drawn over the same base
                // colour.
                Modifier
                    .padding(vertical = 12.dp)
                    .height(190.dp)
                    .fillMaxWidth()
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(24.dp),
                        spotColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.5f),
                        ambientColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
                    )
                    .clip(RoundedCornerShape(24.dp))
                    .background(colorScheme.inverseOnSurface)
                    .background(colorScheme.primaryContainer.copy(alpha = 0.3f))
            }

            Column (
                modifier = cardModifier.clickable { onSelect.invoke() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The checks run in order. An id containing "monthly" gets the monthly label, then
                // "yearly" is tried, and any other id falls back to the lifelong label. That
                // includes ids with none of the three words.
                val billType = when {
                    "monthly" in productDetails.productId -> R.string.billing_monthly
                    "yearly" in productDetails.productId -> R.string.billing_yearly
                    else -> R.string.billing_lifelong
                }

                Text(
                    modifier = Modifier
                        .padding(top = 30.dp),
                    text = stringResource(billType),
                    color = if (selected) colorScheme.primary else colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleMedium
                )

                // Only ids containing "lifelong" read the in-app price. All others, including ones
                // with neither monthly nor yearly, read the subscription price.
                val price = if ("lifelong" in productDetails.productId) {
                    productDetails.inAppPrice()
                } else {
                    productDetails.subsPrice()
                }

                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = price,
                    color = if (selected) colorScheme.primary else colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleLarge
                )

                val cl = if (selected) {
                    colorScheme.onSurface
                } else {
                    colorScheme.onPrimaryContainer
                }

                // Both tip lines branch on the same "lifelong" test as the price. A one-time
                // product shows the pay-once and lifelong-use tips, and the rest show the
                // auto-renew and cancel-anytime tips.
                val billTips = if ("lifelong" in productDetails.productId) {
                    stringResource(R.string.purchase_pay_once)
                } else {
                    stringResource(R.string.purchase_auto_renewal)
                }
                val cancelTips = if ("lifelong" in productDetails.productId) {
                    stringResource(R.string.purchase_use_lifelong)
                } else {
                    stringResource(R.string.purchase_cancel_anytime)
                }
                Text(
                    text = billTips,
                    modifier = Modifier.padding(top = 24.dp),
                    color = cl,
                    style = MaterialTheme.typography.bodySmall
                )

                Text(
                    text = cancelTips,
                    modifier = Modifier.padding(top = 4.dp),
                    color = cl,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // A subscribed card always shows the "subscribing" badge, even for a lifelong product.
            // The "hot" badge appears only on unsubscribed lifelong cards. Each badge image
            // switches between its light and dark drawable based on whether the theme background
            // is light.
            if (subscribed) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            if (MaterialTheme.colorScheme.background.isLight()) R.drawable.bg_subscribe_light
                            else R.drawable.bg_subscribe_dark
                        ),
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(R.string.purchase_subscribing),
                        color = colorScheme.primaryContainer,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            } else {
                if ("lifelong" in productDetails.productId) {
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(
                                if (MaterialTheme.colorScheme.background.isLight()) R.drawable.bg_hot_light
                                else R.drawable.bg_hot_dark
                            ),
                            contentDescription = ""
                        )
                        Text(
                            text = stringResource(R.string.purchase_hot),
                            color = colorScheme.primaryContainer,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bought-products view. Cards are fixed as selected and subscribed, and their onSelect does
 * nothing, so tapping a card has no effect here.
 */
@Composable
private fun Subscribe(
    purchaseList: List<Purchase>,
    productList: List<ProductDetails>,
    colorScheme: ProColorScheme,
    onUnScribe: (String) -> Unit
) {
    // The list is rebuilt on every recomposition from the current purchaseList and productList,
    // and it keeps productList's order.
    val resultList = mutableListOf<ProductDetails>()
    productList.forEach {
        // A product is kept when any purchase's product-id list contains its productId. Example:
        // with one purchase listing only the monthly id, the monthly product is kept and the
        // yearly one is dropped.
        val result = purchaseList.map { item -> item.products }.any { itemId -> it.productId in itemId }
        if (result) {
            resultList.add(it)
        }
    }
    Column(
        modifier = Modifier
            .padding(top = 20.dp, bottom = 20.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Center arrangement places a short row of cards, often just one, in the middle of the
        // panel instead of at the start.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            items(resultList) { productDetails ->
                ProductItem(
                    modifier = Modifier,
                    productDetails = productDetails,
                    selected = true,
                    subscribed = true,
                    colorScheme = colorScheme,
                    onSelect = {}
                )
            }
        }

        // The unsubscribe button is hidden as soon as any kept product is lifelong. On an empty
        // resultList, none() returns true, so the button still shows.
        val showUnsubscribe = resultList.none { "lifelong" in it.productId }
        if (showUnsubscribe) {
            Box(
                modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 24.dp)
                    .fillMaxWidth()
                    .height(42.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(colorScheme.errorContainer)
                    .clickable {
                        // Only the first kept product's id is passed. When nothing matched, an
                        // empty string is passed.
                        onUnScribe(resultList.firstOrNull()?.productId ?: "")
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.purchase_unsubscribe),
                    color = colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        } else {
            // The Spacer has the same padding and 42dp height as the button, so the panel keeps
            // its height when the button is hidden.
            Spacer(modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 24.dp).fillMaxWidth().height(42.dp))
        }
    }
}

/**
 * State dispatcher for the panel, with the checks in priority order.
 */
@Composable
fun PurchaseLayout(
    loading: Boolean,
    purchaseList: List<Purchase>,
    productList: List<ProductDetails>,
    colorScheme: ProColorScheme,
    onProductSelect: (ProductDetails) -> Unit,
    onUnScribe: (String) -> Unit,
    onRetry: () -> Unit
) {
    if (loading) {
        Loading(colorScheme)
    } else {
        // An empty product list shows Error even when purchases exist, because cards cannot be
        // drawn without product details.
        if (productList.isNotEmpty()) {
            // Any purchase at all selects the bought-products view, even one that matches no
            // product in productList. In that case the row is empty and only the unsubscribe
            // button remains.
            if (purchaseList.isNotEmpty()) {
                Subscribe(purchaseList, productList, colorScheme, onUnScribe)
            } else {
                NoSubscribe(productList, onProductSelect, colorScheme)
            }
        } else {
            Error(onRetry)
        }
    }
}
