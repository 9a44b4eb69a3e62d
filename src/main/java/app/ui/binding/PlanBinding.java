/*
 * Holds the twenty-three views of a plan layout, passed by position, plus shared and plan view
 * model references that a subclass assigns. The constructor only forwards the local field count to
 * ViewDataBinding and stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PlanBinding extends ViewDataBinding {
    public final LinearLayout goalContainer;
    public final LinearLayout activityContainer;
    public final View divider;
    public final FrameLayout genderFrame;
    public final FrameLayout ageFrame;
    public final FrameLayout weightFrame;
    public final LottieAnimationView genderAnimation;
    public final TextView genderTitleText;
    public final TextView genderSubtitleText;
    public final ImageView genderIcon;
    public final ImageView maleIcon;
    public final TextView planResultText;
    /**
     * Non-final and unset here; the subclass setter assigns this field, as it does mPlanViewModel.
     */
    public com.brisara.data.SharedViewModel mSharedViewModel;
    public final FrameLayout heightFrame;
    public final FrameLayout activityFrame;
    public final LottieAnimationView activityAnimation;
    public final TextView activityTitleText;
    public final ImageView activityIcon;
    public final FrameLayout settingsTopBarFrameLayout;
    public final View goalDivider;
    public final TextView goalTitleText;
    public final TextView goalSubtitleText;
    public com.brisara.onboard.plan.PlanViewModel mPlanViewModel;
    public final RecyclerView planRecyclerView;
    public final ConstraintLayout planWidgetLayout;

    /**
     * Parameters repeat types: six FrameLayouts, six TextViews and three ImageViews. A caller that
     * swaps two of the same type still compiles but wires the wrong fields, so callers must keep
     * this exact order.
     */
    public PlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout goalContainer
        , LinearLayout activityContainer
        , View divider
        , FrameLayout genderFrame
        , FrameLayout ageFrame
        , FrameLayout weightFrame
        , LottieAnimationView genderAnimation
        , TextView genderTitleText
        , TextView genderSubtitleText
        , ImageView genderIcon
        , ImageView maleIcon
        , TextView planResultText
        , FrameLayout heightFrame
        , FrameLayout activityFrame
        , LottieAnimationView activityAnimation
        , TextView activityTitleText
        , ImageView activityIcon
        , FrameLayout settingsTopBarFrameLayout
        , View goalDivider
        , TextView goalTitleText
        , TextView goalSubtitleText
        , RecyclerView planRecyclerView
        , ConstraintLayout planWidgetLayout
    ) {
        // _localFieldCount sizes the base class's LiveData slots, and the subclass passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        this.goalContainer = goalContainer;
        this.activityContainer = activityContainer;
        this.divider = divider;
        this.genderFrame = genderFrame;
        this.ageFrame = ageFrame;
        this.weightFrame = weightFrame;
        this.genderAnimation = genderAnimation;
        this.genderTitleText = genderTitleText;
        this.genderSubtitleText = genderSubtitleText;
        this.genderIcon = genderIcon;
        this.maleIcon = maleIcon;
        this.planResultText = planResultText;
        this.heightFrame = heightFrame;
        this.activityFrame = activityFrame;
        this.activityAnimation = activityAnimation;
        this.activityTitleText = activityTitleText;
        this.activityIcon = activityIcon;
        this.settingsTopBarFrameLayout = settingsTopBarFrameLayout;
        this.goalDivider = goalDivider;
        this.goalTitleText = goalTitleText;
        this.goalSubtitleText = goalSubtitleText;
        this.planRecyclerView = planRecyclerView;
        this.planWidgetLayout = planWidgetLayout;
    }
}
