/*
 * Backs an admin screen with two outputs: a paged flow whose pages come from LogoutRepository,
 * built from the token and config passed to setConfig, and a logout request whose Response is
 * published through logoutResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import app.pmlintranet.android.network.response.LogOutResponse

import callbacks.AppConfig
import network.ApiConstants
import network.AuthApi
import paging.LogoutRepository

import kotlinx.coroutines.launch

import okhttp3.ResponseBody
import retrofit2.Response

import java.io.IOException
import java.util.HashMap

class AdminViewModel(private val api: AuthApi) : ViewModel(){
    private var config : AppConfig?= null
    private var token : String = ""

    /**
     * Each new paging source reads token and config when it is created, so setConfig must run
     * before the flow is collected or refreshed; a null config makes the !! throw.
     */
    val scope = Pager(
        PagingConfig(20),
        pagingSourceFactory = { LogoutRepository(api,token,config!!) }
    ).flow.cachedIn(viewModelScope)

    fun setConfig(config : AppConfig, token : String){
        this.config = config
        this.token = token
    }

    val logoutResult : MutableLiveData<Response<LogOutResponse>> = MutableLiveData()

    fun logoutService() {
        viewModelScope.launch {
            // An IOException becomes a synthetic 503 error Response carrying the exception text,
            // so network failures still reach observers.
            logoutResult.value = try { api.logout(HashMap<String, String>().apply {
                put("Authorization", "Bearer ${ApiConstants.accessToken}")
                put("key",  "YOUR_API_KEY")
                put("Content-Type", "application/json")
                put("X-App-Device-Type", "android")
            }) } catch (e : IOException) { Response.error(503, ResponseBody.create(null, "$e")) }
        }
    }

}
