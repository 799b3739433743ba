// Stand-in for Reddit's servers: the OAuth API (oauth.reddit.com), sign-in (www.reddit.com's
// authorize and access_token endpoints) and media uploads, plus the image host's upload API and
// the translate endpoint. It is not Reddit: it keeps its own users, communities, posts, comments
// and messages in memory, loaded from stubs/reddit-server/seed.json, and computes every answer
// from that state and the request. Built only for the tests and the start command.
package standin.reddit

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max

class RedditStandIn private constructor(private val server: HttpServer, seedText: String) {

    val baseUrl: String = "http://127.0.0.1:${server.address.port}"
    val state = State(moshi.adapter(Any::class.java).fromJson(seedText.replace("{base}", baseUrl)) as Map<*, *>, baseUrl)

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val res = try {
            val body = ex.requestBody.readBytes()
            val query = ex.requestURI.rawQuery
            val params = parseForm(query) + (if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) parseForm(String(body)) else emptyMap())
            val path = ex.requestURI.path.removeSuffix("/").removeSuffix(".json").ifEmpty { "/" }
            val req = Req(ex.requestMethod, path, params, body, ex.requestHeaders.getFirst("Content-Type") ?: "", ex.requestHeaders.getFirst("Authorization"))
            synchronized(state) { state.route(req) }
        } catch (e: HttpError) {
            Res(e.code, json(e.body))
        } catch (e: Exception) {
            e.printStackTrace()
            Res(500, json(mapOf("message" to (e.message ?: e.toString()), "error" to 500)))
        }
        res.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", res.type)
        ex.sendResponseHeaders(res.code, if (res.bytes.isEmpty()) -1 else res.bytes.size.toLong())
        if (res.bytes.isNotEmpty()) ex.responseBody.use { it.write(res.bytes) }
        ex.close()
    }

    companion object {
        val moshi: Moshi = Moshi.Builder().build()

        /** Starts on 127.0.0.1 at [port] (0 picks a free one) with the given seed file. */
        @JvmStatic
        @JvmOverloads
        fun start(seed: File = File(System.getProperty("standin.seed") ?: "stubs/reddit-server/seed.json"), port: Int = 0): RedditStandIn {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val standIn = RedditStandIn(server, seed.readText())
            server.createContext("/") { standIn.handle(it) }
            server.start()
            return standIn
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(args.getOrNull(0)?.let(::File) ?: File("stubs/reddit-server/seed.json"), args.getOrNull(1)?.toInt() ?: 0)
            println(s.baseUrl)
        }

        fun json(v: Any?): ByteArray = moshi.adapter(Any::class.java).serializeNulls().toJson(v).toByteArray()

        fun parseForm(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val k = if (i < 0) it else it.substring(0, i)
            URLDecoder.decode(k, "UTF-8") to (if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8"))
        }
    }
}

class Req(val method: String, val path: String, val p: Map<String, String>, val body: ByteArray, val type: String, val auth: String?)

class Res(val code: Int, val bytes: ByteArray, val type: String = "application/json; charset=UTF-8", val headers: Map<String, String> = emptyMap())

class HttpError(val code: Int, val body: Any?) : Exception("HTTP $code")

fun err(code: Int, message: String, reason: String? = null): Nothing =
    throw HttpError(code, linkedMapOf("message" to message, "error" to code).apply { if (reason != null) put("reason", reason) })

/** A form post's answer: Reddit's `{"json":{"errors":[...],"data":...}}`. */
fun jsonAnswer(data: Any? = null, vararg errors: List<String>): Map<String, Any?> =
    mapOf("json" to linkedMapOf<String, Any?>("errors" to errors.toList()).apply { if (data != null) put("data", data) })

class User(m: Map<*, *>, val id: String, now: Long) {
    val name = m["name"] as String
    val password = m["password"] as String?
    val linkKarma = m.int("linkKarma")
    val commentKarma = m.int("commentKarma")
    val created = now - m.int("ageDays") * 86400L
    val suspended = m["suspended"] == true
    val subs = m.strings("subscribed").toMutableSet()
    val friends = m.strings("friends").toMutableSet()
    val blocked = m.strings("blocked").associateWith { now - 86400L }.toMutableMap()
    val prefs = (m["prefs"] as Map<*, *>? ?: emptyMap<String, Any?>()).entries.associate { it.key as String to it.value }.toMutableMap()
    val votes = mutableMapOf<String, Int>()
    val saved = linkedSetOf<String>()
    val hidden = linkedSetOf<String>()
    val unreadReplies = mutableSetOf<String>()
}

class Sub(m: Map<*, *>, val id: String, now: Long) {
    val name = m["name"] as String
    val title = m["title"] as String? ?: name
    val description = m["description"] as String? ?: ""
    val baseSubscribers = m.int("subscribers")
    val over18 = m["over18"] == true
    val type = m["type"] as String? ?: "public"
    val created = now - m.int("ageDays") * 86400L
    val mods = m.strings("mods")
    val rules = m["rules"] as List<*>? ?: emptyList<Any>()
    val flairs = m["flairs"] as List<*>? ?: emptyList<Any>()
    val wiki = (m["wiki"] as Map<*, *>? ?: emptyMap<String, String>()).entries.associate { it.key as String to it.value as String }.toMutableMap()
}

class Post(val id: String, val sub: String, val author: String, val kind: String, val title: String, var text: String,
           val url: String?, val created: Long, val baseScore: Int) {
    var nsfw = false; var spoiler = false; var locked = false; var deleted = false
    var flairId: String? = null; var flairText: String? = null; var poster: String? = null
    var gallery: List<Pair<String, String>> = emptyList()
    var pollDays = 3
    var poll: List<Pair<String, Int>> = emptyList()
    val fullname get() = "t3_$id"
}

class Comment(val id: String, val post: String, val parent: String, val author: String, var body: String, val created: Long, val baseScore: Int) {
    var deleted = false
    val fullname get() = "t1_$id"
}

class Message(val id: String, val from: String, val to: String, val subject: String, val body: String, val created: Long,
              var unread: Boolean, val parent: String?, val first: String?, val sub: String?) {
    val deletedBy = mutableSetOf<String>()
    val fullname get() = "t4_$id"
}

class Multi(val owner: String, val name: String, val subs: MutableList<String>, val description: String, val created: Long)

fun Map<*, *>.int(k: String) = (this[k] as Number?)?.toInt() ?: 0
fun Map<*, *>.strings(k: String) = (this[k] as List<*>?)?.map { it as String } ?: emptyList()
fun String.csv() = split(',').map { it.trim() }.filter { it.isNotEmpty() }
fun on(v: String?) = v == "true" || v == "1" || v == "on" || v == "yes"

class State(seed: Map<*, *>, private val base: String) {
    private val now = System.currentTimeMillis() / 1000
    private val clientId = seed["clientId"] as String
    private val signInUser = seed["signIn"] as String
    private var counter = 1000
    private fun newId() = "x" + (counter++).toString(36)

    val users = linkedMapOf<String, User>()
    val subs = linkedMapOf<String, Sub>()
    val posts = linkedMapOf<String, Post>()
    val comments = linkedMapOf<String, Comment>()
    val messages = linkedMapOf<String, Message>()
    val multis = mutableListOf<Multi>()
    private val codes = mutableMapOf<String, Pair<String, String>>()
    private val refreshTokens = mutableMapOf<String, Pair<String, String>>()
    private val accessTokens = mutableMapOf<String, String?>()
    private val media = mutableMapOf<String, Pair<String, ByteArray>>()
    private val assets = mutableMapOf<String, String>()

    init {
        (seed["users"] as List<*>).forEachIndexed { i, u -> User(u as Map<*, *>, "u${i + 1}", now).let { users[it.name.lowercase()] = it } }
        (seed["subreddits"] as List<*>).forEachIndexed { i, s -> Sub(s as Map<*, *>, "s${i + 1}", now).let { subs[it.name.lowercase()] = it } }
        for (u in users.values) subs["u_${u.name.lowercase()}"] = Sub(mapOf("name" to "u_${u.name}", "title" to u.name, "type" to "user", "mods" to listOf(u.name)), "p${u.id}", now)
        for (p in seed["posts"] as List<*>) {
            val m = p as Map<*, *>
            val post = Post(m["id"] as String, m["sub"] as String, m["author"] as String, m["kind"] as String, m["title"] as String,
                m["text"] as String? ?: "", m["url"] as String?, now - m.int("ageHours") * 3600L, m.int("score"))
            post.nsfw = m["nsfw"] == true; post.spoiler = m["spoiler"] == true; post.locked = m["locked"] == true
            post.flairId = m["flair"] as String?
            post.flairText = subs[post.sub.lowercase()]?.flairs?.map { it as Map<*, *> }?.firstOrNull { it["id"] == post.flairId }?.get("text") as String?
            post.poster = m["poster"] as String?
            post.gallery = m.strings("gallery").mapIndexed { i, u -> "${post.id}m$i" to u }
            post.poll = (m["poll"] as Map<*, *>?)?.entries?.map { it.key as String to (it.value as Number).toInt() } ?: emptyList()
            posts[post.id] = post
        }
        for (c in seed["comments"] as List<*>) {
            val m = c as Map<*, *>
            comments[m["id"] as String] = Comment(m["id"] as String, m["post"] as String, m["parent"] as String? ?: "t3_${m["post"]}",
                m["author"] as String, m["body"] as String, now - m.int("ageHours") * 3600L, m.int("score"))
        }
        for (x in seed["messages"] as List<*>) {
            val m = x as Map<*, *>
            messages[m["id"] as String] = Message(m["id"] as String, m["from"] as String, m["to"] as String, m["subject"] as String,
                m["body"] as String, now - m.int("ageHours") * 3600L, m["unread"] == true, null, null, null)
        }
        for (x in seed["multis"] as List<*>) {
            val m = x as Map<*, *>
            multis += Multi(m["owner"] as String, m["name"] as String, m.strings("subs").toMutableList(), m["description"] as String? ?: "", now - 86400L * 30)
        }
        for (x in seed["votes"] as List<*>) { val m = x as Map<*, *>; users[(m["user"] as String).lowercase()]!!.votes[m["thing"] as String] = m.int("dir") }
    }

    // ---- identity ----

    private fun user(name: String?) = name?.let { users[it.removePrefix("u/").removePrefix("/u/").lowercase()] }
    private fun sub(name: String) = subs[name.lowercase()] ?: err(404, "Not Found")
    private fun viewer(r: Req): User? {
        val auth = r.auth ?: return null
        if (!auth.startsWith("bearer ", true)) return null
        val token = auth.substring(7).trim()
        // A token this server issued stays valid until it is revoked. Reddit access tokens stop
        // working once the hour given as expires_in has passed. Reddit also refuses calls outside
        // a token's scope, which is stored here but never checked.
        if (token !in accessTokens) throw HttpError(401, mapOf("message" to "Unauthorized", "error" to 401))
        return user(accessTokens[token])
    }
    private fun me(r: Req) = viewer(r) ?: err(403, "Forbidden")

    // ---- routing ----

    /** Reddit escapes &, < and > in its HTML fields once more unless the request asks for raw_json=1. */
    private var rawJson = false

    fun route(r: Req): Res {
        val p = r.path
        rawJson = on(r.p["raw_json"])
        fun m(re: String) = Regex(re).matchEntire(p)?.groupValues
        // Paths not matched in this chain answer 404. So Reddit calls such as editing a post or
        // comment through /api/editusertext are not served.
        when {
            p.startsWith("/api/v1/authorize") -> return authorize(r)
            p == "/api/v1/access_token" -> return token(r)
            // Revoking needs no client credentials here and always answers 204. Reddit's
            // revoke_token wants the same HTTP Basic client authentication as access_token.
            p == "/api/v1/revoke_token" -> { accessTokens.remove(r.p["token"]); refreshTokens.remove(r.p["token"]); return Res(204, ByteArray(0)) }
            p == "/translate_a/single" -> return ok(translate(r))
            p == "/3/image" || p == "/3/upload" -> return ok(imageHostUpload(r))
            p == "/media" && r.method == "POST" -> return mediaUpload(r)
            p.startsWith("/media/") -> return mediaGet(p.removePrefix("/media/"))
        }
        val v = viewer(r)
        val answer: Any? = m("/api/v1/me")?.let { meJson(me(r)) }
            ?: m("/api/v1/me/prefs")?.let { prefs(r, me(r)) }
            ?: m("/(?:api/v1/me|prefs)/blocked")?.let { userList(me(r).blocked.map { (n, d) -> relation(n, d) }) }
            ?: m("/api/block_user")?.let { block(r, me(r)) }
            ?: m("/api/unfriend")?.let { unfriend(r, me(r)) }
            ?: m("/user/([^/]+)/about")?.let { redditorJson(user(it[1]) ?: err(404, "Not Found"), v) }
            ?: m("/(?:user/([^/]+)|me)/m/([^/]+)(?:/(\\w+))?")?.let { multiPosts(r, v, it[1].ifEmpty { me(r).name }, it[2], it[3]) }
            ?: m("/user/([^/]+)(?:/(overview|submitted|comments|saved|upvoted|downvoted|hidden))?")?.let { userListing(r, v, it[1], it[2].ifEmpty { "overview" }) }
            ?: m("/api/multi/user/([^/]+)/m/([^/]+)")?.let { multiJson(multiOf(it[1], it[2]), r, v) }
            ?: m("/subreddits/mine/subscriber")?.let { me(r).let { u -> subListing(r, u, subs.values.filter { it.name in u.subs }.sortedBy { it.name.lowercase() }) } }
            ?: m("/subreddits/popular")?.let { subListing(r, v, subs.values.filter { it.type != "user" }.sortedByDescending { subscribers(it) }) }
            ?: m("/subreddits/search")?.let { subListing(r, v, findSubs(r.p["q"] ?: "")) }
            ?: m("/users/search")?.let { listing(r, findUsers(r.p["q"] ?: ""), { "t2_" + it.id }) { thing("t2", redditorJson(it, v)["data"]) } }
            ?: m("(?:/r/([^/]+))?/search")?.let { search(r, v, it[1]) }
            ?: m("/api/info")?.let { info(r, v) }
            ?: m("(?:/r/[^/]+)?/comments/(\\w+)(?:/[^/]*(?:/(\\w+))?)?")?.let { commentPage(r, v, it[1], it[2].ifEmpty { r.p["comment"] ?: "" }) }
            ?: m("/api/morechildren")?.let { moreChildren(r, v) }
            ?: m("/r/([^/]+)/about")?.let { thing("t5", subJson(sub(it[1]), v)) }
            ?: m("/r/([^/]+)/about/rules")?.let { rules(sub(it[1])) }
            ?: m("/r/([^/]+)/about/moderators")?.let { s -> userList(sub(s[1]).mods.map { relation(it, sub(s[1]).created) + ("mod_permissions" to listOf("all")) }) }
            ?: m("/r/([^/]+)/api/link_flair(?:_v2)?")?.let { sub(it[1]).flairs.map { f -> flairJson(f as Map<*, *>) } }
            ?: m("/r/([^/]+)/wiki(?:/(.+))?")?.let { wiki(sub(it[1]), it[2].ifEmpty { r.p["page"] ?: "index" }) }
            ?: m("(?:/r/([^/]+))?(?:/(best|hot|new|top|rising|controversial))?")?.let { feed(r, v, it[1], it[2].ifEmpty { if (it[1].isEmpty()) "best" else "hot" }) }
            ?: m("/api/vote")?.let { vote(r, me(r)) }
            ?: m("/api/(save|unsave)")?.let { a -> things(r.p["id"]).forEach { if (a[1] == "save") me(r).saved += it else me(r).saved -= it }; emptyMap<String, Any>() }
            ?: m("/api/(hide|unhide)")?.let { a -> things(r.p["id"]).forEach { if (a[1] == "hide") me(r).hidden += it else me(r).hidden -= it }; emptyMap<String, Any>() }
            ?: m("/api/del")?.let { delete(r, me(r)) }
            ?: m("/api/(marknsfw|unmarknsfw|spoiler|unspoiler|lock|unlock)")?.let { flag(r, me(r), it[1]) }
            ?: m("/api/comment")?.let { reply(r, me(r)) }
            ?: m("/api/submit")?.let { submit(r, me(r), r.p) }
            ?: m("/api/submit_(gallery|poll)_post")?.let { submit(r, me(r), jsonBody(r).entries.filter { e -> e.value != null }.associate { e -> e.key as String to e.value.toString() } + ("kind" to it[1]), jsonBody(r)) }
            ?: m("/api/subscribe")?.let { subscribe(r, me(r)) }
            ?: m("/message/(inbox|unread|sent)")?.let { inbox(r, me(r), it[1]) }
            ?: m("/api/(read_message|unread_message)")?.let { a -> markRead(things(r.p["id"]), me(r), a[1] == "read_message"); emptyMap<String, Any>() }
            ?: m("/api/del_msg")?.let { messages[r.p["id"].orEmpty().removePrefix("t4_")]?.deletedBy?.add(me(r).name.lowercase()); emptyMap<String, Any>() }
            ?: m("/api/compose")?.let { compose(r, me(r)) }
            ?: m("/api/media/asset")?.let { lease(r, me(r)) }
            ?: err(404, "Not Found")
        return ok(answer)
    }

    private fun ok(v: Any?) = Res(200, RedditStandIn.json(v))
    private fun thing(kind: String, data: Any?) = linkedMapOf("kind" to kind, "data" to data)
    private fun things(ids: String?) = ids.orEmpty().csv()
    private fun jsonBody(r: Req) = RedditStandIn.moshi.adapter(Any::class.java).fromJson(String(r.body)) as Map<*, *>

    // ---- sign-in ----

    private fun authorize(r: Req): Res {
        val redirect = r.p["redirect_uri"] ?: err(400, "Bad Request", "NO_REDIRECT_URI")
        val sep = if ('?' in redirect) "&" else "?"
        val state = URLEncoder.encode(r.p["state"] ?: "", "UTF-8")
        // The code is issued at once for the seed's signIn user, with no sign-in or consent page
        // as on Reddit, and any duration parameter is ignored.
        val location = when {
            r.p["client_id"] != clientId -> err(400, "Bad Request", "INVALID_CLIENT_ID")
            r.p["response_type"] != "code" -> "$redirect${sep}state=$state&error=unsupported_response_type"
            else -> UUID.randomUUID().toString().replace("-", "").also { codes[it] = signInUser to (r.p["scope"] ?: "*").replace(',', ' ') }.let { "$redirect${sep}state=$state&code=$it" }
        }
        return Res(302, ByteArray(0), headers = mapOf("Location" to location))
    }

    private fun token(r: Req): Res {
        val basic = r.auth?.takeIf { it.startsWith("Basic ", true) }?.let { String(Base64.getDecoder().decode(it.substring(6).trim())) }
        if (basic?.substringBefore(':') != clientId) return Res(401, RedditStandIn.json(mapOf("message" to "Unauthorized", "error" to 401)))
        // The installed_client grant is accepted without the device_id that Reddit requires for
        // it.
        val (user, scope) = when (r.p["grant_type"]) {
            "authorization_code" -> codes.remove(r.p["code"]) ?: return ok(mapOf("error" to "invalid_grant"))
            "refresh_token" -> refreshTokens[r.p["refresh_token"]] ?: return ok(mapOf("error" to "invalid_grant"))
            "password" -> (user(r.p["username"])?.takeIf { it.password != null && it.password == r.p["password"] }?.name ?: return ok(mapOf("error" to "invalid_grant"))) to (r.p["scope"] ?: "*")
            "https://oauth.reddit.com/grants/installed_client", "client_credentials" -> null to (r.p["scope"] ?: "*")
            else -> return ok(mapOf("error" to "unsupported_grant_type"))
        }
        val access = "at-" + UUID.randomUUID()
        accessTokens[access] = user
        val out = linkedMapOf<String, Any?>("access_token" to access, "token_type" to "bearer", "expires_in" to 3600, "scope" to scope)
        // Every grant tied to a user gets a refresh token, whatever duration the sign-in asked
        // for. Reddit issues one only when the sign-in asked for duration=permanent.
        if (user != null) out["refresh_token"] = r.p["refresh_token"] ?: ("rt-" + UUID.randomUUID()).also { refreshTokens[it] = user to scope }
        return ok(out)
    }

    // ---- users ----

    private fun profileSub(u: User) = subs["u_${u.name.lowercase()}"]!!
    private fun avatar(name: String) = "$base/media/seed-avatar-${name.lowercase()}.png"

    private fun redditorJson(u: User, v: User?): Map<String, Any?> {
        if (u.suspended) return thing("t2", mapOf("name" to u.name, "is_suspended" to true, "awarder_karma" to 0, "awardee_karma" to 0, "total_karma" to 0))
        val s = profileSub(u)
        return thing("t2", linkedMapOf("id" to u.id, "name" to u.name, "awarder_karma" to 0, "awardee_karma" to 0,
            "link_karma" to u.linkKarma, "comment_karma" to u.commentKarma, "total_karma" to u.linkKarma + u.commentKarma,
            "created" to u.created, "created_utc" to u.created, "has_verified_email" to true, "is_employee" to false,
            "is_friend" to (v?.friends?.any { it.equals(u.name, true) } == true), "is_blocked" to (v?.blocked?.keys?.any { it.equals(u.name, true) } == true),
            "is_gold" to false, "hide_from_robots" to false, "is_mod" to subs.values.any { it.type != "user" && u.name in it.mods },
            "icon_img" to avatar(u.name), "snoovatar_img" to "", "accept_followers" to true,
            "subreddit" to linkedMapOf("display_name" to s.name, "display_name_prefixed" to "u/${u.name}", "name" to "t5_${s.id}", "title" to u.name,
                "public_description" to "", "icon_img" to avatar(u.name), "banner_img" to "", "subscribers" to subscribers(s),
                "over_18" to false, "url" to "/user/${u.name}/", "subreddit_type" to "user", "user_is_subscriber" to (v?.subs?.contains(s.name) == true))))
    }

    private fun meJson(u: User): Map<String, Any?> = (redditorJson(u, u)["data"] as Map<String, Any?>) + mapOf(
        "inbox_count" to messages.values.count { it.to.equals(u.name, true) && it.unread && visible(it, u) } + repliesTo(u).count { it.fullname in u.unreadReplies },
        "has_mail" to (messages.values.any { it.to.equals(u.name, true) && it.unread && visible(it, u) } || repliesTo(u).any { it.fullname in u.unreadReplies }),
        "over_18" to (prefs(u)["over_18"] == true), "num_friends" to u.friends.size, "coins" to 0, "pref_nightmode" to false)

    private val prefStrings = mapOf("accept_pms" to "everyone", "default_comment_sort" to "confidence", "lang" to "en", "media" to "subreddit", "media_preview" to "subreddit")
    private val prefInts = mapOf("min_comment_score" to -4, "min_link_score" to -4, "numsites" to 25, "num_comments" to 200)
    private val prefBools = ("activity_relevant_ads allow_clicktracking beta clickgadget collapse_left_bar collapse_read_messages compress design_beta " +
        "domain_details email_digests email_messages email_unsubscribe_all enable_default_themes hide_ads hide_from_robots hide_downs hide_ups " +
        "highlight_controversial highlight_new_comments ignore_suggested_sort label_nsfw legacy_search live_orangereds mark_messages_read " +
        "monitor_mentions newwindow nightmode no_profanity over_18 private_feeds profile_opt_out public_server_seconds public_votes research " +
        "search_include_over_18 show_flair show_gold_expiration show_link_flair show_snoovatar show_stylesheets show_trending show_twitter store_visits " +
        "third_party_data_personalized_ads third_party_site_data_personalized_ads third_party_site_data_personalized_content threaded_messages " +
        "threaded_modmail top_karma_subreddits use_global_defaults video_autoplay").split(' ')

    private fun prefs(u: User): Map<String, Any?> = prefStrings + prefInts + prefBools.associateWith { false } + u.prefs

    private fun prefs(r: Req, u: User): Map<String, Any?> {
        if (r.method == "PATCH" || r.method == "PUT") for ((k, value) in jsonBody(r)) {
            val key = k as String
            if (key !in prefStrings && key !in prefInts && key !in prefBools) throw HttpError(400, mapOf("fields" to listOf(key), "explanation" to "unknown preference", "reason" to "BAD_PREF"))
            u.prefs[key] = if (key in prefInts) (value as Number).toInt() else value
        }
        return prefs(u)
    }

    private fun relation(name: String, date: Long): Map<String, Any?> {
        val u = user(name)
        return linkedMapOf("date" to date, "rel_id" to "r9_${u?.id ?: name}", "name" to (u?.name ?: name), "id" to "t2_${u?.id}", "icon_img" to avatar(name))
    }

    private fun userList(children: List<Any?>) = mapOf("kind" to "UserList", "data" to mapOf("children" to children))

    private fun block(r: Req, u: User): Any {
        val other = user(r.p["name"]) ?: users.values.firstOrNull { "t2_${it.id}" == r.p["account_id"] }
            ?: throw HttpError(400, jsonAnswer(null, listOf("USER_DOESNT_EXIST", "that user doesn't exist", "name")))
        if (other == u) throw HttpError(400, jsonAnswer(null, listOf("CANT_BLOCK_SELF", "you can't block yourself", "name")))
        u.blocked[other.name] = System.currentTimeMillis() / 1000
        return emptyMap<String, Any>()
    }

    private fun unfriend(r: Req, u: User): Any {
        val name = user(r.p["name"])?.name ?: users.values.firstOrNull { "t2_${it.id}" == r.p["id"] }?.name ?: err(400, "Bad Request")
        // The type parameter is ignored, so this only ever lifts a block. Reddit's /api/unfriend
        // removes whichever relation type names, such as a friendship.
        u.blocked.remove(name)
        return emptyMap<String, Any>()
    }

    private fun findUsers(q: String) = users.values.filter { !it.suspended && it.name.contains(q.trim(), true) }

    // ---- communities ----

    private fun subscribers(s: Sub) = s.baseSubscribers + users.values.count { s.name in it.subs }

    /**
     * Active users are a fiftieth of the subscriber count (5000 subscribers give 100), not a count
     * of people online as Reddit reports.
     */
    private fun subJson(s: Sub, v: User?): Map<String, Any?> = linkedMapOf("id" to s.id, "name" to "t5_${s.id}", "display_name" to s.name,
        "display_name_prefixed" to if (s.type == "user") "u/${s.title}" else "r/${s.name}", "title" to s.title,
        "public_description" to s.description.lineSequence().first(), "description" to s.description, "description_html" to html(s.description),
        "subscribers" to subscribers(s), "active_user_count" to subscribers(s) / 50, "accounts_active" to subscribers(s) / 50,
        "created" to s.created, "created_utc" to s.created, "over18" to s.over18, "subreddit_type" to s.type, "url" to "/r/${s.name}/",
        "icon_img" to "$base/media/seed-icon-${s.name.lowercase()}.png", "community_icon" to "$base/media/seed-icon-${s.name.lowercase()}.png",
        "banner_img" to "$base/media/seed-banner-${s.name.lowercase()}.png", "mobile_banner_image" to "$base/media/seed-banner-${s.name.lowercase()}.png",
        "banner_background_image" to "", "header_img" to null, "key_color" to "#0079d3", "primary_color" to "#0079d3", "lang" to "en",
        "user_is_subscriber" to (v?.subs?.contains(s.name) == true), "user_is_moderator" to (v != null && v.name in s.mods),
        "user_is_banned" to false, "user_is_contributor" to false, "submission_type" to "any", "allow_images" to true, "allow_videos" to true,
        "allow_galleries" to true, "allow_polls" to true, "allow_videogifs" to true, "spoilers_enabled" to true, "link_flair_enabled" to s.flairs.isNotEmpty(),
        "wiki_enabled" to s.wiki.isNotEmpty(), "quarantine" to false, "restrict_posting" to false, "user_has_favorited" to false)

    private fun subListing(r: Req, v: User?, list: List<Sub>) = listing(r, list, { "t5_${it.id}" }) { thing("t5", subJson(it, v)) }

    private fun findSubs(q: String) = subs.values.filter { it.type != "user" && (it.name.contains(q.trim(), true) || it.title.contains(q.trim(), true) || it.description.contains(q.trim(), true)) }
        .sortedWith(compareByDescending<Sub> { it.name.equals(q.trim(), true) }.thenByDescending { subscribers(it) })

    private fun rules(s: Sub): Any = mapOf("rules" to s.rules.mapIndexed { i, x ->
        val m = x as Map<*, *>
        linkedMapOf("kind" to "all", "short_name" to m["short_name"], "description" to m["description"], "description_html" to html(m["description"] as String? ?: ""),
            "violation_reason" to m["short_name"], "created_utc" to s.created.toDouble(), "priority" to i)
    }, "site_rules" to listOf("Spam", "Personal and confidential information", "Threatening, harassing, or inciting violence"), "site_rules_flow" to emptyList<Any>())

    private fun flairJson(f: Map<*, *>) = linkedMapOf("id" to f["id"], "text" to f["text"], "text_color" to (f["text_color"] ?: "dark"),
        "background_color" to (f["background_color"] ?: ""), "type" to "text", "richtext" to listOf(mapOf("e" to "text", "t" to f["text"])),
        "text_editable" to false, "mod_only" to false, "allowable_content" to "all", "max_emojis" to 10, "css_class" to "")

    private fun wiki(s: Sub, page: String): Any {
        val content = s.wiki[page] ?: err(404, "Not Found", "PAGE_NOT_CREATED")
        val author = user(s.mods.firstOrNull())
        return mapOf("kind" to "wikipage", "data" to linkedMapOf("content_md" to content, "content_html" to html(content), "may_revise" to false,
            "revision_id" to UUID.nameUUIDFromBytes("${s.name}/$page".toByteArray()).toString(), "revision_date" to s.created, "reason" to null,
            "revision_by" to author?.let { redditorJson(it, null) }))
    }

    private fun subscribe(r: Req, u: User): Any {
        val names = things(r.p["sr"]).map { fn -> subs.values.firstOrNull { "t5_${it.id}" == fn } ?: err(404, "Not Found") } +
            things(r.p["sr_name"]).map { sub(it) }
        if (names.isEmpty()) err(400, "Bad Request")
        for (s in names) if (r.p["action"] == "unsub") u.subs.remove(s.name) else u.subs.add(s.name)
        return emptyMap<String, Any>()
    }

    // ---- multireddits ----

    private fun multiOf(owner: String, name: String) = multis.firstOrNull { it.owner.equals(owner, true) && it.name.equals(name, true) } ?: err(404, "Not Found", "MULTI_NOT_FOUND")

    private fun multiJson(mu: Multi, r: Req, v: User?) = thing("LabeledMulti", linkedMapOf("name" to mu.name, "display_name" to mu.name,
        "path" to "/user/${mu.owner}/m/${mu.name}", "owner" to mu.owner, "owner_id" to "t2_${user(mu.owner)?.id}",
        "subreddits" to mu.subs.map { n -> linkedMapOf<String, Any?>("name" to n).apply { if (on(r.p["expand_srs"])) subs[n.lowercase()]?.let { put("data", subJson(it, v)) } } },
        "description_md" to mu.description, "description_html" to html(mu.description), "created" to mu.created, "created_utc" to mu.created,
        "visibility" to "public", "can_edit" to (v?.name.equals(mu.owner, true)), "icon_url" to "$base/media/seed-icon-multi.png",
        "key_color" to "#cee3f8", "num_subscribers" to 0, "copied_from" to null, "over_18" to false, "is_favorited" to false, "is_subscriber" to false))

    private fun multiPosts(r: Req, v: User?, owner: String, name: String, sort: String): Any {
        val mu = multiOf(owner, name)
        return postListing(r, v, sortPosts(r, posts.values.filter { p -> mu.subs.any { it.equals(p.sub, true) } }, sort.ifEmpty { "hot" }))
    }

    // ---- posts ----

    private fun score(fullname: String, base: Int) = base + users.values.sumOf { it.votes[fullname] ?: 0 }
    private fun slug(title: String) = title.lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_').take(50)
    private fun permalink(p: Post) = "/r/${p.sub}/comments/${p.id}/${slug(p.title)}/"
    private fun blocks(v: User?, author: String) = v != null && v.blocked.keys.any { it.equals(author, true) }

    private fun postJson(p: Post, v: User?): Map<String, Any?> {
        val s = sub(p.sub)
        val fn = p.fullname
        val likes = v?.votes?.get(fn)?.let { if (it == 0) null else it > 0 }
        val host = base.removePrefix("http://")
        val url = when (p.kind) { "self", "poll" -> "https://www.reddit.com${permalink(p)}"; "gallery" -> "$base/gallery/${p.id}"; else -> p.url ?: "" }
        val image = when (p.kind) { "image" -> p.url; "gallery" -> p.gallery.firstOrNull()?.second; "video", "link" -> p.poster; else -> null }
        val video = if (p.kind == "video") linkedMapOf("fallback_url" to p.url, "dash_url" to p.url, "hls_url" to p.url, "scrubber_media_url" to p.url,
            "is_gif" to false, "width" to 640, "height" to 360, "duration" to 10, "bitrate_kbps" to 1200, "transcoding_status" to "completed", "has_audio" to true) else null
        // Votes move the score, but upvote_ratio below stays 1.0 and downs stays 0. Reddit lowers
        // the ratio as downvotes come in.
        val score = score(fn, p.baseScore)
        return linkedMapOf("id" to p.id, "name" to fn, "all_awardings" to emptyList<Any>(), "author" to if (p.deleted) "[deleted]" else p.author,
            "author_fullname" to user(p.author)?.let { "t2_${it.id}" }, "author_flair_richtext" to emptyList<Any>(), "author_flair_text" to null,
            "author_flair_type" to "text", "author_flair_background_color" to null, "author_flair_text_color" to null, "author_flair_css_class" to null,
            "author_flair_template_id" to null, "can_gild" to false, "clicked" to false, "created" to p.created, "created_utc" to p.created,
            "crosspost_parent" to null, "crosspost_parent_list" to null, "distinguished" to null,
            "domain" to when (p.kind) { "self", "poll" -> "self.${p.sub}"; "link" -> p.url.orEmpty().substringAfter("://").substringBefore('/'); else -> host },
            "edited" to false, "link_flair_text" to p.flairText, "link_flair_template_id" to p.flairId, "link_flair_type" to "text",
            "link_flair_richtext" to (p.flairText?.let { listOf(mapOf("e" to "text", "t" to it)) } ?: emptyList<Any>()),
            "link_flair_background_color" to s.flairs.map { it as Map<*, *> }.firstOrNull { it["id"] == p.flairId }?.get("background_color"),
            "link_flair_text_color" to (if (p.flairText != null) "dark" else null), "link_flair_css_class" to null,
            "is_gallery" to (p.kind == "gallery"), "gallery_data" to if (p.kind == "gallery") mapOf("items" to p.gallery.mapIndexed { i, g -> mapOf("media_id" to g.first, "id" to i + 1) }) else null,
            "media_metadata" to if (p.kind == "gallery") p.gallery.associate { (id, u) -> id to linkedMapOf("status" to "valid", "e" to "Image", "m" to mime(u), "id" to id, "p" to emptyList<Any>(), "s" to mapOf("u" to u, "x" to 640, "y" to 480)) } else null,
            "gildings" to emptyMap<String, Any>(), "archived" to false, "is_crosspostable" to true, "hidden" to (v?.hidden?.contains(fn) == true),
            "locked" to p.locked, "media_only" to false, "is_meta" to false, "pinned" to false, "quarantine" to false,
            "is_reddit_media_domain" to (p.kind in setOf("image", "video", "gallery")), "is_robot_indexable" to !p.deleted, "saved" to (v?.saved?.contains(fn) == true),
            "is_self" to (p.kind == "self" || p.kind == "poll"), "spoiler" to p.spoiler, "stickied" to false, "is_video" to (p.kind == "video"), "likes" to likes,
            "media" to video?.let { mapOf("reddit_video" to it) }, "secure_media" to video?.let { mapOf("reddit_video" to it) },
            "secure_media_embed" to emptyMap<String, Any>(), "media_embed" to emptyMap<String, Any>(), "num_crossposts" to 0,
            "num_comments" to comments.values.count { it.post == p.id }, "over_18" to p.nsfw, "permalink" to permalink(p),
            "preview" to image?.let { mapOf("enabled" to true, "images" to listOf(mapOf("id" to p.id, "source" to mapOf("url" to it, "width" to 640, "height" to 480), "resolutions" to emptyList<Any>(), "variants" to emptyMap<String, Any>()))) },
            "poll_data" to if (p.kind == "poll") linkedMapOf("options" to p.poll.mapIndexed { i, (t, n) -> mapOf("id" to "${i + 1}", "text" to t, "vote_count" to n) },
                "total_vote_count" to p.poll.sumOf { it.second }, "voting_end_timestamp" to (p.created + p.pollDays * 86400L) * 1000, "user_selection" to null) else null,
            "post_hint" to mapOf("image" to "image", "video" to "hosted:video", "link" to "link", "self" to "self")[p.kind],
            "removed_by_category" to if (p.deleted) "deleted" else null, "score" to score, "ups" to score, "downs" to 0, "upvote_ratio" to 1.0,
            "selftext" to if (p.deleted) "[deleted]" else p.text, "selftext_html" to if (p.text.isEmpty()) null else html(if (p.deleted) "[deleted]" else p.text),
            "subreddit" to s.name, "subreddit_id" to "t5_${s.id}", "subreddit_name_prefixed" to "r/${s.name}", "subreddit_subscribers" to subscribers(s),
            "subreddit_type" to s.type, "thumbnail" to (image ?: if (p.kind == "self" || p.kind == "poll") "self" else "default"),
            "thumbnail_width" to image?.let { 140 }, "thumbnail_height" to image?.let { 105 }, "title" to p.title, "url" to url,
            "url_overridden_by_dest" to if (p.kind in setOf("link", "image", "video", "gallery")) url else null,
            "sr_detail" to linkedMapOf("display_name" to s.name, "display_name_prefixed" to "r/${s.name}", "name" to "t5_${s.id}", "title" to s.title,
                "icon_img" to "$base/media/seed-icon-${s.name.lowercase()}.png", "community_icon" to "$base/media/seed-icon-${s.name.lowercase()}.png",
                "banner_img" to "", "key_color" to "#0079d3", "primary_color" to "#0079d3", "subscribers" to subscribers(s), "over_18" to s.over18,
                "public_description" to s.description.lineSequence().first(), "url" to "/r/${s.name}/", "user_is_subscriber" to (v?.subs?.contains(s.name) == true)),
            "num_reports" to null, "send_replies" to true, "suggested_sort" to null, "view_count" to null, "total_awards_received" to 0)
    }

    private fun sortPosts(r: Req, list: Collection<Post>, sort: String, period: String = "day"): List<Post> {
        val hours = mapOf("hour" to 1L, "day" to 24L, "week" to 168L, "month" to 720L, "year" to 8760L)[r.p["t"] ?: period]
        fun s(p: Post) = score(p.fullname, p.baseScore)
        fun hot(p: Post) = log10(max(abs(s(p)), 1).toDouble()) * Integer.signum(s(p)) + p.created / 45000.0
        val inPeriod = if (sort in setOf("top", "controversial") && hours != null) list.filter { it.created >= now - hours * 3600 } else list.toList()
        // Best falls through to the hot order here, as does any unknown sort, while Reddit's best
        // is a ranking of its own. Controversial here ranks by comment count, then by the score
        // closest to zero, since no separate up and down counts are kept. Reddit's controversial
        // weighs upvotes against downvotes.
        return when (sort) {
            "new" -> inPeriod.sortedByDescending { it.created }
            "top" -> inPeriod.sortedByDescending { s(it) }
            "rising" -> inPeriod.filter { it.created >= now - 86400 }.sortedByDescending { s(it).toDouble() / (now - it.created + 3600) }
            "controversial" -> inPeriod.sortedWith(compareByDescending<Post> { p -> comments.values.count { it.post == p.id } }.thenBy { abs(s(it)) })
            else -> inPeriod.sortedByDescending { hot(it) }
        }
    }

    private fun visible(p: Post, v: User?) = !p.deleted && !blocks(v, p.author) && v?.hidden?.contains(p.fullname) != true

    private fun postListing(r: Req, v: User?, list: List<Post>) = listing(r, list.filter { visible(it, v) }, { it.fullname }) { thing("t3", postJson(it, v)) }

    private fun feed(r: Req, v: User?, where: String, sort: String): Any {
        val names = where.split('+').filter { it.isNotEmpty() }.map { it.lowercase() }
        val all = names.isEmpty() && (v == null || v.subs.none { !it.startsWith("u_") }) || names.any { it == "all" || it == "popular" }
        if (!all) names.forEach { sub(it) }
        val chosen = posts.values.filter { p ->
            when { all -> sub(p.sub).let { !it.over18 || prefs(v ?: return@filter false)["over_18"] == true }; names.isEmpty() -> p.sub in v!!.subs; else -> p.sub.lowercase() in names }
        }
        return postListing(r, v, sortPosts(r, chosen, sort))
    }

    private fun search(r: Req, v: User?, where: String): Any {
        val q = (r.p["q"] ?: "").trim()
        val terms = q.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return when (r.p["type"]?.substringBefore(',')) {
            "sr" -> subListing(r, v, findSubs(q))
            "user" -> listing(r, findUsers(q), { "t2_" + it.id }) { thing("t2", redditorJson(it, v)["data"]) }
            else -> {
                val restrict = where.isNotEmpty() && on(r.p["restrict_sr"])
                fun hits(p: Post) = terms.count { (p.title + " " + p.text).lowercase().contains(it) }
                val found = posts.values.filter { p -> (!restrict || p.sub.equals(where, true)) && terms.isNotEmpty() && hits(p) == terms.size &&
                    (on(r.p["include_over_18"]) || !p.nsfw && !sub(p.sub).over18) }
                val sorted = when (val sort = r.p["sort"] ?: "relevance") {
                    "relevance" -> sortPosts(r, found, "top", "all").sortedByDescending { p -> terms.count { p.title.lowercase().contains(it) } }
                    "comments" -> sortPosts(r, found, "top", "all").sortedByDescending { p -> comments.values.count { it.post == p.id } }
                    else -> sortPosts(r, found, sort, "all")
                }
                postListing(r, v, sorted)
            }
        }
    }

    private fun info(r: Req, v: User?): Any {
        val names = things(r.p["sr_name"])
        if (names.isNotEmpty()) return subListing(r, v, names.mapNotNull { subs[it.lowercase()] })
        val out = things(r.p["id"]).mapNotNull { fn ->
            when (fn.substringBefore('_')) {
                "t3" -> posts[fn.substring(3)]?.let { thing("t3", postJson(it, v)) }
                "t1" -> comments[fn.substring(3)]?.let { thing("t1", commentJson(it, v, "")) }
                "t5" -> subs.values.firstOrNull { "t5_${it.id}" == fn }?.let { thing("t5", subJson(it, v)) }
                else -> null
            }
        }
        return listingOf(out, null)
    }

    private fun <T> listing(r: Req, all: List<T>, name: (T) -> String, render: (T) -> Any): Map<String, Any?> {
        val limit = (r.p["limit"]?.toIntOrNull() ?: 25).coerceIn(1, 100)
        // Only after is honoured: the before parameter is ignored and before is always answered as
        // null. So the backward paging that Reddit allows cannot be done here.
        val start = r.p["after"]?.takeIf { it.isNotEmpty() }?.let { a -> all.indexOfFirst { name(it) == a }.let { if (it < 0) all.size else it + 1 } } ?: 0
        val page = all.drop(start).take(limit)
        return listingOf(page.map(render), if (start + page.size < all.size && page.isNotEmpty()) name(page.last()) else null)
    }

    private fun listingOf(children: List<Any?>, after: String?) = thing("Listing", linkedMapOf("after" to after, "before" to null, "dist" to children.size,
        "modhash" to "", "geo_filter" to "", "children" to children))

    private fun userListing(r: Req, v: User?, name: String, what: String): Any {
        val u = user(name) ?: err(404, "Not Found")
        if (what in setOf("saved", "upvoted", "downvoted", "hidden") && v != u) err(403, "Forbidden")
        val items: List<Any> = when (what) {
            "submitted" -> posts.values.filter { it.author == u.name && !it.deleted }
            "comments" -> comments.values.filter { it.author == u.name && !it.deleted }
            "overview" -> posts.values.filter { it.author == u.name && !it.deleted } + comments.values.filter { it.author == u.name && !it.deleted }
            "saved" -> u.saved.reversed().mapNotNull { fn -> if (fn.startsWith("t3_")) posts[fn.substring(3)] else comments[fn.substring(3)] }
                .filter { r.p["type"] == null || (r.p["type"] == "links") == (it is Post) }
            "hidden" -> u.hidden.reversed().mapNotNull { posts[it.removePrefix("t3_")] }
            else -> u.votes.filter { (k, d) -> k.startsWith("t3_") && d == (if (what == "upvoted") 1 else -1) }.keys.reversed().mapNotNull { posts[it.substring(3)] }
        }.filter { !blocks(v, if (it is Post) it.author else (it as Comment).author) }
        val sorted = if (what in setOf("submitted", "comments", "overview")) when (r.p["sort"]) {
            "top" -> items.sortedByDescending { if (it is Post) score(it.fullname, it.baseScore) else (it as Comment).let { c -> score(c.fullname, c.baseScore) } }
            "old" -> items.sortedBy { if (it is Post) it.created else (it as Comment).created }
            else -> items.sortedByDescending { if (it is Post) it.created else (it as Comment).created }
        } else items
        return listing(r, sorted, { if (it is Post) it.fullname else (it as Comment).fullname }) {
            if (it is Post) thing("t3", postJson(it, v)) else thing("t1", commentJson(it as Comment, v, ""))
        }
    }

    private fun findThing(fn: String?): Any = when (fn?.substringBefore('_')) {
        "t3" -> posts[fn.substring(3)]
        "t1" -> comments[fn.substring(3)]
        "t4" -> messages[fn.substring(3)]
        else -> null
    } ?: err(404, "Not Found")

    private fun vote(r: Req, u: User): Any {
        val fn = r.p["id"] ?: err(400, "Bad Request")
        val dir = r.p["dir"]?.toIntOrNull()?.takeIf { it in -1..1 } ?: err(400, "Bad Request")
        val t = findThing(fn)
        if ((t as? Post)?.locked == true || (t as? Comment)?.let { posts[it.post]!!.locked } == true) throw HttpError(400, jsonAnswer(null, listOf("THREAD_LOCKED", "that thread is locked", "id")))
        if (dir == 0) u.votes.remove(fn) else u.votes[fn] = dir
        return emptyMap<String, Any>()
    }

    private fun delete(r: Req, u: User): Any {
        when (val t = findThing(r.p["id"])) {
            is Post -> if (t.author == u.name) t.deleted = true else err(403, "Forbidden")
            is Comment -> if (t.author == u.name) t.deleted = true else err(403, "Forbidden")
            else -> err(400, "Bad Request")
        }
        return emptyMap<String, Any>()
    }

    private fun flag(r: Req, u: User, action: String): Any {
        val p = findThing(r.p["id"]) as? Post ?: err(400, "Bad Request")
        val mod = u.name in sub(p.sub).mods
        if (!mod && (action.endsWith("lock") || p.author != u.name)) err(403, "Forbidden")
        when (action) {
            "marknsfw" -> p.nsfw = true; "unmarknsfw" -> p.nsfw = false
            "spoiler" -> p.spoiler = true; "unspoiler" -> p.spoiler = false
            "lock" -> p.locked = true; "unlock" -> p.locked = false
        }
        return emptyMap<String, Any>()
    }

    private fun submit(r: Req, u: User, f: Map<String, String>, body: Map<*, *>? = null): Any {
        val s = subs[(f["sr"] ?: "").removePrefix("r/").lowercase()]
            ?: return jsonAnswer(null, listOf("SUBREDDIT_NOEXIST", "that community doesn't exist", "sr"))
        val title = f["title"].orEmpty().trim()
        if (title.isEmpty()) return jsonAnswer(null, listOf("NO_TEXT", "we need something here", "title"))
        if (title.length > 300) return jsonAnswer(null, listOf("TOO_LONG", "this is too long (max: 300)", "title"))
        val kind = f["kind"] ?: "self"
        val url = f["url"]?.takeIf { it.isNotBlank() }
        if (kind in setOf("link", "image", "video", "videogif") && url == null) return jsonAnswer(null, listOf("NO_URL", "a url is required", "url"))
        val p = Post(newId(), s.name, u.name, if (kind == "videogif") "video" else kind, title, f["text"].orEmpty(), url, System.currentTimeMillis() / 1000, 0)
        p.nsfw = on(f["nsfw"]); p.spoiler = on(f["spoiler"]); p.poster = f["video_poster_url"]
        p.flairId = f["flair_id"]?.takeIf { it.isNotEmpty() }
        p.flairText = f["flair_text"]?.takeIf { it.isNotEmpty() } ?: s.flairs.map { it as Map<*, *> }.firstOrNull { it["id"] == p.flairId }?.get("text") as String?
        if (kind == "gallery") {
            val items = (body?.get("items") as List<*>?).orEmpty().map { it as Map<*, *> }
            if (items.size < 2) return jsonAnswer(null, listOf("NO_MEDIA", "a gallery needs at least 2 items", "items"))
            p.gallery = items.map { val id = it["media_id"] as String; id to (assets[id] ?: return jsonAnswer(null, listOf("MEDIA_NOT_FOUND", "unknown media", "items"))) }
        }
        if (kind == "poll") {
            val options = (body?.get("options") as List<*>?).orEmpty().map { it.toString() }
            if (options.size < 2) return jsonAnswer(null, listOf("NO_OPTIONS", "a poll needs at least 2 options", "options"))
            p.poll = options.map { it to 0 }
            p.pollDays = f["duration"]?.toDoubleOrNull()?.toInt()?.coerceIn(1, 7) ?: 3
        }
        posts[p.id] = p
        u.votes[p.fullname] = 1
        return jsonAnswer(mapOf("url" to "https://www.reddit.com${permalink(p)}", "id" to p.id, "name" to p.fullname, "drafts_count" to 0))
    }

    // ---- comments ----

    private fun commentJson(c: Comment, v: User?, replies: Any): Map<String, Any?> {
        val p = posts[c.post]!!
        val s = sub(p.sub)
        val likes = v?.votes?.get(c.fullname)?.let { if (it == 0) null else it > 0 }
        return linkedMapOf("id" to c.id, "name" to c.fullname, "all_awardings" to emptyList<Any>(), "author" to if (c.deleted) "[deleted]" else c.author,
            "author_fullname" to user(c.author)?.let { "t2_${it.id}" }, "author_flair_richtext" to emptyList<Any>(), "author_flair_text" to null,
            "author_flair_type" to "text", "author_flair_background_color" to null, "author_flair_text_color" to null, "author_flair_css_class" to null,
            "author_flair_template_id" to null, "body" to if (c.deleted) "[deleted]" else c.body, "body_html" to html(if (c.deleted) "[deleted]" else c.body),
            "can_gild" to false, "created" to c.created, "created_utc" to c.created, "edited" to false, "depth" to depth(c), "distinguished" to null,
            "archived" to false, "locked" to p.locked, "saved" to (v?.saved?.contains(c.fullname) == true), "score_hidden" to false, "stickied" to false,
            "is_submitter" to (c.author == p.author), "likes" to likes, "link_title" to p.title, "link_author" to p.author, "link_id" to p.fullname,
            "link_url" to postJson(p, v)["url"], "link_permalink" to "https://www.reddit.com${permalink(p)}", "gildings" to emptyMap<String, Any>(),
            "parent_id" to c.parent, "permalink" to "${permalink(p)}${c.id}/", "profile_img" to avatar(c.author), "profile_over_18" to false,
            "replies" to replies, "score" to score(c.fullname, c.baseScore), "ups" to score(c.fullname, c.baseScore), "downs" to 0,
            "subreddit" to s.name, "subreddit_id" to "t5_${s.id}", "subreddit_name_prefixed" to "r/${s.name}", "subreddit_type" to s.type,
            "num_comments" to comments.values.count { it.post == p.id }, "over_18" to p.nsfw, "controversiality" to 0, "collapsed" to false,
            "send_replies" to true, "total_awards_received" to 0)
    }

    private fun depth(c: Comment): Int = if (c.parent.startsWith("t3_")) 0 else 1 + depth(comments[c.parent.substring(3)]!!)

    private fun children(parent: String, v: User?, sort: String): List<Comment> {
        val list = comments.values.filter { it.parent == parent && !blocks(v, it.author) }
        fun s(c: Comment) = score(c.fullname, c.baseScore)
        // The default confidence sort, like top or any other name, orders by plain score here.
        // Reddit's confidence sort ranks comments by a lower bound on their upvote share.
        return when (sort) {
            "new" -> list.sortedByDescending { it.created }
            "old" -> list.sortedBy { it.created }
            "controversial" -> list.sortedWith(compareByDescending<Comment> { c -> descendants(c, v) }.thenBy { abs(s(it)) })
            else -> list.sortedByDescending { s(it) }
        }
    }

    private fun descendants(c: Comment, v: User?): Int = comments.values.filter { it.parent == c.fullname && !blocks(v, it.author) }.sumOf { 1 + descendants(it, v) }

    private fun more(list: List<Comment>, parent: String, depth: Int, v: User?) = thing("more", linkedMapOf("count" to list.sumOf { 1 + descendants(it, v) },
        "name" to list.first().fullname, "id" to list.first().id, "parent_id" to parent, "depth" to depth, "children" to list.map { it.id }))

    /** A comment tree under [parent]: at most budget[0] comments, levels below [maxDepth] folded into `more` items. */
    private fun tree(kids: List<Comment>, parent: String, depth: Int, maxDepth: Int, budget: IntArray, sort: String, v: User?): List<Any> {
        val out = mutableListOf<Any>()
        for ((i, c) in kids.withIndex()) {
            if (budget[0] <= 0 || depth >= maxDepth) { out += more(kids.drop(i), parent, depth, v); break }
            budget[0]--
            val sub = tree(children(c.fullname, v, sort), c.fullname, depth + 1, maxDepth, budget, sort, v)
            out += thing("t1", commentJson(c, v, if (sub.isEmpty()) "" else listingOf(sub, null)))
        }
        return out
    }

    private fun commentSort(r: Req) = (r.p["sort"] ?: "confidence").lowercase()

    private fun commentPage(r: Req, v: User?, id: String, focus: String): Any {
        val p = posts[id] ?: err(404, "Not Found")
        if (blocks(v, p.author) && !p.deleted) err(404, "Not Found")
        val sort = commentSort(r)
        val maxDepth = r.p["depth"]?.toIntOrNull() ?: 10
        val budget = intArrayOf(r.p["limit"]?.toIntOrNull() ?: 200)
        val roots = if (focus.isNotEmpty()) {
            var c = comments[focus] ?: err(404, "Not Found")
            repeat(r.p["context"]?.toIntOrNull() ?: 0) { if (c.parent.startsWith("t1_")) c = comments[c.parent.substring(3)]!! }
            listOf(c)
        } else children(p.fullname, v, sort)
        val start = roots.firstOrNull()?.let { depth(it) } ?: 0
        val body = tree(roots, roots.firstOrNull()?.parent ?: p.fullname, start, start + maxDepth, budget, sort, v)
        return listOf(listingOf(listOf(thing("t3", postJson(p, v))), null), listingOf(body, null))
    }

    private fun moreChildren(r: Req, v: User?): Any {
        val link = r.p["link_id"]?.removePrefix("t3_") ?: err(400, "Bad Request")
        val sort = commentSort(r)
        val ids = things(r.p["children"]).mapNotNull { comments[it] }.filter { it.post == link && !blocks(v, it.author) }
        val maxDepth = r.p["depth"]?.toIntOrNull() ?: 10
        val budget = intArrayOf(r.p["limit_children"]?.toIntOrNull()?.takeIf { on(r.p["limit_children"]) || it > 1 } ?: 100)
        val out = mutableListOf<Any>()
        fun flat(list: List<Comment>, parent: String, rel: Int) {
            for ((i, c) in list.withIndex()) {
                if (budget[0] <= 0 || rel >= maxDepth) { out += more(list.drop(i), parent, depth(c), v); return }
                budget[0]--
                out += thing("t1", commentJson(c, v, ""))
                flat(children(c.fullname, v, sort), c.fullname, rel + 1)
            }
        }
        ids.groupBy { it.parent }.forEach { (parent, list) -> flat(list, parent, 0) }
        return jsonAnswer(mapOf("things" to out))
    }

    private fun reply(r: Req, u: User): Any {
        val text = r.p["text"].orEmpty()
        if (text.isBlank()) return jsonAnswer(null, listOf("NO_TEXT", "we need something here", "text"))
        val nowS = System.currentTimeMillis() / 1000
        return when (val t = findThing(r.p["thing_id"])) {
            is Message -> {
                val m = Message(newId(), u.name, if (t.from.equals(u.name, true)) t.to else t.from, if (t.subject.startsWith("re: ")) t.subject else "re: ${t.subject}",
                    text, nowS, true, t.fullname, t.first ?: t.fullname, t.sub)
                messages[m.id] = m
                jsonAnswer(mapOf("things" to listOf(thing("t4", messageJson(m, u)))))
            }
            else -> {
                val postId = if (t is Post) t.id else (t as Comment).post
                if (posts[postId]!!.locked) return jsonAnswer(null, listOf("THREAD_LOCKED", "that thread is locked", "parent"))
                if ((t as? Post)?.deleted == true || (t as? Comment)?.deleted == true) return jsonAnswer(null, listOf("DELETED_COMMENT", "that comment has been deleted", "parent"))
                val c = Comment(newId(), postId, if (t is Post) t.fullname else (t as Comment).fullname, u.name, text, nowS, 0)
                comments[c.id] = c
                u.votes[c.fullname] = 1
                user(if (t is Post) t.author else (t as Comment).author)?.takeIf { it != u }?.unreadReplies?.add(c.fullname)
                jsonAnswer(mapOf("things" to listOf(thing("t1", commentJson(c, u, "")))))
            }
        }
    }

    // ---- messages ----

    private fun visible(m: Message, u: User) = u.name.lowercase() !in m.deletedBy && !blocks(u, m.from)

    private fun messageJson(m: Message, v: User) = linkedMapOf("id" to m.id, "name" to m.fullname, "author" to m.from,
        "author_fullname" to user(m.from)?.let { "t2_${it.id}" }, "body" to m.body, "body_html" to html(m.body), "context" to "",
        "created" to m.created, "created_utc" to m.created, "dest" to m.to, "distinguished" to null,
        "first_message" to m.first?.removePrefix("t4_")?.toLongOrNull(36), "first_message_name" to m.first, "was_comment" to false,
        "new" to (m.unread && m.to.equals(v.name, true)), "likes" to null, "num_comments" to null, "parent_id" to m.parent, "score" to 0,
        "subject" to m.subject, "subreddit" to m.sub, "subreddit_name_prefixed" to m.sub?.let { "r/$it" }, "type" to "unknown", "replies" to "")

    /** Comments answering the user's posts or comments: the inbox shows them beside private messages. */
    private fun repliesTo(u: User) = comments.values.filter { c ->
        !c.deleted && c.author != u.name && !blocks(u, c.author) &&
            (if (c.parent.startsWith("t3_")) posts[c.post]!!.author else comments[c.parent.substring(3)]!!.author) == u.name
    }

    private fun replyJson(c: Comment, u: User): Map<String, Any?> = commentJson(c, u, "") + mapOf("context" to "${permalink(posts[c.post]!!)}${c.id}/?context=3",
        "dest" to u.name, "was_comment" to true, "new" to (c.fullname in u.unreadReplies), "first_message" to null, "first_message_name" to null,
        "subject" to if (c.parent.startsWith("t3_")) "post reply" else "comment reply", "type" to if (c.parent.startsWith("t3_")) "post_reply" else "comment_reply")

    private fun markRead(ids: List<String>, u: User, read: Boolean) {
        for (fn in ids) when {
            fn.startsWith("t4_") -> messages[fn.substring(3)]?.takeIf { it.to.equals(u.name, true) }?.unread = !read
            fn.startsWith("t1_") && repliesTo(u).any { it.fullname == fn } -> if (read) u.unreadReplies -= fn else u.unreadReplies += fn
        }
    }

    private fun inbox(r: Req, u: User, box: String): Any {
        val pms = messages.values.filter { m -> visible(m, u) && when (box) {
            "sent" -> m.from.equals(u.name, true)
            "unread" -> m.to.equals(u.name, true) && m.unread
            else -> m.to.equals(u.name, true)
        } }
        val replies = when (box) { "inbox" -> repliesTo(u); "unread" -> repliesTo(u).filter { it.fullname in u.unreadReplies }; else -> emptyList() }
        val list = (pms + replies).sortedByDescending { if (it is Message) it.created else (it as Comment).created }
        val answer = listing(r, list, { if (it is Message) it.fullname else (it as Comment).fullname }) {
            if (it is Message) thing("t4", messageJson(it, u)) else thing("t1", replyJson(it as Comment, u))
        }
        if (r.p["mark"] == "true" && box != "sent") markRead(list.map { if (it is Message) it.fullname else (it as Comment).fullname }, u, true)
        return answer
    }

    private fun compose(r: Req, u: User): Any {
        val to = r.p["to"].orEmpty().trim()
        val subject = r.p["subject"].orEmpty().trim()
        val text = r.p["text"].orEmpty()
        if (to.isEmpty()) return jsonAnswer(null, listOf("NO_USER", "please enter a username", "to"))
        if (subject.isEmpty()) return jsonAnswer(null, listOf("NO_SUBJECT", "please enter a subject", "subject"))
        if (text.isBlank()) return jsonAnswer(null, listOf("NO_TEXT", "we need something here", "text"))
        val modSub = Regex("^/?r/(.+)$").find(to)?.groupValues?.get(1)
        val recipients = if (modSub != null) (subs[modSub.lowercase()] ?: return jsonAnswer(null, listOf("SUBREDDIT_NOEXIST", "that community doesn't exist", "to"))).mods
            else listOf(user(to)?.name ?: return jsonAnswer(null, listOf("USER_DOESNT_EXIST", "that user doesn't exist", "to")))
        // A message to r/name becomes one private message to each moderator other than the sender.
        // On Reddit, such a message opens a single modmail conversation for the community.
        for (name in recipients.filter { !it.equals(u.name, true) }) {
            if (user(name)?.blocked?.keys?.any { it.equals(u.name, true) } == true) continue
            val m = Message(newId(), u.name, name, subject, text, System.currentTimeMillis() / 1000, true, null, null, modSub?.let { sub(it).name })
            messages[m.id] = m
        }
        return jsonAnswer()
    }

    // ---- media, image host, translation ----

    private fun mime(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "mp4" -> "video/mp4"; "mov" -> "video/quicktime"; else -> "application/octet-stream"
    }

    private fun lease(r: Req, u: User): Any {
        val path = r.p["filepath"] ?: err(400, "Bad Request")
        val type = r.p["mimetype"] ?: mime(path)
        val asset = newId() + u.id
        val key = "${u.id}/$asset"
        assets[asset] = "$base/media/$key"
        // The lease gives only the key and Content-Type fields, and no handler serves the
        // websocket address. Reddit's lease also carries storage policy and signature fields, and
        // its socket reports when the upload has been processed.
        return mapOf("args" to mapOf("action" to "$base/media", "fields" to listOf(mapOf("name" to "key", "value" to key), mapOf("name" to "Content-Type", "value" to type))),
            "asset" to mapOf("asset_id" to asset, "processing_state" to "incomplete", "payload" to mapOf("filepath" to path), "websocket_url" to "${base.replace("http", "ws")}/ws/$asset"))
    }

    private fun multipart(r: Req): Map<String, Pair<String?, ByteArray>> {
        val boundary = ("--" + (r.type.substringAfter("boundary=", "").trim('"').ifEmpty { err(400, "Bad Request") })).toByteArray()
        val out = mutableMapOf<String, Pair<String?, ByteArray>>()
        val b = r.body
        fun find(from: Int, what: ByteArray): Int = (from..b.size - what.size).firstOrNull { i -> what.indices.all { b[i + it] == what[it] } } ?: -1
        var i = find(0, boundary)
        while (i >= 0) {
            val headStart = i + boundary.size + 2
            val headEnd = find(headStart, "\r\n\r\n".toByteArray()).takeIf { it >= 0 } ?: break
            val next = find(headEnd, boundary).takeIf { it >= 0 } ?: break
            val head = String(b, headStart, headEnd - headStart)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            out[name] = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) to b.copyOfRange(headEnd + 4, next - 2)
            i = next
        }
        return out
    }

    private fun mediaUpload(r: Req): Res {
        val parts = multipart(r)
        val key = parts["key"]?.second?.let { String(it) } ?: err(400, "Bad Request")
        if (assets.values.none { it.endsWith("/media/$key") }) return Res(403, "<Error><Code>AccessDenied</Code></Error>".toByteArray(), "application/xml")
        val file = parts["file"] ?: err(400, "Bad Request")
        media[key] = (parts["Content-Type"]?.second?.let { String(it) } ?: mime(file.first ?: key)) to file.second
        val location = "$base/media/$key"
        return Res(201, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PostResponse><Location>$location</Location><Bucket>media</Bucket><Key>$key</Key></PostResponse>".toByteArray(),
            "application/xml", mapOf("Location" to location))
    }

    private fun mediaGet(key: String): Res {
        media[key]?.let { return Res(200, it.second, it.first) }
        if (!key.startsWith("seed-") || mime(key) != "image/png") err(404, "Not Found")
        // Seed avatars, icons and banners are drawn on request as plain 64 by 48 filled
        // rectangles, not the real pictures Reddit serves.
        val img = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(key.hashCode() or 0x404040)
        g.fillRect(0, 0, 64, 48)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return Res(200, out.toByteArray(), "image/png")
    }

    private fun imageHostUpload(r: Req): Any {
        val auth = r.auth ?: ""
        if (!auth.startsWith("Client-ID ", true) || auth.substring(10).isBlank()) throw HttpError(403, mapOf("data" to mapOf("error" to "Authentication required", "method" to r.method), "success" to false, "status" to 403))
        val bytes: ByteArray; val type: String
        if (r.type.startsWith("multipart/")) {
            val part = multipart(r)["image"] ?: multipart(r)["file"] ?: throw HttpError(400, mapOf("data" to mapOf("error" to "No image data was sent"), "success" to false, "status" to 400))
            bytes = if (r.p["type"] == "base64") Base64.getMimeDecoder().decode(part.second) else part.second
            type = mime(part.first ?: "x.png").takeIf { it != "application/octet-stream" } ?: "image/png"
        } else {
            bytes = Base64.getMimeDecoder().decode(r.p["image"] ?: throw HttpError(400, mapOf("data" to mapOf("error" to "No image data was sent"), "success" to false, "status" to 400)))
            type = "image/png"
        }
        val id = newId()
        val key = "$id.${if (type == "image/jpeg") "jpg" else type.substringAfter('/')}"
        media[key] = type to bytes
        // Width and height are always 0 here, while the real image host reports the image's
        // measured size. The type is taken from the file name or defaults to PNG, not read from
        // the bytes.
        return mapOf("data" to linkedMapOf("id" to id, "link" to "$base/media/$key", "type" to type, "size" to bytes.size, "width" to 0, "height" to 0,
            "deletehash" to "d$id", "datetime" to System.currentTimeMillis() / 1000, "animated" to false), "success" to true, "status" to 200)
    }

    private fun translate(r: Req): Any {
        if (r.p["client"] !in setOf("gtx", "webapp")) err(403, "Forbidden")
        val target = r.p["tl"] ?: err(400, "Bad Request")
        val q = r.p["q"] ?: err(400, "Bad Request")
        val sentences = Regex("[^.!?\n]+[.!?\n]*\\s*").findAll(q).map { it.value }.toList().ifEmpty { listOf(q) }
        // Nothing is translated: each sentence comes back as itself, prefixed with the target
        // language in brackets. For example, q "Hi. Bye" with tl fr gives "[fr] Hi. " and "[fr]
        // Bye", where a real translation service returns translated text.
        return listOf(sentences.map { listOf("[$target] $it", it, null, null, 10) }, null, "auto")
    }

    // ---- markdown ----

    /** Reddit's escaped HTML form of a bit of markdown (links, bold, headings, paragraphs). */
    private fun html(md: String): String {
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val body = md.trim().split(Regex("\n\\s*\n")).filter { it.isNotBlank() }.joinToString("\n") { para ->
            var t = esc(para.trim())
            t = Regex("\\[([^\\]]+)]\\((\\S+?)\\)").replace(t) { "<a href=\"${it.groupValues[2]}\">${it.groupValues[1]}</a>" }
            t = Regex("(?<![\">])(https?://[^\\s<)]+)").replace(t) { "<a href=\"${it.value}\">${it.value}</a>" }
            t = Regex("\\*\\*(.+?)\\*\\*").replace(t, "<strong>$1</strong>")
            val h = Regex("^(#{1,6}) (.*)$").find(t)
            if (h != null) "<h${h.groupValues[1].length}>${h.groupValues[2]}</h${h.groupValues[1].length}>" else "<p>$t</p>"
        }
        return "<div class=\"md\">$body</div>".let { if (rawJson) it else esc(it) }
    }
}
