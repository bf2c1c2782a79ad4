/*
 * Holds one mutable access token shared across the whole process.
 */
package network

object ApiConstants {
    var accessToken = ""
}
