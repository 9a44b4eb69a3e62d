/*
 * A custom FrameLayout that shows two buttons around a middle text. Tapping either button opens a
 * web dialog with a URL taken from the injected InAppLab, and a parent can restyle all three texts
 * at once. Construction replaces any existing children with the inflated layout and sets
 * full-width, wrap-height LinearLayout params. setMarginView later casts and edits those params,
 * so it expects them to still be of that type.
 */
package app.ui.inapp

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.brisara.R
import app.core.databinding.InAppButtonsBinding
import app.core.model.style.element.ElementStyle
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.dialog.DialogWebView
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import client.boonbon.boonbonsdk.utilities.ext.inflateBinding
import org.koin.core.KoinComponent
import org.koin.core.inject

class InAppButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {
    private val binding = (context.inflateBinding(R.layout.in_app_buttons) as InAppButtonsBinding)
    /**
     * Koin's inject resolves lazily, on the first click. A missing InAppLab binding therefore
     * fails when a button is tapped, not at construction.
     */
    private val inAppLab: InAppLab by inject()

    init {
        removeAllViews()
        addView(binding.root)

                    // Set here so that setMarginView can cast layoutParams to
                    // LinearLayout.LayoutParams even before a parent assigns its own.
                    setLayoutParams(LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        )

        binding.firstButton.setOnClickListener {
            this.onFirstButtonClick(it)
        }

        binding.secondButton.setOnClickListener {
            onSecondButtonClick(it)
        }
    }

    /**
     * Rebuilt from the binding on each access, so every styling setter treats both buttons and the
     * middle text alike.
     */
    private val textViews  get() = listOf(
        binding.firstButton,
        binding.middleText,
        binding.secondButton
    )

    private fun onFirstButtonClick(v: View)
    {
        showWebDialog(inAppLab.firstButtonUrl())

    }

    private fun onSecondButtonClick(v: View)
    {
        showWebDialog(inAppLab.secondButtonUrl())
    }

    fun setTextSizeAll(unit : Int, size :Float)
    {
        for (i in textViews) {
            i.setTextSize(unit, size)
        }
    }

    /**
     * Casts context to FragmentActivity, so the view must be created with a FragmentActivity
     * context or this throws ClassCastException.
     */
    fun showWebDialog(webUrl: String?) {
        DialogWebView.show(
            context as FragmentActivity,
            webUrl
        ) {

        }
    }
    fun setMarginView(elementStyle: ElementStyle)
    {
        val parentStyle = elementStyle.parentStyle()

        val layoutParams = layoutParams as LinearLayout.LayoutParams
        // Sets only the top and bottom margins. Each comes from the parent style's margins when
        // both exist, otherwise from the element defaults, and is converted from dp to pixels.
        // Left and right are reset to 0.
        layoutParams.setMargins(0,
            context.dpToPx(parentStyle?.margins()?.top() ?: elementStyle.defaultMargins().top())
            ,0, context.dpToPx(parentStyle?.margins()?.bottom() ?: elementStyle.defaultMargins().bottom()) )

        // Reassigning the params requests a new layout, which makes the changed margins take
        // effect.
        setLayoutParams(layoutParams)
    }

    fun setTextColor(color : Int)
    {
        for (i in textViews) {
            i.setTextColor(color)
        }
    }

    fun setTypeface(typeface: Typeface?)
    {
        for (i in textViews) {
            i.setTypeface(typeface)
        }
    }


}
