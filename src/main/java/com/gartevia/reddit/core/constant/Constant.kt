/*
 * Holds app-wide constants for talking to reddit: base and sign-up URLs, OAuth authorization
 * settings, a translation endpoint and a comment limit, all exposed through the companion object.
 */
package com.gartevia.reddit.core.constant

class Constant {

    companion object {

        const val FAT_BIRD_FOR_REDDIT = "FatBirdForReddit"

        const val BASE_URL = "https://www.reddit.com"

        const val CLIENT_ID = "YOUR_REDDIT_CLIENT_ID"

        const val REDIRECT_URI = "https://privacy.example/privacy-policy"

        const val STATE = "GLIDE_FOR_REDDIT_STATE"

        const val PRIVACY_URL = "https://privacy.example/privacy-policy"

        const val REGISTER_URL = "https://www.reddit.com/register"

        const val BASE_TRANSLATE_URL = "https://translate.google.com/translate_a/"

        /**
         * Format template with three %s slots, filled in order with client id, redirect URI and
         * scope; duration=permanent asks reddit for a token that can be refreshed.
         */
        const val AUTH_URL =
            "https://www.reddit.com/api/v1/authorize.compact?client_id=%s&response_type=code&redirect_uri=%s&duration=permanent&scope=%s"

        const val HOT_COMMENT_LIMIT = 50

        /**
         * An array cannot be const, so this is a plain val.
         */
        val SCOPES = arrayOf(
            "account",
            "identity",
            "edit",
            "flair",
            "history",
            "modconfig",
            "modflair",
            "modlog",
            "modposts",
            "modwiki",
            "mysubreddits",
            "privatemessages",
            "read",
            "report",
            "save",
            "submit",
            "subscribe",
            "vote",
            "wikiedit",
            "wikiread"
        )
    }

}
