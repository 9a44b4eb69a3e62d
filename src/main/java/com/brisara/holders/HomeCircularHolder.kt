/*
 * Binds the home screen's calorie card from one CalorieDataHolder. It sets the eaten and total
 * calorie texts, which of two page layouts shows, and the three nutrients in ascending value
 * order. It also sets a circular ring showing the remaining share of the daily total, with the
 * plan label and the day colors. After binding it sets confirmEvent in the shared view model to
 * true, so each bind signals observers.
 */
package com.brisara.holders

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.calorie.data.CalorieDataHolder
import app.ui.BaseViewHolder
import app.ui.ext.setVisibleElseHide
import app.ui.ext.trimTrailingZeros
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.data.models.Const.PLAN_LOSS
import com.brisara.ui.views.CarbohydratesView
import com.brisara.ui.views.CircularProgressView
import org.koin.core.KoinComponent
import org.koin.core.inject
import android.view.View

class HomeCircularHolder(itemView: View) :
    BaseViewHolder<CalorieDataHolder>(itemView), KoinComponent {

    private val sharedViewModel: SharedViewModel by inject()

    override fun bindView(
        data: CalorieDataHolder,
        onClick: ((CalorieDataHolder, Int) -> Unit)?,
        onLongClick: ((CalorieDataHolder, Int) -> Unit)?,
        position: Int
    ) {
        with(itemView) {
            findViewById<TextView>(R.id.totalCaloriesTextView).text =
                context.getString(R.string.eaten_value, data.calorieData.totalCalories)
            // Eaten calories are total minus remaining, e.g. 2000 total with 600 remaining shows
            // 1400; the same value fills two text views.
            findViewById<TextView>(R.id.eatenValueTextView).text = context.getString(
                R.string.eaten_value,
                data.calorieData.totalCalories - data.calorieData.remainedCalories
            )
            findViewById<TextView>(R.id.eatenCaloriesTextView).text = context.getString(
                R.string.eaten_value,
                data.calorieData.totalCalories - data.calorieData.remainedCalories
            )
            // The whole card is the click target and passes the bound data and its position.
            setOnClickListener { onClick?.invoke(data, position) }

            // data.pos picks the page: 0 shows the first layout, 1 the second, and any other value
            // hides both.
            findViewById<ConstraintLayout>(R.id.contPage0ConstraintLayout).setVisibleElseHide(data.pos == 0)
            findViewById<ConstraintLayout>(R.id.contPage1ConstraintLayout).setVisibleElseHide(data.pos == 1)

            // Sorting by value ascending puts the smallest nutrient in the first text slot and the
            // largest in the last.
            val dataSorted = data.calorieData.buildNutrients().sortedBy { it.value }
            findViewById<CarbohydratesView>(R.id.carbohydratesViews).setVisibleElseHide(dataSorted.isNotEmpty())
            if (dataSorted.isNotEmpty()) {
                findViewById<CarbohydratesView>(R.id.carbohydratesViews).setData(dataSorted)

                // A non-empty list must hold at least three entries, or dataSorted[1] or
                // dataSorted[2] throws.
                findViewById<TextView>(R.id.nutrientName1TextView).text = context.getString(
                    dataSorted[0].nameStringId
                )
                findViewById<TextView>(R.id.nutrientValue1TextView).text = dataSorted[0].value.toString().trimTrailingZeros()
                findViewById<TextView>(R.id.nutrientName2TextView).text = context.getString(
                    dataSorted[1].nameStringId
                )
                findViewById<TextView>(R.id.nutrientValue2TextView).text = dataSorted[1].value.toString().trimTrailingZeros()
                findViewById<TextView>(R.id.nutrientName3TextView).text = context.getString(
                    dataSorted[2].nameStringId
                )
                findViewById<TextView>(R.id.nutrientValue3TextView).text = dataSorted[2].value.toString().trimTrailingZeros()
            }

            // Percent is the remaining share of the total, e.g. 600 of 2000 gives 30; converting
            // to float first keeps the fraction that integer division would drop.
            val percent =
                (data.calorieData.remainedCalories.toFloat() / data.calorieData.totalCalories) * 100
            findViewById<CircularProgressView>(R.id.circularProgressView).setSettingsColors(data.calorieData.getDayStyle())
            findViewById<CircularProgressView>(R.id.circularProgressView)
                .setRemainedTextView(data.calorieData.remainedCalories)
            // The plan label is looked up inside the ring view, and any plan other than PLAN_LOSS
            // shows the gain text.
            findViewById<CircularProgressView>(R.id.circularProgressView).findViewById<TextView>(
                R.id.planTextView
            ).text =
                context.getString(
                    if (data.calorieData.currentPlan == PLAN_LOSS) R.string.weight_loose else R.string.weight_gain
                )
            // Colors, remaining text and plan label are set before percent and animation, the same
            // order ChatInfoHolder uses.
            findViewById<CircularProgressView>(R.id.circularProgressView).percent = percent
            findViewById<CircularProgressView>(R.id.circularProgressView).animateIndeterminate()

            sharedViewModel.confirmEvent.value = true
        }
    }

}
