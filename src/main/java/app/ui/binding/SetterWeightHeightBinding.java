/*
 * Abstract data-binding holder for a settings layout with five views and two view-model variables.
 * SetterWeightHeightBindingImpl maps the views, passes them in and implements the rebind cycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.setting.setterweightheight.SetterWeightHeightViewModel;

public abstract class SetterWeightHeightBinding extends ViewDataBinding {

	/**
	 * Arguments are positional. The two FrameLayout parameters share a type, so swapping them in a
	 * subclass call compiles but wires the wrong views.
	 */
	public SetterWeightHeightBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, FrameLayout frameLayoutA, TextView textViewB, View viewC, ImageView imageViewD,
                                        FrameLayout frameLayoutE){
		super(_bindingComponent, _root, _localFieldCount);
		this.frameLayoutA = frameLayoutA;
		this.textViewB = textViewB;
		this.viewC = viewC;
		this.imageViewD = imageViewD;
		this.frameLayoutE = frameLayoutE;
	}

	public final FrameLayout frameLayoutA;
	public final TextView textViewB;
	public final View viewC;
	public final ImageView imageViewD;
	public final FrameLayout frameLayoutE;

	/**
	 * viewModel, sharedViewModel
	 */
	public SharedViewModel sharedViewModel;
	public SetterWeightHeightViewModel viewModel;
}
