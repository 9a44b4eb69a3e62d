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
import androidx.fragment.app.FragmentActivity
import app.calorie.data.computeCalories
import app.dish.cache.toCalorieDataRow
import app.scanner.item.ScannerItemFragment
import app.subscriptions.PremiumSubscriptionFragment
import app.ui.binding.ScannerBindingBase
import app.ui.ext.formatServerDate
import app.ui.scanner.ScannerFragment
import client.boonbon.boonbonsdk.InAppLab
import foodserver.FoodServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerJobTest {
    private val server = FoodServer()

    @After fun tearDown() { stopKoin(); server.stop(); System.clearProperty("food.api.url") }

    private fun start(paid: Boolean): FragmentActivity {
        System.setProperty("food.api.url", server.start())
        completeProfile().apply { setDarkTheme(true); isTutorialFinished = true }
        koinGet<InAppLab>().setPaidForTest(paid)
        val activity = launchApp() as FragmentActivity
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Camera" } })
        activity.clickDescribed("Menu"); activity.clickDescribed("Scanner")
        return activity
    }

    /** A one-colour photo: the server replacement recognises rows (blue % 40) on from its table. */
    private fun photo(file: File, blue: Int) = file.outputStream().use {
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0, 0, blue)) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    private fun autoTab(activity: FragmentActivity, names: List<String>): List<String> {
        waitUntil { dishNames(activity.shown<ScannerItemFragment>().requireView()) == names }
        return dishNames(activity.shown<ScannerItemFragment>().requireView())
    }

    @Test
    fun unpaidScannerOpensThePaywall() {
        val activity = start(paid = false)
        activity.shown<PremiumSubscriptionFragment>()
        assertTrue(allFragments(activity.supportFragmentManager.fragments).none { it is ScannerFragment })
    }

    @Test
    fun ownedScannerRecognisesCameraAndGalleryPhotosAndSavesTheTickedDishes() {
        val activity = start(paid = true)
        activity.shown<ScannerFragment>()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2020, camera.requestCode)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        assertEquals("com.brisara.fileprovider", camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        photo(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single(), 4)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertEquals(listOf("Boiled egg", "Fried egg", "Omelette"), autoTab(activity, listOf("Boiled egg", "Fried egg", "Omelette")))
        // one serving (50 g) of Boiled egg: 78 kcal
        activity.pickDish({ activity.shown<ScannerItemFragment>().requireView() }, "Boiled egg", "serving (50 g)", 1)

        activity.findViewById<android.view.View>(R.id.galleryButton).performClick(); idle()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2021, gallery.requestCode)
        val picked = File(activity.cacheDir, "picked.png").also { photo(it, 20) }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertEquals(listOf("Greek salad", "Caesar salad", "Potato, boiled"), autoTab(activity, listOf("Greek salad", "Caesar salad", "Potato, boiled")))
        // 200 g of Caesar salad: 380 kcal
        activity.pickDish({ activity.shown<ScannerItemFragment>().requireView() }, "Caesar salad", "g", 200)

        (activity.shown<ScannerFragment>().binding as ScannerBindingBase).firstDividerView.performClick(); idle()
        activity.saveToMeal(activity.getString(R.string.dinner))
        val day = koinGet<app.diary.DiaryRepository>().getCalorieEntriesForDate(Date().formatServerDate()).single().toCalorieDataRow()
        val dinner = day.periodOfTheDays.single { it.meal.name == activity.getString(R.string.dinner) }
        assertEquals(listOf("Boiled egg" to 78, "Caesar salad" to 380), dinner.addDishesData.flatMap { it.dishes }.map { it.nameDish to it.computeCalories() })
        assertTrue(textsShown(activity.window.decorView).containsAll(listOf("Boiled egg", "Caesar salad")))
    }
}
