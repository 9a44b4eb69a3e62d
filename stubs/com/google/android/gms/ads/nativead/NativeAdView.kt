// Stand-in for the native ad view of com.google.android.gms:play-services-ads (not served here; ads
// are not rebuilt): a plain container that holds its asset views and the ad given to it, and
// shows only its own children.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
    private var nativeAd: NativeAd? = null

    /**
     * This only stores the ad, while the SDK's setNativeAd also wires clicks on the asset views
     * and records impressions.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
