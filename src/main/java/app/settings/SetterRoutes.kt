package app.settings

import android.content.Context
import com.brisara.R

/**
 * The addresses of the two legal pages that the settings screen opens in DialogWebView. They are
 * settings (the string resources privacy_policy_url and terms_of_use_url).
 */
class SetterRoutes(private val context: Context) {

    /** The privacy policy page. */
    fun privacyPolicyUrl(): String = context.getString(R.string.privacy_policy_url)

    /** The terms of use page. */
    fun termsOfUseUrl(): String = context.getString(R.string.terms_of_use_url)
}
