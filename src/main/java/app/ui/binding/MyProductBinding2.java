/*
 * Keeps a product list screen's views in step with a product model and the shared model through
 * Android data binding. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of those bits, re-reads only the
 * LiveData whose bits are set, re-registers observers and pushes the values to binding adapters.
 * onFieldChange routes observer events by local field id to the matching onChange method, and the
 * two click listeners report back through onClick by callback id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.generated.callback.BindingClickCallback;
import app.calorie.data.Dish;

import com.brisara.R;
import com.brisara.bindingadapters.CatalogBindingAdapterKt;
import com.brisara.bindingadapters.ScannerBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.myproduct.MyProductViewModel;
import com.brisara.ui.views.CustomNestedScrollView;

import java.util.List;

public class MyProductBinding2 extends AbstractMyProductBinding implements BindingClickCallback.BindingClickHandler {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // One bit per observed LiveData and bound variable; the highest bit requests a full rebind.
   public long mDirtyFlags = -1L;
   public final CustomNestedScrollView scrollView;
   public final FrameLayout saveButtonFrame;
   public final View.OnClickListener onSaveClickListener;
   public final View.OnClickListener onCancelClickListener;

   static {
      // Makes mapBindings put the view with this id in slot 6, which the constructor passes on as
      // rightImageView.
      sViewsWithIds.put(R.id.imageView, 6);
   }

   public MyProductBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Ids 3 and 2 are the ids the two setters send to notifyPropertyChanged. Any other id
      // returns false, so the caller knows this binding has no such variable.
      if(3 == variableId) {
         this.setMyProductViewModel((MyProductViewModel)variable);
         handled = true;
      } else {
         if(2 != variableId) {
            handled = false;
            return handled;
         }

         this.setSharedViewModel((SharedViewModel)variable);
         handled = true;
      }

      return handled;
   }

   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, so pending bits are dropped. Bit 128 is part of every mask in
         // executeBindings, so every branch still runs and nothing is missed.
         this.mDirtyFlags = 128L;
      }
      this.requestRebind();
   }

   /**
    * Bits used by the onChange methods and setters: 1 showClearSearch, 2 dishList, 4 products, 8
    * editMode, 16 searchActive, 32 product model, 64 shared model. Only fieldId 0 sets a bit; any
    * other id returns false and leaves the flags unchanged.
    */
   public final boolean onChangeDishList(androidx.lifecycle.MutableLiveData<List<Dish>> dishList, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeEditMode(androidx.lifecycle.MutableLiveData<Boolean> editMode, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeSearchActive(LiveData<Boolean> searchActive, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeProducts(LiveData<List<Dish>> products, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeShowClearSearch(LiveData<Boolean> showClearSearch, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * A new model means new LiveData objects to observe, so bit 64 makes executeBindings fetch and
    * re-register the shared model's LiveData.
    */
   public void setSharedViewModel(SharedViewModel model) {
      this.sharedViewModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 64L;
      }
      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   /**
    * Bit 32 is in masks 161, 238 and 176, so all three product-model LiveData are fetched again
    * from the new model.
    */
   public void setMyProductViewModel(MyProductViewModel model) {
      this.myProductViewModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   // Callback ids match the ones given to the listeners in the constructor.
   @Override
   public final void onClick(int callbackId, View view) {
      // Each case copies the model into a local and does nothing if it is null, so a click before
      // setMyProductViewModel is ignored. Id 1, attached to saveButtonFrame, calls openSearch; id
      // 2, attached to clickableLayout, calls navigateToNext.
      boolean hasModel = false;
      switch(callbackId) {
      case 1:
         MyProductViewModel cancelModel = this.myProductViewModel;
         if(cancelModel != null) {
            hasModel = true;
         }

         if(hasModel) {
            cancelModel.openSearch();
         }
         break;
      case 2:
         MyProductViewModel saveModel = this.myProductViewModel;
         if(saveModel != null) {
            hasModel = true;
         }

         if(hasModel) {
            saveModel.navigateToNext();
         }
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Copying and clearing the flags under the lock means a change that arrives while bindings
      // run sets fresh bits for the next pass instead of being wiped.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      MyProductViewModel productModel = this.myProductViewModel;
      SharedViewModel sharedModel = this.sharedViewModel;
      LiveData<Boolean> showClearSearch;
      LiveData<List<Dish>> products;
      LiveData<Boolean> searchActive;
      // Example: if only showClearSearch fired, the flags are 1. Mask 161 (128|32|1) matches, so
      // getEmptyQuery is read again and the clear-icon adapter runs. Masks 238 and 176 miss, so
      // products and searchActive stay null and the list and edit-text adapters are skipped.
      if((255L & dirtyFlags) != 0L) {
         if((161L & dirtyFlags) != 0L) {
            if(productModel != null) {
               showClearSearch = productModel.getEmptyQuery();
            } else {
               showClearSearch = null;
            }

            // Local id 0 is the one onFieldChange sends to onChangeShowClearSearch. A null
            // LiveData drops the slot's earlier observer.
            this.updateLiveDataRegistration(0, showClearSearch);
            if(showClearSearch != null) {
               Boolean value = showClearSearch.getValue();
            }
         } else {
            showClearSearch = null;
         }

         // Mask 238 (128|64|32|8|4|2) also covers the shared-model, dishList and editMode bits,
         // because the list adapter takes products together with those values and all must be
         // current whenever it runs.
         if((238L & dirtyFlags) != 0L) {
            if(productModel != null) {
               products = productModel.getProducts();
            } else {
               products = null;
            }

            this.updateLiveDataRegistration(2, products);
            if((164L & dirtyFlags) != 0L && products != null) {
               List<Dish> value = products.getValue();
            }
         } else {
            products = null;
         }

         // Mask 176 is 128|32|16, and the getLoading LiveData feeds the search field's style
         // adapter.
         if((dirtyFlags & 176L) != 0L) {
            if(productModel != null) {
               searchActive = productModel.getLoading();
            } else {
               searchActive = null;
            }

            this.updateLiveDataRegistration(4, searchActive);
            if(searchActive != null) {
               Boolean value = searchActive.getValue();
            }
         } else {
            searchActive = null;
         }
      } else {
         searchActive = null;
         showClearSearch = null;
         products = null;
      }

      // The shared model's filtered items and error flag use the same mask as products, so all of
      // the list adapter's arguments are fetched together under ids 1 and 3.
      long listFlags = 238L & dirtyFlags;
      LiveData dishList;
      LiveData editMode;
      if(listFlags != 0L) {
         if(sharedModel != null) {
            dishList = sharedModel.getFilteredItems();
            editMode = sharedModel.getHasError();
         } else {
            dishList = null;
            editMode = null;
         }

         this.updateLiveDataRegistration(1, dishList);
         this.updateLiveDataRegistration(3, editMode);
         if((dirtyFlags & 194L) != 0L && dishList != null) {
            List value = (List)dishList.getValue();
         }

         if((dirtyFlags & 200L) != 0L && editMode != null) {
            Boolean value = (Boolean)editMode.getValue();
         }
      } else {
         dishList = null;
         editMode = null;
      }

      // The listeners never change, so they are attached only on the full-rebind pass that the
      // constructor's invalidateAll triggers.
      if((dirtyFlags & 128L) != 0L) {
         this.clickableLayout.setOnClickListener(this.onSaveClickListener);
         this.saveButtonFrame.setOnClickListener(this.onCancelClickListener);
      }

      if((dirtyFlags & 161L) != 0L) {
         CatalogBindingAdapterKt.clearEditSearchImageViewBindingAdapter(this.clearSearchImageView, showClearSearch);
      }

      if((dirtyFlags & 176L) != 0L) {
         CatalogBindingAdapterKt.editCardStyleBindingAdapter(this.searchEditText, searchActive);
      }

      if(listFlags != 0L) {
         ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(this.recyclerView, products, null, sharedModel, dishList, editMode);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Ids 0 to 4 match the updateLiveDataRegistration calls. An unknown id returns false, so no
      // rebind follows.
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeShowClearSearch((LiveData)object, fieldId);
         break;
      case 1:
         changed = this.onChangeDishList((androidx.lifecycle.MutableLiveData)object, fieldId);
         break;
      case 2:
         changed = this.onChangeProducts((LiveData)object, fieldId);
         break;
      case 3:
         changed = this.onChangeEditMode((androidx.lifecycle.MutableLiveData)object, fieldId);
         break;
      case 4:
         changed = this.onChangeSearchActive((LiveData)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   public MyProductBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 5 as the LiveData slot count for ids 0 to 4. The casts fix which bindings slot
      // becomes which view field.
      super(bindingComponent, root, 5, (LinearLayout)bindings[5], (ImageView)bindings[2], (AppCompatEditText)bindings[1], (ImageView)bindings[6], (RecyclerView)bindings[4]);
      this.clickableLayout.setTag(null);
      this.clearSearchImageView.setTag(null);
      this.searchEditText.setTag(null);
      this.scrollView = (CustomNestedScrollView)bindings[0];
      this.scrollView.setTag(null);
      this.saveButtonFrame = (FrameLayout)bindings[3];
      this.saveButtonFrame.setTag(null);
      this.recyclerView.setTag(null);
      this.setRootTag(root);
      // Both listeners are created before invalidateAll, so the first pass has them to attach.
      this.onSaveClickListener = new BindingClickCallback(this, 2);
      this.onCancelClickListener = new BindingClickCallback(this, 1);
      this.invalidateAll();
   }
}
