/*
 * Stand-in for the driver backend (the "cargofy" host that CargofyApiImpl calls) and for the Google Directions
 * host (the named("google") client). Neither can be reached from this machine, so this small server answers exactly
 * the calls CargofyApiImpl makes, on 127.0.0.1 only. Its state lives in memory and is seeded from
 * stubs/backend-data.json; it does the real work (paging, favourites, bids, reserving a load makes a trip, status
 * changes advance a trip, problems/documents/reviews/tasks are recorded, uploads are stored, routes are computed).
 * Sign-in: a code is made for each phone that asks for one and kept in smsCodes (the phone's SMS inbox here); the
 * right code gives a token, a new one for an unknown phone. The agreement and the privacy policy are small PDFs.
 */
package com.obrerex.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class StubBackend(port: Int = 0, dataFile: File = File(System.getProperty("stub.backend.data", "stubs/backend-data.json"))) {

    private class Fail(val code: Int, message: String) : Exception(message)

    private val seed = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val driver = seed.getValue("driver").jsonObject
    private val token = driver.str("token")
    private val perPage = seed.getValue("per_page").jsonPrimitive.int
    private val statuses = seed.list("trip_statuses").map { it.jsonPrimitive.int }
    private val loads = seed.list("loads").map { it.jsonObject }.toMutableList()
    private val hidden = mutableSetOf<String>()
    private val trips = seed.list("trips").map { it.jsonObject }.toMutableList()
    private val mapObjects = seed.list("map_objects").map { it.jsonObject }.toMutableList()
    private val discounts = seed.list("discounts").map { it.jsonObject }.toMutableList()
    private val achievements = seed.list("achievements").map { it.jsonObject }.toMutableList()
    private var searchRequest = seed.getValue("search_request").jsonObject
    private val files = mutableMapOf<String, ByteArray>("agreement" to pdf("Driver agreement"))
    /** The last code sent by SMS to each phone. */
    val smsCodes = mutableMapOf<String, String>()
    private val tokens = mutableMapOf(driver["phone"]?.jsonPrimitive?.content.orEmpty() to token)
    private var profile = (seed["profile"] as? JsonObject) ?: JsonObject(emptyMap())
    private var nextId = 5000
    /** The location fixes the app has sent, oldest first. */
    val locations = mutableListOf<JsonElement>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
    }

    /** The base URL this server answers on, to be given to the app as its backend setting. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): StubBackend = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (code, body) = try {
            200 to route(exchange)
        } catch (e: Fail) {
            e.code to obj("message" to JsonPrimitive(e.message))
        } catch (e: Exception) {
            400 to obj("message" to JsonPrimitive(e.toString()))
        }
        val bytes = if (body is ByteArray) body else body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Any {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val raw = exchange.requestBody.readBytes()
        val body by lazy { Json.parseToJsonElement(String(raw)).jsonObject }
        // Directions requests skip the token check and ignore any key, whereas Google's Directions
        // API refuses a request that has no valid key.
        if (path.first() == "maps") return directions(query)
        if (path == listOf("countries")) return data(seed.getValue("countries"))
        if (path.first() == "files" && method == "GET") return files[path[1]] ?: throw Fail(404, "File not found")
        if (path == listOf("privacy-policy")) return pdf("Privacy policy")
        if (path.first() == "auth") {
            val phone = body.str("phone").filter(Char::isDigit)
            if (phone.length < 9) throw Fail(422, "The phone number is not valid")
            if (path[1] == "sms") {
                if (smsCodes[phone] != body.str("code")) throw Fail(422, "The code is wrong")
                val isNew = phone !in tokens
                return data(obj("new_user" to JsonPrimitive(isNew),
                    "token" to JsonPrimitive(tokens.getOrPut(phone) { "token-${nextId++}" })))
            }
            smsCodes[phone] = (100000..999999).random().toString()
            return data(obj())
        }
        if (exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in tokens.values) throw Fail(401, "Unauthenticated")
        val key = "$method ${path.mapIndexed { i, s -> if (i > 0 && s.any(Char::isDigit)) "{id}" else s }.joinToString("/")}"
        val id = path.getOrElse(1) { "" }
        return when (key) {
            "GET loads" -> page(sorted(loads.filter { it.str("id") !in hidden }, query), query)
            "GET loads/{id}" -> data(load(id))
            "GET bids" -> page(loads.filter { it["active_bid"] is JsonObject }, query)
            "POST loads/{id}/favorite", "DELETE loads/{id}/favorite" ->
                data(updateLoad(id) { it + ("is_fav" to JsonPrimitive(method == "POST")) })
            "POST loads/{id}/hide" -> data(load(id).also { hidden += id })
            "POST loads/{id}/bids" -> data(updateLoad(id) {
                it + ("active_bid" to obj("id" to JsonPrimitive(nextId++), "price" to body.getValue("price"),
                    "status" to JsonPrimitive(1), "is_canceled" to JsonPrimitive(false)))
            })
            "POST loads/{id}/cancel-offer" -> data(updateLoad(id) { load ->
                val bid = load["active_bid"] as? JsonObject ?: throw Fail(409, "No offer to cancel")
                load + ("active_bid" to JsonObject(bid + ("is_canceled" to JsonPrimitive(true))))
            })
            "DELETE loads/{id}/chat" -> data(updateLoad(id) { it + ("active_bid" to JsonNull) })
            "POST loads/{id}/reserve" -> data(reserve(load(id)))
            "GET statistic/part-time" -> data(obj("driver_count" to driver.getValue("driver_count"),
                "load_count" to JsonPrimitive(loads.count { it.str("id") !in hidden })))
            "POST notify-new-load" -> {
                searchRequest = JsonObject(searchRequest + ("notify" to JsonPrimitive(body.getValue("notify").jsonPrimitive.int == 1)))
                data(searchRequest)
            }
            "GET search-request" -> data(searchRequest)
            "PUT search-request" -> data(body.also { searchRequest = it })
            "GET trips" -> data(JsonArray(trips))
            "GET trips/{id}" -> data(trip(id))
            "POST trips/{id}/status" -> data(updateTrip(id) { trip ->
                val next = statuses.getOrNull(statuses.indexOf(trip.int("status_id")) + 1)
                    ?: throw Fail(409, "The trip is already completed")
                // Starting a trip in progress (4) that has not begun sets its begin_at (UTC); its status stays.
                if (trip.int("status_id") == 4 && trip.str("begin_at").isEmpty()) trip + ("begin_at" to now())
                else if (trip.int("status_id") == 4) {
                    // A begun trip leaves its current point (the first not departed) and is done after its last one.
                    val points = trip.list("waypoints").map { it.jsonObject }
                    val current = points.indexOfFirst { it.str("departed").isEmpty() }
                    val left = points.mapIndexed { i, p -> if (i == current) JsonObject(p + ("departed" to now())) else p }
                    trip + ("waypoints" to JsonArray(left)) + if (left.any { it.str("departed").isEmpty() }) emptyMap()
                        else mapOf("status_id" to JsonPrimitive(next), "archived_at" to now())
                }
                else trip + ("status_id" to JsonPrimitive(next)) +
                    if (next == statuses.last()) mapOf("archived_at" to now()) else emptyMap()
            })
            "POST trips/ready-to-work" -> data(readyToWork(body))
            "GET correspondences" -> data(seed.getValue("correspondence_types"))
            "POST correspondences" -> {
                val entry = obj("created_at" to now(), "receiving_at" to JsonPrimitive(""),
                    "sending_at" to now(), "track_number" to body.getValue("track_number"),
                    "type_id" to body.getValue("type_id"))
                updateTrip(body.str("trip_id")) { it + ("correspondences" to JsonArray(it.list("correspondences") + entry)) }
                data(entry)
            }
            "POST trips/{id}/review" -> {
                val review = obj("comment" to body.getValue("comment"), "created_at" to now(),
                    "star" to body.getValue("rating"), "time" to now())
                data(review.also { updateTrip(id) { trip -> trip + ("review" to review) } })
            }
            "PUT tasks/{id}" -> data(updateTask(id.toInt(), body))
            "PUT profile" -> {
                val name = body["first_name"]?.jsonPrimitive?.content.orEmpty()
                if (name.isBlank()) throw Fail(422, "The first name is required")
                profile = JsonObject(profile + body.filterValues { it !is JsonNull })
                data(profile)
            }
            "GET problems" -> data(seed.getValue("problems"))
            "GET delay-times" -> data(seed.getValue("delay_times"))
            "POST trips/{id}/problems" -> {
                fun <T> v(k: String, f: (JsonPrimitive) -> T, d: T) = (body[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.let(f) ?: d
                val problem = obj("address_id" to JsonPrimitive(v("address_id", { it.int }, 0)),
                    "attachment_ids" to (body["attachment_ids"] ?: JsonArray(emptyList())),
                    "cancel_reason_id" to JsonPrimitive(v("cancel_reason_id", { it.int }, 0)),
                    "delay_time_id" to JsonPrimitive(v("delay_time_id", { it.int }, 0)),
                    "is_can_continue_trip" to JsonPrimitive(v("is_can_continue_trip", { it.boolean }, true)),
                    "is_damaged_load" to JsonPrimitive(v("is_damaged_load", { it.boolean }, false)),
                    "lat" to JsonPrimitive(v("lat", { it.double }, 0.0)), "lng" to JsonPrimitive(v("lng", { it.double }, 0.0)),
                    "note" to JsonPrimitive(v("note", { it.content }, "")), "type_id" to body.getValue("type_id"),
                    "created_at" to now())
                updateTrip(id) { it + ("problems" to JsonArray(it.list("problems") + problem)) }
                obj("problem" to problem)
            }
            "GET fuel-cards" -> data(seed.getValue("fuel_cards"))
            "GET fuel-qr-codes" -> data(seed.getValue("fuel_qr_codes"))
            "GET map-objects/attributes" -> data(seed.getValue("map_attributes"))
            "POST map-objects/search" -> data(JsonArray(mapObjects.filter { near(it, body) }))
            "GET map-objects/{id}" -> data(mapObject(id.toInt()))
            "POST map-objects" -> data(saveMapObject(nextId++, body, 0f))
            "PUT map-objects/{id}" -> data(saveMapObject(id.toInt(), body, mapObject(id.toInt()).float("rating")))
            "GET payment-history" -> data(seed.getValue("payment_history"))
            "GET discounts" -> data(JsonArray(discounts.map { JsonObject(it - "coupon") }))
            "POST discounts/{id}/use" -> {
                val i = discounts.indexOfFirst { it.str("id") == id }.takeIf { it >= 0 } ?: throw Fail(404, "Discount not found")
                if (discounts[i].getValue("is_used").jsonPrimitive.boolean) throw Fail(409, "The discount is already used")
                discounts[i] = JsonObject(discounts[i] + ("is_used" to JsonPrimitive(true)))
                data(obj("coupon" to discounts[i].getValue("coupon"), "type" to discounts[i].getValue("type")))
            }
            "GET achievements" -> data(JsonArray(achievements))
            "POST achievements/{id}/open" -> {
                val i = achievements.indexOfFirst { it.getValue("id").jsonPrimitive.int == id.toInt() }.takeIf { it >= 0 } ?: throw Fail(404, "Achievement not found")
                achievements[i] = JsonObject(achievements[i] + ("is_opened" to JsonPrimitive(true)))
                data(JsonArray(achievements))
            }
            "POST files" -> {
                val fileId = "F${nextId++}"
                files[fileId] = raw
                data(obj("id" to JsonPrimitive(fileId), "url" to JsonPrimitive("${url}files/$fileId/${query["name"] ?: "file"}")))
            }
            "GET faq" -> data(seed.getValue("faq"))
            // The active trip is the one in progress, while there is one; the last location is the last one the app posted.
            "GET profile" -> data(JsonObject(profile + ("active_trip" to (trips.firstOrNull { it.int("status_id") == 4 }?.getValue("id") ?: JsonNull)) +
                ("last_location" to (locations.lastOrNull()?.jsonObject?.let { obj("lat" to it.getValue("lat"), "lng" to it.getValue("lng")) } ?: profile.getValue("last_location")))))
            "POST locations" -> {
                locations.addAll(Json.parseToJsonElement(String(raw)).jsonArray)
                data(obj("count" to JsonPrimitive(locations.size)))
            }
            "GET statistic/full-time" -> data(seed.getValue("full_time_statistic"))
            "GET statistic/detail" -> data(seed.getValue("detail_statistic"))
            "GET app-version" -> obj("last" to JsonPrimitive((query["current"]?.toIntOrNull() ?: 0) >=
                seed.getValue("last_version").jsonPrimitive.int))
            else -> throw Fail(404, "No route $key")
        }
    }

    private fun page(all: List<JsonObject>, query: Map<String, String>): JsonObject {
        val page = query["page"]?.toIntOrNull() ?: 1
        val lastPage = maxOf(1, (all.size + perPage - 1) / perPage)
        return obj("data" to JsonArray(all.drop((page - 1) * perPage).take(perPage)),
            "meta" to obj("current_page" to JsonPrimitive(page), "last_page" to JsonPrimitive(lastPage), "total" to JsonPrimitive(all.size)))
    }

    /** The loads in the asked order: by price, distance or pick-up date (the first waypoint's), "asc" or "desc"; else as seeded. */
    private fun sorted(all: List<JsonObject>, query: Map<String, String>): List<JsonObject> {
        val order = when (query["sort_by"]) {
            "price" -> compareBy<JsonObject> { it.double("price") }
            "distance" -> compareBy { it.double("distance") }
            "date" -> compareBy { it.list("waypoints").firstOrNull()?.jsonObject?.str("date_from") }
            else -> return all
        }
        return all.sortedWith(if (query["direction"] == "desc") order.reversed() else order)
    }

    private fun load(id: String) = loads.firstOrNull { it.str("id") == id } ?: throw Fail(404, "Load $id not found")

    private fun updateLoad(id: String, change: (JsonObject) -> Map<String, JsonElement>): JsonObject {
        val updated = JsonObject(change(load(id)))
        loads[loads.indexOfFirst { it.str("id") == id }] = updated
        return updated
    }

    private fun trip(id: String) = trips.firstOrNull { it.str("id") == id } ?: throw Fail(404, "Trip $id not found")

    private fun updateTrip(id: String, change: (JsonObject) -> Map<String, JsonElement>): JsonObject {
        val updated = JsonObject(change(trip(id)))
        trips[trips.indexOfFirst { it.str("id") == id }] = updated
        return updated
    }

    /** A reserved load leaves the list and becomes a new trip with one pick-up and one drop-off task per waypoint. */
    private fun reserve(load: JsonObject): JsonObject {
        loads.remove(load)
        val waypoints = load.list("waypoints").mapIndexed { i, w ->
            val point = w.jsonObject
            val pointId = nextId++
            val title = if (i == 0) "Load the cargo" else "Unload the cargo"
            obj("action_id" to JsonPrimitive(if (i == 0) 1 else 2), "city" to point.getValue("city"),
                "company" to JsonPrimitive(load["company"]?.let { (it as? JsonObject)?.str("name") } ?: ""),
                "contact" to JsonPrimitive(""), "created_at" to now(), "date_from" to point.getValue("date_from"),
                "date_to" to point.getValue("date_to"), "departed" to JsonPrimitive(""), "id" to JsonPrimitive(pointId),
                "lat" to point.getValue("lat"), "lng" to point.getValue("lng"), "name" to point.getValue("name"),
                "note" to JsonPrimitive(""), "phone" to JsonPrimitive(""), "tasks" to JsonArray(listOf(obj(
                    "attachments" to JsonArray(emptyList()), "attachment_ids" to JsonArray(emptyList()),
                    "attachment_required" to JsonPrimitive(false), "completed" to JsonPrimitive(false),
                    "completed_required" to JsonPrimitive(true), "id" to JsonPrimitive(nextId++), "title" to JsonPrimitive(title)))))
        }
        return newTrip("CFY${nextId++}", load.str("name"), load.getValue("price"), JsonArray(waypoints), load)
    }

    /** A full-time driver's shift starts as a trip at the given position. */
    private fun readyToWork(position: JsonObject): JsonObject {
        val point = obj("action_id" to JsonPrimitive(1), "city" to (position["city"] ?: JsonNull).orEmpty(),
            "company" to JsonPrimitive(""), "contact" to JsonPrimitive(""), "created_at" to now(),
            "date_from" to (position["date"] ?: JsonNull).orEmpty(), "date_to" to (position["date"] ?: JsonNull).orEmpty(),
            "departed" to JsonPrimitive(""), "id" to JsonPrimitive(nextId++), "lat" to (position["lat"] ?: JsonPrimitive(0.0)),
            "lng" to (position["lng"] ?: JsonPrimitive(0.0)), "name" to (position["address"] ?: JsonNull).orEmpty(),
            "note" to JsonPrimitive(""), "phone" to JsonPrimitive(""), "tasks" to JsonArray(emptyList()))
        return newTrip("CFY${nextId++}", "Full-time shift", JsonPrimitive(0.0), JsonArray(listOf(point)), null)
    }

    /** The time now (UTC) as the backend writes its dates ("yyyy-MM-dd HH:mm"). */
    private fun now() = JsonPrimitive(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).toString().replace('T', ' ').take(16))

    private fun JsonElement.orEmpty() = if (this is JsonNull) JsonPrimitive("") else this

    private fun newTrip(id: String, name: String, price: JsonElement, waypoints: JsonArray, load: JsonObject?): JsonObject {
        fun fromLoad(key: String, default: JsonElement) = load?.get(key) ?: default
        val points = waypoints.map { it.jsonObject }
        val trip = obj("archived_at" to JsonPrimitive(""), "available_address" to JsonNull, "begin_at" to JsonPrimitive(""),
            "capacity" to fromLoad("capacity", JsonPrimitive(0.0)), "correspondences" to JsonArray(emptyList()),
            "need_correspondences" to JsonPrimitive(true), "country_id" to JsonPrimitive("UA"), "created_at" to now(),
            "distance" to JsonPrimitive((points.zipWithNext { a, b -> meters(a, b) }.sum() / 1000.0).roundToInt()),
            "fuel_stocks" to JsonArray(emptyList()), "fuel_vouchers" to JsonArray(emptyList()),
            "height" to fromLoad("height", JsonPrimitive(0.0)), "id" to JsonPrimitive(id), "length" to fromLoad("length", JsonPrimitive(0.0)),
            "load_count" to JsonPrimitive(1), "manager" to driver.getValue("manager"), "name" to JsonPrimitive(name),
            "note" to JsonPrimitive(""), "price" to price, "payment_type" to fromLoad("payment_type", JsonPrimitive("cashless")),
            "problems" to JsonArray(emptyList()), "review" to JsonNull, "status_id" to JsonPrimitive(statuses.first()),
            "transactions" to JsonArray(emptyList()), "truck_bodies" to JsonArray(listOfNotNull(load?.get("truck_body"))),
            "truck_parameters" to fromLoad("truck_parameters", JsonArray(emptyList())),
            "type" to JsonPrimitive(if (load == null) "full_time" else "part_time"), "waypoints" to waypoints,
            "width" to fromLoad("width", JsonPrimitive(0.0)), "company" to fromLoad("company", JsonNull), "user" to fromLoad("user", JsonNull))
        trips.add(0, trip)
        return trip
    }

    /** Marks a task done or not and attaches the uploaded files by their ids. */
    private fun updateTask(taskId: Int, body: JsonObject): JsonObject {
        var result: JsonObject? = null
        val tripIndex = trips.indexOfFirst { trip ->
            trip.list("waypoints").any { w -> w.jsonObject.list("tasks").any { it.jsonObject.int("id") == taskId } }
        }.takeIf { it >= 0 } ?: throw Fail(404, "Task $taskId not found")
        val ids = body.list("attachment_ids").map { it.jsonPrimitive.content }
        trips[tripIndex] = JsonObject(trips[tripIndex] + ("waypoints" to JsonArray(trips[tripIndex].list("waypoints").map { w ->
            JsonObject(w.jsonObject + ("tasks" to JsonArray(w.jsonObject.list("tasks").map { t ->
                if (t.jsonObject.int("id") != taskId) t else JsonObject(t.jsonObject + mapOf(
                    "completed" to body.getValue("completed"), "attachment_ids" to JsonArray(ids.map(::JsonPrimitive)),
                    "attachments" to JsonArray(ids.map { JsonPrimitive("${url}files/$it") }))).also { result = it }
            })))
        })))
        return result!!
    }

    private fun mapObject(id: Int) = mapObjects.firstOrNull { it.int("id") == id } ?: throw Fail(404, "Map object $id not found")

    private fun near(o: JsonObject, q: JsonObject): Boolean {
        val categories = q.list("categories").map { it.jsonPrimitive.int }
        val attributes = q.list("attributes").map { it.jsonPrimitive.int }
        return meters(o, q) <= q.getValue("radius").jsonPrimitive.double * 1000 &&
            (categories.isEmpty() || o.getValue("category").jsonObject.int("id") in categories) &&
            attributes.all { a -> o.list("attributes").any { it.jsonObject.int("id") == a } }
    }

    private fun saveMapObject(id: Int, body: JsonObject, rating: Float): JsonObject {
        val category = seed.list("map_categories").map { it.jsonObject }.firstOrNull { it.int("id") == body.int("category_id") }
            ?: throw Fail(422, "Unknown category")
        val attrIds = body.list("attr_ids").map { it.jsonPrimitive.int }
        val attributes = seed.list("map_attributes").flatMap { it.jsonObject.list("attrs") }.filter { it.jsonObject.int("id") in attrIds }
        val saved = JsonObject(body - "category_id" - "attr_ids" + mapOf("id" to JsonPrimitive(id), "category" to category,
            "attributes" to JsonArray(attributes), "rating" to JsonPrimitive(rating)))
        mapObjects.removeAll { it.int("id") == id }
        mapObjects.add(saved)
        return saved
    }

    /** Directions along straight segments between the given points: one leg per segment at 60 km/h. */
    private fun directions(query: Map<String, String>): JsonObject {
        // Only "lat,lng" points are read. Google also takes addresses, place ids and prefixes such
        // as via: or optimize:true. Here these fail to parse and end as a 400 with a message, not
        // a Directions status.
        val points = listOfNotNull(query["origin"]) + query["waypoints"].orEmpty().split('|').filter { it.isNotBlank() } +
            listOfNotNull(query["destination"])
        if (query["origin"] == null || query["destination"] == null) {
            return obj("routes" to JsonArray(emptyList()), "status" to JsonPrimitive("INVALID_REQUEST"))
        }
        val latLng = points.map { p -> p.split(',').let { obj("lat" to JsonPrimitive(it[0].toDouble()), "lng" to JsonPrimitive(it[1].toDouble())) } }
        // Each leg is a single straight great-circle step between its two points at 60 km/h. For
        // example, 12 345 m gives a duration value of 12345 * 60 / 1000 = 740 s. Google's legs
        // follow roads over many steps.
        val legs = latLng.zipWithNext { a, b ->
            val m = meters(a, b).roundToInt()
            val distance = obj("text" to JsonPrimitive("${m / 1000} km"), "value" to JsonPrimitive(m))
            // Both texts are whole kilometres and minutes, truncated, so 12 345 m reads "12 km"
            // and "12 min". Google writes forms such as "12.3 km" and "1 hour 5 mins".
            val duration = obj("text" to JsonPrimitive("${m / 1000} min"), "value" to JsonPrimitive(m * 60 / 1000))
            // travel_mode is always DRIVING, whatever mode the request asks for, whereas Google
            // honours walking, bicycling and transit.
            val step = obj("distance" to distance, "duration" to duration, "end_location" to b, "start_location" to a,
                "polyline" to obj("points" to JsonPrimitive(polyline(listOf(a, b)))), "travel_mode" to JsonPrimitive("DRIVING"))
            obj("distance" to distance, "duration" to duration, "end_location" to b, "start_location" to a, "steps" to JsonArray(listOf(step)))
        }
        fun corner(pick: (List<Double>) -> Double) =
            obj("lat" to JsonPrimitive(pick(latLng.map { it.double("lat") })), "lng" to JsonPrimitive(pick(latLng.map { it.double("lng") })))
        val route = obj("bounds" to obj("northeast" to corner { it.max() }, "southwest" to corner { it.min() }),
            "legs" to JsonArray(legs), "overview_polyline" to obj("points" to JsonPrimitive(polyline(latLng))),
            "summary" to JsonPrimitive("Stub route"))
        return obj("routes" to JsonArray(listOf(route)), "status" to JsonPrimitive("OK"))
    }

    /** Google's encoded polyline format (5 decimals, zig-zag, 5-bit chunks). */
    private fun polyline(points: List<JsonObject>): String = buildString {
        var last = intArrayOf(0, 0)
        for (p in points) {
            val now = intArrayOf((p.double("lat") * 1e5).roundToInt(), (p.double("lng") * 1e5).roundToInt())
            for (i in 0..1) {
                var v = (now[i] - last[i]).let { if (it < 0) (it shl 1).inv() else it shl 1 }
                while (v >= 0x20) { append(((0x20 or (v and 0x1f)) + 63).toChar()); v = v shr 5 }
                append((v + 63).toChar())
            }
            last = now
        }
    }

    private fun meters(a: JsonObject, b: JsonObject): Double {
        val (la1, lo1, la2, lo2) = listOf(a.double("lat"), a.double("lng"), b.double("lat"), b.double("lng")).map(Math::toRadians)
        return 2 * 6371000 * asin(sqrt(sin((la2 - la1) / 2).pow(2) + cos(la1) * cos(la2) * sin((lo2 - lo1) / 2).pow(2)))
    }

    private fun obj(vararg pairs: Pair<String, JsonElement>) = JsonObject(mapOf(*pairs))

    /** A one-page PDF that shows the title. */
    private fun pdf(title: String): ByteArray {
        val text = "BT /F1 24 Tf 72 720 Td ($title) Tj ET"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray()
    }
    private fun data(value: JsonElement) = obj("data" to value)
    private fun JsonObject.str(key: String) = getValue(key).jsonPrimitive.content
    private fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.int
    private fun JsonObject.double(key: String) = getValue(key).jsonPrimitive.double
    private fun JsonObject.float(key: String) = double(key).toFloat()
    private fun JsonObject.list(key: String) = (get(key) as? JsonArray).orEmpty()

    companion object {
        /** Runs the stub on its own: `StubBackend [port]` (default 8089). */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = StubBackend(args.firstOrNull()?.toInt() ?: 8089).start()
            println("Stub backend on ${stub.url}")
        }
    }
}
