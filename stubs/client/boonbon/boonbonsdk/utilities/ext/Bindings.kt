// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: inflating a
// data-binding layout from a context.
package client.boonbon.boonbonsdk.utilities.ext

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** The binding of [layoutId], inflated unattached. */
fun Context.inflateBinding(@LayoutRes layoutId: Int): ViewDataBinding =
    DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, null, false)
