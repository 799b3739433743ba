/*
 * Holds two mutable base URLs. RedditClient reads apiBaseUrl once while it is constructed, so a
 * later change leaves existing clients on the old host.
 */
package com.zalveno.araw

/**
 * The two hosts araw talks to: Reddit's OAuth API and the host of its token and authorize
 * endpoints. Both must end with "/". Set them before the helpers make their first client.
 */
object RedditHosts {
    @JvmStatic
    var apiBaseUrl: String = "https://oauth.reddit.com/"

    @JvmStatic
    var authBaseUrl: String = "https://www.reddit.com/"
}
