/*
 * Four constants naming component kinds; no fields or behavior here.
 */
package app.calorie.data

enum class ComponentType {
    ACTIVITY,
    FRAGMENT,
    PROCESS,
    SERVICE
}
