package app.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import stubs.IntranetServer

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val server = IntranetServer(mapOf("settings" to mapOf("name" to "Intranet"), "init" to mapOf("name" to "Home")))
    private val model = SplashViewModel(Retrofit.Builder().baseUrl(server.url).addConverterFactory(GsonConverterFactory.create()).build().create())

    private fun <T> await(data : LiveData<T>) : T {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); data.value?.let { return it }; Thread.sleep(10) }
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
        model.settingsResult.value = null
        model.getSettings("never issued")
        assertEquals(401, (await(model.settingsResult) as ApiResult.Error).code)
    }
}
