/*
 * Exposes startup and content requests to the UI. Each get method launches a coroutine in
 * viewModelScope, runs one Repository call through ExecuteRequest.execute and stores the returned
 * ApiResult in its own LiveData. Two paged flows build PostPagingSource and TagspagingSource from
 * the shared headers, a ResultListener and a Context. setListener and setContext must supply those
 * before the flows are collected.
 */
package app.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import app.pmlintranet.android.network.response.Categories
import app.pmlintranet.android.network.response.GetAllPagesResponseList
import app.pmlintranet.android.network.response.InitApiResponse
import app.pmlintranet.android.network.response.MasterTokenResponse
import app.pmlintranet.android.network.response.Tags
import app.pmlintranet.android.network.response.settingsResponse.SettingsResponse
import app.pmlintranet.android.ui.adapters.PostPagingSource
import app.pmlintranet.android.ui.adapters.TagspagingSource

import callbacks.ResultListener
import network.ApiResult
import repository.Repository
import util.ExecuteRequest

import kotlinx.coroutines.launch

import java.util.HashMap

class SplashViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Each LiveData holds the latest ApiResult of its request; if the same request runs twice at
     * once, whichever finishes last overwrites the value.
     */
    val tokenResult = MutableLiveData<ApiResult<MasterTokenResponse>>()
    val settingsResult = MutableLiveData<ApiResult<SettingsResponse>>()
    val initApiResult = MutableLiveData<ApiResult<InitApiResponse>>()
    val pagesResult = MutableLiveData<ApiResult<GetAllPagesResponseList>>()
    val pagesListResult = MutableLiveData<ApiResult<List<GetAllPagesResponseList>>>()
    val pageDetailResult = MutableLiveData<ApiResult<GetAllPagesResponseList>>()
    val categoriesResult = MutableLiveData<ApiResult<List<Categories>>>()
    val tagsResult = MutableLiveData<ApiResult<List<Tags>>>()
    val tagsSearchResult = MutableLiveData<ApiResult<List<Tags>>>()
    /**
     * context and listener start null and are read with !! only when a paging source is created.
     */
    private var context : Context?= null
    private var headers : HashMap<String,String>  = HashMap()
    private var listener: ResultListener?= null
    /**
     * Pages hold 2 items. A new PostPagingSource is made on each refresh and takes the listener
     * current at that time, so setListener must come before collection or the !! throws.
     */
    val postsFlow = Pager(
        PagingConfig(2),
        pagingSourceFactory = { PostPagingSource(repository,headers, listener!!)
        }
    ).flow.cachedIn(viewModelScope)
    /**
     * Works like postsFlow but also needs setContext, since this factory dereferences context as
     * well.
     */
    val tagsFlow = Pager(
        PagingConfig(2),
        pagingSourceFactory = { TagspagingSource(repository,headers, listener!!,context!!)
        }
    ).flow.cachedIn(viewModelScope)

    fun setListener(listener : ResultListener){
        this.listener = listener
    }

    fun setContext(context : Context){
        this.context = context
    }
    /**
     * Setting value here runs on the main thread, because viewModelScope dispatches on
     * Dispatchers.Main.
     */
    fun getToken() {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getServiceToken() }
            tokenResult.value = value
        }
    }

    fun getSettings(masterToken : String) {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getSettings(masterToken) }
            settingsResult.value = value
        }
    }

    fun getInitApi(token : String) {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getInitApi(token) }
            initApiResult.value = value
        }
    }

    /**
     * This result goes to pagesResult, not pageDetailResult, which getPagesDetails fills.
     */
    fun getPostDetails(token : String, postId : String) {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getPostDetails(token, postId) }
            pagesResult.value = value
        }
    }

    fun getAllPages(token : String) {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getAllPages(token) }
            pagesListResult.value = value
        }
    }

    fun getPagesDetails(token : String, pageId : String) {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getPagesDetails(token, pageId) }
            pageDetailResult.value = value
        }
    }

    fun getAllCategories(token : String) {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getAllCategories(token) }
            categoriesResult.value = value
        }
    }

    /**
     * params is passed to the repository unchanged, together with the token.
     */
    fun getAllTagsSearch(token : String, params : Map<String, String>) {
        viewModelScope.launch {
            val value = ExecuteRequest.execute { repository.getAllTagsSearch(token, params) }
            tagsSearchResult.value = value
        }
    }
}
