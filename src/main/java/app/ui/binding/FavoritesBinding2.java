/*
 * Keeps the favorites screen's views in step with two view models. Setters and LiveData change
 * callbacks OR bits into mDirtyFlags. executeBindings later copies and clears those bits,
 * re-fetches only the LiveData the set bits touch, re-registers observers on them, and hands them
 * to binding adapters for the search field, empty layout, titles and three recycler lists. Local
 * field ids 0–7 each tie one observed LiveData to one onFieldChange case and one dirty bit. Bits
 * 0x100 and 0x200 mark a replaced view model, and 0x400 forces a full pass. Every flag read and
 * write happens inside synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.bindingadapters.CatalogBindingAdapterKt;
import com.brisara.bindingadapters.FavoritesBindingAdapterKt;
import com.brisara.bindingadapters.ScannerBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.favoriteies.FavoritesViewModel;
import com.brisara.ui.views.CustomNestedScrollView;

import java.util.List;

import app.calorie.data.Dish;

public class FavoritesBinding2 extends AbstractFavoritesBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView thirdTitleTextView;
    @NonNull
    public final TextView firstTitleTextView;
    @NonNull
    public final TextView secondTitleTextView;
    @NonNull
    public final CustomNestedScrollView scrollView;
    /**
     * Bit layout: 0x1 searchResultsLive, 0x2 shared filteredItems, 0x4 recentFavoritesLive, 0x8
     * showLoadingLive, 0x10 showEmptyLive, 0x20 showHintLive, 0x40 favoritesDataLive, 0x80 shared
     * hasError, 0x100 sharedViewModel replaced, 0x200 favoritesViewModel replaced, 0x400 full
     * pass. The starting -1 is overwritten with 0x400 by invalidateAll at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1;

    public FavoritesBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indices 0–10, from the inflated root. The second
        // constructor casts each slot to the view type the layout puts there, so a slot index out
        // of step with the layout throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FavoritesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 sizes the base class's observer slots for local field ids 0–7. Every id used in
        // updateLiveDataRegistration and onFieldChange must stay below it.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[2]
            , (AppCompatEditText) bindings[1]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[9]
            );
        // Clearing each view's tag removes the marker mapBindings used to find the view, which
        // leaves the tag free for other code.
        this.emptyLayout.setTag(null);
        this.clearSearchButton.setTag(null);
        this.searchEditText.setTag(null);
        this.startListLayout.setTag(null);
        this.scrollView = (CustomNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstTitleTextView = (TextView) bindings[4];
        this.firstTitleTextView.setTag(null);
        this.secondTitleTextView = (TextView) bindings[6];
        this.secondTitleTextView.setTag(null);
        this.thirdTitleTextView = (TextView) bindings[8];
        this.thirdTitleTextView.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.thirdList.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view. invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            // Assigning 0x400 replaces any bits already set instead of OR-ing into them. 0x400
            // lies in every mask executeBindings tests, so the next pass re-fetches and re-applies
            // everything.
            synchronized(this) {
                mDirtyFlags = 1024;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            // Returns true while any bit remains, including the starting -1. executeBindings
            // zeroes the field, so this turns false only after a pass has run and no change has
            // arrived since.
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 goes to the shared view model and id 3 to the favorites view model. Any other id
        // returns false without casting, telling the caller the variable is not part of this
        // layout. A wrong object type for id 2 or 3 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
                setSharedViewModel((SharedViewModel) variable);
        }
        else if (3 == variableId) {
                setFavoritesViewModel((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id picks the handler that sets that field's bit, and an id outside 0–7 returns
        // false. Handler names do not follow the data: the registrations in executeBindings put
        // sharedViewModel.filteredItems under case 1 and sharedViewModel.hasError under case 7.
        switch (localFieldId) {
            case 0 :
                return onChangeFavoritesLiveData((LiveData<List<Dish>>) object, fieldId);
            case 1 :
                return onChangeFavoriteItems((androidx.lifecycle.MutableLiveData<List<Dish>>) object, fieldId);
            case 2 :
                return onChangeRecentLiveData((LiveData<List<Dish>>) object, fieldId);
            case 3 :
                return onChangeIsEmptyLiveData((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeTitleVisibleLiveData((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeHintVisibleLiveData((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeDishesLiveData((LiveData<List<Dish>>) object, fieldId);
            case 7 :
                return onChangeHasFavoritesObservable((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler here, this marks its bit only for fieldId 0, the id a LiveData change
     * arrives with, and returns true so the base class schedules a rebind. Any other fieldId
     * returns false and leaves the flags alone. Bit 0x2 lies in all three list masks.
     */
    public final boolean onChangeFavoriteItems(androidx.lifecycle.MutableLiveData<List<Dish>> FavoriteItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x80 is in all three list masks (0x78b, 0x78e, 0x7ca) and in 0x580, so one error change
     * re-binds every list.
     */
    public final boolean onChangeHasFavoritesObservable(androidx.lifecycle.MutableLiveData<Boolean> HasFavoritesObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * showLoadingLive feeds the search field through mask 0x608 and all three lists, so a single
     * emission here re-binds four views.
     */
    public final boolean onChangeIsEmptyLiveData(LiveData<Boolean> IsEmptyLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x40 reaches only the third list's mask 0x7ca and the value read under 0x640.
     */
    public final boolean onChangeDishesLiveData(LiveData<List<Dish>> DishesLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Worked case with only 0x20 set: 0x20 & 0x7cf is 0, so the shared view model is not re-read.
     * Among the favorites blocks only 0x620 matches, so only showHintLive is fetched, and only the
     * clear button, start list layout and third title are re-bound.
     */
    public final boolean onChangeHintVisibleLiveData(LiveData<Boolean> HintVisibleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x1 reaches the first list alone, through mask 0x78b, plus the value read under 0x601.
     */
    public final boolean onChangeFavoritesLiveData(LiveData<List<Dish>> FavoritesLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x4 reaches the second list alone, through mask 0x78e.
     */
    public final boolean onChangeRecentLiveData(LiveData<List<Dish>> RecentLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x10 drives the empty layout and all three title views through the 0x610 block.
     */
    public final boolean onChangeTitleVisibleLiveData(LiveData<Boolean> TitleVisibleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x100 is in the shared block's mask and in each list mask, so the new model's filteredItems
     * and hasError are fetched and registered on the next pass. With null, the shared LiveData
     * locals stay null, and updateLiveDataRegistration drops the old observers.
     */
    public void setSharedViewModel(@Nullable SharedViewModel SharedViewModel) {
        this.sharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * 0x200 is in every favorites fetch mask and in the shared mask, so every registration is
     * swapped on the next pass. With null, all favorites registrations are cleared and every
     * adapter receives null holders.
     */
    public void setFavoritesViewModel(@Nullable FavoritesViewModel FavoritesViewModel) {
        this.favoritesViewModel = FavoritesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a change arriving while this pass runs sets
        // fresh bits. That change is then handled by the next pass instead of being cleared by
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each view model field once, so the whole pass works against one pair even if a
        // setter replaces a field meanwhile.
        SharedViewModel sharedViewModel = this.sharedViewModel;
        FavoritesViewModel favoritesViewModel = this.favoritesViewModel;
        List<Dish> sharedViewModelFilteredItemsValue = null;
        LiveData<List<Dish>> sharedViewModelFilteredItems = null;
        Boolean sharedViewModelHasErrorValue = null;
        LiveData<Boolean> sharedViewModelHasError = null;
        List<Dish> favoritesViewModelSearchResultsLiveValue = null;
        LiveData<List<Dish>> favoritesViewModelSearchResultsLive = null;
        List<Dish> favoritesViewModelRecentFavoritesLiveValue = null;
        LiveData<List<Dish>> favoritesViewModelRecentFavoritesLive = null;
        Boolean favoritesViewModelShowLoadingLiveValue = null;
        LiveData<Boolean> favoritesViewModelShowLoadingLive = null;
        Boolean favoritesViewModelShowEmptyLiveValue = null;
        LiveData<Boolean> favoritesViewModelShowEmptyLive = null;
        Boolean favoritesViewModelShowHintLiveValue = null;
        LiveData<Boolean> favoritesViewModelShowHintLive = null;
        List<Dish> favoritesViewModelFavoritesDataLiveValue = null;
        LiveData<List<Dish>> favoritesViewModelFavoritesDataLive = null;

        // 0x7cf is the union of the three list masks (0x78b | 0x78e | 0x7ca). filteredItems and
        // hasError go to every list adapter, so any list-relevant bit re-fetches them.
        if ((dirtyFlags & 0x7cfL) != 0) {

                if (sharedViewModel != null) {
                    // read sharedViewModel.filteredItems
                    sharedViewModelFilteredItems = sharedViewModel.getFilteredItems();
                    // read sharedViewModel.hasError
                    sharedViewModelHasError = sharedViewModel.getHasError();
                }
                // Re-registering under the same local id moves the observer from the previous
                // LiveData to the current one. When the model is null, the observer is removed.
                updateLiveDataRegistration(1, sharedViewModelFilteredItems);
                updateLiveDataRegistration(7, sharedViewModelHasError);

                if ((dirtyFlags & 0x502L) != 0 && sharedViewModelFilteredItems != null) {
                    // read sharedViewModel.filteredItems.getValue()
                    sharedViewModelFilteredItemsValue = sharedViewModelFilteredItems.getValue();
                }
                if ((dirtyFlags & 0x580L) != 0 && sharedViewModelHasError != null) {
                    // read sharedViewModel.hasError.getValue()
                    sharedViewModelHasErrorValue = sharedViewModelHasError.getValue();
                }
        }

        // 0x7ff spans all eleven bits in use, so any pending bit enters here. Each inner mask then
        // decides which favorites LiveData to fetch again.
        if ((dirtyFlags & 0x7ffL) != 0) {

                if ((dirtyFlags & 0x78bL) != 0) {

                        if (favoritesViewModel != null) {
                            // read favoritesViewModel.searchResultsLive
                            favoritesViewModelSearchResultsLive = favoritesViewModel.getSearchResultsLive();
                        }
                        updateLiveDataRegistration(0, favoritesViewModelSearchResultsLive);

                        if ((dirtyFlags & 0x601L) != 0 && favoritesViewModelSearchResultsLive != null) {
                            // read favoritesViewModel.searchResultsLive.getValue()
                            favoritesViewModelSearchResultsLiveValue = favoritesViewModelSearchResultsLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x78eL) != 0) {

                        if (favoritesViewModel != null) {
                            // read favoritesViewModel.recentFavoritesLive
                            favoritesViewModelRecentFavoritesLive = favoritesViewModel.getRecentFavoritesLive();
                        }
                        updateLiveDataRegistration(2, favoritesViewModelRecentFavoritesLive);

                        if ((dirtyFlags & 0x604L) != 0 && favoritesViewModelRecentFavoritesLive != null) {
                            // read favoritesViewModel.recentFavoritesLive.getValue()
                            favoritesViewModelRecentFavoritesLiveValue = favoritesViewModelRecentFavoritesLive.getValue();
                        }
                }
                // Uses the same union mask as the shared block because showLoadingLive is passed
                // to every list adapter as well as to the search field.
                if ((dirtyFlags & 0x7cfL) != 0) {

                        if (favoritesViewModel != null) {
                            // read favoritesViewModel.showLoadingLive
                            favoritesViewModelShowLoadingLive = favoritesViewModel.getShowLoadingLive();
                        }
                        updateLiveDataRegistration(3, favoritesViewModelShowLoadingLive);

                        if ((dirtyFlags & 0x608L) != 0 && favoritesViewModelShowLoadingLive != null) {
                            // read favoritesViewModel.showLoadingLive.getValue()
                            favoritesViewModelShowLoadingLiveValue = favoritesViewModelShowLoadingLive.getValue();
                        }
                }
                // The value read needs no narrower mask because 0x610 is already exactly the set
                // of bits that concern showEmptyLive.
                if ((dirtyFlags & 0x610L) != 0) {

                        if (favoritesViewModel != null) {
                            // read favoritesViewModel.showEmptyLive
                            favoritesViewModelShowEmptyLive = favoritesViewModel.getShowEmptyLive();
                        }
                        updateLiveDataRegistration(4, favoritesViewModelShowEmptyLive);

                        if (favoritesViewModelShowEmptyLive != null) {
                            // read favoritesViewModel.showEmptyLive.getValue()
                            favoritesViewModelShowEmptyLiveValue = favoritesViewModelShowEmptyLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (favoritesViewModel != null) {
                            // read favoritesViewModel.showHintLive
                            favoritesViewModelShowHintLive = favoritesViewModel.getShowHintLive();
                        }
                        updateLiveDataRegistration(5, favoritesViewModelShowHintLive);

                        if (favoritesViewModelShowHintLive != null) {
                            // read favoritesViewModel.showHintLive.getValue()
                            favoritesViewModelShowHintLiveValue = favoritesViewModelShowHintLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x7caL) != 0) {

                        if (favoritesViewModel != null) {
                            // read favoritesViewModel.favoritesDataLive
                            favoritesViewModelFavoritesDataLive = favoritesViewModel.getFavoritesDataLive();
                        }
                        updateLiveDataRegistration(6, favoritesViewModelFavoritesDataLive);

                        if ((dirtyFlags & 0x640L) != 0 && favoritesViewModelFavoritesDataLive != null) {
                            // read favoritesViewModel.favoritesDataLive.getValue()
                            favoritesViewModelFavoritesDataLiveValue = favoritesViewModelFavoritesDataLive.getValue();
                        }
                }
        }
        // From here each block passes the fetched LiveData holders to binding adapters. Each apply
        // mask equals its fetch mask, so an adapter runs only when its inputs were re-read in this
        // pass.
        if ((dirtyFlags & 0x610L) != 0) {

            CatalogBindingAdapterKt.visibleEmptyCatalogBindingAdapter(this.emptyLayout, favoritesViewModelShowEmptyLive);
            FavoritesBindingAdapterKt.visibleTextViewTitleFavoritesBindingAdapter(this.firstTitleTextView, favoritesViewModelShowEmptyLive);
            FavoritesBindingAdapterKt.visibleTextViewTitleFavoritesBindingAdapter(this.secondTitleTextView, favoritesViewModelShowEmptyLive);
            FavoritesBindingAdapterKt.visibleTextViewTitleFavoritesBindingAdapter(this.thirdTitleTextView, favoritesViewModelShowEmptyLive);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            CatalogBindingAdapterKt.clearEditSearchImageViewBindingAdapter(this.clearSearchButton, favoritesViewModelShowHintLive);
            FavoritesBindingAdapterKt.favoritesStartListLinearLayoutLiveDataBindingAdapter(this.startListLayout, favoritesViewModelShowHintLive);
            // thirdTitleTextView gets two adapters, the showEmptyLive one above and this
            // showHintLive one. When both bits are set, both run in that order.
            FavoritesBindingAdapterKt.dishesTitleFavoritesLiveDataBindingAdapter(this.thirdTitleTextView, favoritesViewModelShowHintLive);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            CatalogBindingAdapterKt.editCardStyleBindingAdapter(this.searchEditText, favoritesViewModelShowLoadingLive);
        }
        if ((dirtyFlags & 0x78bL) != 0) {

            // Each list gets the same adapter with its own data LiveData plus the shared loading,
            // filtered-items and error sources and the shared view model itself.
            ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.firstList, favoritesViewModelSearchResultsLive, favoritesViewModelShowLoadingLive, sharedViewModel, sharedViewModelFilteredItems, sharedViewModelHasError);
        }
        if ((dirtyFlags & 0x78eL) != 0) {

            ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.secondList, favoritesViewModelRecentFavoritesLive, favoritesViewModelShowLoadingLive, sharedViewModel, sharedViewModelFilteredItems, sharedViewModelHasError);
        }
        if ((dirtyFlags & 0x7caL) != 0) {

            ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.thirdList, favoritesViewModelFavoritesDataLive, favoritesViewModelShowLoadingLive, sharedViewModel, sharedViewModelFilteredItems, sharedViewModelHasError);
        }
    }
}
