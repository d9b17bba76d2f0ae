/*
 * Declares the suspend calls the app makes to its driver backend, grouped by area: auth, loads and
 * bids, trips, problems, fuel and payments, map objects, routes, help, and driver statistics.
 * Nearly every call returns an ApiResult of a nullable body type. getCountries is the one
 * exception and returns a retrofit Response. CargofyApiImpl implements all of them over ktor,
 * building each request in one place and reporting its failures.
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
import kotlinx.serialization.json.JsonObject
import retrofit2.Response

/**
 * The driver backend. Every call returns the decoded body as value, or null with the error when the
 * call failed; a 401 also ends the session through ErrorReporter.
 */
interface CargofyApi {
    /**
     * Callers read isSuccessful, code and body as with retrofit. The implementation builds this
     * Response out of its own ApiResult.
     */
    suspend fun getCountries(): Response<CountriesApi>

    // Auth: the SMS code is sent to the phone, checked for a token, sent again; the new driver's base data
    suspend fun sendPhone(phone: String, countryId: String): ApiResult<JsonObject?>
    /**
     * deviceType travels as an integer field; the returned SmsCodeApi is what the caller gets
     * after the code is checked.
     */
    suspend fun sendSmsCode(phone: String, code: String, countryId: String, deviceType: Int): ApiResult<SmsCodeApi?>
    suspend fun sendSmsAgain(phone: String): ApiResult<JsonObject?>
    /**
     * Any of the three values may be null. Nulls are sent as JSON nulls, not left out.
     */
    suspend fun updateBaseUserData(firstName: String?, lastName: String?, email: String?): ApiResult<DriverApi?>
    /** A stored file (the driver's agreement) or the privacy policy, as PDF bytes. */
    suspend fun getFile(id: String): ApiResult<ByteArray?>
    /**
     * Returns the raw body bytes, with no decoding into a model.
     */
    suspend fun getPrivacyPolicy(): ApiResult<ByteArray?>

    // Loads, bids and offers
    suspend fun getLoads(token: String, userId: String, page: Int, sortBy: String = "default", direction: String = "asc"): ApiResult<LoadDataApi?>
    suspend fun getLoadFromApi(id: String): ApiResult<LoadApi?>
    /**
     * page is sent as a query parameter; the result shares its type with getLoads.
     */
    suspend fun getBids(page: Int): ApiResult<LoadDataApi?>
    suspend fun addLoadToFav(id: String): ApiResult<LoadApi?>
    suspend fun removeLoadFromFav(id: String): ApiResult<LoadApi?>
    suspend fun hideLoad(id: String): ApiResult<LoadApi?>
    /**
     * price is a whole number, sent in a JSON body.
     */
    suspend fun makeBid(id: String, price: Int): ApiResult<MakeBid?>
    /**
     * Reserving a load answers with a TripApi rather than a LoadApi.
     */
    suspend fun reserveLoad(id: String): ApiResult<TripApi?>
    suspend fun cancelOffer(id: String): ApiResult<LoadApi?>
    suspend fun deleteChat(id: String): ApiResult<LoadApi?>
    suspend fun getStatisticApi(): ApiResult<TimePartStatisticApi?>
    /**
     * notify is passed to the server as given; this interface does not limit its range.
     */
    suspend fun notifyNewLoad(notify: Int): ApiResult<LoadRequestData?>
    suspend fun getRequestDataApi(): ApiResult<LoadRequestData?>
    /**
     * The whole LoadSearchData object is serialized as the request body.
     */
    suspend fun updateSearchData(data: LoadSearchData): ApiResult<LoadRequestData?>

    // Trips
    suspend fun getTrips(): ApiResult<TripsApi?>
    suspend fun getTrip(tripId: String): ApiResult<TripApi?>
    /**
     * Only the trip id is sent, in the path, with no body.
     */
    suspend fun changeTripStatus(tripId: String): ApiResult<TripApi?>
    suspend fun readyToWork(position: UserPosition): ApiResult<ReadyToWorkApi?>
    suspend fun getCorrespondences(): ApiResult<CorrespondenceApi?>
    suspend fun sendReview(tripId: String, rating: Int, comment: String): ApiResult<SendReviewApi?>
    /**
     * A null fileName leaves the name parameter out, and null bytes send an empty body.
     */
    suspend fun uploadFile(fileName: String?, bytes: ByteArray?): ApiResult<UploadFileApi?>

    // Problems
    suspend fun getProblems(): ApiResult<ProblemsApi?>
    suspend fun getDelayTimes(): ApiResult<DelayTimeApi?>
    /**
     * The problem model is serialized as the JSON body; the trip id goes in the path.
     */
    suspend fun sendProblem(tripId: String, problem: SendProblemApiModel): ApiResult<SendProblemApi?>

    // Fuel, payments, discounts
    suspend fun getFuelCards(): ApiResult<FuelCardsApi?>
    suspend fun getFuelQrCodes(): ApiResult<FuelQrsApi?>
    suspend fun getPaymentHistory(): ApiResult<PaymentHistoryApi?>
    suspend fun getAllDiscountApi(): ApiResult<DiscountApi?>
    suspend fun useDiscount(id: String?): ApiResult<DiscountUseApi?>
    suspend fun getAchievements(): ApiResult<AchievementsApi?>
    /**
     * Opening an achievement returns the full AchievementsApi, the same type as getAchievements.
     */
    suspend fun openAchievement(id: Int): ApiResult<AchievementsApi?>

    // Map objects
    suspend fun getMapObjectsList(query: MapLocationQuery): ApiResult<MapObjectsApi?>
    suspend fun getMapObjectDetail(id: Int): ApiResult<MapMarkerDetailApi?>
    suspend fun getMapObjectAttributes(): ApiResult<MapAttrsApi?>
    suspend fun createMapObject(body: CreateOrUpdateMapObject): ApiResult<MapAddObjectApi?>
    /**
     * Same body type as createMapObject; the id in the path picks the object to replace.
     */
    suspend fun updateMapObject(id: Int, body: CreateOrUpdateMapObject): ApiResult<MapAddObjectApi?>

    /** Google Directions on the named("google") client; path is what GetGoogleRouteUseCase builds. */
    suspend fun getRoute(path: String): ApiResult<GoogleRouteApi?>

    suspend fun sendDocuments(data: SendTripDocuments): ApiResult<TripCorrespondenceApi?>
    /**
     * The task id goes in the path and the task data is sent with PUT.
     */
    suspend fun updatePointTask(taskId: Int, data: SendTaskData): ApiResult<AddTaskApi?>

    // Help and app update
    suspend fun getFaqQuestions(): ApiResult<HelpApi?>
    /**
     * Both version numbers go as query parameters, and the server gives the verdict.
     */
    suspend fun isLastVersion(currentVersion: Int, availableVersion: Int): ApiResult<LastVersionApi?>

    // Driver data and statistics
    suspend fun getDriver(): ApiResult<DriverApi?>
    suspend fun getFullTimeStatistic(): ApiResult<TimeFullStatisticApi?>
    /**
     * dateFrom and periodId are passed through as strings; page selects one page of results.
     */
    suspend fun getDetailStatistic(dateFrom: String, periodId: String, page: Int): ApiResult<DetailStatisticApi?>
    /** The driver's stored location fixes. */
    suspend fun sendLocations(locations: List<SearchParams>): ApiResult<JsonObject?>
}
