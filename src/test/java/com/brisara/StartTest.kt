/*
 * Two launch checks. With nothing stored, the app opens onboarding on its first page. With a
 * finished profile it opens Root, and closing the paywall leaves Home resumed.
 */
package com.brisara

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.onboard.one.OneFragment
import app.torvaro.HomeFragment
import com.brisara.onboard.OnBoardActivity
import com.brisara.ui.root.RootActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Stops the Koin context the app started, so the next test's application can start its own.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Returns the top-level fragments plus one level of their children, which is where the pages
     * and Home sit.
     */
    private fun fragments(activity: FragmentActivity) = activity.supportFragmentManager.fragments.flatMap {
        listOf(it) + it.childFragmentManager.fragments
    }

    @Test
    fun freshInstallOpensTheOnboardingWelcomePage() {
        val activity = launchApp()
        assertTrue(activity is OnBoardActivity)
        assertTrue(fragments(activity as FragmentActivity).any { it is OneFragment && it.isResumed })
    }

    @Test
    fun completeProfileOpensRootWithHome() {
        completeProfile().isTutorialFinished = true // HomeJobTest covers the tutorial
        val activity = launchApp()
        assertTrue(activity is RootActivity)
        // The first entry shows the paywall over Home; closing it returns to Home.
        val close = ArrayList<View>()
        activity.window.decorView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
        // The first view with "Close" in its text closes the paywall shown on first entry.
        close.first().performClick()
        idle()
        assertTrue(fragments(activity as FragmentActivity).any { it is HomeFragment && it.isResumed })
    }
}
