// Stand-in for the ad media view of com.google.android.gms:play-services-ads (not served here; ads
// are not rebuilt): an empty view that keeps the media content given to it and shows nothing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This only stores the content, while the SDK's MediaView also renders its image or video.
     */
    var mediaContent: Any? = null
}
