/*
 * Centered, cancelable picker for the measurement system, opened through the companion show
 * helper. Each option click first persists its constant through the injected DiaryRepository, then
 * publishes it on SharedViewModel.countData, then dismisses. The close card dismisses without
 * writing anything. setupView sizes the container to the display height before wiring the three
 * click listeners.
 */
package com.brisara.ui.dialogs

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.diary.DiaryRepository
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.data.models.Const.MEASUREMENT_IMPERIAL
import com.brisara.data.models.Const.MEASUREMENT_METRIC
import org.koin.android.ext.android.inject

/**
 * Two-option picker whose chosen index, 0 or 1, goes both to DiaryRepository.setMeasurementSystem and to
 * the shared count data.
 */
class SystemSelectDialog : SdkBaseDialog() {
    companion object {
        fun show(activity: FragmentActivity){
            val dialog = SystemSelectDialog()
             // The class name is used as the fragment tag, so the fragment manager can look this
             // dialog up by that tag.
             dialog.show(activity.supportFragmentManager, SystemSelectDialog::class.java.name)
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_system_select
    }

    private val sharedViewModel: SharedViewModel by inject()
    private val settingsViewModel: DiaryRepository by inject()
    override fun setupView(view: View) {
        // Stretch the container to the full screen height
        view.findViewById<FrameLayout>(R.id.systemDialogContainer).also { linlay ->
            val params = linlay.layoutParams as FrameLayout.LayoutParams
            // heightPixels is the full display height, so the container covers the screen whatever
            // size the surrounding dialog window gives it.
            params.height = resources.displayMetrics.heightPixels
            linlay.layoutParams = params
        }
        view.findViewById<TextView>(R.id.firstSystemOption).setOnClickListener(::onFirstOptionClicked)
        view.findViewById<TextView>(R.id.secondSystemOption).setOnClickListener(::onSecondOptionClicked)
        view.findViewById<CardView>(R.id.systemCloseCard).setOnClickListener(::onCloseClicked)
        // With isCancelable true, a back press or an outside tap also closes the dialog, and
        // neither store is written.
        isCancelable = true
    }

    private fun onFirstOptionClicked(view: View) {
        // The same MEASUREMENT_METRIC constant goes to storage and to countData, so both hold the
        // same system once this click is handled.
        settingsViewModel.setMeasurementSystem(MEASUREMENT_METRIC)
        sharedViewModel.countData.value = MEASUREMENT_METRIC
        dismiss()
    }

    private fun onSecondOptionClicked(view: View) {
        settingsViewModel.setMeasurementSystem(MEASUREMENT_IMPERIAL)
        sharedViewModel.countData.value = MEASUREMENT_IMPERIAL

        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
