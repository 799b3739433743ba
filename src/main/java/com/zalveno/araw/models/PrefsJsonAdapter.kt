/*
 * Converts between the Prefs model and its JSON object form using Moshi. Both directions use the
 * same 60 snake_case keys. fromJson matches each incoming key against a fixed options table and
 * sends its value to a String, Boolean or Int adapter, keeping the result in a nullable local.
 * After the closing brace it checks that every key appeared and builds Prefs. toJson writes every
 * property back under the same keys in one fixed order. The three value adapters are looked up
 * once in the constructor and shared by all fields of their type.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads a Prefs from a JSON object and writes one back. The Moshi instance is used only in the
 * constructor to obtain the three value adapters, and the adapter keeps no state between calls, so
 * one instance can serve repeated reads and writes.
 */
public class PrefsJsonAdapter(moshi: Moshi) : JsonAdapter<Prefs>() {
  /**
   * Key table for selectName, which returns a key's position in this list. That position must
   * equal the matching branch number in fromJson, so a key must be added or removed here and in
   * the branches together. For example, "lang" is entry 23 and is handled by branch 23; inserting
   * a key before it would send lang's value to the wrong variable. Moshi pre-encodes these names
   * so matching can skip building a String for each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "accept_pms",
      "activity_relevant_ads",
      "allow_clicktracking",
      "beta",
      "clickgadget",
      "collapse_left_bar",
      "collapse_read_messages",
      "compress",
      "default_comment_sort",
      "design_beta",
      "domain_details",
      "email_digests",
      "email_messages",
      "email_unsubscribe_all",
      "enable_default_themes",
      "hide_ads",
      "hide_from_robots",
      "hide_downs",
      "hide_ups",
      "highlight_controversial",
      "highlight_new_comments",
      "ignore_suggested_sort",
      "label_nsfw",
      "lang",
      "legacy_search",
      "live_orangereds",
      "mark_messages_read",
      "media",
      "media_preview",
      "min_comment_score",
      "min_link_score",
      "monitor_mentions",
      "newwindow",
      "nightmode",
      "no_profanity",
      "numsites",
      "num_comments",
      "over_18",
      "private_feeds",
      "profile_opt_out",
      "public_server_seconds",
      "public_votes",
      "research",
      "search_include_over_18",
      "show_flair",
      "show_gold_expiration",
      "show_link_flair",
      "show_snoovatar",
      "show_stylesheets",
      "show_trending",
      "show_twitter",
      "store_visits",
      "third_party_data_personalized_ads",
      "third_party_site_data_personalized_ads",
      "third_party_site_data_personalized_content",
      "threaded_messages",
      "threaded_modmail",
      "top_karma_subreddits",
      "use_global_defaults",
      "video_autoplay"
  )

  /**
   * One String adapter, reused for all six string fields (accept_pms, default_comment_sort, lang,
   * media, media_preview). The last argument is only the field name Moshi reports if the lookup
   * fails; it does not limit the adapter to that field.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "acceptPms")

  /**
   * Boolean adapter for the primitive boolean type, shared by every true/false key. The non-null
   * assertion only satisfies the nullable return type of javaPrimitiveType, which is always set
   * for Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "activityRelevantAds")

  /**
   * Int adapter for the primitive int type, shared by the four numeric keys: min_comment_score,
   * min_link_score, numsites and num_comments.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "minCommentScore")

  /**
   * Consumes exactly one JSON object from the reader and returns a fully populated Prefs, or
   * throws. Every key is required and none may be null. Keys may come in any order, and unknown
   * keys are skipped. A missing key is reported only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): Prefs {
    // Each local stays null until its key is read. So after the loop, null means the key never
    // appeared, because an explicit JSON null is rejected as soon as it is read.
    var acceptPms: String? = null
    var activityRelevantAds: Boolean? = null
    var allowClickTracking: Boolean? = null
    var beta: Boolean? = null
    var clickGadget: Boolean? = null
    var collapseLeftBar: Boolean? = null
    var collapseReadMessages: Boolean? = null
    var compress: Boolean? = null
    var defaultCommentSort: String? = null
    var designBeta: Boolean? = null
    var domainDetails: Boolean? = null
    var emailDigests: Boolean? = null
    var emailMessages: Boolean? = null
    var emailUnsubscribeAll: Boolean? = null
    var enableDefaultThemes: Boolean? = null
    var hideAds: Boolean? = null
    var hideFromRobots: Boolean? = null
    var hideDowns: Boolean? = null
    var hideUps: Boolean? = null
    var highlightControversial: Boolean? = null
    var highlightNewComments: Boolean? = null
    var ignoreSuggestedSort: Boolean? = null
    var labelNsfw: Boolean? = null
    var lang: String? = null
    var legacySearch: Boolean? = null
    var liveOrangeReds: Boolean? = null
    var markMessagesRead: Boolean? = null
    var media: String? = null
    var mediaPreview: String? = null
    var minCommentScore: Int? = null
    var minLinkScore: Int? = null
    var monitorMentions: Boolean? = null
    var newWindow: Boolean? = null
    var nightmode: Boolean? = null
    var noProfanity: Boolean? = null
    var numSites: Int? = null
    var numComments: Int? = null
    var over18: Boolean? = null
    var privateFeeds: Boolean? = null
    var profileOptOut: Boolean? = null
    var publicServerSeconds: Boolean? = null
    var publicVotes: Boolean? = null
    var research: Boolean? = null
    var searchIncludeOver18: Boolean? = null
    var showFlair: Boolean? = null
    var showGoldExpiration: Boolean? = null
    var showLinkFlair: Boolean? = null
    var showSnoovatar: Boolean? = null
    var showStylesheets: Boolean? = null
    var showTrending: Boolean? = null
    var showTwitter: Boolean? = null
    var storeVisits: Boolean? = null
    var thirdPartyDataPersonalizedAds: Boolean? = null
    var thirdPartySiteDataPersonalizedAds: Boolean? = null
    var thirdPartySiteDataPersonalizedContent: Boolean? = null
    var threadedMessages: Boolean? = null
    var threadedModmail: Boolean? = null
    var topKarmaSubreddits: Boolean? = null
    var useGlobalDefaults: Boolean? = null
    var videoAutoplay: Boolean? = null
    // Requires the next token to be the start of an object. A top-level array, string or null
    // makes the reader throw before any field is read.
    reader.beginObject()
    // Runs once per key/value pair until the closing brace. If a key appears twice, the later
    // value overwrites the earlier one, and no duplicate error is raised.
    while (reader.hasNext()) {
      // selectName compares the next key to the options table and returns its index, or -1 when
      // nothing matches. Keys are matched exactly, with case and underscores included.
      when (reader.selectName(options)) {
        // The elvis-throw turns a value that reads as null into an exception naming both the
        // Kotlin property and the JSON key. A JSON null therefore never counts as "absent", and
        // the value is never defaulted.
        0 -> acceptPms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptPms",
            "accept_pms", reader)
        1 -> activityRelevantAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityRelevantAds",
            "activity_relevant_ads", reader)
        2 -> allowClickTracking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowClickTracking",
            "allow_clicktracking", reader)
        // When the Kotlin name and the JSON key are the same word, both arguments to
        // unexpectedNull are still passed, so the error text keeps the same two-name form.
        3 -> beta = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beta", "beta", reader)
        4 -> clickGadget = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickGadget", "clickgadget",
            reader)
        5 -> collapseLeftBar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collapseLeftBar",
            "collapse_left_bar", reader)
        6 -> collapseReadMessages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collapseReadMessages",
            "collapse_read_messages", reader)
        7 -> compress = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compress", "compress",
            reader)
        // default_comment_sort is taken as any string. The adapter does not check it against a set
        // of allowed sort values.
        8 -> defaultCommentSort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultCommentSort",
            "default_comment_sort", reader)
        9 -> designBeta = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("designBeta",
            "design_beta", reader)
        10 -> domainDetails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domainDetails",
            "domain_details", reader)
        11 -> emailDigests = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailDigests",
            "email_digests", reader)
        12 -> emailMessages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailMessages",
            "email_messages", reader)
        13 -> emailUnsubscribeAll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailUnsubscribeAll",
            "email_unsubscribe_all", reader)
        14 -> enableDefaultThemes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableDefaultThemes",
            "enable_default_themes", reader)
        // A JSON string such as "true" is not a boolean token here. The Boolean adapter reads only
        // true or false, and any other token makes the reader throw.
        15 -> hideAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideAds", "hide_ads", reader)
        16 -> hideFromRobots = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideFromRobots",
            "hide_from_robots", reader)
        17 -> hideDowns = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideDowns", "hide_downs", reader)
        18 -> hideUps = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideUps", "hide_ups",
            reader)
        19 -> highlightControversial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlightControversial",
            "highlight_controversial", reader)
        20 -> highlightNewComments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlightNewComments",
            "highlight_new_comments", reader)
        21 -> ignoreSuggestedSort = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ignoreSuggestedSort",
            "ignore_suggested_sort", reader)
        22 -> labelNsfw = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelNsfw", "label_nsfw",
            reader)
        // Worked case: for the input {"lang":"en"}, selectName returns 23, this branch stores
        // "en", and the loop moves on to the next key.
        23 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
        24 -> legacySearch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legacySearch",
            "legacy_search", reader)
        25 -> liveOrangeReds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveOrangeReds",
            "live_orangereds", reader)
        26 -> markMessagesRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markMessagesRead",
            "mark_messages_read", reader)
        27 -> media = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media", reader)
        28 -> mediaPreview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaPreview",
            "media_preview", reader)
        // The value must be a JSON number that the reader can turn into an Int. A fractional value
        // or one outside the Int range makes the reader throw instead of being rounded or clipped.
        29 -> minCommentScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minCommentScore",
            "min_comment_score", reader)
        30 -> minLinkScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minLinkScore",
            "min_link_score", reader)
        31 -> monitorMentions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monitorMentions",
            "monitor_mentions", reader)
        // The JSON key is "newwindow" with no underscore, while the property is newWindow. The key
        // must be spelled exactly this way here, in the options table and in toJson.
        32 -> newWindow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newWindow", "newwindow",
            reader)
        33 -> nightmode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nightmode", "nightmode",
            reader)
        34 -> noProfanity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noProfanity",
            "no_profanity", reader)
        // "numsites" has no underscore, but the next key "num_comments" has one. Each key is
        // matched exactly as listed, so neither spelling may be changed to match the other.
        35 -> numSites = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numSites", "numsites",
            reader)
        36 -> numComments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numComments", "num_comments",
            reader)
        // The key is "over_18" and the property is over18. This mapping lives only in these
        // branches and in toJson, not in any annotation that this adapter reads.
        37 -> over18 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("over18", "over_18", reader)
        38 -> privateFeeds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateFeeds",
            "private_feeds", reader)
        39 -> profileOptOut = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileOptOut",
            "profile_opt_out", reader)
        40 -> publicServerSeconds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicServerSeconds",
            "public_server_seconds", reader)
        41 -> publicVotes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicVotes",
            "public_votes", reader)
        42 -> research = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("research", "research",
            reader)
        43 -> searchIncludeOver18 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchIncludeOver18",
            "search_include_over_18", reader)
        44 -> showFlair = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showFlair", "show_flair",
            reader)
        45 -> showGoldExpiration = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showGoldExpiration",
            "show_gold_expiration", reader)
        46 -> showLinkFlair = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLinkFlair",
            "show_link_flair", reader)
        47 -> showSnoovatar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showSnoovatar",
            "show_snoovatar", reader)
        48 -> showStylesheets = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showStylesheets",
            "show_stylesheets", reader)
        49 -> showTrending = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTrending",
            "show_trending", reader)
        50 -> showTwitter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTwitter",
            "show_twitter", reader)
        51 -> storeVisits = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeVisits",
            "store_visits", reader)
        // The three third_party keys differ only in their middle words, and each must stay at the
        // same index in the options table (52, 53, 54) as its branch here.
        52 -> thirdPartyDataPersonalizedAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thirdPartyDataPersonalizedAds",
            "third_party_data_personalized_ads", reader)
        53 -> thirdPartySiteDataPersonalizedAds =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thirdPartySiteDataPersonalizedAds",
            "third_party_site_data_personalized_ads", reader)
        54 -> thirdPartySiteDataPersonalizedContent =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thirdPartySiteDataPersonalizedContent",
            "third_party_site_data_personalized_content", reader)
        55 -> threadedMessages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadedMessages",
            "threaded_messages", reader)
        56 -> threadedModmail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadedModmail",
            "threaded_modmail", reader)
        57 -> topKarmaSubreddits = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topKarmaSubreddits",
            "top_karma_subreddits", reader)
        // use_global_defaults is read like any other required boolean. This adapter gives it no
        // special meaning and does not let it supply values for other fields.
        58 -> useGlobalDefaults = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useGlobalDefaults",
            "use_global_defaults", reader)
        59 -> videoAutoplay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoAutoplay",
            "video_autoplay", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is required first because selectName leaves an unmatched key unread.
          // skipValue then discards the whole value, nested objects or arrays included, so
          // unrecognized keys do not fail the read. If the reader was set to fail on unknown
          // names, skipName throws instead.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. This must run before Prefs is built, so the object is fully
    // consumed even when a missing-key error follows, and the reader's reported path then points
    // past the object.
    reader.endObject()
    // Every property is checked in constructor-argument order, and the first absent one throws.
    // For example, parsing {} leaves every local null, so acceptPms fails first and the error
    // names "acceptPms"/"accept_pms"; any later absences are not reported in the same error.
    return Prefs(
        acceptPms = acceptPms ?: throw Util.missingProperty("acceptPms", "accept_pms", reader),
        activityRelevantAds = activityRelevantAds ?: throw Util.missingProperty("activityRelevantAds",
            "activity_relevant_ads", reader),
        allowClickTracking = allowClickTracking ?: throw Util.missingProperty("allowClickTracking",
            "allow_clicktracking", reader),
        beta = beta ?: throw Util.missingProperty("beta", "beta", reader),
        clickGadget = clickGadget ?: throw Util.missingProperty("clickGadget", "clickgadget", reader),
        collapseLeftBar = collapseLeftBar ?: throw Util.missingProperty("collapseLeftBar", "collapse_left_bar",
            reader),
        collapseReadMessages = collapseReadMessages ?: throw Util.missingProperty("collapseReadMessages",
            "collapse_read_messages", reader),
        compress = compress ?: throw Util.missingProperty("compress", "compress", reader),
        defaultCommentSort = defaultCommentSort ?: throw Util.missingProperty("defaultCommentSort",
            "default_comment_sort", reader),
        designBeta = designBeta ?: throw Util.missingProperty("designBeta", "design_beta", reader),
        domainDetails = domainDetails ?: throw Util.missingProperty("domainDetails", "domain_details", reader),
        emailDigests = emailDigests ?: throw Util.missingProperty("emailDigests", "email_digests", reader),
        emailMessages = emailMessages ?: throw Util.missingProperty("emailMessages", "email_messages", reader),
        emailUnsubscribeAll = emailUnsubscribeAll ?: throw Util.missingProperty("emailUnsubscribeAll",
            "email_unsubscribe_all", reader),
        enableDefaultThemes = enableDefaultThemes ?: throw Util.missingProperty("enableDefaultThemes",
            "enable_default_themes", reader),
        hideAds = hideAds ?: throw Util.missingProperty("hideAds", "hide_ads", reader),
        hideFromRobots = hideFromRobots ?: throw Util.missingProperty("hideFromRobots", "hide_from_robots",
            reader),
        hideDowns = hideDowns ?: throw Util.missingProperty("hideDowns", "hide_downs", reader),
        hideUps = hideUps ?: throw Util.missingProperty("hideUps", "hide_ups", reader),
        highlightControversial = highlightControversial ?: throw Util.missingProperty("highlightControversial",
            "highlight_controversial", reader),
        highlightNewComments = highlightNewComments ?: throw Util.missingProperty("highlightNewComments",
            "highlight_new_comments", reader),
        ignoreSuggestedSort = ignoreSuggestedSort ?: throw Util.missingProperty("ignoreSuggestedSort",
            "ignore_suggested_sort", reader),
        labelNsfw = labelNsfw ?: throw Util.missingProperty("labelNsfw", "label_nsfw", reader),
        lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
        legacySearch = legacySearch ?: throw Util.missingProperty("legacySearch", "legacy_search", reader),
        liveOrangeReds = liveOrangeReds ?: throw Util.missingProperty("liveOrangeReds", "live_orangereds",
            reader),
        markMessagesRead = markMessagesRead ?: throw Util.missingProperty("markMessagesRead", "mark_messages_read",
            reader),
        media = media ?: throw Util.missingProperty("media", "media", reader),
        mediaPreview = mediaPreview ?: throw Util.missingProperty("mediaPreview", "media_preview", reader),
        minCommentScore = minCommentScore ?: throw Util.missingProperty("minCommentScore", "min_comment_score",
            reader),
        minLinkScore = minLinkScore ?: throw Util.missingProperty("minLinkScore", "min_link_score", reader),
        monitorMentions = monitorMentions ?: throw Util.missingProperty("monitorMentions", "monitor_mentions",
            reader),
        newWindow = newWindow ?: throw Util.missingProperty("newWindow", "newwindow", reader),
        nightmode = nightmode ?: throw Util.missingProperty("nightmode", "nightmode", reader),
        noProfanity = noProfanity ?: throw Util.missingProperty("noProfanity", "no_profanity", reader),
        numSites = numSites ?: throw Util.missingProperty("numSites", "numsites", reader),
        numComments = numComments ?: throw Util.missingProperty("numComments", "num_comments", reader),
        over18 = over18 ?: throw Util.missingProperty("over18", "over_18", reader),
        privateFeeds = privateFeeds ?: throw Util.missingProperty("privateFeeds", "private_feeds", reader),
        profileOptOut = profileOptOut ?: throw Util.missingProperty("profileOptOut", "profile_opt_out",
            reader),
        publicServerSeconds = publicServerSeconds ?: throw Util.missingProperty("publicServerSeconds",
            "public_server_seconds", reader),
        publicVotes = publicVotes ?: throw Util.missingProperty("publicVotes", "public_votes", reader),
        research = research ?: throw Util.missingProperty("research", "research", reader),
        searchIncludeOver18 = searchIncludeOver18 ?: throw Util.missingProperty("searchIncludeOver18",
            "search_include_over_18", reader),
        showFlair = showFlair ?: throw Util.missingProperty("showFlair", "show_flair", reader),
        showGoldExpiration = showGoldExpiration ?: throw Util.missingProperty("showGoldExpiration",
            "show_gold_expiration", reader),
        showLinkFlair = showLinkFlair ?: throw Util.missingProperty("showLinkFlair", "show_link_flair",
            reader),
        showSnoovatar = showSnoovatar ?: throw Util.missingProperty("showSnoovatar", "show_snoovatar", reader),
        showStylesheets = showStylesheets ?: throw Util.missingProperty("showStylesheets", "show_stylesheets",
            reader),
        showTrending = showTrending ?: throw Util.missingProperty("showTrending", "show_trending", reader),
        showTwitter = showTwitter ?: throw Util.missingProperty("showTwitter", "show_twitter", reader),
        storeVisits = storeVisits ?: throw Util.missingProperty("storeVisits", "store_visits", reader),
        thirdPartyDataPersonalizedAds = thirdPartyDataPersonalizedAds
            ?: throw Util.missingProperty("thirdPartyDataPersonalizedAds", "third_party_data_personalized_ads",
                reader),
        thirdPartySiteDataPersonalizedAds = thirdPartySiteDataPersonalizedAds
            ?: throw Util.missingProperty("thirdPartySiteDataPersonalizedAds",
                "third_party_site_data_personalized_ads", reader),
        thirdPartySiteDataPersonalizedContent = thirdPartySiteDataPersonalizedContent
            ?: throw Util.missingProperty("thirdPartySiteDataPersonalizedContent",
                "third_party_site_data_personalized_content", reader),
        threadedMessages = threadedMessages ?: throw Util.missingProperty("threadedMessages",
            "threaded_messages", reader),
        threadedModmail = threadedModmail ?: throw Util.missingProperty("threadedModmail", "threaded_modmail",
            reader),
        topKarmaSubreddits = topKarmaSubreddits ?: throw Util.missingProperty("topKarmaSubreddits",
            "top_karma_subreddits", reader),
        useGlobalDefaults = useGlobalDefaults ?: throw Util.missingProperty("useGlobalDefaults",
            "use_global_defaults", reader),
        videoAutoplay = videoAutoplay ?: throw Util.missingProperty("videoAutoplay", "video_autoplay", reader)
    )
  }

  /**
   * Writes value_ as one JSON object that always contains all 60 keys in a fixed order. That order
   * is the same as the options table, which matters only to readers that care about order. The
   * result always contains every key fromJson requires, so it can be read back by this same
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Prefs?) {
    // A null Prefs is refused rather than written as JSON null. Callers that need null output must
    // wrap this adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject and the closing endObject must stay paired around the name/value calls. Each
    // writer.name call must be followed by exactly one value write, or the writer throws for an
    // invalid nesting state.
    writer.beginObject()
    // Each key written here must use the same spelling as its entry in the options table. If one
    // changes without the other, a written Prefs would fail to read back and would report that key
    // as missing.
    writer.name("accept_pms")
    stringAdapter.toJson(writer, value_.acceptPms)
    writer.name("activity_relevant_ads")
    booleanAdapter.toJson(writer, value_.activityRelevantAds)
    writer.name("allow_clicktracking")
    booleanAdapter.toJson(writer, value_.allowClickTracking)
    writer.name("beta")
    booleanAdapter.toJson(writer, value_.beta)
    writer.name("clickgadget")
    booleanAdapter.toJson(writer, value_.clickGadget)
    writer.name("collapse_left_bar")
    booleanAdapter.toJson(writer, value_.collapseLeftBar)
    writer.name("collapse_read_messages")
    booleanAdapter.toJson(writer, value_.collapseReadMessages)
    writer.name("compress")
    booleanAdapter.toJson(writer, value_.compress)
    writer.name("default_comment_sort")
    // Strings are written through the shared String adapter, which escapes them as JSON. No check
    // is made on the content, so an empty sort string is written as it is.
    stringAdapter.toJson(writer, value_.defaultCommentSort)
    writer.name("design_beta")
    booleanAdapter.toJson(writer, value_.designBeta)
    writer.name("domain_details")
    booleanAdapter.toJson(writer, value_.domainDetails)
    writer.name("email_digests")
    booleanAdapter.toJson(writer, value_.emailDigests)
    writer.name("email_messages")
    booleanAdapter.toJson(writer, value_.emailMessages)
    writer.name("email_unsubscribe_all")
    booleanAdapter.toJson(writer, value_.emailUnsubscribeAll)
    writer.name("enable_default_themes")
    booleanAdapter.toJson(writer, value_.enableDefaultThemes)
    writer.name("hide_ads")
    booleanAdapter.toJson(writer, value_.hideAds)
    writer.name("hide_from_robots")
    booleanAdapter.toJson(writer, value_.hideFromRobots)
    writer.name("hide_downs")
    booleanAdapter.toJson(writer, value_.hideDowns)
    writer.name("hide_ups")
    booleanAdapter.toJson(writer, value_.hideUps)
    writer.name("highlight_controversial")
    booleanAdapter.toJson(writer, value_.highlightControversial)
    writer.name("highlight_new_comments")
    booleanAdapter.toJson(writer, value_.highlightNewComments)
    writer.name("ignore_suggested_sort")
    booleanAdapter.toJson(writer, value_.ignoreSuggestedSort)
    writer.name("label_nsfw")
    booleanAdapter.toJson(writer, value_.labelNsfw)
    writer.name("lang")
    stringAdapter.toJson(writer, value_.lang)
    writer.name("legacy_search")
    booleanAdapter.toJson(writer, value_.legacySearch)
    writer.name("live_orangereds")
    booleanAdapter.toJson(writer, value_.liveOrangeReds)
    writer.name("mark_messages_read")
    booleanAdapter.toJson(writer, value_.markMessagesRead)
    writer.name("media")
    stringAdapter.toJson(writer, value_.media)
    writer.name("media_preview")
    stringAdapter.toJson(writer, value_.mediaPreview)
    writer.name("min_comment_score")
    // The two score fields are written as plain JSON integers. Negative values pass through
    // unchanged, because this adapter enforces no range.
    intAdapter.toJson(writer, value_.minCommentScore)
    writer.name("min_link_score")
    intAdapter.toJson(writer, value_.minLinkScore)
    writer.name("monitor_mentions")
    booleanAdapter.toJson(writer, value_.monitorMentions)
    writer.name("newwindow")
    booleanAdapter.toJson(writer, value_.newWindow)
    writer.name("nightmode")
    booleanAdapter.toJson(writer, value_.nightmode)
    writer.name("no_profanity")
    booleanAdapter.toJson(writer, value_.noProfanity)
    // The key is written as "numsites" with no underscore, matching entry 35 of the options table,
    // which the read side needs when the output is read back.
    writer.name("numsites")
    intAdapter.toJson(writer, value_.numSites)
    writer.name("num_comments")
    intAdapter.toJson(writer, value_.numComments)
    writer.name("over_18")
    booleanAdapter.toJson(writer, value_.over18)
    writer.name("private_feeds")
    booleanAdapter.toJson(writer, value_.privateFeeds)
    writer.name("profile_opt_out")
    booleanAdapter.toJson(writer, value_.profileOptOut)
    writer.name("public_server_seconds")
    booleanAdapter.toJson(writer, value_.publicServerSeconds)
    writer.name("public_votes")
    booleanAdapter.toJson(writer, value_.publicVotes)
    writer.name("research")
    booleanAdapter.toJson(writer, value_.research)
    writer.name("search_include_over_18")
    booleanAdapter.toJson(writer, value_.searchIncludeOver18)
    writer.name("show_flair")
    booleanAdapter.toJson(writer, value_.showFlair)
    writer.name("show_gold_expiration")
    booleanAdapter.toJson(writer, value_.showGoldExpiration)
    writer.name("show_link_flair")
    booleanAdapter.toJson(writer, value_.showLinkFlair)
    writer.name("show_snoovatar")
    booleanAdapter.toJson(writer, value_.showSnoovatar)
    writer.name("show_stylesheets")
    booleanAdapter.toJson(writer, value_.showStylesheets)
    writer.name("show_trending")
    booleanAdapter.toJson(writer, value_.showTrending)
    writer.name("show_twitter")
    booleanAdapter.toJson(writer, value_.showTwitter)
    writer.name("store_visits")
    booleanAdapter.toJson(writer, value_.storeVisits)
    writer.name("third_party_data_personalized_ads")
    // The three third_party keys are written in the same relative order as branches 52 to 54,
    // keeping both sides aligned if one of them is edited.
    booleanAdapter.toJson(writer, value_.thirdPartyDataPersonalizedAds)
    writer.name("third_party_site_data_personalized_ads")
    booleanAdapter.toJson(writer, value_.thirdPartySiteDataPersonalizedAds)
    writer.name("third_party_site_data_personalized_content")
    booleanAdapter.toJson(writer, value_.thirdPartySiteDataPersonalizedContent)
    writer.name("threaded_messages")
    booleanAdapter.toJson(writer, value_.threadedMessages)
    writer.name("threaded_modmail")
    booleanAdapter.toJson(writer, value_.threadedModmail)
    writer.name("top_karma_subreddits")
    booleanAdapter.toJson(writer, value_.topKarmaSubreddits)
    writer.name("use_global_defaults")
    booleanAdapter.toJson(writer, value_.useGlobalDefaults)
    writer.name("video_autoplay")
    // video_autoplay is the last key on both sides, at entry 59. A new key added after it needs a
    // new branch 60, a new options entry and a new write here.
    booleanAdapter.toJson(writer, value_.videoAutoplay)
    // Closes the object. The writer state then returns to the enclosing context, so the caller can
    // continue writing or close the stream.
    writer.endObject()
  }

  /**
   * Returns "GeneratedJsonAdapter(Prefs)" for logs and debugging. The 39 passed to buildString is
   * only the initial buffer capacity and does not limit the text length.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Prefs").append(')') }
}
