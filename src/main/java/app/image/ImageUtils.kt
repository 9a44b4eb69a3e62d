/*
 * Android helpers for images, files, listeners and notifications. scaleBitmap and
 * loadImageFileInto each pick the side to scale by the bitmap's aspect and delegate to
 * scaleBitmapToHeight or scaleBitmapToWidth. createJpegFile first empties the app's pictures
 * directory through clearPictureDirectory, which locates it with getPictureDirectory, and
 * saveJpegPreview writes into a prev subfolder that the clearing leaves alone. The listener
 * helpers adapt Lottie, TextureView and TabLayout callbacks to lambdas, showNotification posts
 * through one fixed channel, and getCalendarStyle picks a day's colours from a value and the
 * user's plan.
 */
package app.image

import android.animation.Animator
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Environment
import android.view.TextureView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.NotificationCompat
import app.ui.ads.CalendarDayStyle
import app.ui.ext.logDebug
import com.airbnb.lottie.LottieAnimationView
import com.brisara.R
import com.brisara.data.models.Const.PLAN_GAIN
import com.brisara.data.models.Const.PLAN_LOSS
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Landscape images are scaled so their height equals maxSize, portrait and square ones so their
 * width does. Any failure, such as a size of zero, returns null.
 */
fun Bitmap.scaleBitmap(maxSize: Int): Bitmap? {
    return try {
        // The side comparison decides which helper runs. For example, 1000x800 with maxSize 100
        // takes the height branch: 100 / 0.8 = 125, so the result is 125x100.
        if (width > height) scaleBitmapToHeight(maxSize)
        else scaleBitmapToWidth(maxSize)
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns a new bitmap whose height is exactly maxSize, scaled up or down. A width of 0 makes the
 * ratio infinite and the computed width 0, so createScaledBitmap throws and the callers' catches
 * handle it.
 */
fun Bitmap.scaleBitmapToHeight(maxSize: Int) =
    let {
        // Width keeps the aspect ratio. For example, 400x200 with maxSize 100 gives 100 / 0.5 =
        // 200, so the result is 200x100. Filtering is off.
        Bitmap.createScaledBitmap(
            it,
            (maxSize / (height.toFloat() / width)).roundToInt(),
            maxSize,
            false
        )
    }

/**
 * Returns a new bitmap whose width is exactly maxSize, with the height following the ratio. A
 * height of 0 gives a computed height of 0, and createScaledBitmap throws.
 */
fun Bitmap.scaleBitmapToWidth(maxSize: Int) =
    let {
        // For example, 200x400 with maxSize 100 gives 100 / 0.5 = 200, so the result is 100x200.
        Bitmap.createScaledBitmap(
            it,
            maxSize,
            (maxSize / (width.toFloat() / height)).roundToInt(),
            false
        )
    }

/**
 * Any failure leaves the view's current image in place. This covers a file BitmapFactory cannot
 * decode (it returns null) and a view not yet laid out (size zero).
 */
fun ImageView.loadImageFileInto(imageFilePath: String) {
    try {
        // The result is a platform type, so a null from decodeFile surfaces as an exception at the
        // width read below, where the catch absorbs it.
        val imageBitmap = BitmapFactory.decodeFile(imageFilePath)
        // The view's larger side becomes the image's shorter side, so the image covers the view.
        val maxSize = max(width, height)
        // For example, in a 300x500 view maxSize is 500. A 4000x3000 photo takes the height
        // branch: 500 / 0.75 = 666.67, which rounds to 667, so it becomes 667x500.
        val resizedImage = if (imageBitmap.width > imageBitmap.height) {
            imageBitmap.scaleBitmapToHeight(maxSize)
        } else {
            imageBitmap.scaleBitmapToWidth(maxSize)
        }
        // The view's image changes only after decoding and scaling have both succeeded.
        setImageBitmap(resizedImage)
    } catch (e: Exception) {
    }
}

/**
 * Sets the view's single focus listener, replacing any listener set on it before.
 */
fun AppCompatEditText.setOnFocusEndCursor() {
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // Gaining focus always puts the cursor after the last character.
            setSelection(text.toString().length)
        }
    }
}

/**
 * Deletes only regular files directly inside the pictures directory. Subfolders such as prev, and
 * their contents, are kept, and failed deletions are ignored.
 */
fun Activity.clearPictureDirectory() {
    // A null directory, as when shared storage is unavailable, means nothing is deleted.
    getPictureDirectory()?.let { pictureDirectory ->
        if (pictureDirectory.exists()) {
            pictureDirectory.listFiles()?.forEach { file ->
                if (file.isFile) file.delete()
            }
        }
    }
}

/**
 * The app-specific external pictures directory, or null when the platform cannot provide it.
 */
fun Activity.getPictureDirectory() =
    getExternalFilesDir(Environment.DIRECTORY_PICTURES)

/**
 * Returns a new empty .jpg in the pictures directory after deleting every file already at its top
 * level, so right after the call the new file is the only one there. Returns null, deleting
 * nothing, when the directory is unavailable.
 */
fun Activity.createJpegFile(): File? {
    // Locale.US keeps the timestamp in ASCII digits whatever the device locale.
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    return getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { storageDir ->
        clearPictureDirectory()

        // The clear step skips a missing directory, so the directory is created here, after
        // clearing.
        if (!storageDir.exists()) storageDir.mkdirs()

        // createTempFile adds a unique suffix, so two calls within the same second don't collide.
        File.createTempFile("JPEG_$timeStamp" + "_", ".jpg", storageDir)
    }
}

/**
 * The preview goes into the "prev" subfolder of directory at JPEG quality 85. A null directory does
 * nothing, and write failures are ignored.
 */
fun Bitmap.saveJpegPreview(fileName: String, directory: File?) {
    // Writes the bitmap to prev/fileName inside directory and overwrites any existing file of that
    // name.
    directory?.let {
        // mkdirs also creates missing parents. Its result is not checked: a failure shows up when
        // the stream opens, inside the catch below.
        if (!File(it.path + "/prev").exists()) {
            File(it.path + "/prev").mkdirs()
        }
        try {
            val pictureFile: File = File(it.path + "/prev", fileName)
            // use closes the stream also when compress or flush fails.
            FileOutputStream(pictureFile).use { fileStream ->
                this.compress(Bitmap.CompressFormat.JPEG, 85, fileStream)
                fileStream.flush()
            }
        } catch (e: Exception) {

        }
    }
}

/**
 * Adds an animator listener rather than replacing one, so each call stacks one more. Only
 * onAnimationEnd runs listener, and repeats are just logged.
 */
fun LottieAnimationView.addAnimationEndListener(listener: () -> Unit) {
    this.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            logDebug("onAnimationRepeat")
        }

        override fun onAnimationEnd(animation: Animator) {
            listener()
        }

        override fun onAnimationCancel(animation: Animator) {
            //Do Nothing
        }

        override fun onAnimationStart(animation: Animator) {
            //Do Nothing
        }
    })
}

/**
 * Assigns the view's only surface texture listener, replacing any earlier one. Size changes and
 * per-frame updates are ignored.
 */
fun TextureView.setSurfaceTextureCallbacks(onAvailable: (SurfaceTexture) -> Unit, onDestroyed: () -> Unit) {
    surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        // The width and height of the new surface are not passed on.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            onAvailable(surface)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            onDestroyed()
            // Returning false means the caller must release the SurfaceTexture.
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }
}

/**
 * Builds and posts a notification that opens notifyIntent's activity when tapped and then
 * dismisses itself. When bitmap is given it becomes the large icon, and with isLargeIcon it is
 * also the expanded picture.
 */
fun Context.showNotification(
    notifyIntent: Intent,
    title: String,
    body: String,
    bitmap: Bitmap? = null,
    isLargeIcon: Boolean = false,
) {
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces the
    // previous intent's extras. From API 31 a mutability flag is required.
    val pendingIntent = PendingIntent.getActivity(
        applicationContext, 0 /* Request code */, notifyIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // The builder and the channel created below share this id. From API 26 a notification posted
    // to a channel that does not exist is not shown.
    val channelId = "fcm_default_channel"

    // Priority 0 is the default priority. It matters only below API 26, where the channel's
    // importance does not apply.
    val mBuilder = NotificationCompat
        .Builder(applicationContext, channelId)
        .setContentTitle(title)
        .setColor(Color.RED)
        .setContentText(body)
        .setPriority(0)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent)
        .setDefaults(Notification.DEFAULT_SOUND)

    // bigLargeIcon(null) hides the large icon while the notification is expanded. The cast picks
    // the Bitmap overload of the overloaded bigLargeIcon.
    bitmap?.let {
        mBuilder.setLargeIcon(it)
        if (isLargeIcon) {
            mBuilder.setStyle(
                NotificationCompat
                    .BigPictureStyle()
                    .bigPicture(it)
                    .bigLargeIcon(null as Bitmap?)
            )
        }
    }

    val notificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26. Re-creating an existing id keeps the
    // importance the user set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel name is what users see in the system notification settings.
        val channel = NotificationChannel(
            channelId,
            "Channel human readable title",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
    }
    // The fixed id 1 means each new notification replaces the previous one.
    notificationManager.notify(1 /* ID of notification */, mBuilder.build())
}

/**
 * Maps a day's value and the user's plan to one of three CalendarDayStyle sets.
 */
fun getCalendarStyle(value: Float, plan: Int): CalendarDayStyle {
    // Losing weight: 110–125 inclusive is yellow, above 125 is red. Gaining: 75–90 inclusive is
    // yellow, below 75 is red. Everything else, including other plans, is primary. For example, 126
    // when losing is red.
    val colorStyle = when {
        (plan == PLAN_LOSS && (value in 110.0f..125.0f)) || (plan == PLAN_GAIN && (value in 75.0f..90.0f)) -> 2
        (plan == PLAN_LOSS && value > 125.0f) || (plan == PLAN_GAIN && value < 75.0f) -> 1
        else -> 0
    }

    // 1 selects red and 2 yellow; 0, like any other number, falls to the primary style. For
    // example, when gaining, 74.9 gives 1 (red) and 90.5 gives 0.
    return when (colorStyle) {
        1 -> CalendarDayStyle(
            bg = R.drawable.bg_item_select_calendar_red,
            textColor = R.color.red_circle,
            lineColor = R.color.red_circle_30,
            dotColor = R.color.red_circle_30
        )

        2 -> CalendarDayStyle(
            bg = R.drawable.bg_item_select_calendar_yellow,
            textColor = R.color.yellow_circle,
            lineColor = R.color.yellow_circle_30,
            dotColor = R.color.yellow_circle_30
        )

        else -> CalendarDayStyle(
            bg = R.drawable.bg_item_select_calendar_primary,
            textColor = R.color.colorPrimary,
            lineColor = R.color.colorPrimary_30,
            dotColor = R.color.colorPrimary_30
        )
    }
}

/**
 * Adds a listener that reports only newly selected tabs, by index. Reselecting the current tab
 * does nothing, and a null tab is skipped.
 */
fun TabLayout.setOnPositionSelected(onSelectedPosition: (position: Int) -> Unit) {
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.position?.let {
                onSelectedPosition(it)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    })
}
