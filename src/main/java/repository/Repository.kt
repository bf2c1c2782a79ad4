/*
 * Retrofit interface for the intranet REST calls. A token request takes no header. Settings, init,
 * posts, pages, categories and tags each take either an Authorization value or a whole header map.
 */
package repository

import app.pmlintranet.android.network.response.*
import app.pmlintranet.android.network.response.settingsResponse.SettingsResponse

import retrofit2.Response
import retrofit2.http.*

interface Repository {
    @POST("token") suspend fun getServiceToken() : Response<MasterTokenResponse>
    @GET("settings") suspend fun getSettings(@Header("Authorization") token : String) : Response<SettingsResponse>
    @GET("init") suspend fun getInitApi(@Header("Authorization") token : String) : Response<InitApiResponse>
    // The header map is sent as given, so a paging source can bind its headers once. offset and
    // per_page select the slice.
    @GET("posts") suspend fun getPosts(@HeaderMap headers : Map<String, String>, @Query("offset") offset : Int, @Query("per_page") count : Int) : Response<List<GetAllPagesResponseList>>
    @GET("posts/{id}") suspend fun getPostDetails(@Header("Authorization") token : String, @Path("id") id : String) : Response<GetAllPagesResponseList>
    @GET("pages") suspend fun getAllPages(@Header("Authorization") token : String) : Response<List<GetAllPagesResponseList>>
    @GET("pages/{id}") suspend fun getPagesDetails(@Header("Authorization") token : String, @Path("id") id : String) : Response<GetAllPagesResponseList>
    @GET("categories") suspend fun getAllCategories(@Header("Authorization") token : String) : Response<List<Categories>>
    @GET("tags") suspend fun getTags(@HeaderMap headers : Map<String, String>, @Query("offset") offset : Int, @Query("per_page") count : Int) : Response<List<Tags>>
    // Uses the same tags path as getTags, but every query key comes from params, so no offset or
    // per_page is added.
    @GET("tags") suspend fun getAllTagsSearch(@Header("Authorization") token : String, @QueryMap params : Map<String, String>) : Response<List<Tags>>
}
