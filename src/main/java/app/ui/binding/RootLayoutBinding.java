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

/**
 * Holds the views of the root layout and the two view models bound to it. Views are fixed at
 * construction and supplied by subclasses in constructor parameter order.
 */
public abstract class RootLayoutBinding extends ViewDataBinding {

	/**
	 * Each argument is stored in the field of the same name. Swapping two arguments of the same
	 * type still compiles but binds the wrong view. _localFieldCount is passed on unchanged and
	 * tells the base class how many observable fields a subclass may register.
	 */
	public RootLayoutBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, FrameLayout frameLayoutA, View viewB, LinearLayout linearLayoutC, TextView textViewD,
                                KeyboardView keyboardViewE, ImageView imageViewF, ImageView imageViewG, ImageView imageViewH, View viewI, View viewJ,
                                View viewK, FrameLayout frameLayoutL, FrameLayout frameLayoutM, CoordinatorLayout coordinatorLayoutN, ConstraintLayout constraintLayoutO,
                                ImageView imageViewP, View viewQ, FrameLayout frameLayoutR, ImageView imageViewS, ImageView imageViewT, ImageView imageViewU,
                                ImageView imageViewV, FrameLayout frameLayoutW, FrameLayout frameLayoutX, FrameLayout frameLayoutY, ImageView imageViewZ,
                                ImageView imageViewA0, FrameLayout frameLayoutB0, ConstraintLayout constraintLayoutC0, ImageView imageViewD0, TextView textViewE0,
                                FrameLayout frameLayoutF0, ImageView imageViewG0, FrameLayout frameLayoutH0,
                                LottieAnimationView lottieAnimationView,
                                ImageView imageViewJ0, ImageView imageViewK0, TextView textViewL0, TextView textViewM0, TextView textViewN0,
                                ImageView imageViewO0, ImageView imageViewP0){
		super(_bindingComponent, _root, _localFieldCount);
		// Assignments follow parameter order, 42 views in all. Each one must match the type and
		// position the subclass passes.
		this.frameLayoutA = frameLayoutA;
		this.viewB = viewB;
		this.linearLayoutC = linearLayoutC;
		this.textViewD = textViewD;
		this.keyboardViewE = keyboardViewE;
		this.imageViewF = imageViewF;
		this.imageViewG = imageViewG;
		this.imageViewH = imageViewH;
		this.viewI = viewI;
		this.viewJ = viewJ;
		this.viewK = viewK;
		this.frameLayoutL = frameLayoutL;
		this.frameLayoutM = frameLayoutM;
		this.coordinatorLayoutN = coordinatorLayoutN;
		this.constraintLayoutO = constraintLayoutO;
		this.imageViewP = imageViewP;
		this.viewQ = viewQ;
		this.frameLayoutR = frameLayoutR;
		this.imageViewS = imageViewS;
		this.imageViewT = imageViewT;
		this.imageViewU = imageViewU;
		this.imageViewV = imageViewV;
		this.frameLayoutW = frameLayoutW;
		this.frameLayoutX = frameLayoutX;
		this.frameLayoutY = frameLayoutY;
		this.imageViewZ = imageViewZ;
		this.imageViewA0 = imageViewA0;
		this.frameLayoutB0 = frameLayoutB0;
		this.constraintLayoutC0 = constraintLayoutC0;
		this.imageViewD0 = imageViewD0;
		this.textViewE0 = textViewE0;
		this.frameLayoutF0 = frameLayoutF0;
		this.imageViewG0 = imageViewG0;
		this.frameLayoutH0 = frameLayoutH0;
		this.lottieAnimationView = lottieAnimationView;
		this.imageViewJ0 = imageViewJ0;
		this.imageViewK0 = imageViewK0;
		this.textViewL0 = textViewL0;
		this.textViewM0 = textViewM0;
		this.textViewN0 = textViewN0;
		this.imageViewO0 = imageViewO0;
		this.imageViewP0 = imageViewP0;
	}

	/**
	 * View fields are public and final, so callers may read them directly but no view can be
	 * swapped after construction.
	 */
	public final FrameLayout frameLayoutA;
	public final View viewB;
	public final LinearLayout linearLayoutC;
	public final TextView textViewD;
	public final KeyboardView keyboardViewE;
	public final ImageView imageViewF;
	public final ImageView imageViewG;
	public final ImageView imageViewH;
	public final View viewI;
	public final View viewJ;
	public final View viewK;
	public final FrameLayout frameLayoutL;
	public final FrameLayout frameLayoutM;
	public final CoordinatorLayout coordinatorLayoutN;
	public final ConstraintLayout constraintLayoutO;
	public final ImageView imageViewP;
	public final View viewQ;
	public final FrameLayout frameLayoutR;
	public final ImageView imageViewS;
	public final ImageView imageViewT;
	public final ImageView imageViewU;
	public final ImageView imageViewV;
	public final FrameLayout frameLayoutW;
	public final FrameLayout frameLayoutX;
	public final FrameLayout frameLayoutY;
	public final ImageView imageViewZ;
	public final ImageView imageViewA0;
	public final FrameLayout frameLayoutB0;
	public final ConstraintLayout constraintLayoutC0;
	public final ImageView imageViewD0;
	public final TextView textViewE0;
	public final FrameLayout frameLayoutF0;
	public final ImageView imageViewG0;
	public final FrameLayout frameLayoutH0;
	public final LottieAnimationView lottieAnimationView;
	public final ImageView imageViewJ0;
	public final ImageView imageViewK0;
	public final TextView textViewL0;
	public final TextView textViewM0;
	public final TextView textViewN0;
	public final ImageView imageViewO0;
	public final ImageView imageViewP0;

	/**
	 * sharedViewModel, rootViewModel
	 */
	public SharedViewModel sharedViewModel;
	/**
	 * Unlike the views, both view models are mutable and start as null. Code reading them must
	 * handle a binding with no model set yet.
	 */
	public RootViewModel rootViewModel;
}
