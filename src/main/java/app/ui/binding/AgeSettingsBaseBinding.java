/*
 * Base type for the age-settings binding. It holds final references to seven views from the
 * inflated layout and a slot for an age view model, and leaves all binding logic to a subclass
 * such as AgeSettingsBinding. The constructor only passes the binding component, root and local
 * field count to ViewDataBinding and stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brisara.onboard.age.AgeViewModel;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

public abstract class AgeSettingsBaseBinding extends ViewDataBinding {

    public final View topMarginView;

    public final FrameLayout topBarFrameLayout;

    public final TextView topBarTextView;

    public final FrameLayout contentFrameLayout;

    public final ImageView backImageView;

    public final TextView onboardTextView;

    public final SingleDateAndTimePicker datePicker;

    /**
     * Assigned by the subclass's setAgeViewModel and null until then.
     */
    public AgeViewModel mAgeViewModel;

    public AgeSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topMarginView
        , FrameLayout topBarFrameLayout
        , TextView topBarTextView
        , FrameLayout contentFrameLayout
        , ImageView backImageView
        , TextView onboardTextView
        , SingleDateAndTimePicker datePicker
    ) {
        // AgeSettingsBinding passes 0 here because it observes no LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.topMarginView = topMarginView;
        this.topBarFrameLayout = topBarFrameLayout;
        this.topBarTextView = topBarTextView;
        this.contentFrameLayout = contentFrameLayout;
        this.backImageView = backImageView;
        this.onboardTextView = onboardTextView;
        this.datePicker = datePicker;
    }
}
