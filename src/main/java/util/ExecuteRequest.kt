/*
 * Turns a Retrofit call into an ApiResult: 2xx bodies become Success, other statuses become an
 * Error with their code and message, and any thrown exception becomes an Error with code 0.
 */
package util

import network.ApiResult

import retrofit2.Response

object ExecuteRequest {
    suspend fun <T> execute(request : suspend () -> Response<T>) : ApiResult<T> = try {
        val response = request()
        // A 2xx response with a null body throws at the !!, so it ends in the catch as code 0.
        if (response.isSuccessful) ApiResult.Success(response.body()!!)
        else ApiResult.Error(response.code(), response.message())
    } catch (e : Exception) {
        ApiResult.Error(0, e.message)
    }
}
