// A small replacement of the data-binding runtime (androidx.databinding's DataBinderMapper): maps a
// layout resource id to the binding class of that layout. com.brisara.DataBinderMapperImpl
// implements it for the app's layouts.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding of a single-root layout, or null when this mapper does not know layoutId. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding of a layout with several roots (merge), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** The layout id whose root carries tag ("layout/<name>_0"), or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null. */
    public abstract String convertBrToString(int id);

    /** The mappers of the libraries whose layouts this one's layouts may hold. */
    public List<DataBinderMapper> getLibraryMappers() {
        // The library names this method collectDependencies; both versions return an empty list
        // unless it is overridden.
        return Collections.emptyList();
    }
}
