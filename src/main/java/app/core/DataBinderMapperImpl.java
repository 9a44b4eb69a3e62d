/*
 * A data binding mapper for a single layout. It checks the root view's layout tag before building
 * InAppButtonsBinding, and it maps that tag back to the layout id. It declares no BR variable
 * names.
 */
package app.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.databinding.InAppButtonsBinding;

import com.brisara.R;

/**
 * Maps the layouts whose bindings live in app.core.databinding: only in_app_buttons. Listed by
 * com.brisara.DataBinderMapperImpl.getLibraryMappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any other layout id is not handled here and gets null.
        if (layoutId != R.layout.in_app_buttons) {
            return null;
        }
        Object tag = view.getTag();
        // An inflated data-binding root carries this tag. A view without it throws rather than
        // being bound as the wrong layout.
        if (!"layout/in_app_buttons_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for in_app_buttons is invalid. Received: " + tag);
        }
        return new InAppButtonsBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No multi-root layout is mapped, so this is always null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown tag gives 0.
        return "layout/in_app_buttons_0".equals(tag) ? R.layout.in_app_buttons : 0;
    }

    @Override
    public String convertBrToString(int id) {
        // The layout has no binding variables, so there is no id to name.
        return null;
    }
}
