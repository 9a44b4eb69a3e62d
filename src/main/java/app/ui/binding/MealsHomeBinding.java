/*
 * Binds the meals screen layout to a MealsViewModel and a SharedViewModel. The constructor takes
 * view references from the mapped view array. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags and request a rebind, and executeBindings() later reads and clears those bits to
 * decide which adapters and listeners to reapply. Three LiveData objects from the meals view model
 * are observed in slots 0 to 2. Each click on a bound view arrives in onClick with the number
 * given to its BindingClickCallback.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.calorie.data.Meal;
import app.ui.generated.callback.BindingClickCallback;

import com.brisara.R;
import com.brisara.bindingadapters.MealsBindingAdaptersKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.meals.MealsViewModel;

import java.util.List;

public class MealsHomeBinding extends MealsBaseBinding implements BindingClickCallback.BindingClickHandler {

    /**
     * Null because this layout has no included layouts to map.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their index in the array that mapBindings fills, so views 9 to 13 can be
     * passed to the superclass by index.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topMarginView, 9);
        sViewsWithIds.put(R.id.cardView, 10);
        sViewsWithIds.put(R.id.menuMealsLinearLayout, 11);
        sViewsWithIds.put(R.id.homeTopBarFrameLayout, 12);
        sViewsWithIds.put(R.id.backImageView, 13);
    }

    public final ConstraintLayout rootLayout;

    public final RecyclerView mealsRecycler;

    public final TextView plannedTextView;

    public final TextView eatenTextView;

    public final TextView remainingTextView;

    public final TextView errorPercentTextView;

    public final TextView deltaPercentTextView;

    /**
     * Each listener forwards to onClick with its own source number: close 5, meals 3, menu 4, date
     * 1 and previous day 2.
     */
    public final OnClickListener closeClickListener;

    public final OnClickListener mealsClickListener;

    public final OnClickListener menuClickListener;

    public final OnClickListener dateClickListener;

    public final OnClickListener prevDayClickListener;

    // Bits 1, 2, 4: LiveData fields 0-2; 8: meals view model; 16: shared view model; 32: full rebind.
    public long mDirtyFlags;

    public MealsHomeBinding(DataBindingComponent component, View view) {
        // Maps the 14 views of the layout into an array, placing the views with ids at the indices
        // set in sViewsWithIds, and hands it to the array constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    public MealsHomeBinding(DataBindingComponent component, View view, Object[] obj) {
        // 3 is the number of LiveData slots, 0 to 2, handled in onFieldChange and registered in
        // executeBindings().
        super(component, view, 3, (ImageView) obj[13], (CardView) obj[10], (FrameLayout) obj[12], (LinearLayout) obj[11], (View) obj[8], (View) obj[7], (FrameLayout) obj[9]);
        // -1 marks every bit dirty until invalidateAll() at the end of the constructor narrows it
        // to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) obj[0];
        this.rootLayout.setTag((Object) null);
        this.mealsRecycler = (RecyclerView) obj[1];
        this.mealsRecycler.setTag((Object) null);
        this.plannedTextView = (TextView) obj[2];
        this.plannedTextView.setTag((Object) null);
        this.eatenTextView = (TextView) obj[3];
        this.eatenTextView.setTag((Object) null);
        this.remainingTextView = (TextView) obj[4];
        this.remainingTextView.setTag((Object) null);
        this.errorPercentTextView = (TextView) obj[5];
        this.errorPercentTextView.setTag((Object) null);
        this.deltaPercentTextView = (TextView) obj[6];
        this.deltaPercentTextView.setTag((Object) null);
        this.mealsDividerOne.setTag((Object) null);
        this.mealsDividerTwo.setTag((Object) null);
        setRootTag(view);
        this.closeClickListener = new BindingClickCallback(this, 5);
        this.mealsClickListener = new BindingClickCallback(this, 3);
        this.menuClickListener = new BindingClickCallback(this, 4);
        this.dateClickListener = new BindingClickCallback(this, 1);
        this.prevDayClickListener = new BindingClickCallback(this, 2);
        // Schedules the first binding pass, so listeners and adapters are applied even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids are the same ones the setters pass to notifyPropertyChanged(). Any other id is
        // not consumed and returns false.
        if (3 == variableId) {
            setMealsViewModel((MealsViewModel) variable);
        } else if (2 == variableId) {
            setSharedViewModel((SharedViewModel) variable);
        } else {
            return false;
        }

        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because every mask checked in executeBindings() includes
            // bit 32, so this bit alone selects every update.
            this.mDirtyFlags = 32L;
        }

        requestRebind();
    }

    /**
     * Handles slot 1, the getHasChanges() LiveData. A fieldId of 0 means the LiveData's value
     * changed, which sets bit 2 and returns true so a rebind follows; other field ids are ignored.
     */
    public final boolean onChangeIsLoading(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    /**
     * Handles slot 0, the getCount() LiveData that feeds errorPercentTextView, by setting bit 1.
     */
    public final boolean onChangeCalories(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    /**
     * Handles slot 2, the getMeals() LiveData; bit 4 reaches the recycler adapter through masks 60
     * and 44.
     */
    public final boolean onChangeMeals(LiveData<List<Meal>> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    /**
     * Stores the model, marks bit 16, notifies variable id 2 and asks for a rebind. Bit 16 appears
     * only in mask 60, so a new shared model refreshes the recycler alone.
     */
    public void setSharedViewModel(SharedViewModel model) {
        this.mSharedViewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 8 is in masks 41, 42 and 60, so a new meals model refetches and re-registers all three
     * LiveData objects and reruns every data adapter.
     */
    public void setMealsViewModel(MealsViewModel model) {
        this.mMealsViewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        boolean hasModel = false;
        MealsViewModel viewModel;
        // A null mMealsViewModel turns any click into a no-op, and source ids outside 1 to 5 are
        // ignored. Sources 1 and 2 both call navigateToAddMeal().
        switch (sourceId) {
            case 1:
                viewModel = this.mMealsViewModel;
                if (viewModel != null) {
                    hasModel = true;
                }

                if (hasModel) {
                    viewModel.navigateToAddMeal();
                }
                break;
            case 2:
                viewModel = this.mMealsViewModel;
                if (viewModel != null) {
                    hasModel = true;
                } else {
                    hasModel = false;
                }

                if (hasModel) {
                    viewModel.navigateToAddMeal();
                }
                break;
            case 3:
                viewModel = this.mMealsViewModel;
                if (viewModel != null) {
                    hasModel = true;
                } else {
                    hasModel = false;
                }

                if (hasModel) {
                    viewModel.navigateToEditMeal();
                }
                break;
            case 4:
                viewModel = this.mMealsViewModel;
                if (viewModel != null) {
                    hasModel = true;
                } else {
                    hasModel = false;
                }

                if (hasModel) {
                    viewModel.saveMeals();
                }
                break;
            case 5:
                viewModel = this.mMealsViewModel;
                if (viewModel != null) {
                    hasModel = true;
                } else {
                    hasModel = false;
                }

                if (hasModel) {
                    viewModel.goBack();
                }
                break;
            default: ;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the same lock the setters use, so a change that
        // arrives during this pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MealsViewModel mealsViewModel = this.mMealsViewModel;
        SharedViewModel sharedViewModel = this.mSharedViewModel;
        LiveData<Integer> errorPercentData;
        LiveData<Boolean> deltaPercentEnabledData;
        LiveData<List<Meal>> mealsData;
        // 63 covers all six bits. Each mask combines bits 32 and 8 with the bit of its own
        // LiveData: 41 = 32+8+1 for the count, 42 = 32+8+2 for hasChanges, 60 = 32+16+8+4 for the
        // meals list. For example, flags of 16 after setSharedViewModel pass 63 and 60 but not 41
        // or 42.
        if ((63L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 41L) != 0L) {
                if (mealsViewModel != null) {
                    errorPercentData = mealsViewModel.getCount();
                } else {
                    errorPercentData = null;
                }

                // Moves observation of slot 0 to the current LiveData, or drops it when the model
                // or its LiveData is null, so later value changes reach onChangeCalories through
                // onFieldChange.
                updateLiveDataRegistration(0, errorPercentData);
                if (errorPercentData != null) {
                    Integer errorPercent = errorPercentData.getValue();
                }
            } else {
                errorPercentData = null;
            }

            if ((dirtyFlags & 42L) != 0L) {
                if (mealsViewModel != null) {
                    deltaPercentEnabledData = mealsViewModel.getHasChanges();
                } else {
                    deltaPercentEnabledData = null;
                }

                updateLiveDataRegistration(1, deltaPercentEnabledData);
                if (deltaPercentEnabledData != null) {
                    Boolean deltaPercentEnabled = deltaPercentEnabledData.getValue();
                }
            } else {
                deltaPercentEnabledData = null;
            }

            // Bit 16 is in this mask because the recycler adapter below also takes the shared view
            // model.
            if ((dirtyFlags & 60L) != 0L) {
                if (mealsViewModel != null) {
                    mealsData = mealsViewModel.getMeals();
                } else {
                    mealsData = null;
                }

                updateLiveDataRegistration(2, mealsData);
                if ((44L & dirtyFlags) != 0L && mealsData != null) {
                    List<Meal> meals = mealsData.getValue();
                }
            } else {
                mealsData = null;
            }
        } else {
            errorPercentData = null;
            deltaPercentEnabledData = null;
            mealsData = null;
        }

        if ((dirtyFlags & 60L) != 0L) {
            // The adapter receives the LiveData itself rather than its value, along with both view
            // models, and any of these may be null.
            MealsBindingAdaptersKt.mealsTitleLiveDataBindingAdapter(this.mealsRecycler, mealsData, sharedViewModel, mealsViewModel);
        }

        // The listeners are final objects, so they are attached only on a full rebind. Swapping
        // the view model needs no reattachment, because onClick reads mMealsViewModel at click
        // time.
        if ((32L & dirtyFlags) != 0L) {
            this.plannedTextView.setOnClickListener(this.dateClickListener);
            this.eatenTextView.setOnClickListener(this.prevDayClickListener);
            this.remainingTextView.setOnClickListener(this.mealsClickListener);
            this.mealsDividerOne.setOnClickListener(this.closeClickListener);
            this.mealsDividerTwo.setOnClickListener(this.menuClickListener);
        }

        // Uses the same mask as the fetch step above, so this adapter runs exactly when its
        // LiveData was refetched. Under the outer 63 mask this gate always holds when the fetch
        // ran.
        if ((41L & dirtyFlags) != 0L) {
            MealsBindingAdaptersKt.errorPercentMealsBindingAdapter(this.errorPercentTextView, errorPercentData);
        }

        if ((dirtyFlags & 42L) != 0L) {
            MealsBindingAdaptersKt.deltaPercentEnabledBindingAdapter(this.deltaPercentTextView, deltaPercentEnabledData);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is still waiting for executeBindings() to apply it.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number must match the index used with updateLiveDataRegistration in
        // executeBindings().
        switch (localFieldId) {
            case 0:
                return this.onChangeCalories((LiveData) object, fieldId);
            case 1:
                return this.onChangeIsLoading((LiveData) object, fieldId);
            case 2:
                return this.onChangeMeals((LiveData) object, fieldId);
            // Unknown slots report no change, so no rebind is requested for them.
            default:
                return false;
        }
    }
}
