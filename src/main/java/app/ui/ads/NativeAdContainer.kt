/*
 * Shows one native ad inside a frame layout. loadNativeAd asks the injected InAppLab for a
 * placement at a given position, fetches the ad it then holds, inflates the unified ad layout and
 * hands it to populateAdView. populateAdView wires each asset view into the NativeAdView, then
 * fills or hides each one according to which assets the ad carries, and registers the ad last. An
 * empty result at either step clears and hides the container, and a successful one reports touch,
 * show and display events back to InAppLab with the same position.
 */
package app.ui.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.ui.ext.onLayoutReady
import app.ui.ext.setInvisibleIf
import app.ui.ext.visibleElseHide
import client.boonbon.boonbonsdk.InAppLab
import com.brisara.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.lang.ref.WeakReference
import org.koin.core.KoinComponent

class NativeAdContainer constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {
    // The container is resolved right away, the instance (from its root scope) only on first use.
    private val inAppLab: InAppLab by getKoin().let { koin ->
        lazy { koin.get<InAppLab>(InAppLab::class, null, null) }
    }
    /**
     * Holds the last placement the request callback returned; a null callback result leaves it
     * unchanged.
     */
    var placementId: String? = null

    /**
     * Weakly held so this view does not keep the context alive; it is read only when inflating the
     * ad layout.
     */
    private val contextRef = WeakReference(context)

    /**
     * Used as the fallback when either the placement or the ad comes back null, so no stale ad
     * stays on screen.
     */
    fun clearAndHide() {
        removeAllViews()
        visibleElseHide(false)
    }

    fun populateAdView(
        nativeAd: NativeAd, adView: NativeAdView
    ) {
        // Size the media view and the call-to-action to the container width once it is laid out.
        adView.findViewById<LinearLayout>(R.id.contMedia).onLayoutReady {
            val mv = adView.findViewById<MediaView>(R.id.ad_media)
            mv.run {
                val params = layoutParams as LinearLayout.LayoutParams
                params.width = adView.findViewById<LinearLayout>(R.id.contMedia).width
                // Gives the media a 2:1 box, e.g. a 720 px wide container makes it 720 by 360.
                params.height =
                    adView.findViewById<LinearLayout>(R.id.contMedia).width / 2
                layoutParams = params
            }
            adView.findViewById<TextView>(R.id.native_ad_bt_call_to_action).let { b ->
                b.run {
                    // The call-to-action matches the media width so both span the container.
                    val params = layoutParams as LinearLayout.LayoutParams
                    params.width =
                        adView.findViewById<LinearLayout>(R.id.contMedia).width
                    layoutParams = params
                }
            }
        }

        // Every asset view is assigned before setNativeAd runs at the end, so the SDK knows which
        // view carries which asset.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.native_ad_bt_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline


        nativeAd.mediaContent?.let { adView.mediaView?.mediaContent = it }


        // A missing body or call-to-action leaves its view invisible but still taking space, which
        // keeps the layout stable.
        adView.bodyView?.setInvisibleIf(null == nativeAd.body)
        nativeAd.body?.let { body ->
            (adView.bodyView as TextView).text = body
        }

        adView.callToActionView?.setInvisibleIf(nativeAd.callToAction == null)
        nativeAd.callToAction?.let { cta ->
            (adView.callToActionView as TextView).text = cta
        }

        // Unlike the other assets, a missing icon collapses its view with GONE; when the icon
        // exists but its drawable is null, the image view keeps whatever it showed and is still
        // made visible.
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            nativeAd.icon?.let {
                val d = it.drawable

                d?.let { d ->
                    (adView.iconView as? ImageView)?.setImageDrawable(
                        d
                    )
                }
            }
            adView.iconView?.visibility = View.VISIBLE
        }


        // The shared row is hidden unless both price and store exist; each field below is still
        // toggled on its own.
        adView.findViewById<LinearLayout>(R.id.contStoreAndPrice).run {
            visibleElseHide(
                nativeAd.price != null && nativeAd.store != null
            )
        }

        nativeAd.price?.let { price ->
            adView.priceView?.visibility = VISIBLE
            (adView.priceView as TextView).text = price
        }
            ?: run { adView.priceView?.visibility = INVISIBLE }


        nativeAd.store?.let { store ->
            adView.storeView?.visibility = VISIBLE
            (adView.storeView as TextView).text = store
        }
            ?: run { adView.storeView?.visibility = INVISIBLE }


        // The SDK rating is a Double, narrowed to Float for the RatingBar.
        nativeAd.starRating?.let { rating ->
            (adView.starRatingView as RatingBar).rating = rating.toFloat()
            adView.starRatingView?.visibility = VISIBLE
        }
            ?: run { adView.starRatingView?.visibility = INVISIBLE }


        nativeAd.advertiser?.let { advertiser ->
            (adView.advertiserView as TextView).text = advertiser
            adView.advertiserView?.visibility = VISIBLE
        }
            ?: run { adView.advertiserView?.visibility = INVISIBLE }

        // Called last, after every asset view is set and filled.
        adView.setNativeAd(nativeAd)
    }


    @SuppressLint("ClickableViewAccessibility")
    fun loadNativeAd(
        position: Int
    ) {
        // The callback passes a placement string, or null when none is available.
        inAppLab.requestAd("NATIVE", position) { place ->
            place?.let {
                placementId = it
                inAppLab.getNativeAd()?.let { nativeAd ->
                    val i = position

                    // Drops any previous ad view so only one is attached at a time.
                    removeAllViews()

                    // Inflated without a parent, so the later addView gives it the container's
                    // default layout params.
                    val adView =
                        LayoutInflater.from(contextRef.get()).inflate(R.layout.ad_unified, null)

                    val adView2 = adView as NativeAdView

                    // Reports only ACTION_DOWN, so once per gesture, and returns false so the
                    // touch is not consumed and the view's own touch handling still runs.
                    adView2.findViewById<View>(R.id.bottomSheetAdBehi).setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            inAppLab.onNativeAdTouched(i)

                        }
                        return@setOnTouchListener false
                    }

                    // Populate the native ad view with the native ad assets.
                    populateAdView(nativeAd, adView2)

                    addView(adView2)
                    // An earlier request that came back empty hid the container.
                    visibleElseHide(true)

                    // Both notifications fire only after the view is attached and the container is
                    // made visible.
                    inAppLab.onNativeAdShown(i)

                    inAppLab.notifyAdDisplayed()
                } ?: clearAndHide()
            } ?: clearAndHide()
        }
    }
}
