/*
 * Binds a weight and height settings form (four edit texts, a container layout and two unit
 * labels) to a settings model and the shared model. Setters and LiveData callbacks set bits in
 * mDirtyFlags. executeBindings re-reads only the marked sources, re-registers observers under
 * local ids 0 to 3 and calls the weight and height binding adapters. onFieldChange routes those
 * ids back to the onChange methods.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brisara.R;
import com.brisara.bindingadapters.WeightAndHeightBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.onboard.three.settingsweightheight.SettingsWeightHeightViewModel;

public class SettingsWeightHeightBinding extends SettingsWeightHeightBindingBase {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // One bit per observed LiveData and bound variable; the highest bit requests a full rebind.
   public long mDirtyFlags = -1L;

   static {
      // Puts these two views in slots 8 and 9, which the constructor passes to the base as text
      // views.
      sViewsWithIds.put(R.id.textView12, 8);
      sViewsWithIds.put(R.id.textView13, 9);
   }

   public SettingsWeightHeightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // These are the setters' notifyPropertyChanged ids, checked in the other order; any other id
      // returns false.
      if(2 == variableId) {
         this.setSharedViewModel((SharedViewModel)variable);
         handled = true;
      } else {
         if(3 != variableId) {
            handled = false;
            return handled;
         }

         this.setSettingsWeightHeightViewModel((SettingsWeightHeightViewModel)variable);
         handled = true;
      }

      return handled;
   }

   public void invalidateAll() {
      synchronized(this) {
         // Bit 64 is in every mask in executeBindings, so replacing the flags still runs every
         // branch.
         this.mDirtyFlags = 64L;
      }
      this.requestRebind();
   }

   /**
    * Bits: 1 systemMeasurement, 2 settingsSystemMeasurement, 4 weight, 8 height, 16 shared model,
    * 32 settings model, 64 full rebind. Only fieldId 0 marks a bit; other ids return false.
    */
   public final boolean onChangeSettingsSystemMeasurement(androidx.lifecycle.MutableLiveData<Integer> settingsSystemMeasurement, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeSystemMeasurement(LiveData<Integer> systemMeasurement, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeHeight(LiveData<Float> height, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeWeight(LiveData<Float> weight, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   /**
    * Bit 16 is in masks 125, 81 and 82, so a new shared model re-runs the layout, edit-text and
    * label adapters.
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
    * Bit 32 is in 125 but not in 81 or 82. A new settings model therefore re-runs only the
    * edit-text adapters, though systemMeasurement is also re-read because those adapters take it.
    */
   public void setSettingsWeightHeightViewModel(SettingsWeightHeightViewModel model) {
      this.settingsWeightHeightViewModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      SharedViewModel sharedModel = this.sharedViewModel;
      SettingsWeightHeightViewModel settingsModel = this.settingsWeightHeightViewModel;
      // weight starts null and is assigned only when a settings model exists, so without one both
      // weight and height reach the adapters as null.
      LiveData<Float> weight = null;
      LiveData<Integer> systemMeasurement;
      LiveData settingsSystemMeasurement;
      if((127L & dirtyFlags) != 0L) {
         // Example: if only weight changes, the flags are 4. Mask 125 matches, so
         // systemMeasurement is re-read for the edit-text adapters. Mask 82 misses, so
         // settingsSystemMeasurement stays null. Weight and height are fetched and the four
         // edit-text adapters run, while the layout (81) and label (82) adapters are skipped.
         if((dirtyFlags & 125L) != 0L) {
            if(sharedModel != null) {
               systemMeasurement = sharedModel.getSystemMeasurement();
            } else {
               systemMeasurement = null;
            }

            this.updateLiveDataRegistration(0, systemMeasurement);
            if((dirtyFlags & 81L) != 0L && systemMeasurement != null) {
               Integer value = systemMeasurement.getValue();
            }
         } else {
            systemMeasurement = null;
         }

         // Mask 82 is 64|16|2, and this LiveData drives only the two unit labels.
         if((dirtyFlags & 82L) != 0L) {
            if(sharedModel != null) {
               settingsSystemMeasurement = sharedModel.getSettingsSystemMeasurement();
            } else {
               settingsSystemMeasurement = null;
            }

            this.updateLiveDataRegistration(1, settingsSystemMeasurement);
            if(settingsSystemMeasurement != null) {
               Integer value = (Integer)settingsSystemMeasurement.getValue();
            }
         } else {
            settingsSystemMeasurement = null;
         }
      } else {
         settingsSystemMeasurement = null;
         systemMeasurement = null;
      }

      long editTextFlags = 125L & dirtyFlags;
      LiveData<Float> height;
      if(editTextFlags != 0L) {
         if(settingsModel != null) {
            weight = settingsModel.getWeight();
            height = settingsModel.getHeight();
         } else {
            height = null;
         }

         // Registers weight and height under ids 2 and 3; a null value drops the slot's earlier
         // observer.
         this.updateLiveDataRegistration(2, weight);
         this.updateLiveDataRegistration(3, height);
         if((dirtyFlags & 100L) != 0L && weight != null) {
            Float value = weight.getValue();
         }

         if((dirtyFlags & 104L) != 0L && height != null) {
            Float value = height.getValue();
         }
      } else {
         height = null;
      }

      if((dirtyFlags & 81L) != 0L) {
         WeightAndHeightBindingAdapterKt.systemMeasurementLinearLayoutBindingAdapter(this.containerLayout, systemMeasurement);
      }

      if(editTextFlags != 0L) {
         // All four edit texts receive the same model and LiveData arguments, and the constructor
         // gives each a different string tag.
         WeightAndHeightBindingAdapterKt.prepareEditTextBindingAdapter(this.firstEditText, settingsModel, weight, height, systemMeasurement);
         WeightAndHeightBindingAdapterKt.prepareEditTextBindingAdapter(this.secondEditText, settingsModel, weight, height, systemMeasurement);
         WeightAndHeightBindingAdapterKt.prepareEditTextBindingAdapter(this.thirdEditText, settingsModel, weight, height, systemMeasurement);
         WeightAndHeightBindingAdapterKt.prepareEditTextBindingAdapter(this.fourthEditText, settingsModel, weight, height, systemMeasurement);
      }

      if((dirtyFlags & 82L) != 0L) {
         WeightAndHeightBindingAdapterKt.settingsSystemMeasurementSMBindingAdapter(this.thirdTextView, settingsSystemMeasurement);
         WeightAndHeightBindingAdapterKt.settingsSystemMeasurementSMBindingAdapter(this.fourthTextView, settingsSystemMeasurement);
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
         changed = this.onChangeSystemMeasurement((LiveData)object, fieldId);
         break;
      case 1:
         changed = this.onChangeSettingsSystemMeasurement((androidx.lifecycle.MutableLiveData)object, fieldId);
         break;
      case 2:
         changed = this.onChangeWeight((LiveData)object, fieldId);
         break;
      case 3:
         changed = this.onChangeHeight((LiveData)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   public SettingsWeightHeightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 4 as the LiveData slot count for ids 0 to 3. The casts map slot 0 to the
      // ConstraintLayout and slot 5 to the container LinearLayout.
      super(bindingComponent, root, 4, (ConstraintLayout)bindings[0], (LinearLayout)bindings[5], (AppCompatEditText)bindings[7], (AppCompatEditText)bindings[6], (AppCompatEditText)bindings[3], (AppCompatEditText)bindings[1], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[2], (TextView)bindings[4]);
      this.rootLayout.setTag(null);
      this.containerLayout.setTag(null);
      // Unlike the cleared tags above, the edit texts get the strings "4" to "1" and the two
      // labels get "1" and "2", which stay readable through getTag.
      this.firstEditText.setTag("4");
      this.secondEditText.setTag("3");
      this.thirdEditText.setTag("2");
      this.fourthEditText.setTag("1");
      this.thirdTextView.setTag("1");
      this.fourthTextView.setTag("2");
      this.setRootTag(root);
      this.invalidateAll();
   }
}
