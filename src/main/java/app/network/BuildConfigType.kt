/*
 * Holds the build type and version name that HeaderInterceptor puts into the User-Agent.
 */
package app.network

data class BuildConfigType(
    val buildType: String,
    val versionName: String
)
