/*
 * Holds the name field returned by Repository's settings call.
 */
package app.pmlintranet.android.network.response.settingsResponse

data class SettingsResponse(val name : String?)
