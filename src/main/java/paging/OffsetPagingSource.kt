/*
 * A generic offset-keyed PagingSource: each load fetches one slice through the supplied suspend
 * call, reports the wrapped result to onResult, and then converts it into a Paging page or error.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import network.ApiResult
import util.ExecuteRequest

import retrofit2.Response

open class OffsetPagingSource<T : Any>(
    private val fetch : suspend (Int, Int) -> Response<List<T>>,
    private val onResult : (ApiResult<List<T>>) -> Unit
) : PagingSource<Int, T>() {

    override suspend fun load(params : LoadParams<Int>) : LoadResult<Int, T> {
        val offset = params.key ?: 0
        val result = ExecuteRequest.execute { fetch(offset, params.loadSize) }
        onResult(result)
        // The next key counts the rows actually received, so offset 40 with 20 rows gives 60, and
        // an empty page ends paging. prevKey is null, so paging only moves forward. An Error keeps
        // only its message; the code reaches callers only through onResult.
        return when (result) {
            is ApiResult.Success -> LoadResult.Page(result.data, null, if (result.data.isEmpty()) null else offset + result.data.size)
            is ApiResult.Error -> LoadResult.Error(Exception(result.message))
        }
    }

    /**
     * A null refresh key means a refresh reloads from offset 0.
     */
    override fun getRefreshKey(state : PagingState<Int, T>) : Int? = null
}
