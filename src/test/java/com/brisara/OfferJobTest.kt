/*
 * Covers the paid offers: the paywall on first entry and never after, and a push handled by
 * PushWorker whose notification reopens the app on the offer paywall. It also covers empty ad
 * slots when no ad has loaded, and the pro action under rewarded ads. shownFragments and paywall
 * read only visible fragments, so a closed or hidden paywall reads as null.
 */
package com.brisara

import android.app.NotificationManager
import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.subscriptions.PayWallConfig
import app.subscriptions.PremiumSubscriptionFragment
import app.torvaro.HomeFragment
import app.ui.ads.NativeAdContainer
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.widgets.PremiumSubscriptionView
import com.brisara.data.api.workers.PushWorker
import com.brisara.data.models.Const
import com.brisara.start.StartActivity
import com.brisara.ui.root.RootActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferJobTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun shownFragments(activity: FragmentActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.filter { it.isVisible }

    private fun paywall(activity: FragmentActivity) =
        shownFragments(activity).filterIsInstance<PremiumSubscriptionFragment>().singleOrNull()
            ?.requireView()?.findViewById<PremiumSubscriptionView>(R.id.subscriptionView)

    @Test
    fun firstEntryShowsThePaywallWithTheConfigProductsClosesToHomeAndNotAgain() {
        completeProfile().isTutorialFinished = true // HomeJobTest covers the tutorial
        val root = launchApp() as RootActivity
        val paywall = paywall(root)!!
        // The texts in order: the close button, the config's two products, and buy.
        assertEquals(listOf("Close", "pro.month.10.3d", "pro.week.3.3d", "Buy"), textsShown(paywall))

        (0 until paywall.childCount).map { paywall.getChildAt(it) }
            .filterIsInstance<Button>().first { it.text == "Close" }.performClick()
        idle()
        assertEquals(null, paywall(root))
        assertTrue(shownFragments(root).single() is HomeFragment)

        // A second launch on the same repository skips the paywall and opens Home.
        val again = launchApp() as RootActivity
        assertEquals(null, paywall(again))
        assertTrue(shownFragments(again).single() is HomeFragment)
    }

    @Test
    fun pushWorkerPostsANotificationThatOpensTheAppOnTheOfferPaywall() {
        completeProfile().isTutorialFinished = true // HomeJobTest covers the tutorial
        launchApp() // the first entry: its paywall is behind us
        // The push data is a JSON object of strings: products is itself a JSON array written as
        // text, and paywall carries the config JSON.
        val push = Gson().toJson(mapOf(
            "action" to "offer", "products" to "[\"pro.week.3.3d\"]", "title" to "Offer",
            "message" to "Three days free", "paywall" to PayWallConfig.getPayWallJson()))
        val context = RuntimeEnvironment.getApplication()
        // WorkManager is initialised explicitly with a default configuration before getInstance is
        // used.
        WorkManager.initialize(context, Configuration.Builder().build())
        val request = OneTimeWorkRequest.Builder(PushWorker::class.java)
            .setInputData(Data.Builder().putString(Const.EXTRAS_WORKER_NOTIFICATION_DATA, push).build()).build()
        WorkManager.getInstance(context).enqueue(request)
        val deadline = System.currentTimeMillis() + 5000
        // Polls the work state, idling the main looper between checks, for up to five seconds.
        while (WorkManager.getInstance(context).getWorkInfoById(request.id).get()?.state?.isFinished != true
            && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.id).get().state)

        // The worker posted exactly one notification, and its content intent carries the offer.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartActivity::class.java.name, intent.component!!.className)
        // The push's one product arrives as the uid extra, and the paywall config as PayWallRes.
        assertEquals("pro.week.3.3d", intent.getStringExtra("uid"))
        assertEquals(PayWallConfig.getPayWallJson(), intent.getStringExtra("PayWallRes"))

        // Launching with that intent shows the paywall again, although the first entry has already
        // passed.
        val root = launchApp(intent) as RootActivity
        assertEquals(listOf("Close", "pro.month.10.3d", "pro.week.3.3d", "Buy"), textsShown(paywall(root)!!))
    }

    @Test
    fun withNoAdLoadedHomesFirstRowAndTheAdContainerShowNothing() {
        completeProfile().isTutorialFinished = true // HomeJobTest covers the tutorial
        launchApp()
        val root = launchApp() as RootActivity // the second launch: Home's first row asks for an ad
        val card = shownFragments(root).filterIsInstance<HomeFragment>().single()
            .requireView().findViewById<CardView>(R.id.adMobCardView)
        // With no ad loaded, nothing has been added to the card.
        assertEquals(0, card.childCount)

        val container = NativeAdContainer(root)
        // A container that loads without an ad stays empty and is hidden.
        container.loadNativeAd(12)
        assertEquals(0, container.childCount)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun unpaidScannerWithRewardedAdsShowsTheAdThenThePaywallWhenNoRewardCame() {
        completeProfile().isTutorialFinished = true // HomeJobTest covers the tutorial
        val root = launchApp() as RootActivity
        // Back closes the first-entry paywall, so the paywall checked below comes from the pro
        // action.
        root.onBackPressed()
        idle()
        assertEquals(null, paywall(root))
        // The ad type is switched at run time on the InAppLab instance taken from Koin.
        koinGet<InAppLab>().adConfig.adType = "REWARDED"
        root.viewModel.onProItemClicked()
        idle()
        // No reward arrives in the test, so the action ends on the paywall.
        assertTrue(paywall(root)!!.isShown)
    }
}
