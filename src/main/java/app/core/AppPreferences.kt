/*
 * Wraps the app's default SharedPreferences in typed getters and setters for auth tokens, billing
 * state, session counters, entitlement lists and display settings, each under a fixed private key.
 * Lists and objects are stored as JSON strings and read back with Gson. Saving the user token also
 * tags Crashlytics with the user id. Storing either the base token or the query parameters may
 * send those parameters through the injected lab service, but only once both are present. Reads
 * fall back to defaults such as null, zero, false or an empty string when a key was never written.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.data.api.request.LabRequest
import app.data.model.LabResult
import app.data.model.QueryParameter
import app.data.model.UserResponse
import app.ui.ext.decodeBase64
import app.ui.ext.toJsonString
import client.boonbon.boonbonsdk.InAppLab
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Open, with protected put and get helpers, so subclasses can keep their own keys in the same
 * default preferences.
 */
open class AppPreferences(context: Context) : KoinComponent {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val colorKey = "appColor"
    private val queryParameterIdKey = "keyQueryParameterId"
    private val authTokenKey = "keyAuthToken"
    private val skuListKey = "skuListKey"
    private val entitlementsKey = "keyEntitlements"
    private val lastTimeUpdateEntitlementsKey = "keyLastTimeUpdateEntitlements"
    private val subscriptionKey = "subscriptionKey"
    private val nameKey = "nameKey"
    private val placementKey = "placementKey"
    private val birthdayKey = "birthdayKey"
    private val contenerIdKey = "contenerIdKey"
    private val nameIdKey = "nameIdKey"
    private val lastTimeShowRateAppDataKey = "lastTimeShowRateAppDataKey"
    private val onBillingInitializedKey = "onBillingInitializedKey"
    private val requestLocationInEeaOrUnknownKey = "requestLocationInEeaOrUnknownaKey"
    private val isEnabledRateAppDataKey = "isEnabledRateAppDataKey"
    private val isPhotoPalmKey = "isPhotoPalmKey"
    private val countStartAppKey = "countStartAppKey"
    private val counterHoroscopePagesKey = "counterHoroscopePagesKey"
    private val isLoveMatchKey = "isLoveMatchKey"
    private val firstShowHoroscopeKey = "firstShowHoroscopeKey"
    private val playInstallReferrerLibraryDisabledKey = "playInstallReferrerLibraryDisabledKey"
    private val firstTimeStartAppKey = "firstTimeStartAppKey"
    private val baseAuthTokenKey = "keyBaseAuthToken"
    private val pushTokenFsmKey = "keyPushTokenFsm"
    private val adMobConfigKey = "adMobConfigKey"
    private val timeAlarmWorkerKey = "timeAlarmWorkerKey"
    private val isEnabledTimeAlarmWorkerKey = "isEnabledTimeAlarmWorkerKey"
    private val accuracyLevelPremiumKey = "isAccuracyLevelPremiumKey"
    private val themeKey = "theme"
    private val isDisabledCustomEvaluationDialogKey = "isDisabledShowCustomEvaluationModuleDialogKey"
    private val firstStartDateTimeKey = "firstStartDateTimeKey"
    private val currentSessionNumberKey = "currentSessionNumberKey"
    private val lastSessionShowDialogKey = "lastSessionShowDialogKey"
    private val sessionCountKey = "sessionCountKey"

    /**
     * Resolved lazily from Koin on first access, so building this class does not yet need the lab
     * to be available.
     */
    private val lab: InAppLab by inject()

    val inAppLab: InAppLab
        get() = lab


    /**
     * Upper-cases with a fixed locale, so the stored value does not vary with the device language;
     * for example "ff00aa" is saved as "FF00AA".
     */
    fun setAppColor(value: String) = putString(colorKey, value.uppercase(Locale.ENGLISH))
    /**
     * A null argument removes the stored value. A non-null one is saved as JSON and then
     * refreshBaseAuth runs, so setting this after the base token is stored sends the parameters at
     * once.
     */
    fun setQueryParameterId(queryParameter: QueryParameter?) =
        if (queryParameter == null) putString(
            queryParameterIdKey,
            null
        ) else putString(
            queryParameterIdKey, queryParameter.toJsonString()
        ).also { refreshBaseAuth() }

    fun setSessionCount(sessionCount: Int) = putInt(sessionCountKey, sessionCount)
    fun setAuthToken(value: String) = putString(authTokenKey, value)
    /**
     * Records the update time before saving the list, so lastTimeUpdateEntitlements changes on
     * every call, including one with an empty list.
     */
    fun setEntitlements(products: List<String>) =
        with(products) {
            setLastTimeUpdateEntitlements(System.currentTimeMillis())
            putString(entitlementsKey, toJsonString())
        }

    fun setSkuList(skuList: List<String>) = putString(skuListKey, skuList.toJsonString())
    private fun setLastTimeUpdateEntitlements(lastTime: Long) =
        putLong(lastTimeUpdateEntitlementsKey, lastTime)

    fun setOnBillingInitialized(value: Boolean) = putBoolean(onBillingInitializedKey, value)
    fun setPlayInstallReferrerDisabled(value: Boolean) =
        putBoolean(playInstallReferrerLibraryDisabledKey, value)

    fun setFirstTimeStartApp(firstTime: Long) = putLong(firstTimeStartAppKey, firstTime)
    fun setCountStartApp(value: Int) = putInt(countStartAppKey, value)
    /**
     * Both counters are read through their getters and written back one higher. Because apply
     * updates memory at once, a second call sees the first: counters at 3 and 3 become 5 and 5
     * after two calls.
     */
    fun incrementSession() {
        putInt(currentSessionNumberKey, currentSessionNumber + 1)
        setSessionCount(sessionCount + 1)
    }


    /**
     * A null token clears the stored value and skips the user id step.
     */
    fun saveAuthToken(token: String?) {
        putString(authTokenKey, token)
        // The user id is read from the token's payload segment.
        token?.let {
            // The second dot-separated segment is passed to decodeBase64 and parsed as a
            // UserResponse. When decoding or parsing gives null, or userId is null, Crashlytics is
            // left unchanged.
            it.split(".")[1].decodeBase64()?.let { payload ->
                Gson().fromJson(
                    payload, UserResponse::class.java
                )?.userId()?.also { unwrappedUserId ->
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("UserId", unwrappedUserId)
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(unwrappedUserId)
                }
            }
        }
    }

    /**
     * Prefixes the stored user token with "Bearer ". When no token is stored it yields an empty
     * string rather than null.
     */
    val bearerAuthToken: String
        get() {
            return if (getString(authTokenKey) != null) {
                "Bearer ${getString(authTokenKey)}"
            } else ""
        }

    val appColor: String
        get() = getString(colorKey) ?: ""

    val currentSessionNumber: Int
        get() = getInt(currentSessionNumberKey, 0)

    /**
     * Returns -1 until setLastSessionShowDialog writes a value, which keeps it apart from session
     * number 0.
     */
    val lastSessionShowDialog: Int
        get() = getInt(lastSessionShowDialogKey, -1)

    val sessionCount: Int
        get() = getInt(sessionCountKey, 0)
    /**
     * Gives the raw token without the prefix, or null when none is stored.
     */
    val authToken: String?
        get() = if (getString(authTokenKey) != null) getString(authTokenKey) else null

    /**
     * Only the first token is kept: once baseBearerToken is non-empty, later calls return without
     * writing or refreshing. After storing, refreshBaseAuth sends the saved query parameters if
     * setQueryParameterId ran earlier.
     */
    fun setBaseAuthToken(token: String) {
        if (baseBearerToken.isNotEmpty()) return

        putString(baseAuthTokenKey, token)


        refreshBaseAuth()
    }

    /**
     * Needs both inputs: it returns when no base token is stored and sends nothing when no query
     * parameters are stored. Whichever of setBaseAuthToken or setQueryParameterId runs second
     * triggers the send.
     */
    private fun refreshBaseAuth() {
        if (baseBearerToken.isEmpty()) return

        val queryParameterId = queryParameterId

        if (queryParameterId != null) {
            // The request is built from five fields of the stored QueryParameter and handed to the
            // lab's executeRequest together with result and error callbacks.
            lab.executeRequest({
                lab.sendQueryParametersAsync(
                    LabRequest(
                        queryParameterId.name(),
                        queryParameterId.birthday(),
                        queryParameterId.placement(),
                        queryParameterId.contenerId(),
                        queryParameterId.nameId(),
                    )

                )
            }, { result: LabResult -> }
            ) { error: Throwable -> }
        }
    }


    fun setFirstStartDateTime(firstStartDateTime: Long) =
        putLong(firstStartDateTimeKey, firstStartDateTime)

    fun setLastSessionShowDialog(lastSessionShowDialog: Int) =
        putInt(lastSessionShowDialogKey, lastSessionShowDialog)

    fun setCustomEvaluationDialogDisabled(value: Boolean) =
        putBoolean(isDisabledCustomEvaluationDialogKey, value)

    /**
     * Defaults to 0 when setFirstStartDateTime has never run.
     */
    val firstStartDateTime: Long
        get() = preferences.getLong(firstStartDateTimeKey, 0)

    val isDisabledCustomEvaluationDialog: Boolean
        get() = preferences.getBoolean(isDisabledCustomEvaluationDialogKey, false)

    val countStartApp: Int
        get() = getInt(countStartAppKey)

    val firstTimeStartApp: Long
        get() = getLong(firstTimeStartAppKey)


    /**
     * Non-empty exactly when a base token is stored. setBaseAuthToken and refreshBaseAuth use its
     * emptiness as their test for whether a token is stored.
     */
    val baseBearerToken: String
        get() = getString(baseAuthTokenKey)?.let { "Bearer $it" } ?: ""

    /**
     * Parsed again on every read from the JSON saved by setQueryParameterId; null when nothing is
     * saved.
     */
    private val queryParameterId : QueryParameter?
        get() = getString(queryParameterIdKey)?.let { Gson().fromJson(it, QueryParameter::class.java) }

    /**
     * Empty when the key is absent; otherwise the JSON array saved by setEntitlements is parsed
     * back.
     */
    val entitlements: List<String>
        get() =
            getString(entitlementsKey)?.run(::parseStringList) ?: listOf()

    val lastTimeUpdateEntitlements: Long
        get() {
            return getLong(lastTimeUpdateEntitlementsKey)
        }

    /**
     * TypeToken keeps the List<String> element type, which a plain class literal would lose to
     * erasure.
     */
    private fun parseStringList(json: String): List<String> =
        Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)


    /**
     * Treats 0 as unset, so a stored 0 and a missing key both give null; any other value is
     * returned as a nullable Int.
     */
    val placementId
        get() = if (preferences.getInt(placementKey, 0) != 0) {
            preferences.getInt(placementKey, 0)
        } else null

    val isOnBillingInitialized get() = preferences.getBoolean(onBillingInitializedKey, false)

    val isPlayInstallReferrerDisabled
        get() = preferences.getBoolean(
            playInstallReferrerLibraryDisabledKey, false
        )

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right after sees the new value.
     */
    protected fun putBoolean(key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean = false) =
        preferences.getBoolean(key, defaultValue)

    protected fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    protected fun getInt(key: String, defaultValue: Int = 0) = preferences.getInt(key, defaultValue)

    fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()
    fun getFloat(key: String) = preferences.getFloat(key, 0f)

    private fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    private fun getLong(key: String) = preferences.getLong(key, 0)

    /**
     * Passing null removes the key; setQueryParameterId and saveAuthToken clear their values this
     * way.
     */
    protected fun putString(key: String, value: String?) =
        preferences.edit().putString(key, value).apply()

    val pushTokenFsm get() = getString(pushTokenFsmKey) ?: ""

    /**
     * Returns null for a missing key. The public getters turn that into an empty string, a null or
     * an empty list.
     */
    protected fun getString(key: String) = preferences.getString(key, null)


}
