/*
 * Holds the views of a weight and height screen: an animation view, two frame layouts, three text
 * views, two dividers and two constraint layouts. It also has two view-model slots that stay null
 * until assigned. Each view field is final and is set exactly once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brisara.data.SharedViewModel;
import com.brisara.onboard.three.WeightAndHeightViewModel;

public abstract class AbstractWeightAndHeightBinding extends ViewDataBinding {
   public final LottieAnimationView animationView;
   public final ConstraintLayout bottomLayout;
   public final View firstDivider;
   public final FrameLayout firstFrameLayout;
   public final TextView firstTextView;
   public final FrameLayout secondFrameLayout;
   public final View secondDivider;
   public final TextView secondTextView;
   public final TextView thirdTextView;
   public final ConstraintLayout contentLayout;
   public WeightAndHeightViewModel weightAndHeightViewModel;
   public SharedViewModel sharedViewModel;

   /**
    * Callers must pass the views in this parameter order, which differs from the order the fields
    * are declared in. For example, bottomLayout comes first here, while animationView is declared
    * first above. localFieldCount goes unchanged to ViewDataBinding as the number of observable
    * slots it tracks.
    */
   public AbstractWeightAndHeightBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout bottomLayout, FrameLayout firstFrameLayout, FrameLayout secondFrameLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, View firstDivider, LottieAnimationView animationView, View secondDivider, ConstraintLayout contentLayout) {
      super(bindingComponent, root, localFieldCount);
      this.bottomLayout = bottomLayout;
      this.firstFrameLayout = firstFrameLayout;
      this.secondFrameLayout = secondFrameLayout;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
      this.firstDivider = firstDivider;
      this.animationView = animationView;
      this.secondDivider = secondDivider;
      this.contentLayout = contentLayout;
   }
}
