/*
 * Tutorial layout: a position, a size and the images it places.
 */
package app.calorie.data

data class Tutorial(
    val x: Float,
    val y: Float,
    val images: List<ImageData>,
    val width: Int,
    val height: Int
)
