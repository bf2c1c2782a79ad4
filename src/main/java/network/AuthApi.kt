/*
 * Retrofit calls for logout, which sends a whole header map, and for offset-paged pages, where the
 * caller supplies the complete Authorization value, including any scheme prefix.
 */
package network

import app.pmlintranet.android.network.response.*

import retrofit2.Response
import retrofit2.http.*

interface AuthApi {
    @POST("logout") suspend fun logout(@HeaderMap headers : Map<String, String>) : Response<LogOutResponse>
    @GET("pages") suspend fun getPages(@Header("Authorization") token : String, @Query("offset") offset : Int, @Query("per_page") count : Int) : Response<List<GetAllPagesResponseList>>
}
