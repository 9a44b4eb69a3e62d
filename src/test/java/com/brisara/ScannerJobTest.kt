/*
 * Checks the scanner screen: the paywall for an unpaid user, recognition of camera and gallery
 * photos through the local food server, saving ticked dishes to a meal, and a camera result that
 * reaches a recreated activity. start builds a finished profile, sets the paid flag and opens the
 * scanner from the menu. Opening the scanner starts the camera at once, so each camera test takes
 * that intent from the Robolectric shadow. photo writes a single-colour PNG where the camera or
 * gallery would put it, and the colour decides which dishes come back. cameraApp must run before
 * start so the capture intent resolves.
 */
package com.brisara

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.scanner.item.ScannerItemFragment
import app.subscriptions.PremiumSubscriptionFragment
import app.ui.scanner.ScannerFragment
import com.brisara.data.SharedViewModel
import client.boonbon.boonbonsdk.InAppLab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
// Real pixels, so that photos of other colours are recognised as other dishes.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerJobTest {
    @get:Rule val foodServer = FoodServerRule()

    /**
     * Fills a 40 by 40 bitmap with one colour and writes it to the file as a full-quality PNG.
     */
    private fun photo(file: File, color: Int) = file.outputStream().use {
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    private fun start(paid: Boolean): FragmentActivity {
        completeProfile().apply { setDarkTheme(true); isTutorialFinished = true }
        // The paid flag is set before launch, so the scanner opens for a paid user and the paywall
        // shows for an unpaid one.
        koinGet<InAppLab>().setPaidForTest(paid)
        val activity = launchApp() as FragmentActivity
        activity.clickDescribed("Menu"); activity.clickDescribed("Scanner")
        return activity
    }

    /** The device has a camera app. FileProvider forgets the folders it cached in an earlier test: each test has its own. */
    private fun cameraApp() {
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the app resolve the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
    }

    @Test
    fun unpaidScannerOpensThePaywall() {
        // Child fragments are searched too, since the paywall and the scanner can be nested.
        val fragments = allFragments(start(paid = false).supportFragmentManager.fragments)
        assertTrue(fragments.any { it is PremiumSubscriptionFragment && it.isVisible })
        assertTrue(fragments.none { it is ScannerFragment })
    }

    @Test
    fun ownedScannerRecognisesCameraAndGalleryPhotosAndSavesTheTickedDishes() {
        val app = RuntimeEnvironment.getApplication()
        cameraApp()
        val activity = start(paid = true)
        settle()
        // Looked up again on every call, because the item fragment on screen can change after a
        // result.
        val auto = { activity.shown<ScannerItemFragment>() }
        fun tick(name: String) = activity.pick(auto().requireView().findViewById(R.id.recyclerViewDishes), name)

        // The camera writes its photo to the FileProvider file, and the scanner sends it to the server.
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The request code the scanner used; receiveResult sends the result back under the same
        // started intent.
        assertEquals(2020, camera.requestCode)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The photo file is named after the last segment of the output Uri and written in the
        // external Pictures folder before the result arrives, so the scanner finds a photo there.
        photo(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!), Color.rgb(200, 30, 30))
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        settle()
        // settle lets the upload and the server's answer reach the list.
        assertTrue(textsShown(auto().requireView()).containsAll(listOf("Milk", "Cheddar cheese", "Cottage cheese")))
        tick("Milk")

        // A picture from the gallery is recognised the same way.
        val picked = File(app.cacheDir, "picked.png").also { photo(it, Color.rgb(0, 0, 200)) }
        assertTrue(activity.findViewById<View>(R.id.galleryButton).isShown)
        activity.findViewById<View>(R.id.galleryButton).performClick()
        idle()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The result's data is a file Uri that points at the picked picture.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle()
        assertTrue(textsShown(auto().requireView()).containsAll(listOf("Apple", "Banana", "Orange")))
        tick("Banana")

        // Append (2), Lunch, Done: Home shows both dishes.
        val top = activity.shown<ScannerFragment>().binding
        // The title counts the two ticked dishes.
        assertEquals("Append (2)", top.scannerTitleTextView.text.toString())
        // firstDividerView opens the meal sheet.
        top.firstDividerView.performClick()
        settle()
        activity.saveToMeal("Lunch")
        // 42 kcal × 250 g / 100 g and 89 kcal × 120 g / 100 g.
        val home = textsShown(activity.findViewById(R.id.rootContainer))
        // Rounding shown: 42 × 2.5 = 105 and 89 × 1.2 = 106.8, which shows as 107 kcal.
        assertEquals(listOf("Milk", "1 x serving (250 g)", "105 kcal", "Banana", "1 x serving (120 g)", "107 kcal"),
            home.dropWhile { it != "Milk" }.take(6))
    }

    @Test
    fun aPhotoTakenWhileTheActivityIsRecreatedStillReachesTheScanner() {
        cameraApp()
        val activity = start(paid = true)
        // The first camera intent is started as soon as the scanner opens.
        val first = shadowOf(activity).nextStartedActivityForResult.intent
        val pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        photo(File(pictures, first.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!), Color.RED)
        // The first photo is answered normally before the second one is started.
        shadowOf(activity).receiveResult(first, Activity.RESULT_OK, null)
        // A second photo: the activity is recreated (a turn of the device) while the camera app shows.
        activity.clickDescribed("Camera")
        val camera = shadowOf(activity).nextStartedActivityForResult
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The shadow's controller recreates the same activity, as a configuration change does; the
        // result then goes to the new instance.
        val recreated = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller").recreate().get()
        shadowOf(recreated).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
        // The path that reaches SharedViewModel names the file the second camera intent asked for,
        // so that file survived the recreation.
        assertEquals(output.lastPathSegment, koinGet<SharedViewModel>().queryEvent.value?.let { File(it).name })
    }
}
