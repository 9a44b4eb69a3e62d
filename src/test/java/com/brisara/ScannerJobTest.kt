package com.brisara

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.subscriptions.PremiumSubscriptionFragment
import app.ui.scanner.ScannerFragment
import client.boonbon.boonbonsdk.InAppLab
import foodserver.FoodServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScannerJobTest {
    private val server = FoodServer()

    @After fun tearDown() { stopKoin(); server.stop(); System.clearProperty("food.api.url") }

    private fun allFragments(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    private fun FragmentActivity.clickDescribed(description: String) {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first().performClick()
        idle()
    }

    @Test
    fun unpaidScannerOpensThePaywall() {
        System.setProperty("food.api.url", server.start())
        completeProfile().apply { setDarkTheme(true); isTutorialFinished = true }
        koinGet<InAppLab>().setPaidForTest(false)
        val activity = launchApp() as FragmentActivity
        activity.clickDescribed("Menu"); activity.clickDescribed("Scanner")
        val fragments = allFragments(activity.supportFragmentManager.fragments)
        assertTrue(fragments.any { it is PremiumSubscriptionFragment && it.isVisible })
        assertTrue(fragments.none { it is ScannerFragment })
    }
}
