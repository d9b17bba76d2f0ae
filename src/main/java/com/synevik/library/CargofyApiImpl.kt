/*
 * Implements each CargofyApi method as one ktor request, built in a lambda and handed to the
 * private call helper. call runs the request, decodes a 2xx body into the requested type, and
 * turns every other outcome into an ApiError reported to errorReporter. json sets the content type
 * and body for requests that send JSON. errorMessage pulls a readable message out of a failed
 * body. getCountries alone re-wraps the result as a retrofit Response.
 */
package com.synevik.library

import com.obrerex.shared.data.api.request.CreateOrUpdateMapObject
import com.obrerex.shared.data.api.request.LoadSearchData
import com.obrerex.shared.data.api.request.SendProblemApiModel
import com.obrerex.shared.data.api.request.SendTaskData
import com.obrerex.shared.data.api.request.SendTripDocuments
import com.obrerex.shared.data.api.response.AddTaskApi
import com.obrerex.shared.data.api.response.CorrespondenceApi
import com.obrerex.shared.data.api.response.CountriesApi
import com.obrerex.shared.data.api.response.DelayTimeApi
import com.obrerex.shared.data.api.response.AchievementsApi
import com.obrerex.shared.data.api.response.DiscountApi
import com.obrerex.shared.data.api.response.DetailStatisticApi
import com.obrerex.shared.data.api.response.DriverApi
import com.obrerex.shared.data.api.response.TimeFullStatisticApi
import com.obrerex.shared.data.api.response.DiscountUseApi
import com.obrerex.shared.data.api.response.FuelCardsApi
import com.obrerex.shared.data.api.response.FuelQrsApi
import com.obrerex.shared.data.api.response.GoogleRouteApi
import com.obrerex.shared.data.api.response.HelpApi
import com.obrerex.shared.data.api.response.LastVersionApi
import com.obrerex.shared.data.api.response.LoadApi
import com.obrerex.shared.data.api.response.LoadDataApi
import com.obrerex.shared.data.api.response.LoadRequestData
import com.obrerex.shared.data.api.response.MakeBid
import com.obrerex.shared.data.api.response.MapAddObjectApi
import com.obrerex.shared.data.api.response.MapAttrsApi
import com.obrerex.shared.data.api.response.MapMarkerDetailApi
import com.obrerex.shared.data.api.response.MapObjectsApi
import com.obrerex.shared.data.api.response.PaymentHistoryApi
import com.obrerex.shared.data.api.response.ProblemsApi
import com.obrerex.shared.data.api.response.ReadyToWorkApi
import com.obrerex.shared.data.api.response.SendProblemApi
import com.obrerex.shared.data.api.response.SendReviewApi
import com.obrerex.shared.data.api.response.SmsCodeApi
import com.obrerex.shared.data.api.response.TimePartStatisticApi
import com.obrerex.shared.data.api.response.TripApi
import com.obrerex.shared.data.api.response.TripCorrespondenceApi
import com.obrerex.shared.data.api.response.TripsApi
import com.obrerex.shared.data.api.response.UploadFileApi
import com.obrerex.shared.data.api.response.UserPosition
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.net.HttpURLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * CargofyApi over ktor: client is the named("cargofy") HttpClient (base URL and token set by
 * ProvideHttpClient), googleClient the named("google") one. Failed calls are reported to errorReporter:
 * a 401 as a logout, anything else as an API error with its status code.
 */
class CargofyApiImpl(
    private val client: HttpClient,
    private val googleClient: HttpClient,
    private val errorReporter: ErrorReporter,
) : CargofyApi {

    /**
     * It goes through call like every other method, so its failures are reported too.
     */
    override suspend fun getCountries(): Response<CountriesApi> {
        val result = client.call<CountriesApi> { get("countries") }
        // On success the value is wrapped as is, even when it is null.
        val error = result.error ?: return Response.success(result.value)
        // Retrofit's Response.error accepts only codes of 400 and above. A failure with no HTTP
        // status (statusCode 0, from an exception) or a lower code therefore becomes 503. A 404
        // stays 404. The error body is the message text, or empty when there is none.
        return Response.error(error.statusCode.takeIf { it >= 400 } ?: HttpURLConnection.HTTP_UNAVAILABLE, error.errorMsg.orEmpty().toResponseBody())
    }

    /**
     * The JSON body carries the country under the key "country".
     */
    override suspend fun sendPhone(phone: String, countryId: String) = client.call<JsonObject> {
        post("auth/phone") { json(buildJsonObject { put("phone", phone); put("country", countryId) }) }
    }

    override suspend fun sendSmsCode(phone: String, code: String, countryId: String, deviceType: Int) = client.call<SmsCodeApi> {
        post("auth/sms") {
            // deviceType is put as a JSON number; the other three values are strings.
            json(buildJsonObject { put("phone", phone); put("code", code); put("country", countryId); put("device_type", deviceType) })
        }
    }

    override suspend fun sendSmsAgain(phone: String) = client.call<JsonObject> {
        post("auth/sms-again") { json(buildJsonObject { put("phone", phone) }) }
    }

    override suspend fun updateBaseUserData(firstName: String?, lastName: String?, email: String?) = client.call<DriverApi> {
        // put with a null String writes JSON null, so a missing name is still sent as an explicit
        // null.
        put("profile") { json(buildJsonObject { put("first_name", firstName); put("last_name", lastName); put("email", email) }) }
    }

    /**
     * body<ByteArray> reads the response as raw bytes, with no JSON decoding.
     */
    override suspend fun getFile(id: String) = client.call<ByteArray> { get("files/$id") }

    override suspend fun getPrivacyPolicy() = client.call<ByteArray> { get("privacy-policy") }

    /**
     * The token parameter is written into this request's own Authorization header. sortBy and
     * direction are always sent, falling back to the interface defaults.
     */
    override suspend fun getLoads(token: String, userId: String, page: Int, sortBy: String, direction: String) = client.call<LoadDataApi> {
        get("loads") {
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("user_id", userId)
            parameter("page", page)
            parameter("sort_by", sortBy)
            parameter("direction", direction)
        }
    }

    override suspend fun sendLocations(locations: List<SearchParams>) = client.call<JsonObject> {
        post("locations") {
            // Each fix becomes one JSON object in a top-level array. An empty list posts "[]".
            json(buildJsonArray {
                locations.forEach { location ->
                    add(buildJsonObject {
                        put("lat", location.latitude)
                        put("lng", location.longitude)
                        put("bearing", location.bearing)
                        // The date is sent as the numeric value of location.date.time.
                        put("date", location.date.time)
                    })
                }
            })
        }
    }

    override suspend fun getLoadFromApi(id: String) = client.call<LoadApi> { get("loads/$id") }

    override suspend fun getBids(page: Int) = client.call<LoadDataApi> { get("bids") { parameter("page", page) } }

    override suspend fun addLoadToFav(id: String) = client.call<LoadApi> { post("loads/$id/favorite") }

    override suspend fun removeLoadFromFav(id: String) = client.call<LoadApi> { delete("loads/$id/favorite") }

    override suspend fun hideLoad(id: String) = client.call<LoadApi> { post("loads/$id/hide") }

    /**
     * For example, price 1500 posts {"price":1500} to loads/{id}/bids.
     */
    override suspend fun makeBid(id: String, price: Int) =
        client.call<MakeBid> { post("loads/$id/bids") { json(buildJsonObject { put("price", price) }) } }

    override suspend fun reserveLoad(id: String) = client.call<TripApi> { post("loads/$id/reserve") }

    /**
     * A POST with no body; the load id in the path is the only input.
     */
    override suspend fun cancelOffer(id: String) = client.call<LoadApi> { post("loads/$id/cancel-offer") }

    override suspend fun deleteChat(id: String) = client.call<LoadApi> { delete("loads/$id/chat") }

    override suspend fun getStatisticApi() = client.call<TimePartStatisticApi> { get("statistic/part-time") }

    override suspend fun notifyNewLoad(notify: Int) =
        client.call<LoadRequestData> { post("notify-new-load") { json(buildJsonObject { put("notify", notify) }) } }

    override suspend fun getRequestDataApi() = client.call<LoadRequestData> { get("search-request") }

    override suspend fun updateSearchData(data: LoadSearchData) =
        client.call<LoadRequestData> { put("search-request") { json(data) } }

    override suspend fun getTrips() = client.call<TripsApi> { get("trips") }

    override suspend fun getTrip(tripId: String) = client.call<TripApi> { get("trips/$tripId") }

    override suspend fun changeTripStatus(tripId: String) = client.call<TripApi> { post("trips/$tripId/status") }

    override suspend fun readyToWork(position: UserPosition) =
        client.call<ReadyToWorkApi> { post("trips/ready-to-work") { json(position) } }

    override suspend fun getCorrespondences() = client.call<CorrespondenceApi> { get("correspondences") }

    override suspend fun sendDocuments(data: SendTripDocuments) =
        client.call<TripCorrespondenceApi> { post("correspondences") { json(data) } }

    override suspend fun sendReview(tripId: String, rating: Int, comment: String) = client.call<SendReviewApi> {
        post("trips/$tripId/review") { json(buildJsonObject { put("rating", rating); put("comment", comment) }) }
    }

    override suspend fun updatePointTask(taskId: Int, data: SendTaskData) =
        client.call<AddTaskApi> { put("tasks/$taskId") { json(data) } }

    /**
     * ktor's parameter leaves the parameter out when its value is null, so a null fileName sends
     * no name.
     */
    override suspend fun uploadFile(fileName: String?, bytes: ByteArray?) = client.call<UploadFileApi> {
        post("files") {
            parameter("name", fileName)
            contentType(ContentType.Application.OctetStream)
            // Null bytes are sent as a zero-length octet-stream body.
            setBody(bytes ?: ByteArray(0))
        }
    }

    override suspend fun getProblems() = client.call<ProblemsApi> { get("problems") }

    override suspend fun getDelayTimes() = client.call<DelayTimeApi> { get("delay-times") }

    override suspend fun sendProblem(tripId: String, problem: SendProblemApiModel) =
        client.call<SendProblemApi> { post("trips/$tripId/problems") { json(problem) } }

    override suspend fun getFuelCards() = client.call<FuelCardsApi> { get("fuel-cards") }

    override suspend fun getFuelQrCodes() = client.call<FuelQrsApi> { get("fuel-qr-codes") }

    override suspend fun getPaymentHistory() = client.call<PaymentHistoryApi> { get("payment-history") }

    override suspend fun getAllDiscountApi() = client.call<DiscountApi> { get("discounts") }

    override suspend fun useDiscount(id: String?) = client.call<DiscountUseApi> { post("discounts/$id/use") }

    override suspend fun getAchievements() = client.call<AchievementsApi> { get("achievements") }

    override suspend fun openAchievement(id: Int) = client.call<AchievementsApi> { post("achievements/$id/open") }

    override suspend fun getMapObjectsList(query: MapLocationQuery) =
        client.call<MapObjectsApi> { post("map-objects/search") { json(query) } }

    override suspend fun getMapObjectDetail(id: Int) = client.call<MapMarkerDetailApi> { get("map-objects/$id") }

    override suspend fun getMapObjectAttributes() = client.call<MapAttrsApi> { get("map-objects/attributes") }

    override suspend fun createMapObject(body: CreateOrUpdateMapObject) =
        client.call<MapAddObjectApi> { post("map-objects") { json(body) } }

    override suspend fun updateMapObject(id: Int, body: CreateOrUpdateMapObject) =
        client.call<MapAddObjectApi> { put("map-objects/$id") { json(body) } }

    /**
     * This runs on googleClient, so a 401 here is reported through onApiError and never ends the
     * session. Only the main client's 401 triggers onLogout.
     */
    override suspend fun getRoute(path: String) = googleClient.call<GoogleRouteApi> { get(path) }

    override suspend fun getFaqQuestions() = client.call<HelpApi> { get("faq") }

    override suspend fun isLastVersion(currentVersion: Int, availableVersion: Int) = client.call<LastVersionApi> {
        get("app-version") {
            // Both versions are sent as query parameters, current first; their order in the URL
            // carries no meaning.
            parameter("current", currentVersion)
            parameter("available", availableVersion)
        }
    }

    override suspend fun getDriver() = client.call<DriverApi> { get("profile") }

    override suspend fun getFullTimeStatistic() = client.call<TimeFullStatisticApi> { get("statistic/full-time") }

    override suspend fun getDetailStatistic(dateFrom: String, periodId: String, page: Int) = client.call<DetailStatisticApi> {
        get("statistic/detail") {
            parameter("date_from", dateFrom)
            parameter("period", periodId)
            parameter("page", page)
        }
    }

    /**
     * The JSON content type labels the body. The reified T keeps the body's full type for setBody,
     * which the serializer needs for generic or request-model bodies.
     */
    private inline fun <reified T> io.ktor.client.request.HttpRequestBuilder.json(body: T) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    /** Runs the request and decodes a 2xx body as T; anything else becomes the error, reported once. */
    private suspend inline fun <reified T> HttpClient.call(request: HttpClient.() -> HttpResponse): ApiResult<T?> {
        var url: String? = null
        val error = try {
            // The lambda runs with this client as receiver, so its relative paths resolve against
            // this client's base settings.
            val response = request()
            url = response.request.url.toString()
            // A body that fails to decode throws here and is caught below as status 0, with url
            // already set.
            if (response.status.isSuccess()) return ApiResult(response.body<T>())
            // For example, a 422 with body {"message":"Bad price"} becomes ApiError(422, "Bad
            // price", url).
            ApiError(response.status.value, errorMessage(response.bodyAsText()), url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Status 0 marks a failure with no HTTP status, such as a network or decoding
            // exception.
            ApiError(0, e.message, url)
        }
        // Exactly one report is made per failure: a logout for a 401 from the main client, and
        // onApiError for everything else, including status 0.
        if (error.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && this === client) {
            errorReporter.onLogout()
        } else {
            errorReporter.onApiError(error.url.orEmpty(), error.statusCode, error)
        }
        // On failure the value is always null and the error is attached.
        return ApiResult(null, error)
    }

    /** The backend sends {"message": ...} with an error; other bodies are passed on as they are. */
    private fun errorMessage(body: String): String = runCatching {
        Json.parseToJsonElement(body).jsonObject.getValue("message").jsonPrimitive.content
    }.getOrDefault(body)
}
