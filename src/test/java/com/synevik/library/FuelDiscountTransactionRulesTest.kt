package com.synevik.library

import android.app.Application
import android.content.Context
import com.obrerex.stubs.StubBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The fuel, discount and transaction repositories and use cases against the stub backend: cache and error rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FuelDiscountTransactionRulesTest {

    private val stub = StubBackend().start()

    private val api: CargofyApi = run {
        val preferences = UserPreferencesStore(PreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)))
        preferences.setUserAuthToken("demo-driver-token")
        val provider = ProvideHttpClient(stub.url)
        CargofyApiImpl(provider.createHttpClient(preferences), provider.provideHttpClient(), SessionErrorHandler())
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun fuelCardsAndQrCodesAreMappedAndCachedUntilARefresh() = runBlocking {
        val fuelData = PushHandler(FuelRepositoryImpl(FuelCardMapper(), api), Dispatchers.IO)
        val (cards, codes) = fuelData(false)
        assertEquals(listOf("OKKO" to 3200), cards.map { it.gasStationName to it.balance })
        assertEquals(listOf(60, 0), codes.map { it.amount })
        stub.stop()
        assertEquals(cards to codes, fuelData(false))
        // A refresh that gets no answer gives empty lists.
        assertEquals(emptyList<FuelCard>() to emptyList<FuelQrCode>(), fuelData(true))
    }

    @Test
    fun aDiscountIsUsedOnceAndMarkedUsedInTheCache() = runBlocking {
        val repository = DiscountRepositoryImpl(api)
        val allDiscounts = CacheManager(repository, Dispatchers.IO)
        val useDiscount = UseDiscountUseCase(repository, Dispatchers.IO)
        assertEquals(listOf("D1" to false, "D2" to false), allDiscounts.getAllDiscounts().map { it.id to it.isUsed })
        assertNull(useDiscount("D1").error)
        assertTrue(allDiscounts.getAllDiscounts().first { it.id == "D1" }.isUsed)
        assertEquals(409, useDiscount("D1").error?.statusCode)
    }

    @Test
    fun transactionsStayCachedWhenARefreshFails() = runBlocking {
        val repository = TransactionRepositoryImpl(api)
        val transactions = GetTransactionsUseCase(repository, Dispatchers.IO)
        assertEquals(listOf(21000.0, -2196.0), transactions(false).success!!.map { it.amount })
        stub.stop()
        assertNotNull(transactions(true).error)
        assertEquals(2, transactions(false).success!!.size)
    }

    @Test
    fun achievementsAreCachedAndAnOpenedOneIsMarked() = runBlocking {
        val repository = TicketRepositoryImpl(api)
        assertEquals(listOf(100, 10, 0), FileRepository(repository, Dispatchers.IO)().map { it.progress })
        OpenAchievementUseCase(repository, Dispatchers.IO)(1)
        assertEquals(listOf(true, false, false), FileRepository(repository, Dispatchers.IO)().map { it.isOpened })
    }
}
