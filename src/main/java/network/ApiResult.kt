/*
 * Wraps a call's outcome as typed data, or as a status code with an optional message.
 */
package network

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val code: Int, val message: String?) : ApiResult<Nothing>()
}
