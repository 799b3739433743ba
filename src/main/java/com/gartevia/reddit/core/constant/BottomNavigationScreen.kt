/*
 * Defines the fixed set of bottom navigation tabs, each pairing a route string with drawables for
 * its unselected and selected icon; because the class is sealed, a when over these objects can be
 * exhaustive without an else branch.
 */
package com.gartevia.reddit.core.constant

import androidx.annotation.DrawableRes
import com.gartevia.reddit.R

sealed class BottomNavigationScreen(
    val route: String,
    @DrawableRes val iconNormal: Int,
    @DrawableRes val iconSelected: Int
) {

    object FrontPage : BottomNavigationScreen(
        route = "frontPage",
        iconNormal = R.drawable.ic_home,
        iconSelected = R.drawable.ic_home_active
    )

    object MySubReddit : BottomNavigationScreen(
        route = "mySubReddit",
        iconNormal = R.drawable.ic_community,
        iconSelected = R.drawable.ic_community_active
    )

    /**
     * Add uses the same drawable for both states, so its icon does not change when selected.
     */
    object Add : BottomNavigationScreen(
        route = "add",
        iconNormal = R.drawable.ic_add,
        iconSelected = R.drawable.ic_add
    )

    object Message : BottomNavigationScreen(
        route = "message",
        iconNormal = R.drawable.ic_message,
        iconSelected = R.drawable.ic_message_active
    )

    object Me : BottomNavigationScreen(
        route = "me",
        iconNormal = R.drawable.ic_me,
        iconSelected = R.drawable.ic_me_active
    )

}
