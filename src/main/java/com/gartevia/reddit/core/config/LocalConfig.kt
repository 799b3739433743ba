/*
 * Keeps the app's user settings in one private SharedPreferences file and exposes each one as a
 * typed property or as a getter and setter pair. Enum settings are stored by name and read back
 * through a when block, so a missing or unknown string resolves to a fixed value. Structured
 * settings are stored as Gson JSON strings. Every write goes through edit().apply(), so the
 * in-memory value changes at once and the disk write happens later. Account info is returned only
 * while the login flag is set, and updateBillingStatus reads the stored billing status before it
 * writes a merged one.
 */
package com.gartevia.reddit.core.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import com.gartevia.reddit.core.log.AppLog
import com.google.gson.Gson
import com.gartevia.reddit.core.constant.LanguageConstant
import com.gartevia.reddit.data.vo.AutoPlayCondition
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.ColorSchemeConfig
import com.gartevia.reddit.data.vo.LanguageVO
import com.gartevia.reddit.data.vo.MyAccountInfo
import com.gartevia.reddit.data.vo.ThemeMode
import com.gartevia.reddit.data.vo.billing.BillingStatus
import com.gartevia.reddit.data.vo.keyword.KeywordList
import com.gartevia.reddit.data.vo.search.SearchHistory

class LocalConfig(private val context: Context) {

    /**
     * Opened on first access, so constructing LocalConfig does no file work; the file name comes
     * from the companion's name constant.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Removes only the account JSON; the login flag is left as it is and is changed separately
     * through setIsLogin.
     */
    fun clearMyAccountInfo() {
        prefs.edit().remove(MY_ACCOUNT_INFO).apply()
    }

    /**
     * A missing key reads as ALWAYS and NEVER is matched by name; any other string, including a
     * stale or misspelled one, becomes WIFI.
     */
    var autoPlayCondition: AutoPlayCondition get() {
        val defaultCondition = AutoPlayCondition.ALWAYS
        val storeString = prefs.getString(AUTO_PLAY, defaultCondition.name)
        return when (storeString) {
            defaultCondition.name -> defaultCondition
            AutoPlayCondition.NEVER.name -> AutoPlayCondition.NEVER
            else -> AutoPlayCondition.WIFI
        }
    } set(autoPlayCondition) {
        prefs.edit().putString(AUTO_PLAY, autoPlayCondition.name).apply()
    }

    /**
     * Gson returns null for a null JSON string, so an unset key yields a default BillingStatus().
     */
    val billingStatus: BillingStatus get() {
        val json = prefs.getString(BILLING_STATUS, null)
        return Gson().fromJson(json, BillingStatus::class.java) ?: BillingStatus()
    }

    /**
     * Defaults to true until saveBlurNSFW stores a value.
     */
    val blurNSFW: Boolean get() {
        return prefs.getBoolean(BLUR_NSFW, true)
    }

    /**
     * The read default is BIG_FULL, but any string that does not match BIG_FULL,
     * BIG_FULL_THUMBNAIL or SMALL maps to BIG_CARD.
     */
    var cardLayout: CardLayout get() {
        val defaultLayout = CardLayout.BIG_FULL
        val storeString = prefs.getString(CARD_LAYOUT, defaultLayout.name)
        return when (storeString) {
            CardLayout.BIG_FULL.name -> CardLayout.BIG_FULL
            CardLayout.BIG_FULL_THUMBNAIL.name -> CardLayout.BIG_FULL_THUMBNAIL
            CardLayout.SMALL.name -> CardLayout.SMALL
            else -> CardLayout.BIG_CARD
        }
    } set(cardLayout) {
        prefs.edit().putString(CARD_LAYOUT, cardLayout.name).apply()
    }

    /**
     * With nothing stored, a new ColorSchemeConfig is built whose flag is true only on API 31 and
     * above (for example, true on API 33 and false on API 30); this default is never written back.
     */
    var colorScheme: ColorSchemeConfig get() {
        val json = prefs.getString(COLOR_SCHEME, "")
        val supportDynamicColor: Boolean
        if (Build.VERSION.SDK_INT >= 31) {
            supportDynamicColor = true
        } else {
            supportDynamicColor = false
        }
        return if (json.isNullOrEmpty()) {
            ColorSchemeConfig(supportDynamicColor)
        } else {
            Gson().fromJson(json, ColorSchemeConfig::class.java)
        }
    } set(colorSchemeConfig) {
        val json = Gson().toJson(colorSchemeConfig)
        prefs.edit().putString(COLOR_SCHEME, json).apply()
    }

    /**
     * saveKeywordList removes the key for an empty list, so a missing key and an empty list both
     * read as listOf().
     */
    val keywordList: List<String> get() {
        val json = prefs.getString(KEYWORD, null) ?: return listOf()
        return Gson().fromJson(json, KeywordList::class.java).keywords
    }

    /**
     * With nothing stored, the language is derived from the system locale on every read and is not
     * saved. Only "zh" keeps its country, so zh_TW becomes "zh-TW" while en_US becomes "en". The
     * result is matched against the codes in LanguageConstant.language and falls back to English.
     */
    var language: LanguageVO get() {
        val json = prefs.getString(LANGUAGE, "")
        if (json.isNullOrEmpty()) {
            // locales[0] is the primary locale on API 24 and above; older versions only provide
            // the single locale field.
            val deviceLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
            var deviceLanguage = deviceLocale.language
            if (deviceLanguage == "zh") {
                deviceLanguage = "${deviceLanguage}-${deviceLocale.country}"
            }
            AppLog.d("deviceLanguage = $deviceLanguage")
            return LanguageConstant.language.firstOrNull {
                it.code == deviceLanguage
            } ?: LanguageVO("English", "en", "English")
        } else {
            return Gson().fromJson(json, LanguageVO::class.java)
        }
    } set(languageVO) {
        val json = Gson().toJson(languageVO)
        prefs.edit().putString(LANGUAGE, json).apply()
    }

    /**
     * Returns 0 when no check time has been stored yet.
     */
    fun getLastNotificationCheckTime(): Long {
        return prefs.getLong(LAST_NOTIFICATION_CHECK_TIME, 0)
    }

    /**
     * Null when the login flag is false or no JSON is stored, even if account JSON is still
     * present.
     */
    val myAccountInfo: MyAccountInfo? get() {
        if (!isLogin()) return null
        val json = prefs.getString(MY_ACCOUNT_INFO, "")
        if (json.isNullOrEmpty()) return null
        return Gson().fromJson(json, MyAccountInfo::class.java)
    }

    /**
     * Works like keywordList: saveSearchHistory drops the key for an empty list, and a missing key
     * reads as an empty list.
     */
    fun getSearchHistory(): List<String> {
        val json = prefs.getString(SEARCH_HISTORY, null) ?: return listOf()
        return Gson().fromJson(json, SearchHistory::class.java).keywords
    }

    val showNSFW: Boolean get() {
        return prefs.getBoolean(SHOW_NSFW, true)
    }

    val showTranslateIcon: Boolean get() {
        return prefs.getBoolean(SHOW_TRANSLATE_ICON, true)
    }

    fun getTermsOfUseAccept(): Boolean {
        return prefs.getBoolean(TERMS_OF_USE_ACCEPT, false)
    }

    /**
     * The read default is an empty string, so an unset key and any unknown name both resolve to
     * FOLLOW_SYSTEM.
     */
    var themeMode: ThemeMode get() {
        val defaultMode = ThemeMode.FOLLOW_SYSTEM
        val storeString = prefs.getString(THEME_MODE, "")
        return when (storeString) {
            defaultMode.name -> defaultMode
            ThemeMode.LIGHT.name -> ThemeMode.LIGHT
            ThemeMode.DARK.name -> ThemeMode.DARK
            else -> defaultMode
        }
    } set(themeMode) {
        prefs.edit().putString(THEME_MODE, themeMode.name).apply()
    }

    /**
     * Until a value is stored, the default is recomputed from the system locale on every read;
     * once set, the stored value applies whatever the locale.
     */
    var translateHintShow: Boolean get() {
        // Shown by default only when the device language is English
        val deviceLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }
        val deviceLanguage = deviceLocale.language
        return prefs.getBoolean(TRANSLATE_HINT_SHOW, deviceLanguage == "en")
    } set(show) {
        prefs.edit().putBoolean(TRANSLATE_HINT_SHOW, show).apply()
    }

    /**
     * Defaults to false and gates myAccountInfo.
     */
    fun isLogin(): Boolean {
        return prefs.getBoolean(IS_LOGIN, false)
    }

    /**
     * Reads as muted until setVideoMute(false) is stored.
     */
    fun isVideoMute(): Boolean {
        return prefs.getBoolean(VIDEO_MUTE, true)
    }

    fun saveBlurNSFW(blur: Boolean) {
        prefs.edit().putBoolean(BLUR_NSFW, blur).apply()
    }

    fun saveKeywordList(keywordList: List<String>) {
        if (keywordList.isEmpty()) {
            prefs.edit().remove(KEYWORD).apply()
        } else {
            val json = Gson().toJson(KeywordList(keywordList))
            prefs.edit().putString(KEYWORD, json).apply()
        }
    }

    /**
     * Stores the JSON whatever the login flag is; myAccountInfo returns it only while isLogin() is
     * true.
     */
    fun saveMyAccountInfo(myAccountInfo: MyAccountInfo) {
        val json = Gson().toJson(myAccountInfo)
        prefs.edit().putString(MY_ACCOUNT_INFO, json).apply()
    }

    fun saveSearchHistory(keywordList: List<String>) {
        if (keywordList.isEmpty()) {
            prefs.edit().remove(SEARCH_HISTORY).apply()
        } else {
            val json = Gson().toJson(SearchHistory(keywordList))
            prefs.edit().putString(SEARCH_HISTORY, json).apply()
        }
    }

    fun saveShowNSFW(show: Boolean) {
        prefs.edit().putBoolean(SHOW_NSFW, show).apply()
    }

    fun saveTranslateIcon(show: Boolean) {
        prefs.edit().putBoolean(SHOW_TRANSLATE_ICON, show).apply()
    }

    /**
     * Replaces the whole stored status; updateBillingStatus builds on this by merging SKUs before
     * it writes.
     */
    fun setBillingStatus(billingStatus: BillingStatus) {
        prefs.edit().putString(BILLING_STATUS, Gson().toJson(billingStatus)).apply()
    }

    fun setIsLogin(isLogin: Boolean) {
        prefs.edit().putBoolean(IS_LOGIN, isLogin).apply()
    }

    fun setLastNotificationCheckTime(time: Long) {
        prefs.edit().putLong(LAST_NOTIFICATION_CHECK_TIME, time).apply()
    }

    fun setTermsOfUseAccept(accept: Boolean) {
        prefs.edit().putBoolean(TERMS_OF_USE_ACCEPT, accept).apply()
    }

    fun setVideoMute(isMute: Boolean) {
        prefs.edit().putBoolean(VIDEO_MUTE, isMute).apply()
    }

    /**
     * Appends each SKU not already present and keeps the existing order, so stored [a, b] plus
     * input [b, c, c] gives [a, b, c]. The contains check also covers SKUs added earlier in the
     * same loop.
     */
    fun updateBillingStatus(skuList: List<String>) {
        val mutSkuList = billingStatus.skuList.toMutableList()
        for (sku in skuList) {
            if (!mutSkuList.contains(sku)) {
                mutSkuList.add(sku)
            }
        }
        setBillingStatus(BillingStatus(mutSkuList))
    }

    companion object {
        /**
         * Name of the preferences file; the constants below are its keys, and renaming one leaves
         * values saved under the old key unread.
         */
        const val name = "app_config"

        const val AUTO_PLAY = "autoPlay"
        const val BILLING_STATUS = "billingStatus"
        const val BLUR_NSFW = "blurNSFW"
        const val CARD_LAYOUT = "cardLayout"
        const val COLOR_SCHEME = "colorScheme"
        const val IS_LOGIN = "isLogin"
        const val KEYWORD = "keyword"
        const val LANGUAGE = "language"
        const val LAST_NOTIFICATION_CHECK_TIME = "lastNotificationCheckTime"
        const val MY_ACCOUNT_INFO = "myAccountInfo"
        const val SEARCH_HISTORY = "searchHistory"
        const val SHOW_NSFW = "showNSFW"
        const val SHOW_TRANSLATE_ICON = "showTranslateIcon"
        const val TERMS_OF_USE_ACCEPT = "termsOfUseAccept"
        const val THEME_MODE = "themeMode"
        const val TRANSLATE_HINT_SHOW = "TranslateHintShow"
        const val VIDEO_MUTE = "videoMute"
    }
}
