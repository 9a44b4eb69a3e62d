/*
 * Binds a search field, a clear-search image, empty-state and start layouts, three titles and
 * three RecyclerViews to LiveData exposed by a SharedViewModel and a FavoritesViewModel. Setters
 * and LiveData observers only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, re-fetches and re-registers just the LiveData whose bit masks
 * match, and calls the binding adapters for the affected views. onFieldChange routes each observed
 * change by its local field id (0–7) to the onChange method owning that field's bit, and every
 * read or write of mDirtyFlags happens inside synchronized(this).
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

import app.calorie.data.Dish;

import com.brisara.bindingadapters.CatalogBindingAdapterKt;
import com.brisara.bindingadapters.FavoritesBindingAdapterKt;
import com.brisara.bindingadapters.ScannerBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.favoriteies.FavoritesViewModel;
import com.brisara.ui.views.CustomNestedScrollView;

import java.util.List;

public class FavoritesBinding extends AbstractFavoritesBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Both tables are null, so mapBindings locates all 11 views through their layout tags and no
   * included layouts are bound.
   */
  public static final SparseIntArray sViewsWithIds = null;

  // dirty bits: 0x1-0x80 observed live data fields, 0x100 shared view model,
  // 0x200 favorites view model, 0x400 everything
  public long mDirtyFlags = -1L;

  /**
   * These views are bound only here, not in the base class: slot 0 is the root scroll view, and
   * slots 4, 6 and 8 are titles driven by the isEmpty adapter, with slot 8 also driven by the
   * clearEdit adapter.
   */
  @NonNull
  public final CustomNestedScrollView mboundView0;

  @NonNull
  public final TextView mboundView4;

  @NonNull
  public final TextView mboundView6;

  @NonNull
  public final TextView mboundView8;

  public FavoritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an 11-slot array, indexed the way the three-argument constructor below
    // reads it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any other id returns false, so the caller can tell the variable is not part of this layout;
    // a value of the wrong type fails the cast.
    boolean variableSet = true;
    // 2: shared view model, 3: favorites view model
    if (2 == variableId) {
      setSharedViewModel((SharedViewModel) variable);
    } else if (3 == variableId) {
      setFavoritesViewModel((FavoritesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void invalidateAll() {
    synchronized (this) {
      // Replaces every pending bit with 0x400 alone; 0x400 is in every mask executeBindings tests,
      // so the next pass re-fetches all LiveData and runs every adapter.
      mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  /**
   * fieldId 0 means the observed LiveData's value changed: the method then sets this field's own
   * bit (0x2) and returns true so ViewDataBinding schedules a rebind, and it ignores any other
   * fieldId. The other onChange methods differ only in the bit they set.
   */
  public final boolean onChangeSharedViewModelPremiumViewModelScanDishResult(
      androidx.lifecycle.MutableLiveData<List<Dish>> SharedViewModelScanDishResult, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x80 is in the masks of all three list adapters, so a change to this flag rebinds
   * firstList, secondList and thirdList.
   */
  public final boolean onChangeSharedViewModelXScannerSuccessFlag(
      androidx.lifecycle.MutableLiveData<Boolean> SharedViewModelScannerSuccessFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x80L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFavoritesViewModelHintFlag(
      LiveData<Boolean> FavoritesViewModelHintFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFavoritesViewModelSearchResults(
      LiveData<List<Dish>> FavoritesViewModelSearchResults, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x40L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFavoritesViewModelClearEdit(
      LiveData<Boolean> FavoritesViewModelClearEdit, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFavoritesViewModelRecentList(
      LiveData<List<Dish>> FavoritesViewModelRecentList, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFavoritesViewModelFavoritesList(
      LiveData<List<Dish>> FavoritesViewModelFavoritesList, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFavoritesViewModelIsEmpty(
      LiveData<Boolean> FavoritesViewModelIsEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x100 lies in the shared mask 0x7cf and in the three list masks, so a new shared view
   * model re-fetches its two LiveData and rebinds the lists. It leaves the empty-state, clear-edit
   * and search-field adapters alone.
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
   * Bit 0x200 is in every favorites mask, so a new favorites view model re-fetches all six of its
   * LiveData and runs every adapter.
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
    // The bits are taken and zeroed in one locked step, so a change that arrives mid-pass sets
    // fresh bits and triggers another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SharedViewModel sharedViewModel = this.sharedViewModel;
    FavoritesViewModel favoritesViewModel = this.favoritesViewModel;
    // 0x7cf is every bit except isEmpty (0x10) and clearEdit (0x20); the shared LiveData feed only
    // the list adapters, and those two bits never trigger a list adapter.
    long sharedViewModelDirtyFlags = 0x7cfL & dirtyFlags;
    LiveData sharedViewModelScanDishResult;
    LiveData sharedViewModelScannerSuccessFlag;

    if (sharedViewModelDirtyFlags != 0L) {
      if (sharedViewModel != null) {
        // read sharedViewModel.scanDishResult and sharedViewModel.scannerSuccessFlag
        sharedViewModelScanDishResult = sharedViewModel.getFilteredItems();
        sharedViewModelScannerSuccessFlag = sharedViewModel.getHasError();
      } else {
        sharedViewModelScanDishResult = null;
        sharedViewModelScannerSuccessFlag = null;
      }
      // The two fields register under local field ids 1 and 7, which onFieldChange maps back to
      // bits 0x2 and 0x80; passing a null LiveData leaves that id with nothing observed.
      updateLiveDataRegistration(1, sharedViewModelScanDishResult);
      updateLiveDataRegistration(7, sharedViewModelScannerSuccessFlag);
      if ((0x502L & dirtyFlags) != 0L && sharedViewModelScanDishResult != null) {
        List scanDishResultValue = (List) sharedViewModelScanDishResult.getValue();
      }
      if ((0x580L & dirtyFlags) != 0L && sharedViewModelScannerSuccessFlag != null) {
        Boolean scannerSuccessFlagValue = (Boolean) sharedViewModelScannerSuccessFlag.getValue();
      }
    } else {
      sharedViewModelScanDishResult = null;
      sharedViewModelScannerSuccessFlag = null;
    }

    LiveData<List<Dish>> favoritesViewModelRecentList;
    LiveData<List<Dish>> favoritesViewModelSearchResults;
    LiveData<List<Dish>> favoritesViewModelFavoritesList;
    LiveData<Boolean> favoritesViewModelClearEdit;
    LiveData<Boolean> favoritesViewModelHintFlag;
    LiveData<Boolean> favoritesViewModelIsEmpty;

    if ((dirtyFlags & 0x7ffL) != 0L) {

      // 0x78b covers the recent list's own bit plus the bits of every other input that firstList's
      // adapter takes, because that adapter is called under the same mask.
      if ((dirtyFlags & 0x78bL) != 0L) {
        if (favoritesViewModel != null) {
          // read favoritesViewModel.recentList
          favoritesViewModelRecentList = favoritesViewModel.getRecentFavoritesLive();
        } else {
          favoritesViewModelRecentList = null;
        }
        updateLiveDataRegistration(0, favoritesViewModelRecentList);
        if ((dirtyFlags & 0x601L) != 0L && favoritesViewModelRecentList != null) {
          List<Dish> recentListValue = favoritesViewModelRecentList.getValue();
        }
      } else {
        favoritesViewModelRecentList = null;
      }

      if ((dirtyFlags & 0x78eL) != 0L) {
        if (favoritesViewModel != null) {
          // read favoritesViewModel.favoritesList
          favoritesViewModelFavoritesList = favoritesViewModel.getFavoritesDataLive();
        } else {
          favoritesViewModelFavoritesList = null;
        }
        updateLiveDataRegistration(2, favoritesViewModelFavoritesList);
        if ((dirtyFlags & 0x604L) != 0L && favoritesViewModelFavoritesList != null) {
          List<Dish> favoritesListValue = favoritesViewModelFavoritesList.getValue();
        }
      } else {
        favoritesViewModelFavoritesList = null;
      }

      // The hint flag is read under the broad shared mask because it is passed to all three list
      // adapters as well as the search-field adapter.
      if (sharedViewModelDirtyFlags != 0L) {
        if (favoritesViewModel != null) {
          // read favoritesViewModel.hintFlag
          favoritesViewModelHintFlag = favoritesViewModel.getShowLoadingLive();
        } else {
          favoritesViewModelHintFlag = null;
        }
        updateLiveDataRegistration(3, favoritesViewModelHintFlag);
        if ((dirtyFlags & 0x608L) != 0L && favoritesViewModelHintFlag != null) {
          Boolean hintFlagValue = favoritesViewModelHintFlag.getValue();
        }
      } else {
        favoritesViewModelHintFlag = null;
      }

      // isEmpty and clearEdit are read only on their own bit, a new favorites view model or a full
      // invalidate, which matches the masks of the adapters that use them.
      if ((dirtyFlags & 0x610L) != 0L) {
        if (favoritesViewModel != null) {
          // read favoritesViewModel.isEmpty
          favoritesViewModelIsEmpty = favoritesViewModel.getShowEmptyLive();
        } else {
          favoritesViewModelIsEmpty = null;
        }
        updateLiveDataRegistration(4, favoritesViewModelIsEmpty);
        if (favoritesViewModelIsEmpty != null) {
          Boolean isEmptyValue = favoritesViewModelIsEmpty.getValue();
        }
      } else {
        favoritesViewModelIsEmpty = null;
      }

      if ((dirtyFlags & 0x620L) != 0L) {
        if (favoritesViewModel != null) {
          // read favoritesViewModel.clearEdit
          favoritesViewModelClearEdit = favoritesViewModel.getShowHintLive();
        } else {
          favoritesViewModelClearEdit = null;
        }
        updateLiveDataRegistration(5, favoritesViewModelClearEdit);
        if (favoritesViewModelClearEdit != null) {
          Boolean clearEditValue = favoritesViewModelClearEdit.getValue();
        }
      } else {
        favoritesViewModelClearEdit = null;
      }

      if ((dirtyFlags & 0x7caL) != 0L) {
        if (favoritesViewModel != null) {
          // read favoritesViewModel.searchResults
          favoritesViewModelSearchResults = favoritesViewModel.getSearchResultsLive();
        } else {
          favoritesViewModelSearchResults = null;
        }
        updateLiveDataRegistration(6, favoritesViewModelSearchResults);
        if ((0x640L & dirtyFlags) != 0L && favoritesViewModelSearchResults != null) {
          List<Dish> searchResultsValue = favoritesViewModelSearchResults.getValue();
        }
      } else {
        favoritesViewModelSearchResults = null;
      }
    } else {
      // These nulls never reach an adapter: with no bit of 0x7ff set, none of the adapter masks
      // below can match.
      favoritesViewModelSearchResults = null;
      favoritesViewModelHintFlag = null;
      favoritesViewModelClearEdit = null;
      favoritesViewModelRecentList = null;
      favoritesViewModelIsEmpty = null;
      favoritesViewModelFavoritesList = null;
    }

    // Each adapter mask is contained in the masks under which its arguments were fetched, so an
    // adapter never runs with an argument that was skipped this pass; a null here comes only from
    // a missing view model or LiveData.
    if ((dirtyFlags & 0x610L) != 0L) {
      CatalogBindingAdapterKt.visibleEmptyCatalogBindingAdapter(this.emptyLayout, favoritesViewModelIsEmpty);
      FavoritesBindingAdapterKt.visibleTextViewTitleFavoritesBindingAdapter(this.mboundView4, favoritesViewModelIsEmpty);
      FavoritesBindingAdapterKt.visibleTextViewTitleFavoritesBindingAdapter(this.mboundView6, favoritesViewModelIsEmpty);
      FavoritesBindingAdapterKt.visibleTextViewTitleFavoritesBindingAdapter(this.mboundView8, favoritesViewModelIsEmpty);
    }
    if ((dirtyFlags & 0x620L) != 0L) {
      CatalogBindingAdapterKt.clearEditSearchImageViewBindingAdapter(this.clearSearchButton, favoritesViewModelClearEdit);
      FavoritesBindingAdapterKt.favoritesStartListLinearLayoutLiveDataBindingAdapter(this.startListLayout, favoritesViewModelClearEdit);
      // mboundView8 is driven by both the isEmpty and the clearEdit adapters; when both bits are
      // set, this call runs after the isEmpty one.
      FavoritesBindingAdapterKt.dishesTitleFavoritesLiveDataBindingAdapter(this.mboundView8, favoritesViewModelClearEdit);
    }
    if ((dirtyFlags & 0x608L) != 0L) {
      CatalogBindingAdapterKt.editCardStyleBindingAdapter(this.searchEditText, favoritesViewModelHintFlag);
    }
    if ((dirtyFlags & 0x78bL) != 0L) {
      ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.firstList, favoritesViewModelRecentList, favoritesViewModelHintFlag, sharedViewModel, sharedViewModelScanDishResult, sharedViewModelScannerSuccessFlag);
    }
    if ((dirtyFlags & 0x78eL) != 0L) {
      ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.secondList, favoritesViewModelFavoritesList, favoritesViewModelHintFlag, sharedViewModel, sharedViewModelScanDishResult, sharedViewModelScannerSuccessFlag);
    }
    // Example: when only searchResults changes, dirtyFlags is 0x40. The shared LiveData and the
    // hint flag are re-fetched because 0x7cf includes 0x40, masks 0x78b, 0x78e, 0x608, 0x610 and
    // 0x620 miss, and only this thirdList adapter runs.
    if ((dirtyFlags & 0x7caL) != 0L) {
      ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.thirdList, favoritesViewModelSearchResults, favoritesViewModelHintFlag, sharedViewModel, sharedViewModelScanDishResult, sharedViewModelScannerSuccessFlag);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // This is also true before the first bind, since mDirtyFlags starts at -1 with every bit set.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
      }
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // The case numbers are the local field ids passed to updateLiveDataRegistration; an unknown id
    // returns false, which requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeFavoritesViewModelRecentList(
            (LiveData<List<Dish>>) object, fieldId);
      case 1 :
        return onChangeSharedViewModelPremiumViewModelScanDishResult(
            (androidx.lifecycle.MutableLiveData<List<Dish>>) object, fieldId);
      case 2 :
        return onChangeFavoritesViewModelFavoritesList(
            (LiveData<List<Dish>>) object, fieldId);
      case 3 :
        return onChangeFavoritesViewModelHintFlag(
            (LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeFavoritesViewModelIsEmpty(
            (LiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeFavoritesViewModelClearEdit(
            (LiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeFavoritesViewModelSearchResults(
            (LiveData<List<Dish>>) object, fieldId);
      case 7 :
        return onChangeSharedViewModelXScannerSuccessFlag(
            (androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
      default :
        return false;
    }
  }

  public FavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 is the number of observed local fields, ids 0 to 7. Each bindings index is the view's
    // layout slot: firstList, secondList and thirdList sit at 5, 7 and 9, between the titles at 4,
    // 6 and 8.
    super(bindingComponent, root, 8
        , (LinearLayout) bindings[10]
        , (ImageView) bindings[2]
        , (AppCompatEditText) bindings[1]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[9]
        );
    this.emptyLayout.setTag(null);
    this.clearSearchButton.setTag(null);
    this.searchEditText.setTag(null);
    this.startListLayout.setTag(null);
    this.mboundView0 = (CustomNestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.firstList.setTag(null);
    this.secondList.setTag(null);
    this.thirdList.setTag(null);
    // The root tag is set before invalidateAll requests the first bind.
    setRootTag(root);
    invalidateAll();
  }

}
