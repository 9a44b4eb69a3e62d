/*
 * Converts dishes, meals and day totals between the server response, the app's data classes and
 * the Room entities of the dish cache. Each function copies fields one by one. Where the source
 * has no value for a field, the function fills in a fixed default instead.
 */
package app.dish.cache

import app.calorie.data.CalorieData
import app.calorie.data.Dish
import app.calorie.data.Meal
import app.calorie.data.SelectionState
import app.calorie.data.buildDishTitle
import app.diary.api.response.DishResponse
import app.dish.cache.entity.AddedDishesEntity
import app.dish.cache.entity.CalorieDataEntity
import app.dish.cache.entity.MealsEntity
import kotlin.math.roundToInt

/**
 * Each nutrient is rounded to the nearest whole number with roundToInt, so 12.5 becomes 13 and
 * 12.4 becomes 12. A NaN value makes roundToInt throw. The count starts at 1, and null servings
 * become an empty list.
 */
fun DishResponse.toDishEntity() = Dish(
    idDish = idDish, nameDish = nameDish,
    countDish = 1,
    caloriesDish = caloriesDish.roundToInt(),
    proteins = proteins.roundToInt(),
    fats = fats.roundToInt(),
    carbohydrates = carbohydrates.roundToInt(),
    value = value,
    type = type,
    servings = servings.orEmpty()
)


/**
 * idMeal is -1. The selection state and visibility start reset, and the add time is stamped now.
 * Each insert gets a new row id, so adding the same dish again adds a row (the favourites count
 * them).
 */
fun Dish.toAddedDishesEntity() = AddedDishesEntity(
    createTime = System.currentTimeMillis(),
    idDish = idDish, caloriesDish = caloriesDish, nameDish = nameDish,
    countDish = countDish, descriptionDish = (this@toAddedDishesEntity).buildDishTitle(),
    dishScanner = SelectionState.UN_SELECT,
    isShow = false,
    idMeal = -1,
    authorOfTheAdd = authorOfTheAdd,

    proteins = proteins,
    fats = fats,
    carbohydrates = carbohydrates,
    value = value,
    type = type,
    servings = servings
)

/**
 * Copies the stored meal's five columns into a Meal, field for field.
 */
fun MealsEntity.toMeal() = Meal(
    idMeal = idMeal,
    name = name,
    isMutable = isMutable,
    position = position,
    proportionPercent = proportionPercent
)

/**
 * Is the reverse of toMeal and uses the same five fields. The id is kept, so saving through
 * insertMeals replaces the existing row.
 */
fun Meal.toMealsEntity() = MealsEntity(
    idMeal = idMeal,
    name = name,
    isMutable = isMutable,
    position = position,
    proportionPercent = proportionPercent
)

/**
 * The periods are copied into a new mutable list, so editing the CalorieData's list leaves the
 * entity's list unchanged.
 */
fun CalorieDataEntity.toCalorieDataRow() = CalorieData(
    dateServerFormat = dateServerFormat,
    totalCalories = totalCalories,
    currentPlan = currentPlan,
    sizeYear = sizeYear,
    caloriesConsumedYear = caloriesConsumedYear,
    periodOfTheDays = periodOfTheDays.toMutableList()
)

/**
 * The periods list is passed as the same reference, not copied.
 */
fun CalorieData.toCalorieDataEntity() = CalorieDataEntity(
    dateServerFormat = dateServerFormat,
    totalCalories = totalCalories,
    currentPlan = currentPlan,
    sizeYear = sizeYear,
    caloriesConsumedYear = caloriesConsumedYear,
    periodOfTheDays = periodOfTheDays

)

/**
 * The generated row id is passed first, by position. The selection state is reset to UN_SELECT.
 * createTime, descriptionDish and isShow are not passed on.
 */
fun AddedDishesEntity.toAddedDishRow() = Dish(
    id, idDish, caloriesDish = caloriesDish, nameDish = nameDish, countDish = countDish,
    dishScanner = SelectionState.UN_SELECT, idMeal = idMeal,
    authorOfTheAdd = authorOfTheAdd, proteins = proteins, fats = fats, carbohydrates = carbohydrates,
    value = value,
    type = type,
    servings = servings
)
