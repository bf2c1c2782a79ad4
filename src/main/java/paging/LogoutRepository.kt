/*
 * Pages the pages endpoint using a Bearer token built from the given token, and calls the config's
 * unauthorized hook whenever a load fails with HTTP 401.
 */
package paging

import app.pmlintranet.android.network.response.GetAllPagesResponseList

import callbacks.AppConfig
import network.ApiResult
import network.AuthApi

class LogoutRepository(api : AuthApi, token : String, config : AppConfig) :
    OffsetPagingSource<GetAllPagesResponseList>({ offset, count -> api.getPages("Bearer $token", offset, count) }, {
        // Network exceptions come back with code 0, so they never trigger the hook.
        if (it is ApiResult.Error && it.code == 401) config.onUnauthorized()
    })
