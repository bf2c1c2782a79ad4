/*
 * Single-method interfaces, so callers can pass lambdas for load results and for unauthorized
 * responses.
 */
package callbacks

import network.ApiResult

fun interface ResultListener {
    fun onResult(result : ApiResult<*>)
}

fun interface AppConfig {
    fun onUnauthorized()
}
