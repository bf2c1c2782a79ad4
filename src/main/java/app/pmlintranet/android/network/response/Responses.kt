/*
 * Response shapes that the JSON converter fills for the token, init, page, category, tag and
 * logout calls.
 */
package app.pmlintranet.android.network.response

data class MasterTokenResponse(val token : String)
data class InitApiResponse(val name : String?)
data class GetAllPagesResponseList(val id : Int, val title : String?)
data class Categories(val id : Int, val name : String?)
data class Tags(val id : Int, val name : String?)
data class LogOutResponse(val message : String?)
