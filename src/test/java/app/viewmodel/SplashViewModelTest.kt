/*
 * Robolectric tests that run the view models over real Retrofit and Gson against a local
 * IntranetServer. startUp fetches a token, uses it for settings and init, then expects 401 for a
 * token that was never issued. logoutOffline expects a logout to an unreachable port to report
 * 503.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import stubs.IntranetServer

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val server = IntranetServer(mapOf("settings" to mapOf("name" to "Intranet"), "init" to mapOf("name" to "Home")))
    private fun retrofit(url : String) = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * create() infers the API interface type from SplashViewModel's constructor parameter.
     */
    private val model = SplashViewModel(retrofit(server.url).create())

    private fun <T> await(data : LiveData<T>) : T {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper so
        // posted LiveData values arrive, and returns the first non-null value.
        repeat(500) { ShadowLooper.idleMainLooper(); data.value?.let { return it }; Thread.sleep(10) }
        error("no result")
    }

    @Test
    fun startUp() {
        model.getToken()
        val token = (await(model.tokenResult) as ApiResult.Success).data.token
        model.getSettings(token)
        model.getInitApi(token)
        assertEquals("Intranet", (await(model.settingsResult) as ApiResult.Success).data.name)
        assertEquals("Home", (await(model.initApiResult) as ApiResult.Success).data.name)
        // IntranetServer accepts only tokens it issued itself, so this request is refused with
        // 401.
        model.getAllCategories("never issued")
        assertEquals(401, (await(model.categoriesResult) as ApiResult.Error).code)
    }

    @Test
    fun logoutOffline() {
        // Port 1 on loopback normally has no listener, so the connection fails.
        AdminViewModel(retrofit("http://127.0.0.1:1/").create()).run {
            logoutService()
            assertEquals(503, await(logoutResult).code())
        }
    }
}
