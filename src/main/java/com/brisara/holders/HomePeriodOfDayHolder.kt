/*
 * Binds one meal period on the home screen as a collapsible card. The card has a header with the
 * meal name, a circular progress of calories eaten against calories recommended, and dish rows
 * inflated into add_view. Tapping the card calls animateIndeterminate, which drives
 * heightConstraintLayout through an ObjectAnimator. Each frame resizes view_dish_details and, on
 * first load, scrolls the enclosing scroll view by the same step. prevValueAnimate links the two:
 * animateIndeterminate seeds it with the start height, and the setter advances it after each
 * frame. The first row may also host a native ad.
 */
package com.brisara.holders

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.calorie.data.Dish
import app.calorie.data.PeriodOfTheDay
import app.calorie.data.buildDishTitle
import app.calorie.data.computeCalories
import app.core.AppPreferences
import app.image.getCalendarStyle
import app.ui.BaseViewHolder
import app.ui.ads.NativeAdContainer
import app.ui.ext.visibleElseHide
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.data.models.Const.ANIMATE_PROPERTY_HEIGHT
import com.brisara.ui.views.CircularProgressView
import com.brisara.ui.views.CustomNestedScrollView
import org.koin.core.KoinComponent
import org.koin.core.inject

class HomePeriodOfDayHolder(itemView: View) : BaseViewHolder<PeriodOfTheDay>(itemView), KoinComponent {
    private val sharedViewModel: SharedViewModel by inject()
    private val inAppLab: InAppLab by inject()
    private val preferences: AppPreferences by inject()

    /**
     * Set by animateIndeterminate: true when the last requested animation grows the card, false
     * when it shrinks it.
     */
    private var isStateShow = false

    // Animated by name through ObjectAnimator
    private var heightConstraintLayout: Float
        get() {
            // View.height is the laid-out height in pixels, so this reads 0 until the details view
            // has been measured.
            return itemView.findViewById<ConstraintLayout>(R.id.view_dish_details).height.toFloat()
        }
        @Keep
        set(value) {
            itemView.findViewById<ConstraintLayout>(R.id.view_dish_details).apply {
                // The cast fails unless view_dish_details sits directly inside a FrameLayout.
                val params = layoutParams as FrameLayout.LayoutParams
                params.height = value.toInt()
                // Assigning layoutParams back requests a new layout, which changing params.height
                // alone does not.
                layoutParams = params
            }
            // Scrolls the CustomNestedScrollView five parents up by this frame's change in height.
            // Adding 0.5 rounds a positive step to the nearest pixel: 100.3 after 92 gives 8.8,
            // which scrolls by 8.
            if (sharedViewModel.firstLoad) {
                (itemView.parent.parent.parent.parent.parent as CustomNestedScrollView).scrollBy(
                    0,
                    (value - prevValueAnimate + 0.5f).toInt()
                )
            }
            // The next frame measures its step from here; without this, each scroll would repeat
            // the whole distance from the start.
            prevValueAnimate = value
        }

    /**
     * Height written by the previous frame; animateIndeterminate resets it to the start height.
     */
    private var prevValueAnimate = 0f
    private var animatorData: ObjectAnimator? = null

    @SuppressLint("AnimatorKeep")
    fun animateIndeterminate(from: Float, to: Float) {
        isStateShow = (to - from) > 0
        animatorData?.cancel()
        prevValueAnimate = from
        animatorData = ObjectAnimator.ofFloat(
            this, ANIMATE_PROPERTY_HEIGHT, from, to
        ).apply {
            // A null interpolator makes ValueAnimator run linearly.
            interpolator = null
            duration = 300
            // Another ObjectAnimator started on this holder for the same property cancels this
            // one.
            setAutoCancel(true)
            start()
        }
    }

    override fun bindView(
        data: PeriodOfTheDay,
        onClick: ((data: PeriodOfTheDay, position: Int) -> Unit)?,
        onLongClick: ((data: PeriodOfTheDay, position: Int) -> Unit)?,
        position: Int
    ) {
        // A recycled row still holds the dish rows of the period it showed before.
        itemView.findViewById<LinearLayout>(R.id.add_view).removeAllViews()

        // Heights in pixels: 92 dp when collapsed, plus 72 dp per dish when expanded. For example,
        // three dishes open to 92 + 3 × 72 = 308 dp.
        val dishHeight = itemView.context.dpToPx(72f)
        var heightDishes = itemView.context.dpToPx(92f)

        val allDishes = mutableListOf<Dish>()
        data.addDishesData.forEach { allDishes.addAll(it.dishes) }

        val hightCollapse = heightDishes
        heightDishes += allDishes.size * dishHeight

        data.addDishesData.forEachIndexed { indexAddDishes, addDishes ->
            addDishes.dishes.forEachIndexed { indexDish, dish ->
                val addView = itemView.findViewById<LinearLayout>(R.id.add_view)
                val viewItem = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.row_item_dish, addView, false)

                viewItem.findViewById<TextView>(R.id.txt_dish_name).text = dish.nameDish
                viewItem.findViewById<TextView>(R.id.txt_calories).text = dish.buildDishTitle()
                viewItem.findViewById<TextView>(R.id.txt_cal_value).text =
                    viewItem.context.getString(R.string.dish_value, dish.computeCalories())
                addView.addView(viewItem)
            }
        }

        itemView.findViewById<TextView>(R.id.txt_time).text = data.meal.name

        val recommended = data.recommendedCalories

        val allDishesCurrent = mutableListOf<Dish>()
        data.addDishesData.forEach { allDishesCurrent.addAll(it.dishes) }
        val computeCalories = allDishesCurrent.sumOf { it.computeCalories() }
        itemView.findViewById<TextView>(R.id.txt_recommended).text =
            itemView.context.getString(R.string.recommends, recommended)

        // Share of the recommended calories eaten, in percent: 450 of 600 gives 75. The same value
        // is passed with the plan to getCalendarStyle for the colours.
        val allCalories = (computeCalories.toFloat() / recommended) * 100f
        itemView.findViewById<CircularProgressView>(R.id.circularProgressView).apply {
            setSettingsColors(getCalendarStyle(allCalories, data.currentPlan))
            findViewById<TextView>(R.id.value).text = computeCalories.toString()
            percent = allCalories
            refresh()
        }

        // The arrow and the toggle appear only for periods that have dish groups.
        itemView.findViewById<ImageView>(R.id.arrowButtonImageView).visibleElseHide(data.addDishesData.isNotEmpty())
        if (data.addDishesData.isNotEmpty()) {
            itemView.setOnClickListener {
                // A height within 10 px of the collapsed one counts as collapsed, so a card left
                // slightly off by the animation still expands. For example, collapsed 276 and
                // current 280 give 270 < 276.
                if (heightConstraintLayout.minus(10f) < hightCollapse) {
                    itemView.findViewById<ImageView>(R.id.arrowButtonImageView).rotation = 180f
                    animateIndeterminate(hightCollapse, heightDishes)
                } else {
                    itemView.findViewById<ImageView>(R.id.arrowButtonImageView).rotation = 0f
                    animateIndeterminate(heightDishes, hightCollapse)
                }
            }
        } else {
            // A recycled row drops the toggle of the period it showed before.
            itemView.setOnClickListener(null)
        }

        val ad = itemView.findViewById<CardView>(R.id.adMobCardView)
        // The ad slot shows only on the first row once the app has been started more than once,
        // the same test that gates the load below.
        ad.visibleElseHide(position == 0 && preferences.countStartApp > 1)


        if (position == 0 && preferences.countStartApp > 1) {
            // A null result leaves the slot as it is.
            inAppLab.loadAd("NATIVE", 12, {
                it?.let { nativeAd ->
                    val adContainer = NativeAdContainer(itemView.context)
                    adContainer.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    (adContainer.layoutParams as LinearLayout.LayoutParams).setMargins(
                        adContainer.context.dpToPx(16),
                        adContainer.context.dpToPx(16),
                        adContainer.context.dpToPx(16),
                        adContainer.context.dpToPx(16)
                    )
                    adContainer.loadNativeAd(12)
                    // The ad of an earlier binding of this row gives way to the new one.
                    ad.removeAllViews()
                    ad.addView(adContainer)
                }
            })
        }
    }
}
