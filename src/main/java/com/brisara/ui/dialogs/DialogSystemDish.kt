/*
 * Centered, cancelable dialog with three options. Each option passes 0, 1 or 2 to setSystemDish on
 * the DiaryRepository held in systemDishViewModel, flags hasError on the shared view model and
 * closes; the cancel card closes without either call. Both dependencies come from Koin lazily, on
 * the first option tap.
 */
package com.brisara.ui.dialogs

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import com.brisara.R
import com.brisara.data.SharedViewModel
import org.koin.android.ext.android.getKoin
import app.diary.DiaryRepository

class DialogSystemDish : SdkBaseDialog() {

    companion object

    private val sharedViewModel: SharedViewModel by lazy {
        getKoin().get()
    }

    private val systemDishViewModel: DiaryRepository by lazy {
        getKoin().get()
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutResId(): Int = R.layout.dialog_system_dish_select

    override fun setupView(view: View) {
        view.findViewById<FrameLayout>(R.id.rootFrameSystemDish).apply {
            // Same full-height stretch as the other dialogs; the cast requires
            // FrameLayout.LayoutParams.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                height = resources.displayMetrics.heightPixels
            }
        }

        view.findViewById<TextView>(R.id.optionOne).setOnClickListener { onOptionOneClicked(it) }
        view.findViewById<TextView>(R.id.optionTwo).setOnClickListener { onOptionTwoClicked(it) }
        view.findViewById<TextView>(R.id.optionThree).setOnClickListener { onOptionThreeClicked(it) }
        view.findViewById<CardView>(R.id.actionNoSystemDish).setOnClickListener { onCancelClicked(it) }

        // Closing the dialog with the back button skips setSystemDish and leaves hasError
        // untouched.
        isCancelable = true
    }

    /**
     * Options one to three pass 0, 1 and 2 to setSystemDish, and each then posts true to hasError.
     */
    private fun onOptionOneClicked(v: View) {
        systemDishViewModel.setSystemDish(0)
        // Set only after setSystemDish has returned, so observers of hasError see it once the
        // repository call has been made.
        sharedViewModel.hasError.value = true
        dismiss()
    }

    private fun onOptionTwoClicked(v: View) {
        systemDishViewModel.setSystemDish(1)
        sharedViewModel.hasError.value = true
        dismiss()
    }

    private fun onOptionThreeClicked(v: View) {
        systemDishViewModel.setSystemDish(2)
        sharedViewModel.hasError.value = true
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

}
