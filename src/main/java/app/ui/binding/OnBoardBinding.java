/*
 * Binds an onboarding screen's pager, image, background and next button to an onboarding model and
 * the shared model. Setters and LiveData callbacks mark bits in mDirtyFlags. executeBindings
 * re-reads the marked LiveData, re-registers observers under local ids 0 to 2 and calls the
 * onboarding binding adapters. onFieldChange maps those ids back to the onChange methods, and the
 * two click listeners route through onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.generated.callback.BindingClickCallback;

import com.brisara.R;
import com.brisara.bindingadapters.OnBoardBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.onboard.OnBoardViewModel;

public class OnBoardBinding extends OnBoardBindingBase implements BindingClickCallback.BindingClickHandler {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // One bit per observed LiveData and bound variable; the highest bit requests a full rebind.
   public long mDirtyFlags = -1L;
   public final View.OnClickListener onSkipClickListener;
   public final View.OnClickListener onNextClickListener;

   static {
      // Puts these two views in slots 5 and 6, which the constructor passes to the base as a
      // TextView and a LinearLayout.
      sViewsWithIds.put(R.id.titleAppTextView, 5);
      sViewsWithIds.put(R.id.indicatorLinearLayout, 6);
   }

   public OnBoardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if(3 == variableId) {
         this.setOnBoardViewModel((OnBoardViewModel)variable);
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
         // Bit 32 is in every mask tested in executeBindings (46, 42, 44 and 49), so overwriting
         // the flags still runs a full pass.
         this.mDirtyFlags = 32L;
      }
      this.requestRebind();
   }

   /**
    * Bits: 1 nextButtonEnabled, 2 nextItem, 4 currentItem, 8 onboarding model, 16 shared model, 32
    * full rebind. Only fieldId 0 marks a bit; other ids return false.
    */
   public final boolean onChangeNextButtonEnabled(androidx.lifecycle.MutableLiveData<Boolean> nextButtonEnabled, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeCurrentItem(LiveData<Integer> currentItem, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeNextItem(LiveData<Boolean> nextItem, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Bit 16 appears only in mask 49, so a new shared model refreshes just the next-button LiveData
    * and its adapter.
    */
   public void setSharedViewModel(SharedViewModel model) {
      this.sharedViewModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }
      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   /**
    * Bit 8 is in masks 42 and 44, so a new model re-fetches getNextEnabled and getPosition and
    * re-runs the pager and current-item adapters.
    */
   public void setOnBoardViewModel(OnBoardViewModel model) {
      this.onBoardViewModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   // Callback ids match the ones given to the listeners in the constructor.
   @Override
   public final void onClick(int callbackId, View view) {
      boolean hasModel = false;
      // Id 1, attached to secondTextView, calls onNextClicked. Id 2, attached to backgroundView,
      // calls hideNextButton. Both do nothing while the model is unset.
      switch(callbackId) {
      case 1:
         OnBoardViewModel nextModel = this.onBoardViewModel;
         if(nextModel != null) {
            hasModel = true;
         }

         if(hasModel) {
            nextModel.onNextClicked();
         }
         break;
      case 2:
         OnBoardViewModel skipModel = this.onBoardViewModel;
         if(skipModel != null) {
            hasModel = true;
         }

         if(hasModel) {
            skipModel.hideNextButton();
         }
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      OnBoardViewModel boardModel = this.onBoardViewModel;
      SharedViewModel sharedModel = this.sharedViewModel;
      // Starts null because it is assigned only when a shared model exists. Without one, null
      // clears registration 0 and is still passed to the enabled-state adapter.
      LiveData nextButtonEnabled = null;
      LiveData<Boolean> nextItem;
      LiveData<Integer> currentItem;
      // Example: if only the position changes, the flags are 4. Mask 42 (32|8|2) misses, so
      // nextItem stays null and the pager adapter is skipped. Mask 44 (32|8|4) matches, so
      // getPosition is read again and both current-item adapters run. Mask 49 misses, so the next
      // button is left alone.
      if((46L & dirtyFlags) != 0L) {
         if((dirtyFlags & 42L) != 0L) {
            if(boardModel != null) {
               nextItem = boardModel.getNextEnabled();
            } else {
               nextItem = null;
            }

            this.updateLiveDataRegistration(1, nextItem);
            if(nextItem != null) {
               Boolean value = nextItem.getValue();
            }
         } else {
            nextItem = null;
         }

         if((dirtyFlags & 44L) != 0L) {
            if(boardModel != null) {
               currentItem = boardModel.getPosition();
            } else {
               currentItem = null;
            }

            this.updateLiveDataRegistration(2, currentItem);
            if(currentItem != null) {
               Integer value = currentItem.getValue();
            }
         } else {
            currentItem = null;
         }
      } else {
         currentItem = null;
         nextItem = null;
      }

      // Mask 49 is 32|16|1: a full rebind, a new shared model or a change of that LiveData
      // refreshes the button.
      long nextButtonFlags = 49L & dirtyFlags;
      if(nextButtonFlags != 0L) {
         if(sharedModel != null) {
            nextButtonEnabled = sharedModel.getNextButtonEnabled();
         }

         this.updateLiveDataRegistration(0, nextButtonEnabled);
         if(nextButtonEnabled != null) {
            Boolean value = (Boolean)nextButtonEnabled.getValue();
         }
      }

      if((dirtyFlags & 44L) != 0L) {
         OnBoardBindingAdapterKt.onCurrentItemBindingAdapter(this.imageView, currentItem);
         OnBoardBindingAdapterKt.onCurrentItemBindingAdapter(this.backgroundView, currentItem);
      }

      // The listeners are fixed objects, so they are attached only on the full pass that the
      // constructor's invalidateAll triggers.
      if((dirtyFlags & 32L) != 0L) {
         this.backgroundView.setOnClickListener(this.onSkipClickListener);
         this.secondTextView.setOnClickListener(this.onNextClickListener);
      }

      if(nextButtonFlags != 0L) {
         OnBoardBindingAdapterKt.isEnabledButtonNextBindingAdapter(this.secondTextView, nextButtonEnabled);
      }

      if((dirtyFlags & 42L) != 0L) {
         OnBoardBindingAdapterKt.onNextItemBindingAdapter(this.viewPager, nextItem);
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
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeNextButtonEnabled((androidx.lifecycle.MutableLiveData)object, fieldId);
         break;
      case 1:
         changed = this.onChangeNextItem((LiveData)object, fieldId);
         break;
      case 2:
         changed = this.onChangeCurrentItem((LiveData)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   public OnBoardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 3 as the LiveData slot count for ids 0 to 2. The casts map slot 3 to an ImageView,
      // slot 4 to a plain View and slot 1 to the ViewPager2.
      super(bindingComponent, root, 3, (ImageView)bindings[3], (View)bindings[4], (LinearLayout)bindings[6], (ConstraintLayout)bindings[0], (TextView)bindings[5], (TextView)bindings[2], (ViewPager2)bindings[1]);
      this.imageView.setTag(null);
      this.backgroundView.setTag(null);
      this.contentLayout.setTag(null);
      this.secondTextView.setTag(null);
      this.viewPager.setTag(null);
      this.setRootTag(root);
      this.onSkipClickListener = new BindingClickCallback(this, 2);
      this.onNextClickListener = new BindingClickCallback(this, 1);
      this.invalidateAll();
   }
}
