/*
 * Holds final references to a one-page layout's content frame, Lottie animation view and text
 * view, and passes the binding component, root and local field count to ViewDataBinding. It
 * declares no view model fields, so a subclass binds nothing beyond these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class OnePageBaseBinding extends ViewDataBinding {

    public final FrameLayout contentFrameLayout;

    public final LottieAnimationView onePageAnimationView;

    public final TextView onePageTextView;

    public OnePageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrameLayout
        , LottieAnimationView onePageAnimationView
        , TextView onePageTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrameLayout = contentFrameLayout;
        this.onePageAnimationView = onePageAnimationView;
        this.onePageTextView = onePageTextView;
    }
}
