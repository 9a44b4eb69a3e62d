/*
 * Carries a single InAppLab instance for passing around as one object.
 */
package app.diary.logic

import client.boonbon.boonbonsdk.InAppLab

class InAppLabHolder(
    val inAppLab: InAppLab
)
