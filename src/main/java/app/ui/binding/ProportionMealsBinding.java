/*
 * Abstract data-binding holder for the proportion meals layout. It keeps final references to seven
 * views and two assignable view-model variables, and leaves all binding logic to a subclass. The
 * subclass constructor maps the layout's views and passes them in, and its setters fill the two
 * variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.meals.proportion.EditProportionMealsViewModel;

public abstract class ProportionMealsBinding extends ViewDataBinding {

	/**
	 * Arguments are positional, so a subclass must pass each view in exactly this order. The local
	 * field count goes to ViewDataBinding, which uses it to size its table of observed fields.
	 */
	public ProportionMealsBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, ImageView imageViewA, CardView cardViewB, View viewC, FrameLayout frameLayoutD,
                                     View viewE, View viewF, FrameLayout frameLayoutG){
		super(_bindingComponent, _root, _localFieldCount);
		this.imageViewA = imageViewA;
		this.cardViewB = cardViewB;
		this.viewC = viewC;
		this.frameLayoutD = frameLayoutD;
		this.viewE = viewE;
		this.viewF = viewF;
		this.frameLayoutG = frameLayoutG;
	}

	public final ImageView imageViewA;
	public final CardView cardViewB;
	public final View viewC;
	public final FrameLayout frameLayoutD;
	public final View viewE;
	public final View viewF;
	public final FrameLayout frameLayoutG;

	/**
	 * viewModel, sharedViewModel
	 */
	public EditProportionMealsViewModel viewModel;
	public SharedViewModel sharedViewModel;
}
