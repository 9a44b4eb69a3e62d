/*
 * Binds the proportion meals layout to an EditProportionMealsViewModel. It observes three LiveData
 * values from the model, sends two clicks to model methods, and pushes data into views through
 * binding adapters. setViewModel, invalidateAll and the onChange methods record changes as bits in
 * dirtyFlags and lead to a rebind, either by calling requestRebind directly or by returning true
 * to the base class. executeBindings later reads and clears those bits under the same lock and
 * refreshes only the views whose bits are set. The constructor must map the views and create both
 * click callbacks before it calls invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.generated.callback.BindingClickCallback;
import app.calorie.data.Meal;

import com.brisara.R;
import com.brisara.bindingadapters.MealsBindingAdaptersKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.meals.proportion.EditProportionMealsViewModel;

import java.util.List;

public class ProportionMealsBindingImpl extends ProportionMealsBinding implements BindingClickCallback.BindingClickHandler {


	/* Identifiers */
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Maps layout ids to slots in the bindings array. Slots 0 to 5 are filled from tagged views
	 * and these five ids fill slots 6 to 10, so the array needs 11 slots.
	 */
	public static final SparseIntArray viewIdsSparseArray;
	static {
		includedLayouts = null;
		viewIdsSparseArray = new SparseIntArray();
		viewIdsSparseArray.put(R.id.fucused, 6);
		viewIdsSparseArray.put(R.id.topMarginView, 7);
		viewIdsSparseArray.put(R.id.cardView, 8);
		viewIdsSparseArray.put(R.id.homeTopBarFrameLayout, 9);
		viewIdsSparseArray.put(R.id.backImageView, 10);
	}


	/**
	 * Starts with every bit set until invalidateAll in the constructor replaces it with 0x20. The
	 * bits are: 0x1 for the total LiveData, 0x2 for the valid LiveData, 0x4 for the meals
	 * LiveData, 0x8 for a replaced view model and 0x20 for a full rebind.
	 */
	public long dirtyFlags = -1L;

	/**
	 * ids
	 */
	public final ConstraintLayout rootLayout;
	public final RecyclerView recyclerView;
	public final TextView titleTextView;
	public final TextView deltaTextView;
	public final View.OnClickListener editClickListener;
	public final View.OnClickListener backClickListener;



	public ProportionMealsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdsSparseArray));
	}
	public ProportionMealsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The three local fields are the three observed LiveData, in slots 0, 1 and 2, matching
		// onFieldChange and updateLiveDataRegistration. viewE comes from slot 5 and viewF from
		// slot 4.
		super(bindingComponent, root, 3, (ImageView) bindings[10], (CardView) bindings[8],
				(View) bindings[6], (FrameLayout) bindings[9], (View) bindings[5], (View) bindings[4],
				(FrameLayout) bindings[7]);

		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the tag that mapBindings used to locate this view, so it does not stay on the
		// live view.
		this.rootLayout.setTag(null);

		this.recyclerView = (RecyclerView) bindings[1];
		this.recyclerView.setTag(null);
		this.titleTextView = (TextView) bindings[2];
		this.titleTextView.setTag(null);
		this.deltaTextView = (TextView) bindings[3];
		this.deltaTextView.setTag(null);
		this.viewE.setTag(null);
		this.viewF.setTag(null);

		setRootTag(root);
		this.editClickListener = new BindingClickCallback(this, 2);
		this.backClickListener = new BindingClickCallback(this, 1);

		// Setting 0x20 makes the first executeBindings attach both click listeners and read all
		// three LiveData.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Variable ids 3 (view model) and 2 (shared view model) are the only ones handled. Any
		// other id returns false, so the caller knows this layout has no such variable.
		if (3 == variableId) {
			setViewModel((EditProportionMealsViewModel) value);
		}
		else if (2 == variableId) {
			setSharedViewModel((SharedViewModel) value);
		} else {
			return false;
		}
		return true;
	}

	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}


	/* Set/Update */
	public void setSharedViewModel(SharedViewModel sharedViewModel) {
		this.sharedViewModel = sharedViewModel;
	}

	public void setViewModel(EditProportionMealsViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x8 is part of all three masks in executeBindings, so replacing the model
			// re-reads and re-registers every LiveData.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	public final boolean onChangeDeltaEnabled(LiveData<Boolean> userIntLiveData, int fieldId) {
		// fieldId 0 means the LiveData value itself changed. Returning true makes the base class
		// schedule a rebind, and other ids are ignored.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeErrorPercent(LiveData<Integer> userIntLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				// Bit 0x1 belongs to the LiveData registered in slot 0, which is the model's
				// getTotal.
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeProportionMeals(LiveData<List<Meal>> userIntLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration: 0 is total, 1 is valid
		// and 2 is meals. Unknown slots report no change.
		switch (localFieldId) {
			case 0:
				return onChangeErrorPercent((LiveData) object, fieldId);
			case 1:
				return onChangeDeltaEnabled((LiveData) object, fieldId);
			case 2:
				return onChangeProportionMeals((LiveData) object, fieldId);
		}
		return false;
	}


	/* BindingClickHandler */
	@Override
	public final void onClick(int viewIndex, View view) {
		boolean viewModelNotNull = false;
		// viewIndex is the id given to BindingClickCallback in the constructor: 1 for
		// backClickListener and 2 for editClickListener. The model is read at click time, so a
		// click before a model is set does nothing.
		switch (viewIndex) {
			case 1:
				viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {
					viewModel.navigateBack();
				}
				break;
			case 2:
				viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {
					viewModel.saveProportions();
				}
				break;
		}
	}


	/* UI */
	@Override
	public void executeBindings() {

		long dirtyFlags;
		List<Meal> mealsList;
		Integer errorPercentInteger;
		Boolean deltaEnabledBoolean;

		// Taking a snapshot and resetting under the lock means changes that arrive during this
		// pass set fresh bits and cause another pass, instead of being wiped out.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		EditProportionMealsViewModel viewModelLocal = this.viewModel;
		LiveData<Integer> errorPercentLiveData = null;
		LiveData<Boolean> deltaEnabledLiveData = null;
		LiveData<List<Meal>> mealsListLiveData = null;

		// 0x2f is the union of the three masks below. For example, if only the meals LiveData
		// fires, flags are 0x4: 0x4 & 0x29 and 0x4 & 0x2a are both zero, but 0x4 & 0x2c is not, so
		// only the meals adapter runs.
		if ((dirtyFlags & 0x2fL) != 0 ) {

			if ((dirtyFlags & 0x29L) != 0) {
				errorPercentLiveData = viewModelLocal != null
						? viewModelLocal.getTotal()
						: null;
				// Makes this binding observe the LiveData now in slot 0 and stop observing the
				// previous one. With a null model the slot is simply cleared.
				updateLiveDataRegistration(0, errorPercentLiveData);
				errorPercentInteger = (errorPercentLiveData != null ? errorPercentLiveData.getValue() : null);
			}
			if ((dirtyFlags & 0x2aL) != 0) {
				deltaEnabledLiveData = viewModelLocal != null
						? viewModelLocal.getValid()
						: null;
				updateLiveDataRegistration(1, deltaEnabledLiveData);
				deltaEnabledBoolean = (deltaEnabledLiveData != null ? deltaEnabledLiveData.getValue() : null);
			}
			if ((dirtyFlags & 0x2cL) != 0) {
				mealsListLiveData = viewModelLocal != null ? viewModelLocal.getMeals() : null;
				updateLiveDataRegistration(2, mealsListLiveData);
				mealsList = (mealsListLiveData != null ? mealsListLiveData.getValue() : null);
			}
		}

		// The adapters receive the LiveData objects themselves, or null when no model is set,
		// rather than the unwrapped values.
		if ((dirtyFlags & 0x2cL) != 0) {MealsBindingAdaptersKt.mealsProportionBindingAdapter(recyclerView, mealsListLiveData, viewModelLocal);}
		if ((dirtyFlags & 0x29L) != 0) {MealsBindingAdaptersKt.errorPercentMealsBindingAdapter(titleTextView, errorPercentLiveData);}
		if ((dirtyFlags & 0x2aL) != 0) {MealsBindingAdaptersKt.deltaPercentEnabledBindingAdapter(deltaTextView, deltaEnabledLiveData);}
		// Only a full invalidation reattaches the listeners. They read viewModel on every click,
		// so a new model needs no reattachment.
		if ((dirtyFlags & 0x20L) != 0) {
			this.viewE.setOnClickListener(editClickListener);
			this.viewF.setOnClickListener(backClickListener);
		}
	}
}
