/*
 * Declares Retrofit calls. The GET methods return envelope types that Moshi turns into models, and
 * the POST and PATCH methods send form fields, multipart parts or a raw body. Methods that take
 * @Url accept a relative path or a full URL, so one method serves many endpoints. Each method
 * returns a Call that does nothing until it is executed or enqueued.
 */
package com.zalveno.araw.http

import com.zalveno.araw.models.Flair
import com.zalveno.araw.models.Me
import com.zalveno.araw.models.Prefs
import com.zalveno.araw.models.responses.GenericResponse
import com.zalveno.araw.models.responses.MoreChildrenResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Reddit's OAuth JSON API, relative to RedditHosts.apiBaseUrl. Listing paths are given whole
 * (e.g. "r/pics/hot") so that one method serves each kind of listing.
 */
interface RedditApi {

    @GET
    fun submissions(@Url path: String, @QueryMap query: Map<String, String>): Call<EnvelopedSubmissionListing>

    @GET
    fun contributions(@Url path: String, @QueryMap query: Map<String, String>): Call<EnvelopedContributionListing>

    @GET
    fun messages(@Url path: String, @QueryMap query: Map<String, String>): Call<EnvelopedMessageListing>

    /**
     * Children come through EnvelopedSubredditData, so private and premium communities arrive as
     * their own classes.
     */
    @GET
    fun subreddits(@Url path: String, @QueryMap query: Map<String, String>): Call<EnvelopedSubredditDataListing>

    @GET
    fun redditors(@Url path: String, @QueryMap query: Map<String, String>): Call<EnvelopedRedditorDataListing>

    /** [post listing, comment listing] */
    @GET("comments/{id}")
    fun comments(@Path("id") id: String, @QueryMap query: Map<String, String>): Call<List<Map<String, Any?>>>

    /**
     * api_type=json is fixed in the path, and the map's entries are added after it.
     */
    @GET("api/morechildren?api_type=json")
    fun moreChildren(@QueryMap query: Map<String, String>): Call<MoreChildrenResponse>

    /**
     * dir is sent as a number: Reddit takes 1 for up, 0 for none and -1 for down.
     */
    @FormUrlEncoded
    @POST("api/vote")
    fun vote(@Field("id") fullname: String, @Field("dir") dir: Int): Call<ResponseBody>

    /** save, unsave, hide, unhide, lock, unlock, del, marknsfw, unmarknsfw, spoiler, unspoiler, read_message, unread_message, del_msg */
    @FormUrlEncoded
    @POST("api/{action}")
    fun thingAction(@Path("action") action: String, @Field("id") fullname: String): Call<ResponseBody>

    /**
     * apiType has a Kotlin default that is filled in at the call site, so the field is sent as
     * json unless the caller passes another value.
     */
    @FormUrlEncoded
    @POST("api/comment")
    fun comment(@Field("thing_id") parent: String, @Field("text") text: String, @Field("api_type") apiType: String = "json"): Call<GenericResponse>

    @FormUrlEncoded
    @POST("api/media/asset.json")
    fun mediaAsset(@Field("filepath") filepath: String, @Field("mimetype") mimetype: String): Call<MediaAssetResponse>

    /**
     * An absolute url is used as given rather than resolved against the base URL, so the upload
     * can go to another host.
     */
    @Multipart
    @POST
    fun upload(@Url url: String, @Part parts: List<MultipartBody.Part>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("api/submit")
    fun submit(@FieldMap fields: Map<String, String>): Call<GenericResponse>

    /**
     * The caller builds the body and its media type, and Retrofit sends it unchanged.
     */
    @POST("api/submit_gallery_post.json")
    fun submitGallery(@Body body: RequestBody): Call<GenericResponse>

    @POST("api/submit_poll_post.json")
    fun submitPoll(@Body body: RequestBody): Call<GenericResponse>

    @FormUrlEncoded
    @POST("api/subscribe")
    fun subscribe(@FieldMap fields: Map<String, String>): Call<ResponseBody>

    @GET("r/{sr}/about")
    fun subreddit(@Path("sr") subreddit: String): Call<EnvelopedSubreddit>

    @GET("r/{sr}/about/rules")
    fun rules(@Path("sr") subreddit: String): Call<SubredditRulesResponse>

    /**
     * The response is read as a bare JSON array of flair templates, not as an envelope.
     */
    @GET("r/{sr}/api/link_flair_v2")
    fun flairs(@Path("sr") subreddit: String): Call<List<Flair>>

    @GET("r/{sr}/about/moderators")
    fun moderators(@Path("sr") subreddit: String): Call<EnvelopedUserList>

    /**
     * EnvelopedRedditorData goes through EnvelopedDataAdapterFactory, which gives a
     * SuspendedRedditor when is_suspended is true.
     */
    @GET("user/{name}/about")
    fun redditor(@Path("name") username: String): Call<EnvelopedRedditorData>

    @GET("api/v1/me")
    fun me(): Call<Me>

    @GET("api/v1/me/prefs")
    fun prefs(): Call<Prefs>

    @PATCH("api/v1/me/prefs")
    fun updatePrefs(@Body body: RequestBody): Call<Prefs>

    @GET("prefs/blocked")
    fun blocked(): Call<EnvelopedBlockedList>

    @FormUrlEncoded
    @POST("api/block_user")
    fun blockUser(@Field("name") username: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("api/unfriend")
    fun unfriend(@FieldMap fields: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("api/compose")
    fun compose(@Field("to") to: String, @Field("subject") subject: String, @Field("text") text: String, @Field("api_type") apiType: String = "json"): Call<GenericResponse>

    @GET("api/multi/user/{user}/m/{multi}")
    fun multi(@Path("user") username: String, @Path("multi") multiname: String): Call<EnvelopedMulti>

    /**
     * encoded = true leaves page unescaped, so a nested page name keeps its slashes and the caller
     * must escape anything else.
     */
    @GET("r/{sr}/wiki/{page}")
    fun wikiPage(@Path("sr") subreddit: String, @Path("page", encoded = true) page: String): Call<EnvelopedWikiPage>
}
