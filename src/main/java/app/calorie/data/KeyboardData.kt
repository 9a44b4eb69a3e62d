/*
 * Keyboard configuration whose defaults are hidden, a max length of 3 and no action.
 */
package app.calorie.data

data class KeyboardData(
    val viewSetting: Int = -1,
    val maxLength: Int = 3,
    val visibleView: Boolean = false,
    val parameterizedAction: ((String) -> Unit)? = null
)
