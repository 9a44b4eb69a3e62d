/*
 * Holds shared string keys and integer codes. These are the push payload field names read by the
 * push worker, the worker input key, and numeric codes for plans, genders and measurement systems
 * that other code compares against.
 */
package com.brisara.data.models

import androidx.annotation.Keep
import com.google.android.gms.common.annotation.KeepName

@KeepName
@Keep
object Const {

    const val BD_NAME = "com.calorie_tracker.db"
    const val INTENT_MODEL = "IntentModel"

    const val ALARM_WORKER_TAG = "AlarmWorker"

    const val EXTRAS_WORKER_NOTIFICATION_DATA = "EXTRAS_WORKER_NOTIFICATION_DATA"

    const val PUSH_ACTION: String = "action"
    const val PUSH_PRODUCTS: String = "products"
    const val PUSH_TITLE: String = "title"
    const val PUSH_PAY_WALL: String = "paywall"
    const val PUSH_MESSAGE: String = "message"

    const val BORN = 0
    const val FUTURE = 1
    /**
     * PLAN_LOSS and FUTURE both equal 1, so these codes are only distinct within their own group.
     */
    const val PLAN_LOSS = 1
    const val PLAN_GAIN = 2
    const val GENDER_MALE = 1
    const val GENDER_FEMALE = 2
    const val GENDER_OTHER = 3

    const val TYPE_OVERVIEW = "Overview"

    const val MEASUREMENT_METRIC = 0
    const val MEASUREMENT_IMPERIAL = 1

    const val ANIMATE_PROPERTY_HEIGHT = "heightConstraintLayout"

    const val DEFAULT_ALARM_TIME = "09:00"
    const val AUTHOR_OF_ADD_DISH_OTHER = -1
    const val AUTHOR_OF_ADD_DISH_CLIENT = 1

}
