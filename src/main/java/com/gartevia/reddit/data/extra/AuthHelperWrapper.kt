/*
 * Picks between an app-login helper and a userless helper depending on whether the app helper
 * still asks for a login.
 */
package com.gartevia.reddit.data.extra

import com.zalveno.araw.helpers.AuthAppHelper
import com.zalveno.araw.helpers.AuthHelper
import com.zalveno.araw.helpers.AuthUserlessHelper

class AuthHelperWrapper(
    val authAppHelper: AuthAppHelper,
    val authUserlessHelper: AuthUserlessHelper
) {
    /**
     * Returns the userless helper while shouldLogin is true and the app helper otherwise; isLogin
     * negates the same check.
     */
    fun current(): AuthHelper {
        return if (authAppHelper.shouldLogin()) {
            authUserlessHelper
        } else {
            authAppHelper
        }
    }

    fun logout() = authAppHelper.logout()

    /**
     * 判断是否登录
     */
    fun isLogin() = !authAppHelper.shouldLogin()
}
