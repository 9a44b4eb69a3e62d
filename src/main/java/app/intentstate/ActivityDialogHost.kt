package app.intentstate

import c.n.d.e_2
import n.a.a.h.a.b_2

/**
 * Forwards the activity and theme unchanged to b_2's constructor.
 */
class ActivityDialogHost(
    activity: e_2,
    theme: Int
): b_2(activity, theme)
