/*
 * Binds the user's dish list to a card's visibility and to a RecyclerView whose rows open the
 * tapped dish through ListMyProductViewModel. The card counts a null list as empty. The list
 * adapter skips empty data, leaving any earlier adapter in place.
 */
package com.brisara.bindingadapters

import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.calorie.data.Dish
import com.brisara.R
import com.brisara.holders.ListMyDishHolder
import com.brisara.ui.screens.myproduct.list.ListMyProductViewModel
import app.ui.BaseRecyclerAdapter
import app.ui.ext.setVisibleElseHideDefault

@BindingAdapter(
    value = ["cardViewMyListDishesDefaultList"]
)
fun cardViewMyListDishesBindingAdapter(
    cardView: CardView,
    dishes: LiveData<List<Dish>>
) {
    val visible = !dishes.value.isNullOrEmpty()
    cardView.setVisibleElseHideDefault(visible)
}


@BindingAdapter(
    "myDishRecyclerViewItemsDish",
    "myDishRecyclerViewHomeViewModel",
    requireAll = false
)
fun myDishRecyclerViewBindingAdapter(
    recyclerView: RecyclerView,
    myListDish: LiveData<MutableList<Dish>>,
    viewModel: ListMyProductViewModel
) {
    val items = myListDish.value.orEmpty()
    if (items.isEmpty()) return

    recyclerView.adapter = BaseRecyclerAdapter<Dish>(
        layoutRes = R.layout.row_item_my_dish,
        items = items.toMutableList(),
        holderFactory = { view -> ListMyDishHolder(view, myListDish.value?.size ?: 0) },
        onItemClick = { item, _ ->
            viewModel.openDish(item)
        },
        onItemLongClick = { _, _ -> }
    )
}
