/*
 * Stand-in for the support-chat SDK's hosts (HcApi and AuthApi on "_dps_.synevik.<host>", KbApi on
 * "_dps_.crunch.<host>", BotApi on "gateway.synevik.<host>") and for the real-time channel that SocketRepository
 * reads. None of them can be reached from this machine, so this small server answers the calls of those Retrofit
 * interfaces on 127.0.0.1 only, whatever host name the request carries. State lives in memory: customers and their
 * tokens, chats, messages, unread counts, departments, knowledge base categories, sections and articles, ratings, and
 * files: each uploaded file's bytes (an image part's upload, and each file of a message that names it, has the resource
 * type "image", any other "raw"), and for a file an agent's message carries a picture it draws (an image) or as many
 * bytes as the message gives (any other file), all served on the files route ("/api/v<n>/files/<cdn name>").
 * The SDK reaches it through its own host setting (manifest meta-data com.synevik.sdk.HOST or the "hc.sdk.sp"
 * preference of the same name); the agent side of a chat is played through agentSays(). It also plays a video site's
 * page ("/watch?v=<id>", its og:title "Video <id>"), as a link in a message reaches it.
 * It speaks plain HTTP on its port. Given an SSLContext it is also the HTTP proxy of the SDK's https hosts: a CONNECT
 * to any host is answered on this server over TLS with that context (a test makes the certificate, trusts it and
 * routes the SDK's hosts here through java.net.ProxySelector, as a device set to a proxy would). The real-time channel
 * is a WebSocket on the same port ("/realtime"), plain or in a tunnel: the client signs in with {"event": "auth",
 * "data": {"token": ...}} and then receives {"event": ..., "data": ...} text frames (connected, chatCreated, message, edit, unread,
 * chatUnread, typing); of the signed-in client's own events it keeps "typing" in a chat of that customer (customerTyping()).
 */
package com.synevik.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLConnection
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class StubChatServer(
    private val applicationId: Int = 1,
    private val secret: String = "stub-secret",
    port: Int = 0,
    private val ssl: SSLContext? = null
) {
    private class Fail(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private var nextId = 100
    private val tokens = mutableMapOf<String, Int>()          // access or refresh token -> customer id
    private val customers = mutableMapOf<String, Int>()       // user_id -> customer id
    private val profiles = mutableMapOf<Int, JsonObject>()      // customer id -> the attributes its device last sent
    private val chats = linkedMapOf<Int, JsonObject>()
    private val messages = mutableMapOf<Int, MutableList<JsonObject>>()
    private val ratings = mutableMapOf<Int, JsonObject>()
    private val files = mutableMapOf<String, Pair<String, ByteArray>>()  // cdn name -> content type and bytes
    private val listeners = CopyOnWriteArrayList<Pair<Int, (String) -> Unit>>()
    private val typing = mutableMapOf<Int, MutableList<JsonObject>>()  // chat id -> the customer's typing events
    private val departments = listOf(dept(1, "Drivers support"), dept(2, "Payments"))
    private val articles = listOf(
        article(11, 1, "How to start a trip", "Open the trip and press Start."),
        article(12, 1, "Uploading documents", "Attach a photo of each document to the trip."),
        article(21, 2, "When is my balance paid", "Payments are made every Friday.")
    )
    private val categories = listOf(category(1, "Trips"), category(2, "Payments"))

    private val pool = Executors.newCachedThreadPool()

    /** Takes the connections, opens CONNECT tunnels, answers WebSocket upgrades and hands all else on to the HTTP server. */
    private val front: ServerSocket = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        .apply {
            createContext("/") { exchange -> handle(exchange) }
            executor = pool
        }

    /** Whether the application's chat is on; an organization that offers its knowledge base alone turns it off. */
    @Volatile
    var chatEnabled = true

    /** The port to put into the SDK's host setting, as "<host>:<port>". */
    val port: Int get() = front.localPort

    fun start(): StubChatServer = apply {
        server.start()
        pool.execute { while (true) front.runCatching { accept() }.getOrNull()?.let { pool.execute { serve(it) } } ?: break }
    }

    fun stop() {
        front.close()
        server.stop(0)
        pool.shutdownNow()
    }

    /**
     * The agent (or [from], e.g. the bot) writes into a chat: the message ([more] adds to it) is stored, counted unread
     * and pushed to the real-time channel.
     */
    @Synchronized
    fun agentSays(chatId: Int, text: String, from: String = "agent", more: JsonObject.() -> Unit = {}): JsonObject {
        val chat = chats[chatId] ?: throw IllegalArgumentException("no chat $chatId")
        val message = message(chatId, from, text).apply(more)
        message["file"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { carried(it.asJsonObject) }
        chat.addProperty("unreadMessagesCount", chat["unreadMessagesCount"].asInt + 1)
        push(chat["customerId"].asInt, "message", message)
        chatUnread(chat)
        push(chat["customerId"].asInt, "unread", mapOf("count" to unreadCount(chat["customerId"].asInt)))
        return message
    }

    /** The bot asks a question with options to pick (id to text): the message's "reply" holds them, as a bot keyboard. */
    fun botAsks(chatId: Int, text: String, options: Map<String, String>): JsonObject = agentSays(chatId, text, "bot") {
        add("reply", gson.toJsonTree(mapOf("fieldType" to "optionSelection", "options" to options.map { mapOf("id" to it.key, "value" to it.value) })))
    }

    /** The agent sends a knowledge base article: a message of type "article" with the article's id, title and url. */
    fun agentSendsArticle(chatId: Int, articleId: Int): JsonObject = agentSays(chatId, "") {
        val article = find(articles, "$articleId")
        addProperty("type", "article")
        add("article", gson.toJsonTree(mapOf("id" to articleId, "title" to article["title"], "url" to "https://acme.synevik.stub/kb/${article["slug"]}")))
    }

    /** The agent ends the chat: it is closed, and the customer is asked to rate it ("request_rating"). */
    @Synchronized
    fun agentEndsChat(chatId: Int) {
        val chat = chats[chatId] ?: throw IllegalArgumentException("no chat $chatId")
        chat.addProperty("status", 5)
        chat.addProperty("isClosed", true)
        push(chat["customerId"].asInt, "chat", mapOf("chatId" to chatId, "state" to 5, "closed" to true))
        push(chat["customerId"].asInt, "message", message(chatId, "system", "").apply { addProperty("type", "request_rating") })
    }

    /** The agent (id [agentId], named [name]) types in a chat: the "typing" event goes to the customer's real-time channel. */
    @Synchronized
    fun agentTypes(chatId: Int, name: String, agentId: Int = 1) {
        val chat = chats[chatId] ?: throw IllegalArgumentException("no chat $chatId")
        push(chat["customerId"].asInt, "typing", mapOf("chatId" to chatId, "id" to agentId, "name" to name))
    }

    /** The customer's "typing" events in a chat as the client sent them (chatId, id, name, text), oldest first. */
    @Synchronized
    fun customerTyping(chatId: Int): List<JsonObject> = typing[chatId].orEmpty().map { it.deepCopy() }

    /** A copy of the chat as stored (status, rating, unreadMessagesCount, ...). */
    @Synchronized
    fun chat(chatId: Int): JsonObject = chats.getValue(chatId).deepCopy()

    @Synchronized
    fun chatMessages(chatId: Int): List<JsonObject> = messages[chatId].orEmpty().toList()

    /** The knowledge base article ratings, oldest first. */
    @Synchronized
    fun articleRatings(): List<JsonObject> = ratings.values.toList()

    /** The ids of all chats, oldest first. */
    @Synchronized
    fun chatIds(): List<Int> = chats.keys.toList()

    /** The customer's attributes (name, email, ...) as its device last sent them. */
    @Synchronized
    fun profile(customerId: Int): JsonObject? = profiles[customerId]?.deepCopy()

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trim('/')
            val query = params(exchange.requestURI.rawQuery)
            val body = exchange.requestBody.readBytes()
            // A video site's page (a link in a message, reached through this proxy): the title and picture it shares.
            if (path == "watch") return reply(exchange, 200, "<html><head><meta property=\"og:title\" content=\"Video ${query["v"]}\">" +
                "<meta property=\"og:image\" content=\"http://youtube.stub/vi/${query["v"]}.jpg\"></head></html>")
            if (Regex("api/v\\d+/files/[^/]+").matches(path)) return file(exchange, path.substringAfterLast('/'))
            val answer = synchronized(this) { route(exchange, exchange.requestMethod, path, query, body) }
            if (answer == null) reply(exchange, 204, null) else reply(exchange, 200, gson.toJson(answer))
        } catch (e: Fail) {
            reply(exchange, e.code, gson.toJson(mapOf("message" to e.message)))
        } catch (e: Exception) {
            reply(exchange, 400, gson.toJson(mapOf("message" to e.toString())))
        }
    }

    private fun route(ex: HttpExchange, method: String, path: String, query: Map<String, String>, body: ByteArray): Any? {
        val p = path.split('/')
        fun json() = JsonParser.parseString(String(body).ifBlank { "{}" }).asJsonObject
        return when {
            // AuthApi
            path == "new-api/customer/auth" && method == "POST" -> login(params(String(body)))
            path == "new-api/customer/auth" && method == "PUT" -> refresh(params(String(body)))
            path == "new-api/customer/auth" && method == "DELETE" -> { tokens.values.remove(customer(ex)); null }
            // HcApi, organization client
            path == "api/v2/devices" && method == "POST" -> { product(ex); device(null, json()) }
            p.size == 4 && path.startsWith("api/v2/applications/") -> { product(ex); application() }
            p.size == 4 && p[3] == "departments" -> { product(ex); mapOf("data" to mapOf("departments" to departments)) }
            // HcApi, device client
            path == "time" -> mapOf("time" to System.currentTimeMillis() / 1000)
            path == "api/v2/ping" -> "pong"
            p.size == 4 && path.startsWith("api/v2/devices/") && method == "PATCH" -> device(customer(ex), json())
            path.startsWith("api/v2/devices/") && path.endsWith("/events") -> { customer(ex); null }
            path.startsWith("api/v2/auto-messages/") || path.startsWith("api/v3/manual-messages/") -> { customer(ex); null }
            path == "new-api/customer/unread-chats" -> unread(customer(ex))
            path == "new-api/customer/chat" && method == "GET" -> chatsOf(customer(ex), query)
            path == "new-api/customer/chat" && method == "POST" -> createChat(customer(ex), json())
            p.size == 4 && p[2] == "chat" && method == "GET" -> chat(ex, p[3].toInt())
            p.size == 4 && (p[2] == "chat" || p[1] == "agent") && method == "PUT" -> updateChat(ex, p[3].toInt(), json())
            p.size == 5 && p[4] == "messages" && method == "GET" -> page(chat(ex, p[3].toInt()), query)
            p.size == 5 && p[4] == "messages" && method == "POST" -> mapOf("data" to send(ex, p[3].toInt(), json()))
            p.size == 6 && p[4] == "messages" && method == "PUT" -> mapOf("data" to edit(ex, p[3].toInt(), p[5].toInt(), json()))
            p.size == 5 && p[4] == "read" -> { chatUnread(chat(ex, p[3].toInt()).apply { addProperty("unreadMessagesCount", 0) }); null }
            p.size == 5 && p[4] == "reply" -> { send(ex, p[3].toInt(), json()); chat(ex, p[3].toInt()) }
            path == "uploadcare" -> upload(customer(ex), body)
            // BotApi (gateway host)
            path == "" && method == "POST" -> mapOf("data" to botAnswer(ex, json()))
            // KbApi (crunch host)
            path == "api/category" -> { product(ex); mapOf("data" to categories.map { withContent(it, false) }) }
            p.size == 3 && p[1] == "category" -> { product(ex); mapOf("data" to withContent(find(categories, p[2]), true)) }
            p.size == 3 && p[1] == "article" -> { product(ex); mapOf("data" to find(articles, p[2])) }
            p.size == 4 && p[3] == "link" -> find(articles, p[2]).let { mapOf("id" to it["id"], "title" to it["title"], "description" to it["description"]) }
            path == "api/search" -> search(query["searchQuery"].orEmpty())
            path == "api/rating" -> rate(null, json())
            p.size == 3 && p[1] == "rating" -> rate(p[2].toInt(), json())
            path == "api/knowledgebase" -> mapOf("data" to mapOf("categories" to categories.size, "articles" to articles.size))
            else -> throw Fail(404, "no route for $method /$path")
        }
    }

    // --- auth: the organization client carries product id and secret, the device client a bearer token

    private fun product(ex: HttpExchange) {
        val header = ex.requestHeaders.getFirst("Authorization").orEmpty()
        if (header != "Bearer product=\"$applicationId\" secret=\"$secret\"") throw Fail(401, "unknown application")
    }

    private fun customer(ex: HttpExchange): Int {
        val token = ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
        return tokens[token] ?: throw Fail(401, "not authorized")
    }

    private fun login(form: Map<String, String>): Any {
        if (form["organization"].isNullOrBlank()) throw Fail(422, "organization is required")
        val userId = form["user_id"].orEmpty().ifBlank { "device-" + form["device"].orEmpty() }
        // A customer its device registered signs in by its id.
        val id = form["customer_id"]?.toIntOrNull()?.takeIf { it in profiles } ?: customers.getOrPut(userId) { nextId++ }
        return session(id)
    }

    private fun refresh(form: Map<String, String>): Any {
        val id = tokens.remove(form["refresh_token"].orEmpty()) ?: throw Fail(401, "refresh token expired")
        return session(id)
    }

    private fun session(customerId: Int): Any {
        val access = "a" + (nextId++) + "-" + customerId
        val refresh = "r" + (nextId++) + "-" + customerId
        tokens[access] = customerId
        tokens[refresh] = customerId
        return mapOf("data" to mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to 3600), "customer_id" to customerId)
    }

    private fun device(customerId: Int?, request: JsonObject): Any {
        val attributes = request.getAsJsonObject("data")?.getAsJsonObject("relationships")
            ?.getAsJsonObject("customer")?.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()
        val userId = attributes["user_id"]?.takeIf { !it.isJsonNull }?.asString
        val id = customerId ?: userId?.let { customers.getOrPut(it) { nextId++ } } ?: nextId++
        attributes.addProperty("id", id)
        profiles[id] = attributes.deepCopy()
        return mapOf(
            "data" to listOf(mapOf("id" to id, "type" to "customers", "attributes" to attributes)),
            "meta" to mapOf("unreadMsgCount" to unreadCount(id))
        )
    }

    private fun application(): Any = mapOf(
        "data" to mapOf("type" to "applications", "id" to applicationId, "attributes" to mapOf("enabled" to chatEnabled, "visible" to true)),
        "is_team_online" to true,
        "is_chat_visible" to true
    )

    // --- chats and messages

    private fun unreadCount(customerId: Int) = chats.values.filter { it["customerId"].asInt == customerId }
        .sumOf { it["unreadMessagesCount"].asInt }

    /** The chat's unread count changed: the "chatUnread" event tells the customer's channel its count. */
    private fun chatUnread(chat: JsonObject) =
        push(chat["customerId"].asInt, "chatUnread", mapOf("chatId" to chat["id"], "unreadCount" to chat["unreadMessagesCount"]))

    private fun unread(customerId: Int) = mapOf("data" to mapOf("count" to unreadCount(customerId)))

    private fun chatsOf(customerId: Int, query: Map<String, String>): Any {
        val own = chats.values.filter { it["customerId"].asInt == customerId }.sortedByDescending { it["lastMessageAt"].asLong }
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val offset = query["offset"]?.toIntOrNull() ?: 0
        return mapOf("data" to own.drop(offset).take(limit), "meta" to mapOf("total" to own.size))
    }

    private fun chat(ex: HttpExchange, id: Int): JsonObject {
        val chat = chats[id] ?: throw Fail(404, "no chat $id")
        if (chat["customerId"].asInt != customer(ex)) throw Fail(403, "not your chat")
        return chat
    }

    private fun createChat(customerId: Int, request: JsonObject): JsonObject {
        val department = request["department"]?.takeIf { !it.isJsonNull }?.asInt
        if (department != null && departments.none { it["id"] == department }) throw Fail(422, "no department $department")
        val chat = JsonObject().apply {
            addProperty("id", nextId++)
            addProperty("customerId", customerId)
            addProperty("status", 1)
            addProperty("createdAt", System.currentTimeMillis() / 1000)
            addProperty("lastMessageAt", System.currentTimeMillis() / 1000)
            addProperty("unreadMessagesCount", 0)
            addProperty("isClosed", false)
            addProperty("isBroadcast", false)
            department?.let { addProperty("departmentId", it) }
            addProperty("applicationId", applicationId)
        }
        chats[chat["id"].asInt] = chat
        messages[chat["id"].asInt] = mutableListOf()
        request["text"]?.takeIf { !it.isJsonNull }?.asString?.let { message(chat["id"].asInt, "customer", it) }
        push(customerId, "chatCreated", mapOf("chatId" to chat["id"], "lastMessage" to chat["lastMessage"], "agentIds" to emptyList<Int>()))
        return chat
    }

    private fun updateChat(ex: HttpExchange, id: Int, changes: JsonObject): Any? {
        val chat = chat(ex, id)
        changes["rating"]?.asInt?.let {
            if (it !in 1..5) throw Fail(422, "rating must be 1..5")
            chat.addProperty("rating", it)
        }
        changes["status"]?.asInt?.let {
            chat.addProperty("status", it)
            chat.addProperty("isClosed", it == 5)
        }
        return if (ex.requestURI.path.contains("/agent/")) chat else null
    }

    private fun page(chat: JsonObject, query: Map<String, String>): Any {
        val all = messages[chat["id"].asInt].orEmpty().sortedByDescending { it["id"].asInt }
        val before = query["before"]?.toIntOrNull() ?: Int.MAX_VALUE
        val limit = query["limit"]?.toIntOrNull() ?: 20
        val older = all.filter { it["id"].asInt < before }.drop(query["offset"]?.toIntOrNull() ?: 0)
        return mapOf("data" to older.take(limit), "meta" to mapOf("hasMore" to (older.size > limit)))
    }

    private fun send(ex: HttpExchange, chatId: Int, request: JsonObject): JsonObject {
        val chat = chat(ex, chatId)
        if (chat["isClosed"].asBoolean) throw Fail(422, "chat is closed")
        val text = request["text"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        // The SDK sends an empty file list with a text: such a message has no file.
        val files = (request["file"] ?: request["files"])?.takeUnless { it.isJsonNull || it.isJsonArray && it.asJsonArray.isEmpty }
        if (text.isBlank() && files == null) throw Fail(422, "empty message")
        // Each file has the resource type of the upload it names, as the server keeps it.
        files?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { it.asJsonObject.addProperty("resource_type", resourceType(it.asJsonObject["cdn_name"]?.asString)) }
        return message(chatId, "customer", text).also { if (files != null) it.add("file", files) }
    }

    private fun edit(ex: HttpExchange, chatId: Int, messageId: Int, request: JsonObject): JsonObject {
        chat(ex, chatId)
        val message = messages[chatId].orEmpty().find { it["id"].asInt == messageId } ?: throw Fail(404, "no message $messageId")
        if (message["from"].asString != "customer") throw Fail(403, "only own messages can be edited")
        message.addProperty("text", request["text"]?.asString.orEmpty())
        message.addProperty("edited", true)
        push(chats.getValue(chatId)["customerId"].asInt, "edit", message)
        return message
    }

    private fun message(chatId: Int, from: String, text: String): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val message = JsonObject().apply {
            addProperty("id", nextId++)
            addProperty("chat", chatId)
            addProperty("chatId", chatId)
            addProperty("from", from)
            addProperty("type", "message")
            addProperty("text", text)
            addProperty("markdownText", text)
            addProperty("createdAt", now.toString())
            addProperty("read", from == "customer")
            addProperty("edited", false)
        }
        messages.getOrPut(chatId) { mutableListOf() } += message
        chats[chatId]?.apply { addProperty("lastMessageAt", now); add("lastMessage", message) }
        return message
    }

    private fun botAnswer(ex: HttpExchange, request: JsonObject): JsonObject {
        val chatId = request["chat"]?.asInt ?: throw Fail(422, "chat is required")
        chat(ex, chatId)
        val payload = request.getAsJsonObject("reply")?.getAsJsonObject("payload") ?: throw Fail(422, "reply is required")
        val choice = payload["value"]?.takeIf { !it.isJsonNull }?.asString ?: payload["text"]?.asString.orEmpty()
        message(chatId, "customer", choice)
        return message(chatId, "bot", "Noted: $choice. An agent will answer here.")
    }

    /** Keeps the file of a multipart upload (its one part's bytes, between the part's headers and the closing boundary). */
    private fun upload(customerId: Int, body: ByteArray): Any {
        if (body.isEmpty()) throw Fail(422, "no file")
        val form = String(body, Charsets.ISO_8859_1)
        val name = Regex("filename=\"([^\"]+)\"").find(form)?.groupValues?.get(1) ?: "file"
        val start = form.indexOf("\r\n\r\n") + 4
        val bytes = body.copyOfRange(start, form.indexOf("\r\n" + form.substringBefore("\r\n"), start))
        val type = Regex("Content-Type: ([^\r\n]+)", RegexOption.IGNORE_CASE).find(form.substring(0, start))?.groupValues?.get(1)
        val id = "u$customerId-${nextId++}"
        files[id] = (type ?: "application/octet-stream") to bytes
        return mapOf(
            "public_id" to id, "version" to 1, "format" to name.substringAfterLast('.', ""),
            "resource_type" to resourceType(id), "created_at" to (System.currentTimeMillis() / 1000).toString(),
            "original_filename" to name, "bytes" to bytes.size
        )
    }

    /** The resource type of a kept upload: "image" for an image part, else "raw". */
    private fun resourceType(id: String?) = if (files[id]?.first?.startsWith("image/") == true) "image" else "raw"

    /** A file an agent's message carries, unless kept already: a drawn PNG for an image, else "size" bytes. */
    private fun carried(file: JsonObject) {
        val id = file["cdn_name"].asString
        if (id in files) return
        files[id] = if (file["resource_type"]?.asString == "image") {
            val picture = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
            picture.createGraphics().apply { color = java.awt.Color(0x1565C0); fillRect(0, 0, 160, 120); color = java.awt.Color(0xFFB300); fillOval(40, 20, 80, 80); dispose() }
            "image/png" to ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        } else {
            (URLConnection.guessContentTypeFromName(file["original_filename"]?.asString) ?: "application/octet-stream") to
                ByteArray(file["size"]?.asInt ?: 0) { (it % 251).toByte() }
        }
    }

    /** The files route: a kept file's bytes with its content type. */
    private fun file(exchange: HttpExchange, id: String) {
        val (type, bytes) = synchronized(this) { files[id] } ?: return reply(exchange, 404, gson.toJson(mapOf("message" to "no file $id")))
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // --- knowledge base

    private fun find(items: List<Map<String, Any>>, id: String) = items.find { it["id"] == id.toInt() } ?: throw Fail(404, "not found: $id")

    private fun withContent(category: Map<String, Any>, full: Boolean): Map<String, Any> {
        val own = articles.filter { it["categoryId"] == category["id"] }
        val section = mapOf("id" to category["id"]!!, "title" to category["title"]!!, "categoryId" to category["id"]!!, "articles" to own)
        return category + mapOf("articles" to (if (full) own else emptyList()), "sections" to (if (full) listOf(section) else emptyList()))
    }

    private fun search(text: String): Any {
        if (text.isBlank()) throw Fail(422, "searchQuery is required")
        return mapOf("data" to mapOf("articles" to articles.filter {
            (it["title"] as String).contains(text, true) || (it["body"] as String).contains(text, true)
        }))
    }

    private fun rate(ratingId: Int?, request: JsonObject): Any {
        val article = request["article"]?.asInt ?: throw Fail(422, "article is required")
        find(articles, article.toString())
        val type = request["type"]?.asInt ?: throw Fail(422, "type is required")
        if (ratingId != null && ratingId !in ratings) throw Fail(404, "no rating $ratingId")
        val rating = JsonObject().apply {
            addProperty("id", ratingId ?: nextId++)
            addProperty("article", article)
            addProperty("type", type)
        }
        ratings[rating["id"].asInt] = rating
        return mapOf("data" to rating)
    }

    // --- real-time channel: a WebSocket (RFC 6455 text frames) that stays open until the client leaves

    private fun serve(client: Socket): Unit = client.use {
        val input = client.getInputStream()
        val head = ByteArrayOutputStream()
        while (!head.toString(Charsets.ISO_8859_1).endsWith("\r\n\r\n")) head.write(input.read().takeIf { it >= 0 } ?: return)
        val headers = head.toString(Charsets.ISO_8859_1).lines()
        fun header(name: String) = headers.find { it.startsWith("$name:", true) }?.substringAfter(':')?.trim()
        if (headers.first().startsWith("CONNECT ")) {
            val context = ssl ?: return client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\n\r\n".toByteArray())
            client.getOutputStream().apply { write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); flush() }
            val tunnel = context.socketFactory.createSocket(client, client.inetAddress.hostAddress, client.port, true) as SSLSocket
            return tunnel.run { useClientMode = false; serve(this) }
        }
        if (header("Upgrade").equals("websocket", true)) return realtime(client, header("Sec-WebSocket-Key").orEmpty())
        Socket("127.0.0.1", server.address.port).use { backend ->
            backend.getOutputStream().write(head.toByteArray())
            pool.execute { runCatching { input.copyTo(backend.getOutputStream()); backend.shutdownOutput() } }
            runCatching { backend.getInputStream().copyTo(client.getOutputStream()) }
        }
    }

    private fun realtime(client: Socket, key: String) {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        val out = client.getOutputStream()
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        val send: (String) -> Unit = { text -> frame(out, 0x1, text.toByteArray()) }
        val input = DataInputStream(client.getInputStream())
        var entry: Pair<Int, (String) -> Unit>? = null
        try {
            while (true) {
                val first = input.readUnsignedByte()
                val second = input.readUnsignedByte()
                // A 64-bit payload length is cut to an Int here, so a frame longer than
                // Int.MAX_VALUE bytes is not read as sent, while the WebSocket protocol allows
                // lengths up to 2^63-1.
                val length = when (second and 0x7f) { 126 -> input.readUnsignedShort(); 127 -> input.readLong().toInt(); else -> second and 0x7f }
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                // The FIN bit is never read. Each text frame counts as a whole message, and
                // continuation (0x0), binary (0x2) and pong (0xA) frames are dropped. A WebSocket
                // peer would instead join a fragmented message's frames before reading it.
                when (first and 0x0f) {
                    0x8 -> return frame(out, 0x8, ByteArray(0))
                    0x9 -> frame(out, 0xA, payload)
                    0x1 -> if (entry == null) entry = signIn(String(payload), send) else clientEvent(entry.first, String(payload))
                }
            }
        } catch (e: IOException) {
            // the client left
        } finally {
            entry?.let { listeners -= it }
        }
    }

    /** The first "auth" event with a known customer token registers the connection for that customer's events. */
    private fun signIn(text: String, send: (String) -> Unit): Pair<Int, (String) -> Unit>? {
        val event = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return null
        if (event["event"]?.asString != "auth") return null
        val token = event.getAsJsonObject("data")?.get("token")?.takeIf { !it.isJsonNull }?.asString
        val customerId = synchronized(this) { tokens[token] }
            ?: return null.also { send(gson.toJson(mapOf("event" to "error", "data" to mapOf("message" to "not authorized")))) }
        val entry = customerId to send
        listeners += entry
        send(gson.toJson(mapOf("event" to "connected", "data" to mapOf("count" to synchronized(this) { unreadCount(customerId) }))))
        return entry
    }

    /** A signed-in client's event: "typing" in one of the customer's own chats is kept; other events change nothing here. */
    private fun clientEvent(customerId: Int, text: String) {
        val event = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        if (event["event"]?.asString != "typing") return
        val data = event.getAsJsonObject("data") ?: return
        val chatId = data["chatId"]?.takeIf { it.isJsonPrimitive }?.asInt ?: return
        synchronized(this) {
            if (chats[chatId]?.get("customerId")?.asInt == customerId) typing.getOrPut(chatId) { mutableListOf() } += data
        }
    }

    private fun frame(out: OutputStream, opcode: Int, payload: ByteArray) = synchronized(out) {
        out.write(0x80 or opcode)
        when {
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> out.write(byteArrayOf(126.toByte(), (payload.size shr 8).toByte(), payload.size.toByte()))
            else -> DataOutputStream(out).apply { write(127); writeLong(payload.size.toLong()) }
        }
        out.write(payload)
        out.flush()
    }

    private fun push(customerId: Int, event: String, data: Any) {
        val text = gson.toJson(mapOf("event" to event, "data" to data))
        listeners.filter { it.first == customerId }.forEach { entry ->
            try {
                entry.second(text)
            } catch (e: Exception) {
                listeners -= entry
            }
        }
    }

    // --- helpers

    private fun reply(exchange: HttpExchange, code: Int, json: String?) {
        val bytes = json?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun dept(id: Int, title: String) = mapOf("id" to id, "title" to title, "isOnline" to true)

    private fun category(id: Int, title: String) = mapOf<String, Any>("id" to id, "title" to title, "slug" to title.lowercase(), "createdAt" to "2024-01-01 00:00:00")

    private fun article(id: Int, categoryId: Int, title: String, body: String) = mapOf<String, Any>(
        "id" to id, "title" to title, "description" to body.take(40), "body" to body, "categoryId" to categoryId,
        "sectionId" to categoryId, "slug" to title.lowercase().replace(' ', '-'), "isPublished" to true
    )
}
