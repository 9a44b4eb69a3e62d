/*
 * Binds a two-choice gender layout: the man and woman frames get click callbacks and are passed,
 * with a TwoBoardViewModel's selected-gender LiveData, to a binding adapter. Each frame's callback
 * is built with id 1 or 2, the ids onClick switches on to call onGenderSelect with 1 or 2. A
 * change to the selected-gender LiveData comes back through onFieldChange, sets bit 0x1 and leads
 * to executeBindings rerunning the adapter on both frames. mDirtyFlags is read and written under
 * synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.brisara.R;
import com.brisara.bindingadapters.OnBoardBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.onboard.two.TwoBoardViewModel;

import app.ui.generated.callback.BindingClickCallback;

public class OnBoardBinding2 extends AbstractOnBoardBinding implements BindingClickCallback.BindingClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots 3–10 of the bindings array; slots 0–2, which hold the root
        // and the two clickable frames, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout2, 3);
        sViewsWithIds.put(R.id.widgetConstraintLayout, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.menLottieAnimationView, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.womanLottieAnimationView, 9);
        sViewsWithIds.put(R.id.genderTextView, 10);
    }

  // dirty bits: 0x1 selected gender, 0x2 two board view model, 0x8 everything
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final View.OnClickListener mCallback25;

  @NonNull
  public final View.OnClickListener mCallback26;

  public OnBoardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3: two board view model, 2: shared view model
    if (3 == variableId) {
      setTwoBoardViewModel((TwoBoardViewModel) variable);
    } else if (2 == variableId) {
      setSharedViewModel((SharedViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the only bit that attaches the click listeners, so they are set on the first bind
      // and after each later invalidateAll.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  public final boolean onChangeTwoBoardViewModelSelectedGender(
      LiveData<Integer> TwoBoardViewModelSelectedGender, int fieldId) {
    // Only a value change (fieldId 0) sets bit 0x1; returning true asks ViewDataBinding for a
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags = mDirtyFlags | 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setSharedViewModel(@Nullable SharedViewModel SharedViewModel) {
    // The setter only stores the reference: no dirty bit, notification or rebind follows, and
    // executeBindings never reads this field.
    this.sharedViewModel = SharedViewModel;
  }

  public void setTwoBoardViewModel(@Nullable TwoBoardViewModel TwoBoardViewModel) {
    this.twoBoardViewModel = TwoBoardViewModel;
    synchronized(this) {
      // Bit 0x2 falls in mask 0xb, so the next pass fetches the new view model's selected-gender
      // LiveData and moves the observation to it.
      mDirtyFlags |= 0x2L;
    }
      notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // method name: onGenderSelect

        TwoBoardViewModel twoBoardViewModel = this.twoBoardViewModel;
        // With a null view model the click does nothing; case 2 repeats this check and passes 2.
        boolean twoBoardViewModelJavaLangObjectNull = false;


        twoBoardViewModelJavaLangObjectNull = (twoBoardViewModel) != (null);
        if (twoBoardViewModelJavaLangObjectNull) {

          twoBoardViewModel.onGenderSelect(1);
      }
        break;
    }
      case 2: {
        // localize variables for thread safety
        // method name: onGenderSelect

        TwoBoardViewModel twoBoardViewModel = this.twoBoardViewModel;
        boolean twoBoardViewModelJavaLangObjectNull = false;


        twoBoardViewModelJavaLangObjectNull = (twoBoardViewModel) != (null);
        if (twoBoardViewModelJavaLangObjectNull) {

          twoBoardViewModel.onGenderSelect(2);
      }
        break;
    }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      LiveData<Integer> twoBoardViewModelSelectedGender = null;
      TwoBoardViewModel twoBoardViewModel = this.twoBoardViewModel;

      // 0xb is 0x1, 0x2 and 0x8. For example, a gender change alone gives 0x1, which refreshes the
      // adapters but skips the listener block under 0x8.
      if ((dirtyFlags & 0xbL) != 0) {

            if (twoBoardViewModel != null) {
                // read twoBoardViewModel.selectedGender
                twoBoardViewModelSelectedGender = twoBoardViewModel.getSelectedGender();
            }

            // Field id 0 is the only one onFieldChange accepts; with a null view model nothing is
            // observed and the adapters receive null.
            updateLiveDataRegistration(0, twoBoardViewModelSelectedGender);

            if (twoBoardViewModelSelectedGender != null) {
                Integer selectedGenderValue = twoBoardViewModelSelectedGender.getValue();
            }
    }
    if ((dirtyFlags & 0x8L) != 0) {
            this.manFrame.setOnClickListener(mCallback25);
            this.womanFrame.setOnClickListener(mCallback26);
    }
    if ((dirtyFlags & 0xbL) != 0) {
            // Both frames receive the same LiveData, and the adapter is called once per frame.
            OnBoardBindingAdapterKt.onSelectGenderBindingAdapter(this.manFrame, twoBoardViewModelSelectedGender);
            OnBoardBindingAdapterKt.onSelectGenderBindingAdapter(this.womanFrame, twoBoardViewModelSelectedGender);
    }


  }

  @Override
  public boolean hasPendingBindings() {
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
    // Only field id 0 is ever registered, matching the local field count of 1 passed to the base
    // constructor.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeTwoBoardViewModelSelectedGender(
        (LiveData<Integer>) object, fieldId);
  }

  public OnBoardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the man frame and bindings[2] the woman frame, the two view slots that
    // sViewsWithIds does not supply.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[3]
        , (TextView) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[8]
        , (FrameLayout) bindings[1]
        , (LottieAnimationView) bindings[6]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[4]
        , (LottieAnimationView) bindings[9]
        , (FrameLayout) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.manFrame.setTag("1");
    this.womanFrame.setTag("2");
    setRootTag(root);
    // Created before invalidateAll requests the first bind, which attaches them to the frames.
    this.mCallback25 = new BindingClickCallback(this, 1);
    this.mCallback26 = new BindingClickCallback(this, 2);
    invalidateAll();
  }

}
