// Stand-in for the native ad of com.google.android.gms:play-services-ads (not served here; ads are
// not rebuilt): an ad's assets, all absent. No ad is ever loaded, so nothing creates one but a test.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

/**
 * A plain class anyone can construct, with every asset null by default, whereas the SDK's NativeAd
 * is abstract and comes from an AdLoader.
 */
class NativeAd(
    val headline: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val icon: Image? = null,
    val price: String? = null,
    val store: String? = null,
    val starRating: Double? = null,
    val advertiser: String? = null,
    val mediaContent: Any? = null
) {
    class Image(val drawable: Drawable?)
}
