/*
 * An empty interface with no members; implementing it adds no behavior.
 */
package app.diary.api

interface ApiMarker {
}
