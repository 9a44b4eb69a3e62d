// Stand-in for Firebase Crashlytics (analytics are not rebuilt): it takes the user id and the
// custom keys the app tags its reports with, and sends nothing anywhere.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    /**
     * Both setters discard their arguments, whereas real Crashlytics attaches keys and the user id
     * to crash reports.
     */
    fun setCustomKey(key: String, value: String) {}

    fun setUserId(id: String) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
