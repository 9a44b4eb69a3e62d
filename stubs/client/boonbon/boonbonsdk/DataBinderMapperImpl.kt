// A replacement of the app's SDK (client.boonbon.boonbonsdk), written from its callers: the SDK's
// data-binding mapper, listed by com.brisara.DataBinderMapperImpl.getLibraryMappers(). The SDK
// replacement has no binding layouts, so it maps nothing.
package client.boonbon.boonbonsdk

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View?, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrToString(id: Int): String? = null
}
