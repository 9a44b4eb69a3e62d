/*
 * Holds the ten views and two view-model variables of a settings layout for weight and height
 * input as one binding object. Every view is final and set once by the constructor, in the order
 * its arguments arrive. The two view models are non-final and start null, so they are assigned
 * after construction. Being abstract, it needs a subclass to supply the views and carry out the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.onboard.three.settingsweightheight.SettingsWeightHeightViewModel;

public abstract class SettingsWeightHeightBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final LinearLayout containerLayout;

    /**
     * The four edit-text fields and four text-view fields are named only by position; which layout
     * view each holds depends only on the order of the constructor's arguments.
     */
    public final AppCompatEditText firstEditText;

    public final AppCompatEditText secondEditText;

    public final AppCompatEditText thirdEditText;

    public final AppCompatEditText fourthEditText;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    /**
     * Both view models stay null until assigned; code that reads them must allow for null.
     */
    public SharedViewModel sharedViewModel;

    public SettingsWeightHeightViewModel settingsWeightHeightViewModel;

    public SettingsWeightHeightBindingBase(Object dataBindingComponent,
                                           View root,
                                           int localFieldCount,
                                           ConstraintLayout rootLayout,
                                           LinearLayout containerLayout,
                                           AppCompatEditText firstEditText,
                                           AppCompatEditText secondEditText,
                                           AppCompatEditText thirdEditText,
                                           AppCompatEditText fourthEditText,
                                           TextView firstTextView,
                                           TextView secondTextView,
                                           TextView thirdTextView,
                                           TextView fourthTextView) {

        // localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots a
        // subclass may register.
        super(dataBindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
