/*
 * Gathers the navigation route strings. Most screens come as a pair: a pattern whose {name}
 * placeholders declare the route's arguments, and a matching format string whose %s or %d slots
 * take the values in the same order to build a concrete route. Screens without arguments have a
 * single plain route.
 */
package com.gartevia.reddit.core.constant

class Route {

    companion object {

        const val BASE_URL = "www.reddit.com"

        /**
         * Prefixes BASE_URL with the https scheme at compile time.
         */
        const val BASE_URL_FULL = "https://$BASE_URL"

        const val HOME = "home"

        const val AUTH = "auth"

        const val SETTINGS = "settings"

        const val WEB_PAGE = "webPage?url={url}"

        const val WEB_PAGE_PARAM = "webPage?url=%s"

        const val LANGUAGE_SETTINGS = "languageSettings"

        const val POST = "post?cId={cId}"

        const val POST_WITH_PARAM = "post?cId=%s"

        const val SEARCH = "search?subreddit={subreddit}"

        const val SEARCH_PARAM = "search?subreddit=%s"

        const val SUBREDDIT_DETAIL = "subredditDetail?subId={subId}"

        const val SUBREDDIT_DETAIL_PARAM = "subredditDetail?subId=%s"

        const val SUBREDDIT_INFO = "subredditInfo?subId={subId}"

        const val SUBREDDIT_INFO_PARAM = "subredditInfo?subId=%s"

        const val SUBREDDIT_WIKI = "subredditWiki?subId={subId}&page={page}"

        const val SUBREDDIT_WIKI_PARAM = "subredditWiki?subId=%s&page=%s"

        const val ME_SUB = "meSub?source={source}"

        const val ME_SUB_PARAM = "meSub?source=%s"

        const val USER_DETAIL = "userDetail?username={username}"

        const val USER_DETAIL_PARAM = "userDetail?username=%s"

        const val ME_FOLLOWING = "myFollowing"

        const val ME_SAVED = "mySaved"

        const val ME_COMMENTS = "myComments"

        const val ME_HISTORY = "myHistory"

        const val THEME_SETTINGS = "themeSettings?isPro={isPro}"

        /**
         * Uses %d rather than %s, so isPro must be passed as an integer; for example, 1 gives
         * themeSettings?isPro=1.
         */
        const val THEME_SETTINGS_PARAM = "themeSettings?isPro=%d"

        const val DETAIL = "detail?r={r}&subId={subId}&cId={cId}&showComment={showComment}"

        /**
         * Four slots in the order r, subId, cId, showComment, where showComment takes an integer;
         * String.format(DETAIL_WITH_PARAM, "a", "b", "c", 1) gives
         * detail?r=a&subId=b&cId=c&showComment=1.
         */
        const val DETAIL_WITH_PARAM = "detail?r=%s&subId=%s&cId=%s&showComment=%d"

        const val PURCHASE = "purchase"

        const val MESSAGE_COMPOSE = "messageCompose?from={from}&msgId={msgId}&icon={icon}"

        const val MESSAGE_COMPOSE_PARAM = "messageCompose?from=%s&msgId=%s&icon=%s"

        const val BLOCKED_USER_MANAGE = "blockedUserManage"

        const val KEYWORD_SETTINGS = "keywordSettings"

        const val PREVIEW = "preview?pId={pId}&page={page}&showDownload={showDownload}"

        /**
         * page and showDownload are %d slots and need integer arguments.
         */
        const val PREVIEW_WITH_PARAM = "preview?pId=%s&page=%d&showDownload=%d"
    }
}
