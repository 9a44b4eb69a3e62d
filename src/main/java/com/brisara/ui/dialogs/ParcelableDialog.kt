/*
 * Centered, cancelable dialog that lets the user pick a gender and publishes the choice as a
 * string resource id on the injected SharedViewModel's genderResId. Setup first runs an optional
 * action carried in the arguments, then sizes the container and wires three clickable views. Each
 * choice stores its value and dismisses; the close card only dismisses.
 */
package com.brisara.ui.dialogs

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.calorie.data.Primer
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import com.brisara.R
import com.brisara.data.SharedViewModel
import org.koin.android.ext.android.inject

class ParcelableDialog : SdkBaseDialog() {
    companion object {

    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_gender
    }

    private val sharedViewModel: SharedViewModel by inject()

    private  var rootView : View? =  null
    override fun setupView(view: View) {
        // The action runs once per setupView, before any wiring, and only when arguments exist,
        // hold a Primer under "EXTRAS_PAR" and that Primer has a non-null parameterizedAction; any
        // missing link skips it without error.
        arguments?.getParcelable<Primer>("EXTRAS_PAR")?.parameterizedAction?.invoke("ура")
        // Stretch the container to the full screen height
        view.findViewById<FrameLayout>(R.id.rootFrame).also { linlay ->
            val params = linlay.layoutParams as FrameLayout.LayoutParams
            params.height = resources.displayMetrics.heightPixels
            linlay.layoutParams = params
        }
        view.findViewById<TextView>(R.id.maleChoice).setOnClickListener(::onMaleClicked)
        view.findViewById<TextView>(R.id.femaleChoice).setOnClickListener(::onFemaleClicked)
        view.findViewById<CardView>(R.id.actionNo).setOnClickListener(::onCloseClicked)
        rootView = view

        isCancelable = true
    }

    private fun onMaleClicked(view: View) {
        // Observers of genderResId get R.string.settings_male before the dialog closes.
        sharedViewModel.genderResId.value = R.string.settings_male

        dismiss()
    }

    private fun onFemaleClicked(view: View) {
        sharedViewModel.genderResId.value = R.string.settings_female

        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
