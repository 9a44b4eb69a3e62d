/*
 * Adds the same four headers to every request that passes through this OkHttp interceptor. The
 * header values are built once, when the interceptor is constructed.
 */
package app.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

internal class HeaderInterceptor(private val buildConfigType: BuildConfigType) : Interceptor {
    /**
     * Read once at construction, so a later change of the device's default locale is not reflected
     * in Accept-Language.
     */
    private val valueUserAgent: String = userAgent()
    private val getAcceptLanguage: String = acceptLanguage()

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers ends up with both values.
        chain.request().newBuilder()
            .addHeader("User-Agent", valueUserAgent)
            .addHeader("Accept-Language", getAcceptLanguage)
            .addHeader("Content-Type", "application/json; charset=UTF-8")
            .addHeader("Accept", "application/json; charset=UTF-8")
            .build()
            .let {
                return chain.proceed(it)
            }
    }

    fun acceptLanguage(): String {
        // A default language of "de" yields "de,en;q=0.8", with English as the lower-weighted
        // fallback.
        return "${Locale.getDefault().language},en;q=0.8"
    }

    fun userAgent(): String {
        return "Quillset/BUILD_TYPE-${buildConfigType.buildType} " +
                "VERSION_NAME-${buildConfigType.versionName} " +
                "DEVICE-${Build.DEVICE} " +
                "BRAND-${Build.BRAND} " +
                "MANUFACTURER-${Build.MANUFACTURER} " +
                "MODEL-${Build.MODEL} " +
                "SDK_INT-${Build.VERSION.SDK_INT}"
    }
}
