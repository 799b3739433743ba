/*
 * Converts between JSON objects and Submission instances for Moshi, in both directions. The
 * constructor asks the given Moshi once for one delegate adapter per value type and keeps each in
 * a field, and fromJson and toJson share these fields. fromJson walks the object's keys through a
 * precomputed name table and hands each known value to its delegate. Only after the whole object
 * is consumed does it build the Submission, failing when a required key was absent or null. toJson
 * writes the same keys back from the Submission's properties in the same fixed order, so a decoded
 * object re-encodes under the JSON names it was read from.
 */
package com.zalveno.araw.models

import com.zalveno.araw.models.commons.FlairRichtext
import com.zalveno.araw.models.commons.Gildings
import com.zalveno.araw.models.commons.Media
import com.zalveno.araw.models.commons.MediaEmbed
import com.zalveno.araw.models.commons.RedditMedia
import com.zalveno.araw.models.commons.SubmissionPreview
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All delegate adapters are looked up in the property initializers, so any lookup failure surfaces
 * when this adapter is constructed, not on the first parse. Afterwards the instance only reads its
 * fields.
 */
class SubmissionJsonAdapter(moshi: Moshi) : JsonAdapter<Submission>() {
    /**
     * A name's position in this list is the number selectName returns, and each branch in fromJson
     * is keyed by that number, so the two must stay aligned. Inserting a name in the middle shifts
     * every later index: a new key placed before "title" would make "title" arrive as 70, the
     * branch that parses a Float into upvoteRatio. Several JSON names differ from the property
     * they fill: "name" feeds fullname, "secure_media" feeds media, "media" feeds redditMedia,
     * "thumbnail" feeds thumbnailUrl, and "url_overridden_by_dest" feeds cover.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "all_awardings", "author", "author_flair_background_color", "author_flair_css_class", "author_flair_richtext", "author_flair_text", "author_flair_text_color", "author_flair_template_id", "author_flair_type", "author_fullname", "can_gild", "clicked", "created", "created_utc", "crosspost_parent", "crosspost_parent_list", "distinguished", "domain", "edited", "link_flair_background_color", "link_flair_css_class", "link_flair_richtext", "link_flair_text", "link_flair_text_color", "link_flair_template_id", "link_flair_type", "gallery_data", "gildings", "archived", "is_crosspostable", "is_gallery", "hidden", "locked", "media_only", "is_meta", "pinned", "quarantine", "is_reddit_media_domain", "is_robot_indexable", "saved", "is_self", "spoiler", "stickied", "is_video", "likes", "secure_media", "secure_media_embed", "media_metadata", "media", "num_crossposts", "num_comments", "over_18", "permalink", "preview", "poll_data", "post_hint", "removed_by_category", "score", "selftext", "selftext_html", "subreddit", "subreddit_id", "subreddit_name_prefixed", "subreddit_subscribers", "thumbnail", "thumbnail_width", "thumbnail_height", "title", "upvote_ratio", "url", "url_overridden_by_dest", "sr_detail")

    /**
     * Shared by every required text key. Its type is non-null, yet each branch that uses it still
     * checks the result and rejects a null. The trailing string argument only labels this lookup
     * in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The List<Awarding> type is built with Types so that Moshi returns a collection adapter whose
     * element adapter is Awarding's.
     */
    private val nullableListOfAwardingAdapter: JsonAdapter<List<Awarding>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Awarding::class.java), emptySet(), "allAwarding")
    /**
     * Single delegate for every optional text key. The label "authorFlairBackgroundColor" is only
     * the first property it was requested for and does not limit where it is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "authorFlairBackgroundColor")
    private val nullableListOfFlairRichtextAdapter: JsonAdapter<List<FlairRichtext>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FlairRichtext::class.java), emptySet(), "authorFlairRichtext")
    /**
     * javaPrimitiveType requests the primitive boolean adapter, which the required flags use. The
     * nullable flags further down use javaObjectType instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canGild")
    /**
     * Reads the created and created_utc numbers into Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "created")
    /**
     * Each element of crosspost_parent_list is decoded by the Submission adapter this Moshi
     * returns, so a crosspost list holds full submissions that can nest further lists.
     */
    private val nullableListOfSubmissionAdapter: JsonAdapter<List<Submission>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Submission::class.java), emptySet(), "crosspostParentList")
    /**
     * Any-typed delegate for "edited", so it accepts whatever JSON type arrives. With Moshi's
     * object adapter a number becomes a Double, a boolean a Boolean, and objects or arrays become
     * maps or lists.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "editedRaw")
    private val nullableGalleryDataAdapter: JsonAdapter<GalleryData?> = moshi.adapter(GalleryData::class.java, emptySet(), "galleryData")
    /**
     * Declared non-null, matching the required gildings key.
     */
    private val gildingsAdapter: JsonAdapter<Gildings> = moshi.adapter(Gildings::class.java, emptySet(), "gildings")
    /**
     * Boxed Boolean delegate, so a JSON null for is_gallery or likes is stored as null instead of
     * being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGallery")
    /**
     * Decodes the "secure_media" key, not "media", into the media property.
     */
    private val nullableMediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java, emptySet(), "media")
    /**
     * Backs the required "secure_media_embed" key.
     */
    private val mediaEmbedAdapter: JsonAdapter<MediaEmbed> = moshi.adapter(MediaEmbed::class.java, emptySet(), "mediaEmbed")
    /**
     * Built with Types as Map<String, GalleryMedia>: each key inside media_metadata becomes a map
     * key with a GalleryMedia value.
     */
    private val nullableMapOfStringGalleryMediaAdapter: JsonAdapter<Map<String, GalleryMedia>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, GalleryMedia::class.java), emptySet(), "mediaMetadata")
    /**
     * Decodes the JSON key "media" into redditMedia. Swapping it with nullableMediaAdapter would
     * parse each of the two keys with the other's type.
     */
    private val nullableRedditMediaAdapter: JsonAdapter<RedditMedia?> = moshi.adapter(RedditMedia::class.java, emptySet(), "redditMedia")
    /**
     * Primitive int delegate for num_crossposts, num_comments, score and subreddit_subscribers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "numCrossposts")
    private val nullableSubmissionPreviewAdapter: JsonAdapter<SubmissionPreview?> = moshi.adapter(SubmissionPreview::class.java, emptySet(), "preview")
    private val nullablePollDataAdapter: JsonAdapter<PollData?> = moshi.adapter(PollData::class.java, emptySet(), "pollData")
    /**
     * Boxed Int, so thumbnail_width and thumbnail_height may be null or absent.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "thumbnailWidth")
    /**
     * Boxed Float for upvote_ratio, which may be null or absent.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "upvoteRatio")
    /**
     * Decodes "sr_detail", the last name in options.
     */
    private val nullableSubredditDetailAdapter: JsonAdapter<SubredditDetail?> = moshi.adapter(SubredditDetail::class.java, emptySet(), "subredditDetail")

    /**
     * Reads exactly one JSON object and either returns a Submission or throws. Each property has a
     * nullable local that starts as null and is set only when its key is seen. A later duplicate
     * key overwrites an earlier one: "score":1 followed by "score":5 yields 5. Required keys are
     * checked at two points. A JSON null throws at once from its branch, and a key that never
     * appeared throws when the constructor arguments are evaluated after endObject.
     */
    override fun fromJson(reader: JsonReader): Submission {
        // Every local is nullable, even for required properties, because null here means the key
        // has not been seen yet. The non-null constructor arguments below are what enforce
        // presence.
        var id: String? = null
        // Filled from the JSON key "name".
        var fullname: String? = null
        var allAwarding: List<Awarding>? = null
        var author: String? = null
        var authorFlairBackgroundColor: String? = null
        var authorFlairCssClass: String? = null
        var authorFlairRichtext: List<FlairRichtext>? = null
        var authorFlairText: String? = null
        var authorFlairTextColor: String? = null
        var authorFlairTemplateId: String? = null
        var authorFlairType: String? = null
        var authorFullname: String? = null
        var canGild: Boolean? = null
        var clicked: Boolean? = null
        var created: Long? = null
        var createdUtc: Long? = null
        // Filled from the JSON key "crosspost_parent".
        var crosspostParentFullname: String? = null
        var crosspostParentList: List<Submission>? = null
        var distinguishedRaw: String? = null
        var domain: String? = null
        // Typed Any because "edited" is not limited to one JSON type; the value is stored as read.
        var editedRaw: Any? = null
        var linkFlairBackgroundColor: String? = null
        var linkFlairCssClass: String? = null
        var linkFlairRichtext: List<FlairRichtext>? = null
        var linkFlairText: String? = null
        var linkFlairTextColor: String? = null
        var linkFlairTemplateId: String? = null
        var linkFlairType: String? = null
        var galleryData: GalleryData? = null
        var gildings: Gildings? = null
        var isArchived: Boolean? = null
        var isCrosspostable: Boolean? = null
        var isGallery: Boolean? = null
        var isHidden: Boolean? = null
        var isLocked: Boolean? = null
        var isMediaOnly: Boolean? = null
        var isMeta: Boolean? = null
        var isPinned: Boolean? = null
        var isQuarantined: Boolean? = null
        var isRedditMediaDomain: Boolean? = null
        var isRobotIndexable: Boolean? = null
        var isSaved: Boolean? = null
        var isSelf: Boolean? = null
        var isSpoiler: Boolean? = null
        var isStickied: Boolean? = null
        var isVideo: Boolean? = null
        var likes: Boolean? = null
        var media: Media? = null
        var mediaEmbed: MediaEmbed? = null
        // Stays null unless media_metadata is present and non-null; an empty JSON object gives an
        // empty map.
        var mediaMetadata: Map<String, GalleryMedia>? = null
        // Filled from the plain "media" key, while media above comes from "secure_media".
        var redditMedia: RedditMedia? = null
        var numCrossposts: Int? = null
        var numComments: Int? = null
        var over18: Boolean? = null
        var permalink: String? = null
        var preview: SubmissionPreview? = null
        var pollData: PollData? = null
        var postHint: String? = null
        var removedByCategory: String? = null
        var score: Int? = null
        var selfText: String? = null
        var selfTextHtml: String? = null
        var subreddit: String? = null
        var subredditId: String? = null
        var subredditNamePrefixed: String? = null
        var subredditSubscribers: Int? = null
        var thumbnailUrl: String? = null
        var thumbnailWidth: Int? = null
        var thumbnailHeight: Int? = null
        var title: String? = null
        var upvoteRatio: Float? = null
        var url: String? = null
        // Filled from url_overridden_by_dest.
        var cover: String? = null
        var subredditDetail: SubredditDetail? = null

        // Consumes the opening brace. A value that is not an object makes the reader throw here,
        // before any field is read.
        reader.beginObject()
        // Loops until the reader reports no further name/value pair in this object.
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including any nested object or array,
                    // must be consumed; otherwise the next iteration would start in the middle of
                    // a value.
                    reader.skipValue()
                }

                // A required key. The value is read, and a JSON null becomes an error naming the
                // property "id" and the key "id" right away, instead of waiting for the
                // missing-key check at the end.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                // The JSON key "name" fills the fullname property, so the error carries both
                // names.
                1 -> {
                    fullname = stringAdapter.fromJson(reader)
                    if (fullname == null) {
                        throw Util.unexpectedNull("fullname", "name", reader)
                    }
                }

                // Optional list: an absent key and a JSON null both leave allAwarding null.
                2 -> allAwarding = nullableListOfAwardingAdapter.fromJson(reader)
                3 -> {
                    author = stringAdapter.fromJson(reader)
                    if (author == null) {
                        throw Util.unexpectedNull("author", "author", reader)
                    }
                }

                4 -> authorFlairBackgroundColor = nullableStringAdapter.fromJson(reader)
                5 -> authorFlairCssClass = nullableStringAdapter.fromJson(reader)
                6 -> authorFlairRichtext = nullableListOfFlairRichtextAdapter.fromJson(reader)
                7 -> authorFlairText = nullableStringAdapter.fromJson(reader)
                8 -> authorFlairTextColor = nullableStringAdapter.fromJson(reader)
                9 -> authorFlairTemplateId = nullableStringAdapter.fromJson(reader)
                10 -> authorFlairType = nullableStringAdapter.fromJson(reader)
                11 -> authorFullname = nullableStringAdapter.fromJson(reader)
                // Required flag read with the primitive delegate. The null check guards the
                // non-null constructor argument canGild.
                12 -> {
                    canGild = booleanAdapter.fromJson(reader)
                    if (canGild == null) {
                        throw Util.unexpectedNull("canGild", "can_gild", reader)
                    }
                }

                13 -> {
                    clicked = booleanAdapter.fromJson(reader)
                    if (clicked == null) {
                        throw Util.unexpectedNull("clicked", "clicked", reader)
                    }
                }

                14 -> {
                    // Parsed as Long, so a value that does not fit a Long makes the delegate
                    // throw.
                    created = longAdapter.fromJson(reader)
                    if (created == null) {
                        throw Util.unexpectedNull("created", "created", reader)
                    }
                }

                15 -> {
                    createdUtc = longAdapter.fromJson(reader)
                    if (createdUtc == null) {
                        throw Util.unexpectedNull("createdUtc", "created_utc", reader)
                    }
                }

                // Index 16 is "crosspost_parent", stored as crosspostParentFullname.
                16 -> crosspostParentFullname = nullableStringAdapter.fromJson(reader)
                // Recurses into Submission decoding once for each listed crosspost parent.
                17 -> crosspostParentList = nullableListOfSubmissionAdapter.fromJson(reader)
                18 -> distinguishedRaw = nullableStringAdapter.fromJson(reader)
                // domain is required, while distinguished just above is optional.
                19 -> {
                    domain = stringAdapter.fromJson(reader)
                    if (domain == null) {
                        throw Util.unexpectedNull("domain", "domain", reader)
                    }
                }

                // editedRaw accepts any non-null JSON value; only a JSON null or an absent key is
                // rejected.
                20 -> {
                    editedRaw = anyAdapter.fromJson(reader)
                    if (editedRaw == null) {
                        throw Util.unexpectedNull("editedRaw", "edited", reader)
                    }
                }

                21 -> linkFlairBackgroundColor = nullableStringAdapter.fromJson(reader)
                22 -> linkFlairCssClass = nullableStringAdapter.fromJson(reader)
                23 -> linkFlairRichtext = nullableListOfFlairRichtextAdapter.fromJson(reader)
                24 -> linkFlairText = nullableStringAdapter.fromJson(reader)
                25 -> linkFlairTextColor = nullableStringAdapter.fromJson(reader)
                26 -> linkFlairTemplateId = nullableStringAdapter.fromJson(reader)
                27 -> linkFlairType = nullableStringAdapter.fromJson(reader)
                // Optional. A null or missing gallery_data leaves galleryData null, independent of
                // is_gallery in branch 32.
                28 -> galleryData = nullableGalleryDataAdapter.fromJson(reader)
                29 -> {
                    // The gildings object is required; a JSON null here fails right away.
                    gildings = gildingsAdapter.fromJson(reader)
                    if (gildings == null) {
                        throw Util.unexpectedNull("gildings", "gildings", reader)
                    }
                }

                30 -> {
                    isArchived = booleanAdapter.fromJson(reader)
                    if (isArchived == null) {
                        throw Util.unexpectedNull("isArchived", "archived", reader)
                    }
                }

                31 -> {
                    isCrosspostable = booleanAdapter.fromJson(reader)
                    if (isCrosspostable == null) {
                        throw Util.unexpectedNull("isCrosspostable", "is_crosspostable", reader)
                    }
                }

                // Unlike its neighbouring flags, is_gallery is optional and nullable, so absent,
                // null, true and false are all kept.
                32 -> isGallery = nullableBooleanAdapter.fromJson(reader)
                33 -> {
                    isHidden = booleanAdapter.fromJson(reader)
                    if (isHidden == null) {
                        throw Util.unexpectedNull("isHidden", "hidden", reader)
                    }
                }

                34 -> {
                    isLocked = booleanAdapter.fromJson(reader)
                    if (isLocked == null) {
                        throw Util.unexpectedNull("isLocked", "locked", reader)
                    }
                }

                35 -> {
                    isMediaOnly = booleanAdapter.fromJson(reader)
                    if (isMediaOnly == null) {
                        throw Util.unexpectedNull("isMediaOnly", "media_only", reader)
                    }
                }

                36 -> {
                    isMeta = booleanAdapter.fromJson(reader)
                    if (isMeta == null) {
                        throw Util.unexpectedNull("isMeta", "is_meta", reader)
                    }
                }

                37 -> {
                    isPinned = booleanAdapter.fromJson(reader)
                    if (isPinned == null) {
                        throw Util.unexpectedNull("isPinned", "pinned", reader)
                    }
                }

                38 -> {
                    isQuarantined = booleanAdapter.fromJson(reader)
                    if (isQuarantined == null) {
                        throw Util.unexpectedNull("isQuarantined", "quarantine", reader)
                    }
                }

                39 -> {
                    isRedditMediaDomain = booleanAdapter.fromJson(reader)
                    if (isRedditMediaDomain == null) {
                        throw Util.unexpectedNull(
                                "isRedditMediaDomain",
                                "is_reddit_media_domain",
                                reader
                        )
                    }
                }

                40 -> {
                    isRobotIndexable = booleanAdapter.fromJson(reader)
                    if (isRobotIndexable == null) {
                        throw Util.unexpectedNull("isRobotIndexable", "is_robot_indexable", reader)
                    }
                }

                41 -> {
                    isSaved = booleanAdapter.fromJson(reader)
                    if (isSaved == null) {
                        throw Util.unexpectedNull("isSaved", "saved", reader)
                    }
                }

                42 -> {
                    isSelf = booleanAdapter.fromJson(reader)
                    if (isSelf == null) {
                        throw Util.unexpectedNull("isSelf", "is_self", reader)
                    }
                }

                43 -> {
                    isSpoiler = booleanAdapter.fromJson(reader)
                    if (isSpoiler == null) {
                        throw Util.unexpectedNull("isSpoiler", "spoiler", reader)
                    }
                }

                44 -> {
                    isStickied = booleanAdapter.fromJson(reader)
                    if (isStickied == null) {
                        throw Util.unexpectedNull("isStickied", "stickied", reader)
                    }
                }

                45 -> {
                    isVideo = booleanAdapter.fromJson(reader)
                    if (isVideo == null) {
                        throw Util.unexpectedNull("isVideo", "is_video", reader)
                    }
                }

                // likes uses the boxed delegate, so null stays distinct from false.
                46 -> likes = nullableBooleanAdapter.fromJson(reader)
                // Index 47 is "secure_media", stored in media.
                47 -> media = nullableMediaAdapter.fromJson(reader)
                // Index 48 is "secure_media_embed". It is required, so a submission without it
                // fails to decode.
                48 -> {
                    mediaEmbed = mediaEmbedAdapter.fromJson(reader)
                    if (mediaEmbed == null) {
                        throw Util.unexpectedNull("mediaEmbed", "secure_media_embed", reader)
                    }
                }

                49 -> mediaMetadata = nullableMapOfStringGalleryMediaAdapter.fromJson(reader)
                // Index 50 is the plain "media" key, stored in redditMedia rather than media.
                50 -> redditMedia = nullableRedditMediaAdapter.fromJson(reader)
                // Counts use the primitive int delegate. The null check that follows means
                // numCrossposts is never passed to the constructor as null.
                51 -> {
                    numCrossposts = intAdapter.fromJson(reader)
                    if (numCrossposts == null) {
                        throw Util.unexpectedNull("numCrossposts", "num_crossposts", reader)
                    }
                }

                52 -> {
                    numComments = intAdapter.fromJson(reader)
                    if (numComments == null) {
                        throw Util.unexpectedNull("numComments", "num_comments", reader)
                    }
                }

                53 -> {
                    over18 = booleanAdapter.fromJson(reader)
                    if (over18 == null) {
                        throw Util.unexpectedNull("over18", "over_18", reader)
                    }
                }

                54 -> {
                    // permalink is required; a missing or null value stops decoding of the whole
                    // submission.
                    permalink = stringAdapter.fromJson(reader)
                    if (permalink == null) {
                        throw Util.unexpectedNull("permalink", "permalink", reader)
                    }
                }

                // preview, poll_data, post_hint and removed_by_category are all optional and
                // simply assigned, giving null for a JSON null.
                55 -> preview = nullableSubmissionPreviewAdapter.fromJson(reader)
                56 -> pollData = nullablePollDataAdapter.fromJson(reader)
                57 -> postHint = nullableStringAdapter.fromJson(reader)
                58 -> removedByCategory = nullableStringAdapter.fromJson(reader)
                59 -> {
                    score = intAdapter.fromJson(reader)
                    if (score == null) {
                        throw Util.unexpectedNull("score", "score", reader)
                    }
                }

                60 -> selfText = nullableStringAdapter.fromJson(reader)
                61 -> selfTextHtml = nullableStringAdapter.fromJson(reader)
                62 -> {
                    subreddit = stringAdapter.fromJson(reader)
                    if (subreddit == null) {
                        throw Util.unexpectedNull("subreddit", "subreddit", reader)
                    }
                }

                63 -> {
                    subredditId = stringAdapter.fromJson(reader)
                    if (subredditId == null) {
                        throw Util.unexpectedNull("subredditId", "subreddit_id", reader)
                    }
                }

                64 -> {
                    subredditNamePrefixed = stringAdapter.fromJson(reader)
                    if (subredditNamePrefixed == null) {
                        throw Util.unexpectedNull(
                                "subredditNamePrefixed",
                                "subreddit_name_prefixed",
                                reader
                        )
                    }
                }

                65 -> {
                    subredditSubscribers = intAdapter.fromJson(reader)
                    if (subredditSubscribers == null) {
                        throw Util.unexpectedNull(
                                "subredditSubscribers",
                                "subreddit_subscribers",
                                reader
                        )
                    }
                }

                // Index 66 is "thumbnail", stored as thumbnailUrl.
                66 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                67 -> thumbnailWidth = nullableIntAdapter.fromJson(reader)
                68 -> thumbnailHeight = nullableIntAdapter.fromJson(reader)
                69 -> {
                    // title is required: a JSON null throws here, and an absent key throws at
                    // construction.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                // Optional Float; absent and null both give null.
                70 -> upvoteRatio = nullableFloatAdapter.fromJson(reader)
                71 -> {
                    url = stringAdapter.fromJson(reader)
                    // url is required, while the optional url_overridden_by_dest in branch 72 goes
                    // to cover.
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }

                // Index 72 is "url_overridden_by_dest", stored as cover.
                72 -> cover = nullableStringAdapter.fromJson(reader)
                // Last index, matching the final entry of options. A key appended to options needs
                // a branch numbered 74.
                73 -> subredditDetail = nullableSubredditDetailAdapter.fromJson(reader)
            }
        }
        // Closes the object before validation, so a missing-key error is raised only after the
        // whole object has been consumed.
        reader.endObject()
        // Required arguments are evaluated left to right, so when several required keys are
        // missing only the first in this list is reported: an object lacking both id and url fails
        // with id. Optional arguments are passed explicitly, so an absent key becomes null even
        // where Submission declares a default for that parameter.
        return Submission(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                fullname = fullname ?: throw Util.missingProperty("fullname", "name", reader),
                author = author ?: throw Util.missingProperty("author", "author", reader),
                canGild = canGild ?: throw Util.missingProperty("canGild", "can_gild", reader),
                clicked = clicked ?: throw Util.missingProperty("clicked", "clicked", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                createdUtc = createdUtc ?: throw Util.missingProperty(
                        "createdUtc",
                        "created_utc",
                        reader
                ),
                domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
                editedRaw = editedRaw ?: throw Util.missingProperty(
                        "editedRaw",
                        "edited",
                        reader
                ),
                gildings = gildings ?: throw Util.missingProperty("gildings", "gildings", reader),
                isArchived = isArchived ?: throw Util.missingProperty("isArchived", "archived", reader),
                isCrosspostable = isCrosspostable ?: throw Util.missingProperty(
                        "isCrosspostable",
                        "is_crosspostable",
                        reader
                ),
                isHidden = isHidden ?: throw Util.missingProperty("isHidden", "hidden", reader),
                isLocked = isLocked ?: throw Util.missingProperty("isLocked", "locked", reader),
                isMediaOnly = isMediaOnly ?: throw Util.missingProperty(
                        "isMediaOnly",
                        "media_only",
                        reader
                ),
                isMeta = isMeta ?: throw Util.missingProperty("isMeta", "is_meta", reader),
                isPinned = isPinned ?: throw Util.missingProperty("isPinned", "pinned", reader),
                isQuarantined = isQuarantined ?: throw Util.missingProperty(
                        "isQuarantined",
                        "quarantine",
                        reader
                ),
                isRedditMediaDomain = isRedditMediaDomain ?: throw Util.missingProperty(
                        "isRedditMediaDomain", "is_reddit_media_domain", reader
                ),
                isRobotIndexable = isRobotIndexable ?: throw Util.missingProperty(
                        "isRobotIndexable",
                        "is_robot_indexable",
                        reader
                ),
                isSaved = isSaved ?: throw Util.missingProperty("isSaved", "saved", reader),
                isSelf = isSelf ?: throw Util.missingProperty("isSelf", "is_self", reader),
                isSpoiler = isSpoiler ?: throw Util.missingProperty("isSpoiler", "spoiler", reader),
                isStickied = isStickied ?: throw Util.missingProperty("isStickied", "stickied", reader),
                isVideo = isVideo ?: throw Util.missingProperty("isVideo", "is_video", reader),
                mediaEmbed = mediaEmbed ?: throw Util.missingProperty("mediaEmbed", "secure_media_embed", reader),
                numCrossposts = numCrossposts ?: throw Util.missingProperty(
                        "numCrossposts",
                        "num_crossposts",
                        reader
                ),
                numComments = numComments ?: throw Util.missingProperty(
                        "numComments",
                        "num_comments",
                        reader
                ),
                over18 = over18 ?: throw Util.missingProperty("over18", "over_18", reader),
                permalink = permalink ?: throw Util.missingProperty("permalink", "permalink", reader),
                score = score ?: throw Util.missingProperty("score", "score", reader),
                subreddit = subreddit ?: throw Util.missingProperty("subreddit", "subreddit", reader),
                subredditId = subredditId ?: throw Util.missingProperty(
                        "subredditId",
                        "subreddit_id",
                        reader
                ),
                subredditNamePrefixed = subredditNamePrefixed ?: throw Util.missingProperty(
                        "subredditNamePrefixed", "subreddit_name_prefixed", reader
                ),
                subredditSubscribers = subredditSubscribers ?: throw Util.missingProperty(
                        "subredditSubscribers", "subreddit_subscribers", reader
                ),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                allAwarding = allAwarding,
                authorFlairBackgroundColor = authorFlairBackgroundColor,
                authorFlairCssClass = authorFlairCssClass,
                authorFlairRichtext = authorFlairRichtext,
                authorFlairText = authorFlairText,
                authorFlairTextColor = authorFlairTextColor,
                authorFlairTemplateId = authorFlairTemplateId,
                authorFlairType = authorFlairType,
                authorFullname = authorFullname,
                crosspostParentFullname = crosspostParentFullname,
                crosspostParentList = crosspostParentList,
                distinguishedRaw = distinguishedRaw,
                linkFlairBackgroundColor = linkFlairBackgroundColor,
                linkFlairCssClass = linkFlairCssClass,
                linkFlairRichtext = linkFlairRichtext,
                linkFlairText = linkFlairText,
                linkFlairTextColor = linkFlairTextColor,
                linkFlairTemplateId = linkFlairTemplateId,
                linkFlairType = linkFlairType,
                galleryData = galleryData,
                isGallery = isGallery,
                likes = likes,
                media = media,
                mediaMetadata = mediaMetadata,
                redditMedia = redditMedia,
                preview = preview,
                pollData = pollData,
                postHint = postHint,
                removedByCategory = removedByCategory,
                selfText = selfText,
                selfTextHtml = selfTextHtml,
                thumbnailUrl = thumbnailUrl,
                thumbnailWidth = thumbnailWidth,
                thumbnailHeight = thumbnailHeight,
                upvoteRatio = upvoteRatio,
                cover = cover,
                subredditDetail = subredditDetail
        )
    }

    /**
     * Writes one Submission as a JSON object, using the same delegates and key names as fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Submission?) {
        if (value_ == null) {
            // A null value is rejected here and never reaches beginObject, so no partial object is
            // written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of options, each name followed at once by its value.
        // Calling writer.name twice with no value in between would leave the writer in an invalid
        // state.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.fullname)
        // Optional values go through nullable delegates, which emit null. With a writer that does
        // not serialize nulls, Moshi drops the name together with the null value, so the key is
        // absent from the output.
        writer.name("all_awardings")
        nullableListOfAwardingAdapter.toJson(writer, value_.allAwarding)
        writer.name("author")
        stringAdapter.toJson(writer, value_.author)
        writer.name("author_flair_background_color")
        nullableStringAdapter.toJson(writer, value_.authorFlairBackgroundColor)
        writer.name("author_flair_css_class")
        nullableStringAdapter.toJson(writer, value_.authorFlairCssClass)
        writer.name("author_flair_richtext")
        nullableListOfFlairRichtextAdapter.toJson(writer, value_.authorFlairRichtext)
        writer.name("author_flair_text")
        nullableStringAdapter.toJson(writer, value_.authorFlairText)
        writer.name("author_flair_text_color")
        nullableStringAdapter.toJson(writer, value_.authorFlairTextColor)
        writer.name("author_flair_template_id")
        nullableStringAdapter.toJson(writer, value_.authorFlairTemplateId)
        writer.name("author_flair_type")
        nullableStringAdapter.toJson(writer, value_.authorFlairType)
        writer.name("author_fullname")
        nullableStringAdapter.toJson(writer, value_.authorFullname)
        writer.name("can_gild")
        booleanAdapter.toJson(writer, value_.canGild)
        writer.name("clicked")
        booleanAdapter.toJson(writer, value_.clicked)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("created_utc")
        longAdapter.toJson(writer, value_.createdUtc)
        writer.name("crosspost_parent")
        nullableStringAdapter.toJson(writer, value_.crosspostParentFullname)
        writer.name("crosspost_parent_list")
        // Each nested crosspost submission is written through the Submission adapter this Moshi
        // supplies, recursively.
        nullableListOfSubmissionAdapter.toJson(writer, value_.crosspostParentList)
        writer.name("distinguished")
        nullableStringAdapter.toJson(writer, value_.distinguishedRaw)
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        // The Any delegate writes editedRaw according to its runtime type, so a Double read from a
        // number is written back as a number.
        writer.name("edited")
        anyAdapter.toJson(writer, value_.editedRaw)
        writer.name("link_flair_background_color")
        nullableStringAdapter.toJson(writer, value_.linkFlairBackgroundColor)
        writer.name("link_flair_css_class")
        nullableStringAdapter.toJson(writer, value_.linkFlairCssClass)
        writer.name("link_flair_richtext")
        nullableListOfFlairRichtextAdapter.toJson(writer, value_.linkFlairRichtext)
        writer.name("link_flair_text")
        nullableStringAdapter.toJson(writer, value_.linkFlairText)
        writer.name("link_flair_text_color")
        nullableStringAdapter.toJson(writer, value_.linkFlairTextColor)
        writer.name("link_flair_template_id")
        nullableStringAdapter.toJson(writer, value_.linkFlairTemplateId)
        writer.name("link_flair_type")
        nullableStringAdapter.toJson(writer, value_.linkFlairType)
        writer.name("gallery_data")
        nullableGalleryDataAdapter.toJson(writer, value_.galleryData)
        writer.name("gildings")
        // Required properties use non-null delegates, matching the checks in fromJson.
        gildingsAdapter.toJson(writer, value_.gildings)
        writer.name("archived")
        booleanAdapter.toJson(writer, value_.isArchived)
        writer.name("is_crosspostable")
        booleanAdapter.toJson(writer, value_.isCrosspostable)
        writer.name("is_gallery")
        nullableBooleanAdapter.toJson(writer, value_.isGallery)
        writer.name("hidden")
        booleanAdapter.toJson(writer, value_.isHidden)
        writer.name("locked")
        booleanAdapter.toJson(writer, value_.isLocked)
        writer.name("media_only")
        booleanAdapter.toJson(writer, value_.isMediaOnly)
        writer.name("is_meta")
        booleanAdapter.toJson(writer, value_.isMeta)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.isPinned)
        writer.name("quarantine")
        booleanAdapter.toJson(writer, value_.isQuarantined)
        writer.name("is_reddit_media_domain")
        booleanAdapter.toJson(writer, value_.isRedditMediaDomain)
        writer.name("is_robot_indexable")
        booleanAdapter.toJson(writer, value_.isRobotIndexable)
        writer.name("saved")
        booleanAdapter.toJson(writer, value_.isSaved)
        writer.name("is_self")
        booleanAdapter.toJson(writer, value_.isSelf)
        writer.name("spoiler")
        booleanAdapter.toJson(writer, value_.isSpoiler)
        writer.name("stickied")
        booleanAdapter.toJson(writer, value_.isStickied)
        writer.name("is_video")
        booleanAdapter.toJson(writer, value_.isVideo)
        writer.name("likes")
        nullableBooleanAdapter.toJson(writer, value_.likes)
        // The media property goes back out under "secure_media", mirroring branch 47 of fromJson.
        writer.name("secure_media")
        nullableMediaAdapter.toJson(writer, value_.media)
        writer.name("secure_media_embed")
        // mediaEmbed is written under "secure_media_embed", the key branch 48 reads it from.
        mediaEmbedAdapter.toJson(writer, value_.mediaEmbed)
        writer.name("media_metadata")
        nullableMapOfStringGalleryMediaAdapter.toJson(writer, value_.mediaMetadata)
        // redditMedia goes back out under the plain "media" key, mirroring branch 50.
        writer.name("media")
        nullableRedditMediaAdapter.toJson(writer, value_.redditMedia)
        writer.name("num_crossposts")
        intAdapter.toJson(writer, value_.numCrossposts)
        writer.name("num_comments")
        intAdapter.toJson(writer, value_.numComments)
        writer.name("over_18")
        booleanAdapter.toJson(writer, value_.over18)
        writer.name("permalink")
        stringAdapter.toJson(writer, value_.permalink)
        writer.name("preview")
        nullableSubmissionPreviewAdapter.toJson(writer, value_.preview)
        writer.name("poll_data")
        nullablePollDataAdapter.toJson(writer, value_.pollData)
        writer.name("post_hint")
        nullableStringAdapter.toJson(writer, value_.postHint)
        writer.name("removed_by_category")
        nullableStringAdapter.toJson(writer, value_.removedByCategory)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("selftext")
        nullableStringAdapter.toJson(writer, value_.selfText)
        writer.name("selftext_html")
        nullableStringAdapter.toJson(writer, value_.selfTextHtml)
        writer.name("subreddit")
        stringAdapter.toJson(writer, value_.subreddit)
        writer.name("subreddit_id")
        stringAdapter.toJson(writer, value_.subredditId)
        writer.name("subreddit_name_prefixed")
        stringAdapter.toJson(writer, value_.subredditNamePrefixed)
        writer.name("subreddit_subscribers")
        intAdapter.toJson(writer, value_.subredditSubscribers)
        // thumbnailUrl is written as "thumbnail", matching the name fromJson reads it from.
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("thumbnail_width")
        nullableIntAdapter.toJson(writer, value_.thumbnailWidth)
        writer.name("thumbnail_height")
        nullableIntAdapter.toJson(writer, value_.thumbnailHeight)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("upvote_ratio")
        nullableFloatAdapter.toJson(writer, value_.upvoteRatio)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("url_overridden_by_dest")
        // cover is written as "url_overridden_by_dest", matching branch 72.
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("sr_detail")
        nullableSubredditDetailAdapter.toJson(writer, value_.subredditDetail)
        // Closes the object; by this point every writer.name above has been paired with a value.
        writer.endObject()
    }

    /**
     * Fixed label for logs and debugging. It names the target type only, not any state of the
     * adapter.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Submission)"
    }
}
