package com.brisara

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brisara.start.StartActivity
import foodserver.FoodServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's host here (README, "Start"): starts the food server replacement on the app's configured
 * address, launches StartActivity from the launcher intent under Robolectric, lets the main looper
 * run, follows each started activity and prints the activity and fragments showing and their visible
 * texts; saves the screen to target/screen.png. Not a test: run it with
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-DcompleteProfile=true]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = FoodServer(8089)
        server.start()
        if (System.getProperty("completeProfile") == "true") completeProfile()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), StartActivity::class.java)
        var activity: Activity = Robolectric.buildActivity(StartActivity::class.java, launcher).setup().get()
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        println("Activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) printFragments(activity.supportFragmentManager.fragments, "  ")
        println("Visible texts:")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/screen.png")
        server.stop()
    }

    private fun printFragments(fragments: List<Fragment>, indent: String) {
        fragments.filter { it.isVisible }.forEach {
            println("${indent}Fragment: ${it.javaClass.name}")
            printFragments(it.childFragmentManager.fragments, "$indent  ")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
