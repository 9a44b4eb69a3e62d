/*
 * Binds the scanner screen's title and two tappable views: the title adapter is fed the shared
 * view model's filtered items LiveData, and taps are routed to the scanner view model. Its view
 * fields and both view-model references are inherited, while this class adds the root FrameLayout,
 * two click listeners and the dirty-bit bookkeeping. Setters and the LiveData callback set bits in
 * mDirtyFlags. executeBindings takes and clears them, redoing the title only when the shared
 * model, its list or a full rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.calorie.data.Dish;
import app.ui.generated.callback.BindingClickCallback;
import com.brisara.R;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.scanner.ScannerViewModel;

public class ScannerPhotoBinding extends ScannerBindingBase implements BindingClickCallback.BindingClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives untagged layout ids slots 4 through 14 of the 15-slot bindings array. Slots 0 through 3
   * come from the layout's binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.containerPhotoImageView, 4);
    sViewsWithIds.put(R.id.selectedProductList, 5);
    sViewsWithIds.put(R.id.viewBottomView, 6);
    sViewsWithIds.put(R.id.viewBottomLinearLayout, 7);
    sViewsWithIds.put(R.id.viewBottomConstraintLayout, 8);
    sViewsWithIds.put(R.id.viewBottomTabLayout, 9);
    sViewsWithIds.put(R.id.contBottomSheetFrameLayout, 10);
    sViewsWithIds.put(R.id.hideKBoardView, 11);
    sViewsWithIds.put(R.id.settingsTopBarFrameLayout, 12);
    sViewsWithIds.put(R.id.settingsBackImageView, 13);
    sViewsWithIds.put(R.id.blockFrameLayout, 14);
  }

  // views
  public final FrameLayout rootFrameLayout;

  // listeners
  public final android.view.View.OnClickListener secondClickListener;

  public final android.view.View.OnClickListener firstClickListener;

  // Dirty flags
  public long mDirtyFlags = -1L;

  public ScannerPhotoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ScannerPhotoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single observed slot, slot 0, which holds the shared view model's filtered
    // items. The casts must match the inherited constructor's parameter order.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (com.brisara.utils.TabLayoutEx) bindings[9]
        , (android.view.View) bindings[6]
        );
    // Clears the binding tags on the views found through them: the title, the root and the two
    // dividers.
    this.scannerTitleTextView.setTag(null);
    this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
    this.rootFrameLayout.setTag(null);
    this.firstDividerView.setTag(null);
    this.secondDividerView.setTag(null);
    setRootTag(root);
    // listeners
    this.secondClickListener = new BindingClickCallback(this, 2);
    this.firstClickListener = new BindingClickCallback(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is in both masks, so the first pass sets the title and attaches the listeners.
        mDirtyFlags = 8L;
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
    // 3: scannerViewModel, 2: sharedViewModel
    if (3 == variableId) {
      setScannerViewModel((ScannerViewModel) variable);
    }
    else if (2 == variableId) {
      setSharedViewModel((SharedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSharedViewModel(SharedViewModel SharedViewModel) {
    // Writes the inherited field. Bit 0x4 makes the next pass fetch filteredItems from the new
    // model and re-register slot 0.
    this.sharedViewModel = SharedViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setScannerViewModel(ScannerViewModel ScannerViewModel) {
    // Bit 0x2 is in no mask in executeBindings, so replacing the scanner view model triggers a
    // pass that does nothing. onClick reads the field at tap time, so the new model still receives
    // clicks.
    this.scannerViewModel = ScannerViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeScannerList((androidx.lifecycle.MutableLiveData<java.util.List<Dish>>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeScannerList(androidx.lifecycle.MutableLiveData<java.util.List<Dish>> ScannerList, int fieldId) {
    // Only field id 0 sets bit 0x1 and returns true so the base class schedules a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
      // Snapshot and clear under the lock keep a concurrently set bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.util.List<Dish>> scannerList = null;
    java.util.List<Dish> scannerListGetValue = null;
    com.brisara.data.SharedViewModel sharedViewModel = this.sharedViewModel;

    // Mask 0xd is full rebind, shared view model or filteredItems changed. For example, a list
    // update sets 0x1, 0x1 & 0xd = 0x1, so the list is refetched and passed to the title adapter.
    if ((dirtyFlags & 0xdL) != 0) {



        if (sharedViewModel != null) {
          // read sharedViewModel.filteredItems
          scannerList = sharedViewModel.getFilteredItems();
        }
        // A null shared view model leaves scannerList null, and slot 0 is then registered with
        // null.
        updateLiveDataRegistration(0, scannerList);


        if (scannerList != null) {
          // read sharedViewModel.filteredItems.getValue()
          scannerListGetValue = scannerList.getValue();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // The adapter receives the LiveData itself, not the value read just above.
      com.brisara.bindingadapters.ScannerBindingAdapterKt.homeTopBarTextViewCountBindingAdapter(this.scannerTitleTextView, scannerList);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The listeners cross over: firstDividerView gets source id 2, which calls finishLookup, and
      // secondDividerView gets id 1, which calls navigateBack.
      this.firstDividerView.setOnClickListener(this.secondClickListener);
      this.secondDividerView.setOnClickListener(this.firstClickListener);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads the view-model field at click time and does nothing when it is null.
    switch(sourceId) {
      case 1: {
        com.brisara.ui.screens.scanner.ScannerViewModel scannerViewModel = this.scannerViewModel;
        boolean scannerViewModelJavaLangObjectNull = false;

        scannerViewModelJavaLangObjectNull = (scannerViewModel) != (null);
        if (scannerViewModelJavaLangObjectNull) {

          scannerViewModel.navigateBack();
        }
        break;
      }
      case 2: {
        com.brisara.ui.screens.scanner.ScannerViewModel scannerViewModel = this.scannerViewModel;
        boolean scannerViewModelJavaLangObjectNull = false;

        scannerViewModelJavaLangObjectNull = (scannerViewModel) != (null);
        if (scannerViewModelJavaLangObjectNull) {

          scannerViewModel.finishLookup();
        }
        break;
      }
    }
  }
}
