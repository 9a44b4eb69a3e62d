/*
 * Binds the product list screen to a ListMyProductViewModel by mapping the layout's views,
 * watching the view model's dishes LiveData and feeding it to two adapter methods, one for the
 * recycler view and one for the card. Setters and the LiveData callback record changes as bits in
 * mDirtyFlags. executeBindings then takes and clears those bits and redoes only the work whose
 * mask they hit. Clicks on two views come back through onClick with a source id and go to
 * navigateBack or navigateToAdd on the view model current at tap time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisara.R;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.myproduct.list.ListMyProductViewModel;
import com.brisara.ui.views.CustomNestedScrollView;

import app.calorie.data.Dish;
import app.ui.generated.callback.BindingClickCallback;

public class ListMyProductBinding extends ListMyProductBaseBinding implements BindingClickCallback.BindingClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives layout ids that carry no binding tag their slot in the bindings array; slots 5 and 6
   * here become the top bar and the back image passed to the base constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.settingsTopBarFrameLayout, 5);
    sViewsWithIds.put(R.id.settingsBackImageView, 6);
  }

  // views
  public final CustomNestedScrollView nestedScrollView;
  public final androidx.cardview.widget.CardView cardView;

  // listeners
  public final android.view.View.OnClickListener addClickListener;

  public final android.view.View.OnClickListener backClickListener;

  // Dirty flags
  public long mDirtyFlags = -1L;

  public ListMyProductBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ListMyProductBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed LiveData slots, and slot 0 is the dishes list registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        );
    // Clears the binding tag that mapBindings matched on, once the view is held in a field.
    this.containerLayout.setTag(null);
    this.productRecyclerView.setTag(null);
    this.nestedScrollView = (com.brisara.ui.views.CustomNestedScrollView) bindings[0];
    this.nestedScrollView.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[2];
    this.cardView.setTag(null);
    this.dividerView.setTag(null);
    setRootTag(root);
    // listeners
    this.addClickListener = new BindingClickCallback(this, 2);
    this.backClickListener = new BindingClickCallback(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit. Both masks in executeBindings contain it, so the next
        // pass reattaches the click listeners and refetches the list.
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
    // 3: listMyProductViewModel, 2: sharedViewModel
    if (3 == variableId) {
      setListMyProductViewModel((ListMyProductViewModel) variable);
    }
    else if (2 == variableId) {
      setSharedViewModel((SharedViewModel) variable);
    }
    else {
      // Unknown ids return false so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  public void setListMyProductViewModel(ListMyProductViewModel ListMyProductViewModel) {
    this.mListMyProductViewModel = ListMyProductViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  /**
   * Stores the reference only; it sets no dirty bit and requests no rebind.
   */
  public void setSharedViewModel(SharedViewModel SharedViewModel) {
    this.mSharedViewModel = SharedViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMyProductList((androidx.lifecycle.LiveData<java.util.List<Dish>>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeMyProductList(androidx.lifecycle.LiveData<java.util.List<Dish>> MyProductList, int fieldId) {
    // Only field id 0 marks the dishes bit. Returning true lets the base class schedule a rebind,
    // and false leaves the bindings as they are.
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
      // Snapshots and clears under the lock, so a bit set by another thread after this point
      // survives for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brisara.ui.screens.myproduct.list.ListMyProductViewModel listMyProductViewModel = mListMyProductViewModel;
    androidx.lifecycle.LiveData<java.util.List<Dish>> myProductList = null;
    java.util.List<Dish> myProductListGetValue = null;

    // Mask 0xb covers the dishes, view-model and full-rebind bits. For example, a new dishes value
    // sets 0x1, and 0x1 & 0xb is nonzero, so the list is refetched and passed to both adapters
    // while the 0x8 listener block is skipped.
    if ((dirtyFlags & 0xbL) != 0) {



        if (listMyProductViewModel != null) {
          // read listMyProductViewModel.dishes
          myProductList = listMyProductViewModel.getDishes();
        }
        // Slot 0 is re-registered on each pass through this block, so replacing the view model
        // moves the observation to the new LiveData. A null view model registers null.
        updateLiveDataRegistration(0, myProductList);


        if (myProductList != null) {
          // read listMyProductViewModel.dishes.getValue()
          myProductListGetValue = myProductList.getValue();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Listeners are attached only on a full rebind, because the listener objects are final and
      // never change.
      this.containerLayout.setOnClickListener(this.addClickListener);
      this.dividerView.setOnClickListener(this.backClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      com.brisara.bindingadapters.ListMyDishBindingAdapterKt.myDishRecyclerViewBindingAdapter(this.productRecyclerView, myProductList, listMyProductViewModel);
      com.brisara.bindingadapters.ListMyDishBindingAdapterKt.cardViewMyListDishesBindingAdapter(this.cardView, myProductList);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Source ids match those given to BindingClickCallback in the constructor: 1 is the back
    // listener on the divider and 2 is the add listener on the container. A null view model makes
    // the click a no-op.
    switch(sourceId) {
      case 1: {
        com.brisara.ui.screens.myproduct.list.ListMyProductViewModel listMyProductViewModel = mListMyProductViewModel;
        boolean listMyProductViewModelJavaLangObjectNull = false;

        listMyProductViewModelJavaLangObjectNull = (listMyProductViewModel) != (null);
        if (listMyProductViewModelJavaLangObjectNull) {

          listMyProductViewModel.navigateBack();
        }
        break;
      }
      case 2: {
        com.brisara.ui.screens.myproduct.list.ListMyProductViewModel listMyProductViewModel = mListMyProductViewModel;
        boolean listMyProductViewModelJavaLangObjectNull = false;

        listMyProductViewModelJavaLangObjectNull = (listMyProductViewModel) != (null);
        if (listMyProductViewModelJavaLangObjectNull) {

          listMyProductViewModel.navigateToAdd();
        }
        break;
      }
    }
  }
}
