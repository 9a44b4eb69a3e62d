/*
 * Keeps the settings screen's views in step with a SharedViewModel and a SettingViewModel. The
 * constructor collects the inflated views, hands them to SettingBaseBinding and calls
 * invalidateAll. After that, the view model setters and the LiveData change handlers only OR bits
 * into mDirtyFlags under the object's lock and ask for a rebind. executeBindings takes and clears
 * that mask, re-reads and re-observes only the LiveData whose bits are set, and pushes the results
 * into views through binding adapters. Taps come back through onClick with a numeric source id and
 * are forwarded to a SettingViewModel action.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.generated.callback.BindingClickCallback;

import com.brisara.bindingadapters.OnBoardBindingAdapterKt;
import com.brisara.bindingadapters.SettingsBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.setting.SettingViewModel;

/**
 * Acts as its own click handler: each BindingClickCallback built in the constructor carries this
 * binding plus an id from 1 to 13, and onClick switches on that id.
 */
public class SettingsFragmentBinding extends SettingBaseBinding implements BindingClickCallback.BindingClickHandler {
  /**
   * Null because the layout pulls in no included sub-layouts, so mapBindings has nothing extra to
   * resolve.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view resource ids to slots 22 to 57 of the bindings array. These views are looked up by
    // id and have no bound expressions. Slot 0 is the root, and slots 1 to 21 are filled from the
    // views that carry binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.brisara.R.id.settingsTopBarFrameLayout, 22);
    sViewsWithIds.put(com.brisara.R.id.settingsBackImageView, 23);
    sViewsWithIds.put(com.brisara.R.id.homeTopBarTextView, 24);
    sViewsWithIds.put(com.brisara.R.id.settingsTitleProfile, 25);
    sViewsWithIds.put(com.brisara.R.id.topMarginProfileFrameLayout, 26);
    sViewsWithIds.put(com.brisara.R.id.settingsProfileCardView, 27);
    sViewsWithIds.put(com.brisara.R.id.settingsTitleGenderTextView, 28);
    sViewsWithIds.put(com.brisara.R.id.settingsDividerGender, 29);
    sViewsWithIds.put(com.brisara.R.id.systemTextView, 30);
    sViewsWithIds.put(com.brisara.R.id.settingsDividerSystem, 31);
    sViewsWithIds.put(com.brisara.R.id.weightHeightTextView, 32);
    sViewsWithIds.put(com.brisara.R.id.settingsDividerWeightHeight, 33);
    sViewsWithIds.put(com.brisara.R.id.ageTextView, 34);
    sViewsWithIds.put(com.brisara.R.id.settingsDividerAge, 35);
    sViewsWithIds.put(com.brisara.R.id.activityTitleTextView, 36);
    sViewsWithIds.put(com.brisara.R.id.activityImageView, 37);
    sViewsWithIds.put(com.brisara.R.id.activityDivider, 38);
    sViewsWithIds.put(com.brisara.R.id.planCentimetersTextView, 39);
    sViewsWithIds.put(com.brisara.R.id.planCentimetersImageView, 40);
    sViewsWithIds.put(com.brisara.R.id.settingsTitleMeals, 41);
    sViewsWithIds.put(com.brisara.R.id.topMealsFrameLayout, 42);
    sViewsWithIds.put(com.brisara.R.id.settingsSettingsMealsTextViewImageView, 43);
    sViewsWithIds.put(com.brisara.R.id.settingsFrameLayoutMyDish, 44);
    sViewsWithIds.put(com.brisara.R.id.settingsMyDishTextView, 45);
    sViewsWithIds.put(com.brisara.R.id.settingsSettingsMyDishTextViewImageView, 46);
    sViewsWithIds.put(com.brisara.R.id.settingsTitleInfo, 47);
    sViewsWithIds.put(com.brisara.R.id.topInfoFrameLayout, 48);
    sViewsWithIds.put(com.brisara.R.id.settingsInfoCardView, 49);
    sViewsWithIds.put(com.brisara.R.id.settingsTitleContactUsTextView, 50);
    sViewsWithIds.put(com.brisara.R.id.settingsContactUsImageView, 51);
    sViewsWithIds.put(com.brisara.R.id.settingsDividerContactUs, 52);
    sViewsWithIds.put(com.brisara.R.id.privacyPolicyTextView, 53);
    sViewsWithIds.put(com.brisara.R.id.settingsPrivacyPolicyImageView, 54);
    sViewsWithIds.put(com.brisara.R.id.settingsDividerPrivacyPolicy, 55);
    sViewsWithIds.put(com.brisara.R.id.EULATextView, 56);
    sViewsWithIds.put(com.brisara.R.id.EULATextViewImageView, 57);
  }

  /**
   * Root of the layout, taken from slot 0 of the bindings array rather than passed to the base
   * class.
   */
  public final NestedScrollView settingsScrollView;

  /**
   * Thirteen listeners, one per clickable view. Each forwards to onClick with its own id, so the
   * id decides what a tap does, not the field name. mCallbackOne carries id 1, and so on up to
   * mCallbackThirteen with id 13.
   */
  public final View.OnClickListener mCallbackOne;

  public final View.OnClickListener mCallbackTwo;

  public final View.OnClickListener mCallbackThree;

  public final View.OnClickListener mCallbackFour;

  public final View.OnClickListener mCallbackFive;

  public final View.OnClickListener mCallbackSix;

  public final View.OnClickListener mCallbackSeven;

  public final View.OnClickListener mCallbackEight;

  public final View.OnClickListener mCallbackNine;

  public final View.OnClickListener mCallbackTen;

  public final View.OnClickListener mCallbackEleven;

  public final View.OnClickListener mCallbackTwelve;

  public final View.OnClickListener mCallbackThirteen;

  /* dirty flags:
      0x1    settingViewModel.activityPosition
      0x2    settingViewModel.plan
      0x4    settingViewModel.unitTextRes
      0x8    sharedViewModel.settingsTitleData
      0x10   settingViewModel.languageText
      0x20   settingViewModel.textColor
      0x40   sharedViewModel.measurementSystem
      0x80   settingViewModel.myDishesCount
      0x100  settingViewModel.heightText
      0x200  settingViewModel.weight
      0x400  sharedViewModel
      0x800  settingViewModel
      0x1000 click listeners (invalidateAll)
  */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Resolves the layout's views into a 58-slot array (indices 0 to 57) and delegates to the
    // array constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));

  }

  public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 10 passed up is the number of LiveData observation slots, 0 through 9. It matches the
    // cases of onFieldChange and the slot numbers given to updateLiveDataRegistration in
    // executeBindings. The other arguments are bindings-array entries cast to the view types the
    // base class declares, in its parameter order.
    super(bindingComponent, root, 10, (android.widget.TextView) bindings[56], (android.widget.ImageView) bindings[57], (android.view.View) bindings[20], (android.view.View) bindings[38], (android.widget.ImageView) bindings[37], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[34], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[24], (android.view.View) bindings[2], (android.widget.ImageView) bindings[40], (android.widget.TextView) bindings[39], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[53], (android.view.View) bindings[19], (android.view.View) bindings[12], (android.view.View) bindings[9], (android.widget.ImageView) bindings[23], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.cardview.widget.CardView) bindings[18], (android.widget.ImageView) bindings[51], (android.view.View) bindings[35], (android.view.View) bindings[52], (android.view.View) bindings[29], (android.view.View) bindings[55], (android.view.View) bindings[31], (android.view.View) bindings[33], (android.widget.FrameLayout) bindings[44], (android.view.View) bindings[14], (androidx.cardview.widget.CardView) bindings[49], (android.widget.TextView) bindings[3], (androidx.cardview.widget.CardView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[45], (android.view.View) bindings[13], (android.widget.ImageView) bindings[54], (androidx.cardview.widget.CardView) bindings[27], (android.widget.ImageView) bindings[43], (android.widget.ImageView) bindings[46], (android.widget.TextView) bindings[4], (android.view.View) bindings[5], (android.widget.TextView) bindings[50], (android.view.View) bindings[21], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[47], (android.widget.TextView) bindings[41], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[25], (android.widget.FrameLayout) bindings[22], (android.widget.TextView) bindings[6], (android.view.View) bindings[7], (android.widget.TextView) bindings[30], (android.widget.FrameLayout) bindings[48], (android.widget.FrameLayout) bindings[26], (android.widget.FrameLayout) bindings[42], (android.widget.TextView) bindings[32] );
    // Clears the tags that mapBindings used to find the bound views, so those views no longer hold
    // binding markers.
    this.settingsContentLayout.setTag(null);
    this.settingsValueText.setTag(null);
    this.settingsLabelText.setTag(null);
    // Slot 0 is the root view itself, a NestedScrollView.
    this.settingsScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.settingsScrollView.setTag(null);
    this.settingsRowDivider.setTag(null);
    this.settingsRowValue.setTag(null);
    this.settingsRowBackground.setTag(null);
    this.settingsSwitchTrack.setTag(null);
    this.settingsSwitchThumb.setTag(null);
    this.settingsDividerOne.setTag(null);
    this.settingsProfileCard.setTag(null);
    this.settingsUnitBackground.setTag(null);
    this.settingsUnitText.setTag(null);
    this.settingsLanguageCard.setTag(null);
    this.settingsLanguageText.setTag(null);
    this.settingsThemeDivider.setTag(null);
    this.settingsExportText.setTag(null);
    this.settingsExportDivider.setTag(null);
    this.settingsImportDivider.setTag(null);
    this.settingsPolicyText.setTag(null);
    this.settingsLogoutText.setTag(null);
    this.settingsLogoutDivider.setTag(null);
    // Tags the root with this binding so the binding can later be found again from the view.
    setRootTag(root);
    // listeners
    mCallbackOne = new BindingClickCallback(this, 1);
    // Creation order here does not matter. Only the id each callback receives decides which branch
    // of onClick it triggers.
    mCallbackNine = new BindingClickCallback(this, 9);
    mCallbackFive = new BindingClickCallback(this, 5);
    mCallbackFour = new BindingClickCallback(this, 4);
    mCallbackTwelve = new BindingClickCallback(this, 12);
    mCallbackTen = new BindingClickCallback(this, 10);
    mCallbackSix = new BindingClickCallback(this, 6);
    mCallbackThirteen = new BindingClickCallback(this, 13);
    mCallbackEleven = new BindingClickCallback(this, 11);
    mCallbackSeven = new BindingClickCallback(this, 7);
    mCallbackTwo = new BindingClickCallback(this, 2);
    mCallbackEight = new BindingClickCallback(this, 8);
    mCallbackThree = new BindingClickCallback(this, 3);
    // Schedules the first full binding pass. It also replaces the all-ones starting value of
    // mDirtyFlags with just the 0x1000 bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x1000, not every bit. Every mask tested in executeBindings includes 0x1000
        // (0x1801, 0x1408, 0x1f40, 0x1a00 and the rest), so this single bit forces every read,
        // registration, adapter and click listener to be refreshed. Plain assignment is enough
        // because a full pass covers any other bits that were pending.
        mDirtyFlags = 0x1000L;
    }
    // Asks the base class to schedule a binding pass; the flags stay set until executeBindings
    // takes them.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true while any dirty bit is still waiting for executeBindings, reading under the
    // same lock the writers use.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts variable id 2 (SharedViewModel) and id 3 (SettingViewModel). Any other id leaves
    // state untouched and returns false, telling the caller this layout has no such variable. An
    // object of the wrong type for id 2 or 3 fails with ClassCastException at the cast.
    boolean variableSet = true;
      if (2 == variableId) {
          setSharedViewModel((com.brisara.data.SharedViewModel) variable);
      }
      else if (3 == variableId) {
          setSettingViewModel((com.brisara.ui.screens.setting.SettingViewModel) variable);
      }
      else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from observation slot localFieldId to its handler. Slot numbers are the ones
    // passed to updateLiveDataRegistration in executeBindings; for example, slot 6 is
    // sharedViewModel.measurementSystem and sets bit 0x40. The handler names do not describe what
    // each slot observes, so follow the slot number. Unknown slots return false, and no rebind is
    // requested.
    switch (localFieldId) {
      case 0 :
        return onChangeAgeData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeActivityData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeWeightData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeSettingsTitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangePlanTextData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeMealsData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 6 :
        return onChangeSystemValueData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 7 :
        return onChangeMyDishesData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 8 :
        return onChangeUnitsData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 9 :
        return onChangeFloatData((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
    }
    return false;
  }

  /**
   * Handles slot 0, which executeBindings fills with settingViewModel.getActivityPosition(). A
   * fieldId of 0 marks bit 0x1 and returns true so that a rebind follows; any other fieldId is
   * ignored.
   */
  public final boolean onChangeAgeData(androidx.lifecycle.LiveData<java.lang.Integer> AgeData, int fieldId) {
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
   * Slot 3, sharedViewModel.getSettingsTitleData(). Bit 0x8 is tested through mask 0x1408 and
   * re-runs the visibility adapter on settingsLabelText.
   */
  public final boolean onChangeSettingsTitleData(androidx.lifecycle.LiveData<java.lang.String> SettingsTitleData, int fieldId) {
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
   * Slot 5, settingViewModel.getKeyboardViewColor(). Bit 0x20 re-runs the text-color adapter on
   * three text views under mask 0x1820.
   */
  public final boolean onChangeMealsData(androidx.lifecycle.LiveData<java.lang.Integer> MealsData, int fieldId) {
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
   * Slot 2, settingViewModel.getGenderLabel(). Bit 0x4 re-reads the string resource id shown in
   * settingsUnitText.
   */
  public final boolean onChangeWeightData(androidx.lifecycle.LiveData<java.lang.Integer> WeightData,
      int fieldId) {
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
   * Slot 7, settingViewModel.getFoodCount(). Bit 0x80 refreshes settingsPolicyText through
   * settingsMyDishesBindingAdapter.
   */
  public final boolean onChangeMyDishesData(androidx.lifecycle.LiveData<java.lang.Integer> MyDishesData,
      int fieldId) {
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
   * Slot 8, settingViewModel.getHeightText(). Bit 0x100 falls inside mask 0x1f40, so the combined
   * height, weight and system adapter on settingsLogoutText runs again.
   */
  public final boolean onChangeUnitsData(androidx.lifecycle.LiveData<java.lang.String> UnitsData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 1, settingViewModel.getPlan(). Bit 0x2 re-runs settingsPlanBindingAdapter on
   * settingsRowValue.
   */
  public final boolean onChangeActivityData(androidx.lifecycle.LiveData<java.lang.Integer> ActivityData,
      int fieldId) {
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
   * Slot 6, sharedViewModel.getMeasurementSystem(). Bit 0x40 lies in both 0x1440 and 0x1f40, so
   * one change updates settingsExportText and also settingsLogoutText, whose height and weight
   * text depends on the system.
   */
  public final boolean onChangeSystemValueData(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> SystemValueData, int fieldId) {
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
   * Slot 9, settingViewModel.getWeight(). Like the height bit, bit 0x200 lies in 0x1f40, so both
   * feed the same combined adapter call.
   */
  public final boolean onChangeFloatData(androidx.lifecycle.LiveData<java.lang.Float> FloatData,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4, settingViewModel.getName(). Bit 0x10 sets settingsLanguageText from the plain string
   * value.
   */
  public final boolean onChangePlanTextData(androidx.lifecycle.LiveData<java.lang.String> PlanTextData,
      int fieldId) {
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

  public void setSharedViewModel(
      com.brisara.data.SharedViewModel SharedViewModel) {
    // Stores the view model and sets bit 0x400, which is part of masks 0x1408, 0x1440 and 0x1f40.
    // Every view fed from the shared view model is therefore re-read, while views fed only from
    // SettingViewModel are left alone.
    this.mSharedViewModel = SharedViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    // Tells observers of this binding that variable 2 changed, then requests the rebind that will
    // act on the new bit.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void setSettingViewModel(
      com.brisara.ui.screens.setting.SettingViewModel SettingViewModel) {
    // Stores the view model and sets bit 0x800, which is present in every SettingViewModel mask
    // (0x1801, 0x1802, 0x1804, 0x1810, 0x1820, 0x1880, 0x1f40), so all views fed from it are
    // re-read. Click handling needs no rebind, because onClick reads mSettingViewModel at tap
    // time.
    this.mSettingViewModel = SettingViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies the mask and zeroes it under the lock before any view is touched. A LiveData change
    // that arrives mid-pass therefore sets fresh bits and leads to another pass instead of being
    // wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Both view models are read once into locals, so the whole pass uses one pair of
        // references from start to end.
        SharedViewModel sharedViewModel = mSharedViewModel;
        SettingViewModel settingViewModel = mSettingViewModel;
        // Each LiveData and its value start as null (0 for the unboxed resource id). If a view
        // model is missing, the registrations below are updated with null and the adapters receive
        // null.
        LiveData<String> sharedViewModelSettingsTitleData = null;
        String sharedViewModelSettingsTitleDataValue = null;
        androidx.lifecycle.MutableLiveData<Integer> sharedViewModelMeasurementSystem = null;
        Integer sharedViewModelMeasurementSystemValue = null;
        LiveData<Integer> settingViewModelActivityPosition = null;
        Integer settingViewModelActivityPositionValue = null;
        LiveData<Integer> settingViewModelPlan = null;
        Integer settingViewModelPlanValue = null;
        LiveData<Integer> settingViewModelUnitTextRes = null;
        int settingViewModelUnitTextResValue = 0;
        LiveData<String> settingViewModelLanguageText = null;
        String settingViewModelLanguageTextValue = null;
        LiveData<Integer> settingViewModelTextColor = null;
        Integer settingViewModelTextColorValue = null;
        LiveData<Integer> settingViewModelMyDishesCount = null;
        Integer settingViewModelMyDishesCountValue = null;
        LiveData<String> settingViewModelHeightText = null;
        String settingViewModelHeightTextValue = null;
        LiveData<Float> settingViewModelWeight = null;
        Float settingViewModelWeightValue = null;

        // Outer gate for the shared view model: bits 0x8, 0x40, 0x100, 0x200, 0x400, 0x800 or
        // 0x1000. The height and weight bits are included because the measurement system must be
        // fetched whenever the combined height and weight adapter will run.
        if ((dirtyFlags & 0x1f48L) != 0) {
            // Mask 0x1408 is true when the title LiveData changed (0x8), the shared view model was
            // replaced (0x400), or a full pass is running (0x1000).
            if ((dirtyFlags & 0x1408L) != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.settingsTitleData
                    sharedViewModelSettingsTitleData = sharedViewModel.getSettingsTitleData();
                }
                // Re-points slot 3 at the current LiveData, so the old source of a replaced view
                // model stops setting bit 0x8 and the new one starts to. With null, the slot ends
                // up observing nothing.
                updateLiveDataRegistration(3, sharedViewModelSettingsTitleData);

                if (sharedViewModelSettingsTitleData != null) {
                    sharedViewModelSettingsTitleDataValue = sharedViewModelSettingsTitleData.getValue();
                }
            }
            // Mask 0x1f40 is the same one that guards the combined adapter call at the end, so the
            // LiveData handed to that call is always freshly read whenever it runs.
            if ((dirtyFlags & 0x1f40L) != 0) {
                if (sharedViewModel != null) {
                    // read sharedViewModel.measurementSystem
                    sharedViewModelMeasurementSystem = sharedViewModel.getMeasurementSystem();
                }
                updateLiveDataRegistration(6, sharedViewModelMeasurementSystem);

                // The unboxed value is fetched only for 0x1440 (system changed, shared view model
                // replaced, or full pass); the adapters below are given the LiveData itself.
                if ((dirtyFlags & 0x1440L) != 0 && sharedViewModelMeasurementSystem != null) {
                    sharedViewModelMeasurementSystemValue = sharedViewModelMeasurementSystem.getValue();
                }
            }
        }
        // Outer gate for SettingViewModel reads: every bit except the title bit 0x8, which
        // concerns only the shared view model.
        if ((dirtyFlags & 0x1ff7L) != 0) {
            // Mask 0x1801 is true when the activity position changed (0x1), the setting view model
            // was replaced (0x800), or a full pass is running. For example, a change reported on
            // slot 0 sets 0x1 alone, so only this read and its matching adapter at the end run,
            // and the other SettingViewModel blocks are skipped.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (settingViewModel != null) {
                    // read settingViewModel.activityPosition
                    settingViewModelActivityPosition = settingViewModel.getActivityPosition();
                }
                updateLiveDataRegistration(0, settingViewModelActivityPosition);

                if (settingViewModelActivityPosition != null) {
                    settingViewModelActivityPositionValue = settingViewModelActivityPosition.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (settingViewModel != null) {
                    // read settingViewModel.plan
                    settingViewModelPlan = settingViewModel.getPlan();
                }
                updateLiveDataRegistration(1, settingViewModelPlan);

                if (settingViewModelPlan != null) {
                    settingViewModelPlanValue = settingViewModelPlan.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (settingViewModel != null) {
                    // read settingViewModel.unitTextRes
                    settingViewModelUnitTextRes = settingViewModel.getGenderLabel();
                }
                updateLiveDataRegistration(2, settingViewModelUnitTextRes);

                // safeUnbox turns a missing LiveData or a null value into 0, so
                // settingsUnitText.setText receives a primitive int rather than a null Integer.
                settingViewModelUnitTextResValue = ViewDataBinding.safeUnbox(settingViewModelUnitTextRes != null ? settingViewModelUnitTextRes.getValue() : null);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (settingViewModel != null) {
                    // read settingViewModel.languageText
                    settingViewModelLanguageText = settingViewModel.getName();
                }
                updateLiveDataRegistration(4, settingViewModelLanguageText);

                if (settingViewModelLanguageText != null) {
                    settingViewModelLanguageTextValue = settingViewModelLanguageText.getValue();
                }
            }
            // The color LiveData is read here once and, under the same mask, handed to three text
            // views at the end.
            if ((dirtyFlags & 0x1820L) != 0) {
                if (settingViewModel != null) {
                    // read settingViewModel.textColor
                    settingViewModelTextColor = settingViewModel.getKeyboardViewColor();
                }
                updateLiveDataRegistration(5, settingViewModelTextColor);

                if (settingViewModelTextColor != null) {
                    settingViewModelTextColorValue = settingViewModelTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (settingViewModel != null) {
                    // read settingViewModel.myDishesCount
                    settingViewModelMyDishesCount = settingViewModel.getFoodCount();
                }
                updateLiveDataRegistration(7, settingViewModelMyDishesCount);

                if (settingViewModelMyDishesCount != null) {
                    settingViewModelMyDishesCountValue = settingViewModelMyDishesCount.getValue();
                }
            }
            // Height text and weight are read together whenever either one changes, the system
            // changes, or either view model is replaced. This is needed because the final adapter
            // takes all three LiveData at once, and reading only one would pass null for the
            // other.
            if ((dirtyFlags & 0x1f40L) != 0) {
                if (settingViewModel != null) {
                    // read settingViewModel.heightText and settingViewModel.weight
                    settingViewModelHeightText = settingViewModel.getHeightText();
                    settingViewModelWeight = settingViewModel.getWeight();
                }
                // Slots 8 and 9 are refreshed together, but each keeps its own dirty bit, 0x100
                // and 0x200.
                updateLiveDataRegistration(8, settingViewModelHeightText);
                updateLiveDataRegistration(9, settingViewModelWeight);

                // The plain values are unwrapped only for their own change (0x1900 and 0x1a00);
                // the adapter call below uses the LiveData objects.
                if ((dirtyFlags & 0x1900L) != 0 && settingViewModelHeightText != null) {
                    settingViewModelHeightTextValue = settingViewModelHeightText.getValue();
                }
                if ((dirtyFlags & 0x1a00L) != 0 && settingViewModelWeight != null) {
                    settingViewModelWeightValue = settingViewModelWeight.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners are attached only on a full pass (0x1000), which the constructor triggers
            // through invalidateAll. They need no re-attaching when a view model changes, because
            // each callback reaches the model through onClick. For example, settingsContentLayout
            // gets id 12, which onClick maps to warnIfInvalid.
            this.settingsContentLayout.setOnClickListener(mCallbackTwelve);
            this.settingsRowDivider.setOnClickListener(mCallbackTwo);
            this.settingsRowBackground.setOnClickListener(mCallbackEleven);
            this.settingsSwitchTrack.setOnClickListener(mCallbackSix);
            this.settingsSwitchThumb.setOnClickListener(mCallbackFive);
            this.settingsDividerOne.setOnClickListener(mCallbackOne);
            this.settingsProfileCard.setOnClickListener(mCallbackTen);
            this.settingsUnitBackground.setOnClickListener(mCallbackEight);
            this.settingsLanguageCard.setOnClickListener(mCallbackNine);
            this.settingsThemeDivider.setOnClickListener(mCallbackSeven);
            this.settingsExportDivider.setOnClickListener(mCallbackThree);
            this.settingsImportDivider.setOnClickListener(mCallbackThirteen);
            this.settingsLogoutDivider.setOnClickListener(mCallbackFour);
        }
        // Each adapter below runs only when its own bit, its owning view model's replacement bit,
        // or the full-pass bit is set. For example, a plan change (0x2) reaches only
        // settingsPlanBindingAdapter, under 0x1802.
        if ((dirtyFlags & 0x1801L) != 0) {
            SettingsBindingAdapterKt.activityCurrentPositionBindingAdapter(this.settingsValueText, settingViewModelActivityPosition);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            // The title-driven adapter on settingsLabelText receives the LiveData, which is null
            // when no SharedViewModel is set.
            OnBoardBindingAdapterKt.addDishSaveVisibleBindingAdapter(this.settingsLabelText, sharedViewModelSettingsTitleData);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            SettingsBindingAdapterKt.settingsPlanBindingAdapter(this.settingsRowValue, settingViewModelPlan);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // Uses the int overload of setText, so the value is treated as a string resource id
            // rather than as text.
            this.settingsUnitText.setText(settingViewModelUnitTextResValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // One color LiveData drives all three views. The same three views also get their text
            // from other adapters further down, which run after this one within a pass.
            SettingsBindingAdapterKt.settingsTextColorBindingAdapter(this.settingsUnitText, settingViewModelTextColor);
            SettingsBindingAdapterKt.settingsTextColorBindingAdapter(this.settingsExportText, settingViewModelTextColor);
            SettingsBindingAdapterKt.settingsTextColorBindingAdapter(this.settingsLogoutText, settingViewModelTextColor);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // Receives the plain string value. This library adapter skips the update when the
            // shown text already matches.
            TextViewBindingAdapter.setText(this.settingsLanguageText, settingViewModelLanguageTextValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // settingsExportText shows the measurement system. It runs only under 0x1440, so a
            // height or weight change alone does not touch it.
            SettingsBindingAdapterKt.settingsSystemMeasurementValueBindingAdapter(this.settingsExportText, sharedViewModelMeasurementSystem);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            SettingsBindingAdapterKt.settingsMyDishesBindingAdapter(this.settingsPolicyText, settingViewModelMyDishesCount);
        }
        if ((dirtyFlags & 0x1f40L) != 0) {
            // One call combines height text, weight and measurement system for settingsLogoutText,
            // and any of bits 0x40, 0x100, 0x200, 0x400 or 0x800 triggers it. For example,
            // switching systems (0x40) re-renders the height and weight text even though neither
            // value changed.
            SettingsBindingAdapterKt.heightCentimetersTextViewTextViewBindingAdapter(this.settingsLogoutText, settingViewModelHeightText, settingViewModelWeight, sharedViewModelMeasurementSystem);
        }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Dispatches on the id stored in the tapped BindingClickCallback. Every branch copies
    // mSettingViewModel into a local, checks it for null and calls one action on it, so with no
    // SettingViewModel set a tap does nothing. Using the local copy keeps the null check and the
    // call on the same reference.
    switch(sourceId) {
      // Id 12 comes from settingsContentLayout.
      case 12: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.warnIfInvalid();
        }
        break;
      }
      // Id 5 comes from settingsSwitchThumb.
      case 5: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.openDateSelector();
        }
        break;
      }
      // Id 2 comes from settingsRowDivider.
      case 2: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.showDatePicker();
        }
        break;
      }
      // Id 13 comes from settingsImportDivider.
      case 13: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.navigateToWeightSetter();
        }
        break;
      }
      // Id 8 comes from settingsUnitBackground.
      case 8: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.navigateToHeightSetter();
        }
        break;
      }
      // Id 7 comes from settingsThemeDivider.
      case 7: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.requestUnitChange();
        }
        break;
      }
      // Id 3 comes from settingsExportDivider.
      case 3: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.emitDefault();
        }
        break;
      }
      // Id 1 comes from settingsDividerOne.
      case 1: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.navigateToBirthdaySetter();
        }
        break;
      }
      // Id 10 comes from settingsProfileCard.
      case 10: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.confirmSettings();
        }
        break;
      }
      // Id 11 comes from settingsRowBackground.
      case 11: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.requestDeleteAccount();
        }
        break;
      }
      // Id 4 comes from settingsLogoutDivider.
      case 4: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.requestSync();
        }
        break;
      }
      // Id 6 comes from settingsSwitchTrack.
      case 6: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.openTypeSelector();
        }
        break;
      }
      // Id 9 comes from settingsLanguageCard. Ids with no case here fall through the switch and do
      // nothing.
      case 9: {
        // localize variables for thread safety
        // settingViewModel != null
        boolean settingViewModelJavaLangObjectNull = false;
        // settingViewModel
        com.brisara.ui.screens.setting.SettingViewModel settingViewModel = mSettingViewModel;



        settingViewModelJavaLangObjectNull = (settingViewModel) != (null);
        if (settingViewModelJavaLangObjectNull) {


            settingViewModel.requestSave();
        }
        break;
      }
    }
  }
}
