/*
 * Declares the views of a two-choice selection layout and the two view model variables that
 * OnBoardBinding2 binds. The views are a frame for each choice with its own Lottie animation, plus
 * images, a title, gender text, a container and a selection frame. OnBoardBinding2's constructor
 * takes each view from its mapped bindings array and passes it in, while ViewDataBinding gets the
 * root view and the number of observed LiveData fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brisara.data.SharedViewModel;
import com.brisara.onboard.two.TwoBoardViewModel;

public abstract class AbstractOnBoardBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout selectionFrame;
    @NonNull
    public final TextView genderTextView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    /**
     * manFrame and womanFrame are the click targets: OnBoardBinding2 attaches its click callbacks
     * to them and runs the gender adapter on both.
     */
    @NonNull
    public final FrameLayout manFrame;
    @NonNull
    public final LottieAnimationView manAnimation;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ConstraintLayout widgetContainer;
    @NonNull
    public final LottieAnimationView womanAnimation;
    @NonNull
    public final FrameLayout womanFrame;

    /**
     * twoBoardViewModel drives the selected-gender binding and the click handling; OnBoardBinding2
     * only stores sharedViewModel.
     */
    public SharedViewModel sharedViewModel;
    public TwoBoardViewModel twoBoardViewModel;

    public AbstractOnBoardBinding(
        Object bindingComponent,
        View rootView,
        int localFieldCount,
        FrameLayout selectionFrame,
        TextView genderTextView,
        ImageView firstImage,
        ImageView secondImage,
        FrameLayout manFrame,
        LottieAnimationView manAnimation,
        TextView titleTextView,
        ConstraintLayout widgetContainer,
        LottieAnimationView womanAnimation,
        FrameLayout womanFrame
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.selectionFrame = selectionFrame;
        this.genderTextView = genderTextView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.manFrame = manFrame;
        this.manAnimation = manAnimation;
        this.titleTextView = titleTextView;
        this.widgetContainer = widgetContainer;
        this.womanAnimation = womanAnimation;
        this.womanFrame = womanFrame;
    }

}
