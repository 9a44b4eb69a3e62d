/*
 * Binds a scanner item layout to a ScannerItemViewModel and the SharedViewModel. It observes four
 * LiveData values: the shared model's filtered items and error flag, and the item model's position
 * and items. Each of those, plus each view-model setter and a full rebind, owns one bit in
 * mDirtyFlags. executeBindings takes and clears the bits, re-reads only the LiveData whose masks
 * match, re-registers those observations and calls the matching adapter methods. Two click
 * listeners route through onClick, and both call requestRefresh on the current scanner item view
 * model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.calorie.data.Dish;
import app.ui.generated.callback.BindingClickCallback;
import com.brisara.R;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.scanner.item.ScannerItemViewModel;
import com.brisara.ui.views.CustomNestedScrollView;

public class ScannerItemBinding extends ScannerItemBaseBinding implements BindingClickCallback.BindingClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives ids without a binding tag their slots 5 through 10 in the 11-slot bindings array, which
   * the constructor then casts and passes to the base class.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scannerEmptyAutoTextView, 5);
    sViewsWithIds.put(R.id.textView9, 6);
    sViewsWithIds.put(R.id.scannerRecyclerViewDish, 7);
    sViewsWithIds.put(R.id.editTextTextDishSearch, 8);
    sViewsWithIds.put(R.id.clearEditSearchImageView, 9);
    sViewsWithIds.put(R.id.infoStartSearch, 10);
  }

  // views
  public final CustomNestedScrollView scrollView;

  // listeners
  public final android.view.View.OnClickListener searchClickListener;

  public final android.view.View.OnClickListener clearClickListener;

  // Dirty flags
  public long mDirtyFlags = -1L;

  public ScannerItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ScannerItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four observed slots: slot 0 holds sharedViewModel.filteredItems, slot 1 position, slot 2
    // items and slot 3 hasError. onFieldChange maps them to bits 0x1, 0x2, 0x4 and 0x8 in that
    // order.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.containerLayout.setTag(null);
    this.scrollView = (com.brisara.ui.views.CustomNestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.scannerRecyclerView.setTag(null);
    this.searchContainerLayout.setTag(null);
    this.bottomLayoutTwo.setTag(null);
    setRootTag(root);
    // listeners
    this.searchClickListener = new BindingClickCallback(this, 1);
    this.clearClickListener = new BindingClickCallback(this, 2);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x40 appears in every mask in executeBindings, so a full rebind runs all blocks and
        // reattaches the listeners.
        mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 2: sharedViewModel, 3: scannerItemViewModel
    if (2 == variableId) {
      setSharedViewModel((SharedViewModel) variable);
    }
    else if (3 == variableId) {
      setScannerItemViewModel((ScannerItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSharedViewModel(SharedViewModel SharedViewModel) {
    this.mSharedViewModel = SharedViewModel;
    synchronized(this) {
      // Bit 0x10 brings the filtered items and error flag back into the next pass through masks
      // 0x7d, 0x58 and 0x51.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setScannerItemViewModel(ScannerItemViewModel ScannerItemViewModel) {
    this.mScannerItemViewModel = ScannerItemViewModel;
    synchronized(this) {
      // Bit 0x20 brings position and items back in through masks 0x66, 0x62 and 0x64.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The handler names do not match the slots' contents. Slot 0 is registered with filteredItems
    // and slot 2 with items, yet each case only sets its slot's bit. Each case returns true only
    // for field id 0, which asks the base class to rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeScannerItemList((androidx.lifecycle.MutableLiveData<java.util.List<Dish>>) object, fieldId);
      case 1 :
        return onChangeSearchTypeLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeSearchResults((androidx.lifecycle.LiveData<java.util.List<Dish>>) object, fieldId);
      case 3 :
        return onChangeFlagLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeScannerItemList(androidx.lifecycle.MutableLiveData<java.util.List<Dish>> ScannerItemList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSearchTypeLiveData(androidx.lifecycle.LiveData<java.lang.Integer> SearchTypeLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSearchResults(androidx.lifecycle.LiveData<java.util.List<Dish>> SearchResults, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeFlagLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears together under the lock, so a bit set while this pass runs is kept
      // for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> flagLiveData = null;
    java.lang.Boolean flagLiveDataGetValue = null;
    com.brisara.data.SharedViewModel sharedViewModel = this.mSharedViewModel;
    com.brisara.ui.screens.scanner.item.ScannerItemViewModel scannerItemViewModel = this.mScannerItemViewModel;
    androidx.lifecycle.LiveData<java.util.List<Dish>> scannerItemList = null;
    java.util.List<Dish> scannerItemListGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> searchTypeLiveData = null;
    java.lang.Integer searchTypeLiveDataGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<Dish>> searchResults = null;
    java.util.List<Dish> searchResultsGetValue = null;

    // Mask 0x7d is every bit except 0x2. For example, a hasError change sets 0x8: this block
    // refetches filteredItems and hasError, 0x58 reads the flag's value, 0x51 is skipped, and
    // later only the recycler adapter block (0x7d) runs.
    if ((dirtyFlags & 0x7dL) != 0) {



        if (sharedViewModel != null) {
          // read sharedViewModel.filteredItems
          searchResults = sharedViewModel.getFilteredItems();
          // read sharedViewModel.hasError
          flagLiveData = sharedViewModel.getHasError();
        }
        // Re-registering on each entry moves the observation to the new LiveData when the shared
        // view model is replaced. A null model registers null.
        updateLiveDataRegistration(0, searchResults);
        updateLiveDataRegistration(3, flagLiveData);


        // Mask 0x58 is full rebind, shared view model or hasError changed.
        if ((dirtyFlags & 0x58L) != 0) {
          if (flagLiveData != null) {
            // read sharedViewModel.hasError.getValue()
            flagLiveDataGetValue = flagLiveData.getValue();
          }
        }


        // Mask 0x51 is full rebind, shared view model or filteredItems changed.
        if ((dirtyFlags & 0x51L) != 0) {
          if (searchResults != null) {
            // read sharedViewModel.filteredItems.getValue()
            searchResultsGetValue = searchResults.getValue();
          }
        }
    }
    // Mask 0x7f is any bit, so items is fetched and slot 2 re-registered on every pass that has
    // work.
    if ((dirtyFlags & 0x7fL) != 0) {



        // Mask 0x66 is full rebind, scanner item view model, items or position changed. Outside
        // it, searchTypeLiveData stays null, but every consumer of that value sits behind the same
        // mask or a narrower one.
        if ((dirtyFlags & 0x66L) != 0) {


            if (scannerItemViewModel != null) {
              // read scannerItemViewModel.position
              searchTypeLiveData = scannerItemViewModel.getPosition();
            }
            updateLiveDataRegistration(1, searchTypeLiveData);


            // Mask 0x62 is full rebind, scanner item view model or position changed.
            if ((dirtyFlags & 0x62L) != 0) {
              if (searchTypeLiveData != null) {
                // read scannerItemViewModel.position.getValue()
                searchTypeLiveDataGetValue = searchTypeLiveData.getValue();
              }
            }
        }
        if (scannerItemViewModel != null) {
          // read scannerItemViewModel.items
          scannerItemList = scannerItemViewModel.getItems();
        }
        updateLiveDataRegistration(2, scannerItemList);


        if ((dirtyFlags & 0x64L) != 0) {
          if (scannerItemList != null) {
            // read scannerItemViewModel.items.getValue()
            scannerItemListGetValue = scannerItemList.getValue();
          }
        }
    }
    if ((dirtyFlags & 0x40L) != 0) {

      // The clear listener (source id 2) goes on containerLayout and the search listener (id 1) on
      // searchContainerLayout. Both lead to the same view-model call.
      this.containerLayout.setOnClickListener(this.clearClickListener);
      this.searchContainerLayout.setOnClickListener(this.searchClickListener);
    }
    // Both adapters receive the LiveData objects themselves, not the values read above, and they
    // run when position, items or the item view model changed.
    if ((dirtyFlags & 0x66L) != 0) {

      com.brisara.bindingadapters.ScannerBindingAdapterKt.autoAddTypeLiveDataBindingAdapter(this.containerLayout, searchTypeLiveData, scannerItemList);
      com.brisara.bindingadapters.ScannerBindingAdapterKt.scannerEmptyAutoBindingAdapter(this.searchContainerLayout, scannerItemList, searchTypeLiveData);
    }
    // This adapter takes the item list plus the shared model's filtered items and error flag, with
    // null for its third argument.
    if ((dirtyFlags & 0x7dL) != 0) {

      com.brisara.bindingadapters.ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.scannerRecyclerView, scannerItemList, null, sharedViewModel, searchResults, flagLiveData);
    }
    // Runs when only position, the scanner item view model or a full rebind is pending.
    if ((dirtyFlags & 0x62L) != 0) {

      com.brisara.bindingadapters.ScannerBindingAdapterKt.searchTypeLiveDataBindingAdapter(this.bottomLayoutTwo, searchTypeLiveData);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Both source ids call requestRefresh, and a null view model turns the click into a no-op.
    switch(sourceId) {
      case 1: {
        com.brisara.ui.screens.scanner.item.ScannerItemViewModel scannerItemViewModel = this.mScannerItemViewModel;
        boolean scannerItemViewModelJavaLangObjectNull = false;

        scannerItemViewModelJavaLangObjectNull = (scannerItemViewModel) != (null);
        if (scannerItemViewModelJavaLangObjectNull) {

          scannerItemViewModel.requestRefresh();
        }
        break;
      }
      case 2: {
        com.brisara.ui.screens.scanner.item.ScannerItemViewModel scannerItemViewModel = this.mScannerItemViewModel;
        boolean scannerItemViewModelJavaLangObjectNull = false;

        scannerItemViewModelJavaLangObjectNull = (scannerItemViewModel) != (null);
        if (scannerItemViewModelJavaLangObjectNull) {

          scannerItemViewModel.requestRefresh();
        }
        break;
      }
    }
  }
}
