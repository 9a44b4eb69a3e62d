/*
 * One test method performs the whole run in order. The server starts first so the app's requests
 * find it, and the optional profile is written before launch. The screen is then reported and
 * saved, and the server is stopped last.
 */
package com.brisara

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import foodserver.FoodServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        // Written before launchApp, so the start screen already sees the finished profile.
        if (System.getProperty("completeProfile") == "true") completeProfile()
        val activity = launchApp()
        println("Activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) printFragments(activity.supportFragmentManager.fragments, "  ")
        println("Visible texts:")
        textsShown(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        // Each side is kept at least 1, because createBitmap rejects a zero width or height, which
        // a view never laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/screen.png")
        server.stop()
    }

    /**
     * Walks visible fragments only, indenting each level by two more spaces; hidden fragments are
     * skipped along with their children.
     */
    private fun printFragments(fragments: List<Fragment>, indent: String) {
        fragments.filter { it.isVisible }.forEach {
            println("${indent}Fragment: ${it.javaClass.name}")
            printFragments(it.childFragmentManager.fragments, "$indent  ")
        }
    }
}
