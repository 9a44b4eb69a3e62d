/*
 * Abstract data-binding holder for the root layout. It keeps final references to 42 views,
 * including a custom KeyboardView and a Lottie animation view, plus two assignable view-model
 * variables. It has no binding logic of its own: a subclass maps the layout, passes every view
 * into this constructor and implements the rebind cycle. The view references are fixed for the
 * binding's lifetime, while the two view-model fields can be reassigned at any time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.root.RootViewModel;
import com.brisara.ui.views.KeyboardView;

public abstract class RootLayoutBinding extends ViewDataBinding {

	/**
	 * Every argument is positional, and many neighbouring parameters share a type. Swapping two
	 * ImageView, FrameLayout or TextView arguments in a subclass call still compiles but silently
	 * wires the wrong view, so keep the call in exactly this order.
	 */
	public RootLayoutBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, FrameLayout addDishTopBarFrameLayout, View bgTutorialFrameLayout, LinearLayout containerAddMeal, TextView doneTopBarTextView,
                                KeyboardView keyboardView, ImageView loupImageView, ImageView closeImageView, ImageView menuScannerImageView, View backView, View onDoneAddDishesView,
                                View onFullHome, FrameLayout bottomMenuFrameLayout, FrameLayout rootContainer, CoordinatorLayout rootLayout, ConstraintLayout setterProductTopSheet,
                                ImageView settingsBackImageView, View shadowView, FrameLayout subMenuBgFrameLayout, ImageView subMenuPrivateImageView, ImageView subMenuSearchImageView, ImageView subMenuShowOrCloseBgImageView,
                                ImageView subMenuShowOrCloseImageView, FrameLayout tutorialBGFrameLayout, FrameLayout tutorialBottomMenuContainer, FrameLayout tutorialBottomMenuFrameLayoutFinish, ImageView tutorialChartImageView,
                                ImageView tutorialCircleImageView, FrameLayout tutorialCircleImageViewFrameLayout, ConstraintLayout tutorialConstraintLayout, ImageView tutorialDataImageView, TextView tutorialDescription,
                                FrameLayout tutorialFrameLayout, ImageView tutorialHomeImageView, FrameLayout tutorialItems1,
                                LottieAnimationView tutorialLottieAnimationView,
                                ImageView tutorialMenuShowOrCloseBgImageView, ImageView tutorialMenuShowOrCloseImageView, TextView tutorialMenuTextView, TextView tutorialNextTextView, TextView tutorialSkipTextView,
                                ImageView tutorialStartImageView, ImageView tutorialStopImageView){
		// The local field count sizes the base class's table of observed fields, which a subclass
		// indexes by slot number.
		super(_bindingComponent, _root, _localFieldCount);
		this.addDishTopBarFrameLayout = addDishTopBarFrameLayout;
		this.bgTutorialFrameLayout = bgTutorialFrameLayout;
		this.containerAddMeal = containerAddMeal;
		this.doneTopBarTextView = doneTopBarTextView;
		this.keyboardView = keyboardView;
		this.loupImageView = loupImageView;
		this.closeImageView = closeImageView;
		this.menuScannerImageView = menuScannerImageView;
		this.backView = backView;
		this.onDoneAddDishesView = onDoneAddDishesView;
		this.onFullHome = onFullHome;
		this.bottomMenuFrameLayout = bottomMenuFrameLayout;
		this.rootContainer = rootContainer;
		this.rootLayout = rootLayout;
		this.setterProductTopSheet = setterProductTopSheet;
		this.settingsBackImageView = settingsBackImageView;
		this.shadowView = shadowView;
		this.subMenuBgFrameLayout = subMenuBgFrameLayout;
		this.subMenuPrivateImageView = subMenuPrivateImageView;
		this.subMenuSearchImageView = subMenuSearchImageView;
		this.subMenuShowOrCloseBgImageView = subMenuShowOrCloseBgImageView;
		this.subMenuShowOrCloseImageView = subMenuShowOrCloseImageView;
		this.tutorialBGFrameLayout = tutorialBGFrameLayout;
		this.tutorialBottomMenuContainer = tutorialBottomMenuContainer;
		this.tutorialBottomMenuFrameLayoutFinish = tutorialBottomMenuFrameLayoutFinish;
		this.tutorialChartImageView = tutorialChartImageView;
		this.tutorialCircleImageView = tutorialCircleImageView;
		this.tutorialCircleImageViewFrameLayout = tutorialCircleImageViewFrameLayout;
		this.tutorialConstraintLayout = tutorialConstraintLayout;
		this.tutorialDataImageView = tutorialDataImageView;
		this.tutorialDescription = tutorialDescription;
		this.tutorialFrameLayout = tutorialFrameLayout;
		this.tutorialHomeImageView = tutorialHomeImageView;
		this.tutorialItems1 = tutorialItems1;
		this.tutorialLottieAnimationView = tutorialLottieAnimationView;
		this.tutorialMenuShowOrCloseBgImageView = tutorialMenuShowOrCloseBgImageView;
		this.tutorialMenuShowOrCloseImageView = tutorialMenuShowOrCloseImageView;
		this.tutorialMenuTextView = tutorialMenuTextView;
		this.tutorialNextTextView = tutorialNextTextView;
		this.tutorialSkipTextView = tutorialSkipTextView;
		this.tutorialStartImageView = tutorialStartImageView;
		this.tutorialStopImageView = tutorialStopImageView;
	}

	public final FrameLayout addDishTopBarFrameLayout;
	/**
	 * This field is typed as plain View despite its name, so only View methods are available on it
	 * without a cast.
	 */
	public final View bgTutorialFrameLayout;
	public final LinearLayout containerAddMeal;
	public final TextView doneTopBarTextView;
	public final KeyboardView keyboardView;
	public final ImageView loupImageView;
	public final ImageView closeImageView;
	public final ImageView menuScannerImageView;
	/**
	 * backView, onDoneAddDishesView and onFullHome are also plain View references. Only View
	 * methods such as setOnClickListener apply to them without a cast.
	 */
	public final View backView;
	public final View onDoneAddDishesView;
	public final View onFullHome;
	public final FrameLayout bottomMenuFrameLayout;
	public final FrameLayout rootContainer;
	/**
	 * Here this is a CoordinatorLayout, while the rootLayout fields in the Impl bindings are
	 * ConstraintLayouts. Code moved between screens must not assume the layout type.
	 */
	public final CoordinatorLayout rootLayout;
	/**
	 * setterProductTopSheet and tutorialConstraintLayout are ConstraintLayouts, so
	 * constraint-specific calls need no cast.
	 */
	public final ConstraintLayout setterProductTopSheet;
	public final ImageView settingsBackImageView;
	public final View shadowView;
	public final FrameLayout subMenuBgFrameLayout;
	public final ImageView subMenuPrivateImageView;
	public final ImageView subMenuSearchImageView;
	public final ImageView subMenuShowOrCloseBgImageView;
	public final ImageView subMenuShowOrCloseImageView;
	public final FrameLayout tutorialBGFrameLayout;
	public final FrameLayout tutorialBottomMenuContainer;
	public final FrameLayout tutorialBottomMenuFrameLayoutFinish;
	public final ImageView tutorialChartImageView;
	public final ImageView tutorialCircleImageView;
	public final FrameLayout tutorialCircleImageViewFrameLayout;
	public final ConstraintLayout tutorialConstraintLayout;
	public final ImageView tutorialDataImageView;
	public final TextView tutorialDescription;
	public final FrameLayout tutorialFrameLayout;
	public final ImageView tutorialHomeImageView;
	public final FrameLayout tutorialItems1;
	/**
	 * Held as a LottieAnimationView from the Lottie library, so animation calls on it need no
	 * cast.
	 */
	public final LottieAnimationView tutorialLottieAnimationView;
	public final ImageView tutorialMenuShowOrCloseBgImageView;
	public final ImageView tutorialMenuShowOrCloseImageView;
	public final TextView tutorialMenuTextView;
	public final TextView tutorialNextTextView;
	public final TextView tutorialSkipTextView;
	public final ImageView tutorialStartImageView;
	public final ImageView tutorialStopImageView;

	/**
	 * sharedViewModel, rootViewModel
	 */
	public SharedViewModel sharedViewModel;
	public RootViewModel rootViewModel;
}
