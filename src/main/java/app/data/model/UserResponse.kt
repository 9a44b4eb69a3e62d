/*
 * Gson sets the private userId field; it is null when the payload lacks it.
 */
package app.data.model

/**
 * The payload segment of the auth token, read with Gson: the user id that crash reports carry.
 */
class UserResponse(
    private val userId: String? = null
) {
    fun userId() = userId
}
