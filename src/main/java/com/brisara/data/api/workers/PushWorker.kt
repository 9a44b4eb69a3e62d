/*
 * Turns push data handed to this background worker into a notification. It parses the JSON payload
 * from the input data and processes any paywall resource it carries. When the needed fields are
 * present, it shows a notification that opens StartActivity with the product uid and the raw
 * paywall JSON. Every path reports success.
 */
package com.brisara.data.api.workers

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.diary.DiaryRepository
import app.image.showNotification
import app.network.response.PayWallResource
import base.lib.core.data.push.PushData
import app.ui.ext.fromJsonList
import com.brisara.data.models.Const.EXTRAS_WORKER_NOTIFICATION_DATA
import com.brisara.data.models.Const.PUSH_ACTION
import com.brisara.data.models.Const.PUSH_MESSAGE
import com.brisara.data.models.Const.PUSH_PAY_WALL
import com.brisara.data.models.Const.PUSH_PRODUCTS
import com.brisara.data.models.Const.PUSH_TITLE
import com.brisara.start.StartActivity
import com.google.gson.Gson
import org.koin.core.KoinComponent
import org.koin.core.inject

class PushWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams), KoinComponent {

    private val repo: DiaryRepository by inject()

    override fun doWork(): Result {
        // Missing input data skips all work, but the worker still reports success below, so
        // WorkManager treats the job as done and does not retry it.
        inputData.getString(EXTRAS_WORKER_NOTIFICATION_DATA)?.let {
            // The payload is parsed into PushData and turned into a map, so each field is read by
            // its Const key.
            Gson().fromJson(it, PushData::class.java).toMap().let { pushData ->
                val action = pushData[PUSH_ACTION]
                // Products arrive as a JSON array of strings and only the first uid is used, e.g.
                // ["a","b"] gives "a".
                val productUid =
                    pushData[PUSH_PRODUCTS]?.let { json -> json.fromJsonList<String>()[0] }
                val payWallRes =
                    pushData[PUSH_PAY_WALL]?.let { json -> Gson().fromJson(json, PayWallResource::class.java) }
                // The paywall is processed before the field check, so it runs even when no
                // notification is shown.
                payWallRes?.process()
                val title = pushData[PUSH_TITLE]
                val message = pushData[PUSH_MESSAGE]
                // A notification is only shown when all required push fields are present
                if (action == null || title == null || message == null || productUid == null) {
                    return Result.success()
                }
                Intent(applicationContext, StartActivity::class.java).apply {
                    // Assigning flags replaces any earlier ones, so the task is cleared and
                    // NO_HISTORY is then added on top.
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        .putExtra("uid", productUid)
                        .putExtra("PayWallRes", pushData[PUSH_PAY_WALL])
                }.apply {
                    applicationContext.showNotification(this, title, message)
                }
            }
        }
        return Result.success()
    }

}
