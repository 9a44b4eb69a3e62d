/*
 * Lists the servings of a dish passed in the arguments, one row per serving with dividers between
 * rows. Tapping a row makes that serving the only default, writes the list back to the dish and
 * hands the dish to its parameterizedAction before closing. The cancel card just closes.
 */
package com.brisara.ui.dialogs

import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import com.brisara.R
import app.diary.api.response.Serving
import app.calorie.data.Dish

class DialogItemServingsDish : SdkBaseDialog() {

    companion object {
        fun show(activity: FragmentActivity, dishItem: Parcelable) {
            val dialog = DialogItemServingsDish()
            // setupView reads this argument back as a Dish, so callers must pass a Dish even
            // though the parameter is typed Parcelable.
            dialog.arguments = bundleOf("EXTRAS_PAR" to dishItem)
            dialog.show(activity.supportFragmentManager, DialogItemServingsDish::class.java.name)
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutResId(): Int = R.layout.dialog_servings_dish_select

    override fun setupView(view: View) {
        val dishItemBundle = arguments?.getParcelable<Dish>("EXTRAS_PAR")

        view.findViewById<FrameLayout>(R.id.rootFrameServings).apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                height = resources.displayMetrics.heightPixels
            }
        }

        // Empties viewContent so it holds only the rows added below.
        view.findViewById<LinearLayout>(R.id.viewContent).removeAllViews()

        //Inflate list of items
        val listServ = dishItemBundle?.servings
        // With no dish or no servings nothing is inflated, and only the cancel card does anything.
        if (dishItemBundle != null) listServ?.let {
            val inflater = LayoutInflater.from(view.findViewById<LinearLayout>(R.id.viewContent).context)
            // With three servings lastIndex is 2, so dividers follow rows 0 and 1 only: row,
            // divider, row, divider, row. An empty list gives -1 and the loop never runs.
            val lastIndex = it.size - 1
            listServ.forEachIndexed { index, serving ->
                val row = inflater.inflate(R.layout.raw_system_dish, view.findViewById<LinearLayout>(R.id.viewContent), false).apply {
                    findViewById<TextView>(R.id.textSysDish).text = serving.name
                    setOnClickListener { onServingSelected(listServ, index, dishItemBundle, it) }
                }
                view.findViewById<LinearLayout>(R.id.viewContent).addView(row)
                if (index != lastIndex) {
                    view.findViewById<LinearLayout>(R.id.viewContent).addView(inflater.inflate(R.layout.raw_divider_dialog_serving, view.findViewById<LinearLayout>(R.id.viewContent), false))
                }
            }
        }
        view.findViewById<CardView>(R.id.actionNoServings).setOnClickListener { onCancelClicked(it) }

        isCancelable = true
    }

    /**
     * Changes the Serving objects in place, so the dish's own servings change too. Choosing index
     * 1 of [a (default), b, c] leaves a false, b true and c false.
     */
    private fun onServingSelected(listServing:List<Serving>, position: Int, dishItemBundle: Dish, v: View) {
        val list = mutableListOf<Serving>()
        listServing.forEach {
            it.apply {
                isDefault = false
                list.add(this)
            }
        }
        list[position].isDefault = true

        dishItemBundle.apply {
            servings = list
        }.also {
            // If the dish has no parameterizedAction, its servings are still updated but nothing
            // is called.
            it.parameterizedAction?.invoke(it)
        }

        dismiss()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

}
