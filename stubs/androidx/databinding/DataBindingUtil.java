// A small replacement of the data-binding runtime (androidx.databinding's DataBindingUtil):
// inflates a layout and builds its binding through the app's mapper, com.brisara.DataBinderMapperImpl,
// and the mappers that one lists.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {

    /** The generated mapper of the app module. */
    private static final String APP_MAPPER = "com.brisara.DataBinderMapperImpl";

    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes null as the component. The library passes its default component here, the one
        // setDefaultComponent sets, which is null only until it is set.
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** Sets layoutId as the activity's content and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        // Here, too, null stands where the library passes its default component.
        return setContentView(activity, layoutId, null);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            @Nullable DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots,
            int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(startChildren + i);
        }
        return bind(component, roots, layoutId);
    }

    /** The app's mapper and, after it, every library mapper it lists (each once). */
    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            try {
                // The app mapper is looked up by class name at the first bind, and a missing class
                // fails only then. The library's util builds its generated mapper directly in a
                // static field.
                addMapper(mappers, (DataBinderMapper) Class.forName(APP_MAPPER)
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binder mapper " + APP_MAPPER, e);
            }
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void addMapper(List<DataBinderMapper> mappers, DataBinderMapper mapper) {
        for (DataBinderMapper existing : mappers) {
            if (existing.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.getLibraryMappers()) {
            addMapper(mappers, dependency);
        }
    }
}
