/*
 * Runs the six-page onboarding flow with a horizontal ViewPager2 fed by OnboardPagerAdapter, a row
 * of six indicator dots and a custom fade-and-shrink page transform. Each newly selected page is
 * sent to OnBoardViewModel as a CurrentItemIntent, and the position stored there drives back
 * navigation. The shared saveEnabled flag decides whether the user may swipe. When the view model
 * emits ShowRootActivityState, the activity opens RootActivity and closes itself.
 */
package com.brisara.onboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import app.activitystate.ActivityState
import app.ui.base.BaseSharedActivity
import app.ui.binding.OnBoardBindingBase
import app.onboard.pager.OnboardIntent
import app.onboard.pager.OnboardPagerAdapter
import app.core.mvi.ViewState
import com.brisara.R
import com.brisara.ui.root.RootActivity

class OnBoardActivity : BaseSharedActivity<OnBoardViewModel, OnBoardBindingBase>() {
    override fun provideViewModel(): OnBoardViewModel = createViewModel(OnBoardViewModel::class.java)
    override val layoutId: Int = R.layout.activity_on_board

    /**
     * Holds the last page reported to the view model; it starts at -1 so the first selected page,
     * including 0, is always dispatched.
     */
    var selectedPosition: Int = -1

    override fun onEvent(state: ViewState) {
        when (state) {
            is ActivityState.ShowRootActivityState -> openRootAndFinish()
            else -> Unit
        }
    }


    private fun openRootAndFinish() {
        RootActivity.start(this, bearScreen = true)
        finish()
    }


    /**
     * Back steps one page left using the view model's stored position, not the pager's, and closes
     * the activity only on the first page.
     */
    override fun onBackPressed() {
        viewModel.currentPosition.also {
            if (it == 0) {
                finish()
            } else {
                setPage(it - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is switched off before the base class creates the screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)

        // Clearing the row first leaves exactly the six dots that onPageSelected indexes as 0..5.
        indicatorLinearLayout.removeAllViews()

        // create 6 indicator items
        repeat(6) {
            val item = View.inflate(this@OnBoardActivity, R.layout.custom_tab, null)
            item.indicatorImage.setImageResource(R.drawable.ic_un_select_item_circle)
            indicatorLinearLayout.addView(item)
        }

        val myAdapter = OnboardPagerAdapter(this)
        viewPager.apply {
            registerOnPageChangeCallback(pageChangeCallback)
            setPageTransformer { page, position -> onPageTransform(page, position) }
            adapter = myAdapter

            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }


        setPage(0)

        // Swiping is allowed only while saveEnabled is true, and the view model recomputes that
        // flag for each page.
        sharedViewModel.saveEnabled.observe(this,{
            onNextEnabledChanged(it)
        })

    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // set resource
            for (i in 0..5) {
                val selectItem = indicatorLinearLayout[i]
                val selectItemImage = selectItem.findViewById(R.id.indicatorImage) as ImageView
                selectItemImage.setImageResource(if (position == i) R.drawable.ic_select_item_circle else R.drawable.ic_un_select_item_circle)
            }
            // The dots are repainted on every call, but the intent goes out only when the page
            // actually changes.
            if (selectedPosition == position) return
            selectedPosition = position
            dispatchAppIntent(OnboardIntent.CurrentItemIntent(position))

        }
    }

    override fun onDestroy() {
        viewPager.apply {
            unregisterOnPageChangeCallback(pageChangeCallback)
        }
        super.onDestroy()
    }

    /**
     * Pages left of -1 or right of 1 are hidden, and the current or outgoing page is left at full
     * size. The incoming page is held in place by translationX while it fades and grows in. For
     * example, at position 0.5 it has alpha 0.5, scale 0.5 and translationX of minus half its
     * width.
     */
    private fun onPageTransform(page: View, position: Float) {

        val pageWidth = page.width
        when {
            position < -1 -> page.alpha = 0f
            position <= 0 -> { // [-1,0]
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 1 -> { // (0,1]
                page.alpha = 1 - position
                page.translationX = pageWidth * -position
                val scaleFactor = 1 - Math.abs(position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            else -> page.alpha = 0f
        }
    }

    private fun setPage(position: Int) {
        // The smooth scroll fires onPageSelected, so the view model also learns of page changes
        // made by back navigation.
        viewPager.setCurrentItem(position, true)
    }

    private fun onNextEnabledChanged(enabled: Boolean?) {
        // A null flag counts as false and blocks swiping.
        viewPager.isUserInputEnabled = enabled?:false
    }



    companion object {

        fun start(context: Context) {
            val intent = Intent(context, OnBoardActivity::class.java)
            context.startActivity(intent)
        }

    }
}

// The views that the synthetic imports of activity_on_board and custom_tab provided.
private val OnBoardActivity.indicatorLinearLayout: android.widget.LinearLayout
    get() = findViewById(R.id.indicatorLinearLayout)
/**
 * The view is looked up with findViewById on every access and is not cached.
 */
private val OnBoardActivity.viewPager: ViewPager2
    get() = findViewById(R.id.viewPager)
private val View.indicatorImage: ImageView
    get() = findViewById(R.id.indicatorImage)
