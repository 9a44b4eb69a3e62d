/*
 * Holds the seven views and two view-model variables of an onboarding layout as one binding
 * object. The views are final and fixed by the constructor. The two view models are non-final and
 * start null, so they are assigned after construction. Being abstract, it needs a subclass to
 * supply the views and carry out the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brisara.data.SharedViewModel;
import com.brisara.onboard.OnBoardViewModel;

@SuppressWarnings("unchecked")
public abstract class OnBoardBindingBase extends ViewDataBinding {

    public final ImageView imageView;

    public final View backgroundView;

    public final LinearLayout container;

    public final ConstraintLayout contentLayout;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final ViewPager2 viewPager;

    public SharedViewModel sharedViewModel;

    public OnBoardViewModel onBoardViewModel;

    public OnBoardBindingBase(Object dataBindingComponent,
                              View root,
                              int localFieldCount,
                              ImageView imageView,
                              View backgroundView,
                              LinearLayout container,
                              ConstraintLayout contentLayout,
                              TextView firstTextView,
                              TextView secondTextView,
                              ViewPager2 viewPager) {

        // localFieldCount goes to ViewDataBinding unchanged and fixes how many observable slots a
        // subclass can register.
        super(dataBindingComponent, root, localFieldCount);

        this.imageView = imageView;
        this.backgroundView = backgroundView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.viewPager = viewPager;
    }
}
