/*
 * Binds a scannable dish row whose selection lives in sharedViewModel.filteredItems. On each bind
 * the row is marked SELECT when any entry there shares its idDish, and only then shows the serving
 * title and calories. The add button replaces those entries with the dish and its typed count, and
 * a tap on the state icon in SELECT removes them; both write a new list back to filteredItems. A
 * 64 dp sub-menu opens and closes by animating its height through an ObjectAnimator that calls
 * setHeightConstraintLayout. The serving click stores a callback on the dish that reruns bodyItem,
 * and it marks selectedPosition so the rebound row is drawn open.
 */
package com.brisara.holders

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.BaseViewHolder
import app.ui.ext.removeFocusOnKeyboardHide
import app.ui.ext.setVisibleElseHideDefault
import app.calorie.data.Dish
import app.calorie.data.SelectionState
import app.calorie.data.buildDishTitle
import app.calorie.data.computeCalories
import app.calorie.data.findSelectedServing
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import com.brisara.R
import com.brisara.data.SharedViewModel
import com.brisara.data.models.Const.ANIMATE_PROPERTY_HEIGHT
import com.brisara.ui.dialogs.DialogItemServingsDish
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * itemsSize and cardStyle only decide the bottom divider, and a null cardStyle behaves like true.
 */
class ScannerDishHolder(
    itemView: View, private val itemsSize: Int, private val cardStyle: Boolean?
) : BaseViewHolder<Dish>(itemView), KoinComponent {

    private val sharedViewModel: SharedViewModel by inject()

    @SuppressLint("SetTextI18n")
    internal fun bodyItem(
        view: View, data: Dish, position: Int, onItemClick: ((Dish, Int) -> Unit)?
    ) {
        // An empty or null list counts as no selection, so the dish binds as UN_SELECT with its
        // description hidden.
        val currentList = sharedViewModel.filteredItems.value?.toMutableList() ?: mutableListOf()
        val dialog = currentList.filter { it.idDish == data.idDish }
        data.apply {
            // dishScanner is recomputed from filteredItems on every bind, before the icon
            // below shows it.
            dishScanner = if (dialog.isEmpty()) SelectionState.UN_SELECT else SelectionState.SELECT
        }
        view.findViewById<TextView>(R.id.servingDishTextView).text = " ${data.findSelectedServing().name}"
        view.findViewById<View>(R.id.selectServingView).setOnClickListener(handleDishClick(data, view, this, position, onItemClick))
        view.findViewById<EditText>(R.id.editCountProduct).apply {
            removeFocusOnKeyboardHide()
        }
        // handleDishClick sets selectedPosition. The row bound at that position is drawn open at
        // the full 64 dp at once, with no animation.
        if (sharedViewModel.selectedPosition == position) {
            view.findViewById<ImageView>(R.id.stateDishImageView).run {
                setBackgroundResource(SelectionState.SHOW.backgroundRes)
                setImageResource(SelectionState.SHOW.iconRes)
                rotation = 180f
                setHeightConstraintLayout(view.context.dpToPx(64f))
            }
        } else {
            // A show of true left by showSubMenu expands here from 0 to 64 dp. showSubMenu only
            // flips the flag and calls onItemClick, so the expansion appears when the row is bound
            // again.
            if (data.show == true) {
                view.findViewById<ImageView>(R.id.stateDishImageView).run {
                    setBackgroundResource(SelectionState.SHOW.backgroundRes)
                    setImageResource(SelectionState.SHOW.iconRes)
                    rotation = 180f
                }
                animateIndeterminate(0f, view.context.dpToPx(64f))
            } else {
                view.findViewById<ImageView>(R.id.stateDishImageView).run {
                    rotation = 0f
                    setBackgroundResource(data.dishScanner.backgroundRes)
                    setImageResource(data.dishScanner.iconRes)
                }
                // A recycled row may still hold the open sub-menu of the dish it showed before.
                setHeightConstraintLayout(0f)
            }
        }
        // This runs for every row, so selectedPosition serves one bind at most, and any later bind
        // of another row also clears it.
        sharedViewModel.selectedPosition = -1
        // With itemsSize 5 and cardStyle true or null, positions 0 to 3 show the divider and
        // position 4 hides it; cardStyle false shows it on every row.
        view.findViewById<View>(R.id.dividerItem).setVisibleElseHideDefault(cardStyle == false || position < itemsSize - 1)
        view.findViewById<TextView>(R.id.nameDishTextView).apply {
            text = data.nameDish
        }
        if (dialog.isNotEmpty()) {
            val servingLabel = data.buildDishTitle()
            val amount = data.computeCalories()
            view.findViewById<TextView>(R.id.descriptionTextView).text =  servingLabel
            view.findViewById<TextView>(R.id.caloriesDishTextView).text =  view.context.getString(R.string.dish_value, amount)
        }
        view.findViewById<LinearLayout>(R.id.descriptionLinearLayout)
            .setVisibleElseHideDefault(dialog.isNotEmpty())
        view.findViewById<EditText>(R.id.editCountProduct).apply {
            setText(data.countDish.toString())
        }

        // In SELECT, a tap unselects by dropping every entry with this idDish. Otherwise it
        // toggles the sub-menu, as the header and the whole row do.
        view.findViewById<ImageView>(R.id.stateDishImageView).setOnClickListener {
            if (data.dishScanner == SelectionState.SELECT) {
                val newListItems = sharedViewModel.filteredItems.value?.toMutableList() ?: mutableListOf()
                newListItems.removeAll {
                    it.idDish == data.idDish
                }
                sharedViewModel.filteredItems.value = newListItems
                view.findViewById<ImageView>(R.id.stateDishImageView).apply {
                    data.dishScanner = SelectionState.UN_SELECT
                    rotation = 0f
                    setBackgroundResource(data.dishScanner.backgroundRes)
                    setImageResource(data.dishScanner.iconRes)
                }
            } else {
                if (isShowSubMenuState(data)) {
                    showSubMenu(data, onItemClick, position)
                } else {
                    hideSubMenu(data)
                }
            }
        }
        view.setOnClickListener {
            if (isShowSubMenuState(data)) {
                showSubMenu(data, onItemClick, position)
            } else {
                hideSubMenu(data)
            }
        }
        view.findViewById<TextView>(R.id.addDishTextView).setOnClickListener {
            // Old entries with the same idDish are removed before the add, so the dish appears
            // once with the latest count. The list is read at the press, as other rows may have
            // changed it since this bind.
            val currentList = sharedViewModel.filteredItems.value?.toMutableList() ?: mutableListOf()
            val dialog = mutableListOf<Dish>()
            currentList.forEach {
                if (it.idDish == data.idDish) dialog.add(it)
            }
            if (dialog.isNotEmpty()) {
                currentList.removeAll(dialog)
            }
            val countText = view.findViewById<EditText>(R.id.editCountProduct).text.toString()
            // A blank field adds the dish with count 0. The list holds this same Dish instance,
            // not a copy.
            val count = if (countText.isEmpty()) 0 else countText.toInt()
            data.apply {
                dishScanner = SelectionState.SELECT
                show = false
                countDish = count
                currentList.add(this)
            }
            hideSubMenu(data)
            sharedViewModel.filteredItems.value = currentList
        }
        view.findViewById<View>(R.id.headerDishView).setOnClickListener {
            if (isShowSubMenuState(data)) {
                showSubMenu(data, onItemClick, position)
            } else {
                hideSubMenu(data)
            }
        }
    }

    /**
     * Clears show and restores the icon for the current dishScanner state before collapsing from
     * 64 dp to 0.
     */
    private fun hideSubMenu(data: Dish) {
        data.show = false
        itemView.findViewById<ImageView>(R.id.stateDishImageView).apply {
            rotation = 0f
            setBackgroundResource(data.dishScanner.backgroundRes)
            setImageResource(data.dishScanner.iconRes)
        }
        animateIndeterminate(itemView.context.dpToPx(64f), 0f)
    }

    /**
     * A null show is not false, so a dish with a null show takes the hide branch on a tap.
     */
    private fun isShowSubMenuState(data: Dish) = data.show == false

    // Setter of the "heightConstraintLayout" property animated by animateIndeterminate
    @Keep
    private fun setHeightConstraintLayout(newHeight: Float) {
        itemView.findViewById<ConstraintLayout>(R.id.subMenuConstraintLayout).apply {
            // The cast requires the sub-menu's layout params to be LinearLayout.LayoutParams; the
            // pixel height is truncated to Int.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                height = newHeight.toInt()
            }
        }
    }

    private fun showSubMenu(
        data: Dish, onItemClick: ((Dish, Int) -> Unit)?, position: Int
    ) {
        data.show = true
        onItemClick?.invoke(data, position)
    }

    private var animatorData: ObjectAnimator? = null

    @SuppressLint("AnimatorKeep")
    fun animateIndeterminate(fromWidth: Float, toWidth: Float) {
        // Cancelling the running animation first keeps two animators from setting the height at
        // once when a row is toggled quickly.
        animatorData?.cancel()
        animatorData = ObjectAnimator.ofFloat(
            this, ANIMATE_PROPERTY_HEIGHT, fromWidth, toWidth
        ).apply {
            // A null interpolator gives linear interpolation over the 300 ms.
            interpolator = null
            duration = 300L
            setAutoCancel(true)
            start()
        }
    }

    private fun handleDishClick(
        data: Dish, view: View,
        holder: ScannerDishHolder,
        position: Int,
        onItemClick: ((Dish, Int) -> Unit)?
    ) = View.OnClickListener {
        // The callback reruns bodyItem on this same view with the dish it receives, so a serving
        // picked in the dialog can redraw the row.
        data.apply {
            show = true
            parameterizedAction = {
                holder.bodyItem(view, it as Dish, position, onItemClick)
            }
        }
        DialogItemServingsDish.show(view.context as FragmentActivity, data)
        // The next bodyItem at this position reads this value to draw the row already open, then
        // resets it to -1.
        holder.sharedViewModel.selectedPosition = position
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(
        data: Dish, onItemClick: ((Dish, Int) -> Unit)?, onAlterClick: ((Dish, Int) -> Unit)?, position: Int
    ) {
        itemView.apply {
            bodyItem(this, data, position, onItemClick)
        }
    }

}
