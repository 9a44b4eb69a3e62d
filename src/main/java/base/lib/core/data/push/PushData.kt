package base.lib.core.data.push

import com.brisara.data.models.Const

/**
 * A push message's data as PushWorker receives it (JSON read with Gson). Push data values are
 * strings: products holds a JSON list of product ids and paywall a PayWallResource JSON.
 */
class PushData(
    val action: String? = null,
    val products: String? = null,
    val title: String? = null,
    val paywall: String? = null,
    val message: String? = null
) {
    /**
     * The values under the push keys (Const.PUSH_*); absent values are left out.
     */
    fun toMap(): Map<String, String> = listOfNotNull(
        action?.let { Const.PUSH_ACTION to it },
        products?.let { Const.PUSH_PRODUCTS to it },
        title?.let { Const.PUSH_TITLE to it },
        paywall?.let { Const.PUSH_PAY_WALL to it },
        message?.let { Const.PUSH_MESSAGE to it }
    ).toMap()
}
