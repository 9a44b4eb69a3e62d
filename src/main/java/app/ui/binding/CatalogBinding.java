/*
 * Binds the catalog screen layout to a shared view model and a catalog view model. Each view model
 * setter and each of six observed LiveData fields sets its own bit in mDirtyFlags. executeBindings
 * checks those bits against masks to decide which LiveData to re-read and register again and which
 * binding adapters to rerun. The two recycler views use the widest mask, so most changes rebuild
 * them, while the search-text and empty-catalog values drive only their own views. A click on the
 * card-style layout calls onRetry on the catalog view model when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.R;
import com.brisara.bindingadapters.CatalogBindingAdapterKt;
import com.brisara.bindingadapters.ScannerBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.catalog.CatalogViewModel;
import com.brisara.ui.views.CustomNestedScrollView;

import app.calorie.data.Dish;
import app.ui.generated.callback.BindingClickCallback;

import java.util.List;

public class CatalogBinding extends CatalogBaseBinding implements BindingClickCallback.BindingClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views with no binding tag to slots 8 to 10; slots 0 to 7 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adMobMyProductCardView, 8);
        sViewsWithIds.put(R.id.scannerBaseCatalogFrameLayout, 9);
        sViewsWithIds.put(R.id.cardStyleContainerLinearLayout, 10);
    }

    public final CustomNestedScrollView mboundView0;
    /**
     * Click listener for the card-style layout, attached only on a full refresh; onClick does not
     * look at its source id.
     */
    public final View.OnClickListener mCallback4;
    /**
     * Bits 0x1 to 0x20 are local fields 0 to 5, 0x40 is the shared view model, 0x80 is the catalog
     * view model and 0x100 is a full refresh; all access is under synchronized(this).
     */
    public long mDirtyFlags;

    public CatalogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings builds 11 slots, which matches the highest slot index of 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public CatalogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 leaves room for the six LiveData registrations in
        // executeBindings, ids 0 to 5.
        super(bindingComponent, root, 6
                , (CardView) bindings[8]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[2]
                , (AppCompatEditText) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[9]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[6]
                );
        // Replaced by 0x100 in invalidateAll below; 0x100 is part of every mask in
        // executeBindings, so the first pass binds everything.
        this.mDirtyFlags = -1L;
        this.cardStyleLinearLayout.setTag(null);
        this.clearSearchImageView.setTag(null);
        this.searchEditText.setTag(null);
        this.emptyInfoTextView.setTag(null);
        this.startSearchTextView.setTag(null);
        this.mboundView0 = (CustomNestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.dayPeriodsRecyclerView.setTag(null);
        this.dishesRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so partial bits are dropped; 0x100 alone selects
                // every block.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 go to the two view model setters; any other id returns false.
        if (2 == variableId) {
            setSharedViewModel((SharedViewModel) variable);
        }
        else if (3 == variableId) {
            setCatalogViewModel((CatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSharedViewModel(SharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            // 0x40 falls inside the 0x1f3 list mask but outside the search-text and empty-catalog
            // masks, so a new shared view model rebuilds only the recycler views and re-reads its
            // own LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setCatalogViewModel(CatalogViewModel CatalogViewModel) {
        this.mCatalogViewModel = CatalogViewModel;
        synchronized(this) {
            // 0x80 is in every LiveData mask, so a new catalog view model causes all of its
            // LiveData to be re-read and registered again.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one passed to updateLiveDataRegistration in executeBindings.
        // From the shared view model, 0 is filteredItems and 5 is hasError. From the catalog view
        // model, 1 is showLoadingLive, 2 is hasSearchText, 3 is showEmptyCatalog and 4 is
        // dishList.
        switch (localFieldId) {
            case 0 :
                return onCatalogListChanged((androidx.lifecycle.MutableLiveData<java.util.List<Dish>>) object, fieldId);
            case 1 :
                return onSearchActiveChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onSearchTextChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onEmptyCatalogChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 4 :
                return onDishListChanged((androidx.lifecycle.LiveData<java.util.List<Dish>>) object, fieldId);
            case 5 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> ShowLoading, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData's value changed; bit 0x20 comes from hasError, which
            // is registered as field 5, and returning true lets the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCatalogListChanged(androidx.lifecycle.MutableLiveData<java.util.List<Dish>> CatalogViewModelCatalogList, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 (field 0, filteredItems) passes only the list masks, so it reruns the
            // recycler view adapters.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSearchActiveChanged(androidx.lifecycle.LiveData<Boolean> DataIsActiveSearch, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 (field 1, showLoadingLive) reruns the search field adapter and the recycler
            // views.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onEmptyCatalogChanged(androidx.lifecycle.LiveData<Boolean> DataHintVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x8 (field 3, showEmptyCatalog) is outside 0x1f3, so it updates only the
                // visibility of the card-style layout.
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSearchTextChanged(androidx.lifecycle.LiveData<Boolean> DataSearchText, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x4 (field 2, hasSearchText) is also outside 0x1f3, so it updates only the
                // clear-search image and the start-search text.
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onDishListChanged(androidx.lifecycle.LiveData<java.util.List<Dish>> SharedViewModelFilteredItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x10 (field 4, dishList) updates the empty-result text and the recycler
                // views.
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes during the pass set bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brisara.data.SharedViewModel sharedViewModel = mSharedViewModel;
        com.brisara.ui.screens.catalog.CatalogViewModel catalogViewModel = mCatalogViewModel;
        // flags that feed the two recycler view adapters
        long listDirtyFlags = dirtyFlags & 0x1f3L;
        // Example: flags of 0x4 alone give 0x4 & 0x1f3 = 0, so the shared view model's LiveData
        // are neither read nor registered again, and both recycler view adapters are skipped.
        LiveData sharedViewModelFilteredItems = null;
        LiveData sharedViewModelHasError = null;
        LiveData<Boolean> catalogViewModelShowEmptyCatalog = null;
        LiveData<Boolean> catalogViewModelShowLoadingLive = null;
        LiveData<Boolean> catalogViewModelHasSearchText = null;
        LiveData<List<Dish>> catalogViewModelDishList = null;

        if (listDirtyFlags != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.filteredItems
                    sharedViewModelFilteredItems = sharedViewModel.getFilteredItems();
                    // read sharedViewModel.hasError
                    sharedViewModelHasError = sharedViewModel.getHasError();
                }
                // These registration ids decide which onFieldChange case handles later changes;
                // with no shared view model, both are registered as null.
                updateLiveDataRegistration(0, sharedViewModelFilteredItems);
                updateLiveDataRegistration(5, sharedViewModelHasError);

                if ((dirtyFlags & 0x141L) != 0 && sharedViewModelFilteredItems != null) {
                    List sharedViewModelFilteredItemsGetValue = (List) sharedViewModelFilteredItems.getValue();
                }
                if ((dirtyFlags & 0x160L) != 0 && sharedViewModelHasError != null) {
                    Boolean sharedViewModelHasErrorGetValue = (Boolean) sharedViewModelHasError.getValue();
                }
        }

        // 0x1ff covers every bit below 0x200, so this block runs on any pass that has work; each
        // inner block then checks its own mask.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if (listDirtyFlags != 0) {
                if (catalogViewModel != null) {
                    catalogViewModelShowLoadingLive = catalogViewModel.getShowLoadingLive();
                    catalogViewModelDishList = catalogViewModel.getDishList();
                }
                // Fields 1 and 4 are refreshed only under the list mask, so a pass driven only by
                // search text leaves their registrations as they were.
                updateLiveDataRegistration(1, catalogViewModelShowLoadingLive);
                updateLiveDataRegistration(4, catalogViewModelDishList);

                if ((dirtyFlags & 0x182L) != 0 && catalogViewModelShowLoadingLive != null) {
                    Boolean catalogViewModelShowLoadingGetValue = catalogViewModelShowLoadingLive.getValue();
                }
                if ((dirtyFlags & 0x190L) != 0 && catalogViewModelDishList != null) {
                    List<Dish> catalogViewModelDishListGetValue = catalogViewModelDishList.getValue();
                }
            }
            // 0x184 means a full refresh, a new catalog view model or a change to hasSearchText.
            if ((dirtyFlags & 0x184L) != 0) {
                if (catalogViewModel != null) {
                    catalogViewModelHasSearchText = catalogViewModel.getHasSearchText();
                }
                updateLiveDataRegistration(2, catalogViewModelHasSearchText);
                if (catalogViewModelHasSearchText != null) {
                    Boolean catalogViewModelHasSearchTextGetValue = catalogViewModelHasSearchText.getValue();
                }
            }
            // 0x188 means a full refresh, a new catalog view model or a change to
            // showEmptyCatalog.
            if ((dirtyFlags & 0x188L) != 0) {
                if (catalogViewModel != null) {
                    catalogViewModelShowEmptyCatalog = catalogViewModel.getShowEmptyCatalog();
                }
                updateLiveDataRegistration(3, catalogViewModelShowEmptyCatalog);
                if (catalogViewModelShowEmptyCatalog != null) {
                    Boolean catalogViewModelShowEmptyCatalogGetValue = catalogViewModelShowEmptyCatalog.getValue();
                }
            }
        }
        // The listener is final, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {
            this.cardStyleLinearLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The adapters get the LiveData objects, or null when no catalog view model is set,
            // not their values.
            CatalogBindingAdapterKt.visibleEmptyCatalogBindingAdapter(this.cardStyleLinearLayout, catalogViewModelShowEmptyCatalog);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                CatalogBindingAdapterKt.clearEditSearchImageViewBindingAdapter(this.clearSearchImageView, catalogViewModelHasSearchText);
                CatalogBindingAdapterKt.visibleInfoStartSearchBindingAdapter(this.startSearchTextView, catalogViewModelHasSearchText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                CatalogBindingAdapterKt.editCardStyleBindingAdapter(this.searchEditText, catalogViewModelShowLoadingLive);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                CatalogBindingAdapterKt.visibleInfoNotEmptySearchBindingAdapter(this.emptyInfoTextView, catalogViewModelDishList);
        }
        // Both recycler views get the same adapter call with the same five arguments; when only
        // the shared view model is set, the catalog LiveData arguments are null.
        if (listDirtyFlags != 0) {
                ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.dayPeriodsRecyclerView, catalogViewModelDishList, catalogViewModelShowLoadingLive, sharedViewModel, sharedViewModelFilteredItems, sharedViewModelHasError);
                ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.dishesRecyclerView, catalogViewModelDishList, catalogViewModelShowLoadingLive, sharedViewModel, sharedViewModelFilteredItems, sharedViewModelHasError);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // catalogViewModel != null
        boolean catalogViewModelJavaLangObjectNull = false;
        // catalogViewModel
        com.brisara.ui.screens.catalog.CatalogViewModel catalogViewModel = mCatalogViewModel;

        // The field is read once, so the check and the call use the same reference; before a
        // catalog view model is set, a click does nothing.
        catalogViewModelJavaLangObjectNull = (catalogViewModel) != (null);
        if (catalogViewModelJavaLangObjectNull) {
            catalogViewModel.onRetry();
        }
    }
}
