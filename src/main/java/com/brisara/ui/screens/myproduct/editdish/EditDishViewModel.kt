/*
 * Holds an editable copy of one Dish for an edit screen. An intent or a direct loadDish call
 * copies the dish's name and nutrient numbers into private fields, and onFieldChanged overwrites
 * them from text input. canSaveLive reports whether the name is non-empty and calories are
 * non-zero. updateDish replaces the stored dish by removing it by idDish and saving a new Dish
 * built from the edited fields plus the original's other fields, while deleteDish only removes it,
 * and both leave the screen afterwards. loadDish must run before updateDish or deleteDish, because
 * selectedDish is lateinit and reading it earlier throws.
 */
package com.brisara.ui.screens.myproduct.editdish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calorie.data.Dish
import ui.product.editdish.DishSelectionIntent
import com.brisara.common.BaseViewModel
import app.core.mvi.UiIntent
import app.core.mvi.ViewState

class EditDishViewModel : BaseViewModel() {

    private val errorMessage = MutableLiveData<String>()
    val errorMessages: LiveData<String> get() = errorMessage
    /**
     * Starts false, so saving stays off until a loaded dish or a field change gives a non-empty
     * name and non-zero calories.
     */
    private val canSave = MutableLiveData<Boolean>(false)
    val canSaveLive: LiveData<Boolean> get() = canSave
    override fun getStateSources(): List<LiveData<ViewState>> = emptyList()

    private lateinit var selectedDish: Dish
    val placeholder: String = "none"
    private var name: String = ""
    private var calories: Int = 0
    private var protein: Int = 0
    private var fat: Int = 0
    private var carbs: Int = 0

    override fun handleIntent(appIntent: UiIntent) {
        when (appIntent) {
            is DishSelectionIntent.SelectedDish -> loadDish(appIntent.dish)
            else -> { /* Игнорировать прочие */ }
        }
    }

    fun loadDish(dish: Dish) {
        selectedDish = dish

        // Инициализируем UI переменные данными из выбранной записи
        this.name = dish.nameDish
        this.calories = dish.caloriesDish
        this.protein = dish.proteins
        this.fat = dish.fats
        this.carbs = dish.carbohydrates

        // Проверяем возможность сохранения
        updateCanSave()
    }

    // Индекс поля: 0 - название, 1 - калории, 2..4 - остальные числовые поля
    fun onFieldChanged(text: String, fieldIndex: Int) {
        // Only the name and calories branches re-run updateCanSave, since those are the only
        // values the save check reads, and any index outside 0..4 is ignored. For example, typing
        // "abc" into field 1 sets calories to 0 and turns canSave false.
        when (fieldIndex) {
            0 -> { name = text; updateCanSave() }
            1 -> { calories = text.toIntOrZero(); updateCanSave() }
            2 -> protein = text.toIntOrZero()
            3 -> fat = text.toIntOrZero()
            4 -> carbs = text.toIntOrZero()
        }
    }

    fun updateCanSave() {
        canSave.value = (name.isNotEmpty() && calories != 0)
    }

    /**
     * Empty text gives 0, and "12" gives 12. Text that is not a whole number, or is outside the
     * Int range, also gives 0.
     */
    fun String.toIntOrZero(): Int = toIntOrNull() ?: 0

    override fun navigateBack() {
        router.exit()
    }

    // ОБНОВЛЕНИЕ
    fun updateDish() {
        // The old record is removed before the new one is saved, and the new Dish keeps the same
        // _id and idDish, so the edited dish stays under its original identifiers.
        execute(
            call = {
                // Удаляем старое
                repository.removeDish(selectedDish.idDish)

                // Создаем новое с обновленными данными и старыми метаданными
                val updatedDish = Dish(
                    _id = selectedDish.id,
                    idDish = selectedDish.idDish,
                    nameDish = name,
                    countDish = selectedDish.countDish,
                    authorOfTheAdd = selectedDish.authorOfTheAdd,
                    caloriesDish = calories,
                    proteins = protein,
                    fats = fat,
                    carbohydrates = carbs,
                    idMeal = selectedDish.idMeal,
                    value = selectedDish.value,
                    type = selectedDish.type,
                    servings = selectedDish.servings
                )

                repository.saveDish(updatedDish)
                true
            },
            onResult = {
                sharedViewModel.hasError.value = true
                router.exit()
            }
        )
    }

    // УДАЛЕНИЕ
    fun deleteDish() {
        execute(
            call = {
                repository.removeDish(selectedDish.idDish)
                true
            },
            onResult = {
                sharedViewModel.hasError.value = true
                router.exit()
            }
        )
    }
}
