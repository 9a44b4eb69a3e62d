/*
 * Centered, cancelable dialog for choosing a gender. Tapping male or female writes GENDER_MALE or
 * GENDER_FEMALE into the shared view model's pageNumber and closes the dialog, while the cancel
 * card closes it without writing. The shared view model is fetched from Koin lazily, on the first
 * choice.
 */
package com.brisara.ui.dialogs

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.data.models.Const.GENDER_FEMALE
import com.brisara.data.models.Const.GENDER_MALE
import org.koin.android.ext.android.getKoin

class DialogGender : SdkBaseDialog() {

	private val sharedViewModel: SharedViewModel by lazy {
		getKoin().get()
	}

	companion object {
		fun show(activity: FragmentActivity) {
			val dialog = DialogGender()
			// Tagged with the class name; each show call creates and adds a new instance under
			// that same tag.
			dialog.show(activity.supportFragmentManager, DialogGender::class.java.name)
		}
	}

	override fun getGravity(): Int = Gravity.CENTER

	override fun getLayoutResId(): Int = R.layout.dialog_gender

	override fun setupView(view: View) {
		view.findViewById<FrameLayout>(R.id.rootFrame).apply {
			// Stretches the root frame to the full screen height in pixels. The cast requires the
			// frame's layout params to be FrameLayout.LayoutParams.
			layoutParams = (layoutParams as FrameLayout.LayoutParams).apply { height = resources.displayMetrics.heightPixels }
		}

		view.findViewById<TextView>(R.id.maleChoice).setOnClickListener { onMaleClicked(it) }
		view.findViewById<TextView>(R.id.femaleChoice).setOnClickListener { onFemaleClicked(it) }
		view.findViewById<CardView>(R.id.actionNo).setOnClickListener { onCancelClicked(it) }

		isCancelable = true
	}

	private fun onMaleClicked(v: View) {
		sharedViewModel.pageNumber.value = GENDER_MALE
		dismiss()
	}

	private fun onFemaleClicked(v: View) {
		sharedViewModel.pageNumber.value = GENDER_FEMALE
		dismiss()
	}

	private fun onCancelClicked(v: View) {
		dismiss()
	}

}
