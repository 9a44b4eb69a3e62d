/*
 * Binds the root screen layout: six click listeners route taps into RootViewModel, and LiveData
 * from SharedViewModel and RootViewModel drives two image alphas, the bottom menu's visibility, a
 * keyboard view and five sub-menu views. Each change sets one bit in dirtyFlags and asks for a
 * rebind. executeBindings takes and clears the bits and redoes only the steps whose mask contains
 * a set bit. The five registration slots, 0 to 4, must match the cases in onFieldChange and the
 * bits their handlers set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.brisara.R;
import com.brisara.bindingadapters.RootBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.root.RootViewModel;
import com.brisara.ui.views.KeyboardView;

import app.ui.generated.callback.BindingClickCallback;
import app.calorie.data.KeyboardData;

@SuppressWarnings("unchecked")
public class RootBinding extends RootLayoutBinding
        implements  BindingClickCallback.BindingClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for that argument.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 searchAlpha, 0x2 bottom-menu visibility, 0x4 subMenuProgress, 0x8 keyboard data,
     * 0x10 loupAlpha, 0x20 SharedViewModel replaced, 0x40 RootViewModel replaced, 0x80 full
     * rebind. They are guarded by synchronized(this), and invalidateAll in the constructor
     * replaces the starting -1L.
     */
    public long dirtyFlags = -1L;

    /**
     * Source id 6, attached to backView; onClick calls navigateToScanner.
     */
    public final View.OnClickListener backClickListener;

    /**
     * Source id 5, attached to closeImageView; onClick calls closeCurrentScreen.
     */
    public final View.OnClickListener closeClickListener;

    /**
     * Source id 1, attached to subMenuSearchImageView; onClick calls onSubMenuItemOneClicked.
     */
    public final View.OnClickListener menuClickListener;

    /**
     * Source id 2, attached to subMenuPrivateImageView; onClick calls onSubMenuItemTwoClicked.
     */
    public final View.OnClickListener subMenuClickListener;

    /**
     * Source id 4, attached to subMenuShowOrCloseImageView; onClick calls
     * onSubMenuShowOrCloseImageView.
     */
    public final View.OnClickListener subMenuShowOrCloseClickListener;

    /**
     * Source id 3, attached to menuScannerImageView; onClick calls onProItemClicked.
     */
    public final View.OnClickListener tutorialClickListener;

    static {
        // Slots 11 to 41 are found by resource id, and each number is the index the constructor
        // casts from bindings, so changing one means changing the matching cast.
        sViewsWithIds.put(R.id.rootContainer, 11);
        sViewsWithIds.put(R.id.subMenuShowOrCloseBgImageView, 12);
        sViewsWithIds.put(R.id.tutorialBottomMenuFrameLayoutFinish, 13);
        sViewsWithIds.put(R.id.shadowView, 14);
        sViewsWithIds.put(R.id.onFullHome, 15);
        sViewsWithIds.put(R.id.setterProductTopSheet, 16);
        sViewsWithIds.put(R.id.addDishTopBarFrameLayout, 17);
        sViewsWithIds.put(R.id.settingsBackImageView, 18);
        sViewsWithIds.put(R.id.doneTopBarTextView, 19);
        sViewsWithIds.put(R.id.onDoneAddDishesView, 20);
        sViewsWithIds.put(R.id.containerAddMeal, 21);
        sViewsWithIds.put(R.id.tutorialBGFrameLayout, 22);
        sViewsWithIds.put(R.id.tutorialConstraintLayout, 23);
        sViewsWithIds.put(R.id.tutorialFrameLayout, 24);
        sViewsWithIds.put(R.id.bgTutorialFrameLayout, 25);
        sViewsWithIds.put(R.id.tutorialCircleImageViewFrameLayout, 26);
        sViewsWithIds.put(R.id.tutorialCircleImageView, 27);
        sViewsWithIds.put(R.id.tutorialDataImageView, 28);
        sViewsWithIds.put(R.id.tutorialStartImageView, 29);
        sViewsWithIds.put(R.id.tutorialStopImageView, 30);
        sViewsWithIds.put(R.id.tutorialLottieAnimationView, 31);
        sViewsWithIds.put(R.id.tutorialDescription, 32);
        sViewsWithIds.put(R.id.tutorialNextTextView, 33);
        sViewsWithIds.put(R.id.tutorialSkipTextView, 34);
        sViewsWithIds.put(R.id.tutorialBottomMenuContainer, 35);
        sViewsWithIds.put(R.id.tutorialItems1, 36);
        sViewsWithIds.put(R.id.tutorialHomeImageView, 37);
        sViewsWithIds.put(R.id.tutorialChartImageView, 38);
        sViewsWithIds.put(R.id.tutorialMenuShowOrCloseBgImageView, 39);
        sViewsWithIds.put(R.id.tutorialMenuShowOrCloseImageView, 40);
        sViewsWithIds.put(R.id.tutorialMenuTextView, 41);
    }

    @SuppressWarnings("WeakerAccess")
    public RootBinding(androidx.databinding.DataBindingComponent bindingComponent,
                        View root) {
        // 42 slots, numbered 0 to 41, are filled before the other constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42,
                sIncludes, sViewsWithIds));
    }

    public RootBinding(androidx.databinding.DataBindingComponent bindingComponent,
                         View root,
                         Object[] bindings) {

        // The 5 is the registration-slot count. The 42 casts follow the base constructor's
        // parameter order, not slot order, and each must match the layout's view type, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 5,
                (FrameLayout) bindings[17],
                (View) bindings[25],
                (LinearLayout) bindings[21],
                (TextView) bindings[19],
                (KeyboardView) bindings[9],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (ImageView) bindings[5],
                (View) bindings[10],
                (View) bindings[20],
                (View) bindings[15],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[11],
                (CoordinatorLayout) bindings[0],
                (ConstraintLayout) bindings[16],
                (ImageView) bindings[18],
                (View) bindings[14],
                (FrameLayout) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (ImageView) bindings[12],
                (ImageView) bindings[6],
                (FrameLayout) bindings[22],
                (FrameLayout) bindings[35],
                (FrameLayout) bindings[13],
                (ImageView) bindings[38],
                (ImageView) bindings[27],
                (FrameLayout) bindings[26],
                (ConstraintLayout) bindings[23],
                (ImageView) bindings[28],
                (TextView) bindings[32],
                (FrameLayout) bindings[24],
                (ImageView) bindings[37],
                (FrameLayout) bindings[36],
                (LottieAnimationView) bindings[31],
                (ImageView) bindings[39],
                (ImageView) bindings[40],
                (TextView) bindings[41],
                (TextView) bindings[33],
                (TextView) bindings[34],
                (ImageView) bindings[29],
                (ImageView) bindings[30]);

        // Removes the binding lookup tags from these eleven views and the root once they are
        // found.
        this.keyboardView.setTag(null);
        this.loupImageView.setTag(null);
        this.closeImageView.setTag(null);
        this.menuScannerImageView.setTag(null);
        this.backView.setTag(null);
        this.bottomMenuFrameLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.subMenuBgFrameLayout.setTag(null);
        this.subMenuPrivateImageView.setTag(null);
        this.subMenuSearchImageView.setTag(null);
        this.subMenuShowOrCloseImageView.setTag(null);
        setRootTag(root);

        // The ids given here are the sourceId values that onClick switches on.
        backClickListener = new BindingClickCallback(this, 6);
        subMenuClickListener = new BindingClickCallback(this, 2);
        closeClickListener = new BindingClickCallback(this, 5);
        menuClickListener = new BindingClickCallback(this, 1);
        subMenuShowOrCloseClickListener = new BindingClickCallback(this, 4);
        tutorialClickListener = new BindingClickCallback(this, 3);

        // Sets only 0x80, so the first pass registers all five slots and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {

        // Only ids 2 and 3 are accepted; any other id returns false.
        switch (variableId) {

            case 2: {
                setSharedViewModel((SharedViewModel) variable);
                break;
            }

            case 3: {
                setRootViewModel((RootViewModel)variable);
                break;
            }

            default: {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x80 is in every mask tested (0xbb, 0xa1, 0xa2, 0xa8, 0xb0,
            // 0xc4), so nothing is skipped.
            dirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot indexes match updateLiveDataRegistration: 0 searchAlpha, 1 visibility, 2
        // subMenuProgress, 3 keyboard data, 4 loupAlpha.
        switch (localFieldId) {

            case 0 :
                return onChangeSearchAlpha((LiveData<Float>) object, fieldId);

            case 1 :
                return onChangeVisibilityData((androidx.lifecycle.MutableLiveData) object, fieldId);

            case 2 :
                return onChangeSubMenuProgress((LiveData<Float>) object, fieldId);

            case 3 :
                return onChangeKeyboardData((androidx.lifecycle.MutableLiveData) object, fieldId);

            case 4 :
                return onChangeLoupAlpha((LiveData<Float>) object, fieldId);

            default:
                return false;
        }
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeLoupAlpha (LiveData<Float> data, int fieldId) {

        // Only fieldId 0 marks the binding dirty. 16 is bit 0x10, which matches 0xbb and 0xb0, so
        // loupAlpha is re-read and applied to loupImageView.
        switch (fieldId) {

            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 16;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeSearchAlpha (LiveData<Float> data, int fieldId) {

        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    // Bit 0x1 matches 0xbb and 0xa1, so only the closeImageView alpha is redone.
                    dirtyFlags |= 0x1L;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeKeyboardData (androidx.lifecycle.MutableLiveData<KeyboardData> observable, int fieldId) {

        switch (fieldId) {

            case 0 : {
                synchronized (this) {
                    // 8 is bit 0x8, which matches 0xbb and 0xa8, so only the keyboard view is
                    // refreshed.
                    dirtyFlags |= 8L;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeVisibilityData (androidx.lifecycle.MutableLiveData<Integer> observable, int fieldId) {

        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    // Bit 0x2 matches 0xbb and 0xa2, so only the bottom menu visibility is redone.
                    dirtyFlags |= 2L;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeSubMenuProgress (LiveData<Float> data, int fieldId) {

        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    // Bit 0x4 is not in 0xbb, only in 0xc4, so the SharedViewModel steps are
                    // skipped and just the five sub-menu adapters rerun.
                    dirtyFlags |= 0x4L;
                }

                return true;
            }

        }

        return false;
    }

    public void setSharedViewModel(SharedViewModel variable) {

        this.sharedViewModel = variable;

        synchronized(this) {
            // Bit 0x20 is in 0xbb and its four inner masks but not in 0xc4, so a new
            // SharedViewModel re-reads its four LiveData objects and leaves the sub-menu adapters
            // alone.
            dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(2);

        super.requestRebind();
    }

    public void setRootViewModel(RootViewModel variable) {

        this.rootViewModel = variable;

        synchronized(this) {
            // Bit 0x40 is only in 0xc4, so a new RootViewModel re-registers slot 2 and reruns the
            // sub-menu adapters, and nothing else.
            dirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(3);

        super.requestRebind();
    }

    /**
     * sourceId comes from the BindingClickCallback that fired: 1 menu, 2 sub-menu, 3 tutorial, 4
     * sub-menu show-or-close, 5 close (Home), 6 back (Chart). With no RootViewModel set, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        switch(sourceId) {

            case 1: {

                // Null check

                RootViewModel rootViewModel = this.rootViewModel;


                // The field is copied to a local once, so the null check and the call use the same
                // reference.
                boolean isNull = rootViewModel == null;

                if (!isNull) {
                    rootViewModel.onSubMenuItemOneClicked();
                }

                break;
            }

            case 2: {

                // Null check

                RootViewModel rootViewModel = this.rootViewModel;


                boolean isNull = rootViewModel == null;

                if (!isNull) {
                    rootViewModel.onSubMenuItemTwoClicked();
                }

                break;
            }

            case 3: {

                // Null check

                RootViewModel rootViewModel = this.rootViewModel;


                boolean isNull = rootViewModel == null;

                if (!isNull) {
                    rootViewModel.onProItemClicked();
                }

                break;
            }

            case 4: {

                // Null check

                RootViewModel rootViewModel = this.rootViewModel;


                boolean isNull = rootViewModel == null;

                if (!isNull) {
                    rootViewModel.onSubMenuShowOrCloseImageView();
                }

                break;
            }

            case 5: {

                // Null check

                RootViewModel rootViewModel = this.rootViewModel;


                boolean isNull = rootViewModel == null;

                if (!isNull) {
                    rootViewModel.closeCurrentScreen();
                }

                break;
            }

            case 6: {

                // Null check

                RootViewModel rootViewModel = this.rootViewModel;


                boolean isNull = rootViewModel == null;

                if (!isNull) {
                    rootViewModel.navigateToScanner();
                }

                break;
            }

        }

    }

    @Override
    public void executeBindings() {
        long pendingFlags;

        KeyboardData keyboardData = null;

        Float searchAlphaValue;

        Float loupAlphaValue;

        LiveData<Float> subMenuProgress = null;

        LiveData<Integer> contentScannerBottomMenu;

        Float subMenuProgressValue;

        LiveData<Float> searchAlphaLiveData;

        Integer visibilityValue;

        LiveData<Float> loupAlphaLiveData;

        LiveData<KeyboardData> keyboardDataLiveData;

        synchronized(this) {
            // Takes and clears the bits under the lock; changes that arrive during the pass set
            // new bits for the next one.
            pendingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        SharedViewModel sharedModel = sharedViewModel;

        RootViewModel rootModel = rootViewModel;


        // These defaults are used only when their mask is off, and then the matching setter below
        // is skipped too, so a default 0 is never applied on a partial pass.
        float searchAlpha = 0;

        float loupAlpha = 0;

        int visibility = 0;

        // Check bit mask and then null check

        if ((pendingFlags & 0xbbL) != 0) {

            // Check bit mask and then null check

            if ((pendingFlags & 0xa1L) != 0) {

                // Null check and assign
                searchAlphaLiveData = sharedModel == null ? null : sharedModel.getSearchAlpha();

                // Slot 0; when there is no SharedViewModel, null is registered.
                updateLiveDataRegistration(0, searchAlphaLiveData);

                searchAlphaValue = searchAlphaLiveData != null ? searchAlphaLiveData.getValue() : null;

                // A missing search alpha unboxes to 0, leaving closeImageView fully transparent.
                searchAlpha = safeUnbox(searchAlphaValue);
            }

            // Check bit mask and then null check

            if ((pendingFlags & 0xa2L) != 0) {

                // Null check and assign
                contentScannerBottomMenu  = sharedModel == null ? null : sharedModel.getContentScannerBottomMenuVisibility();

                // Slot 1 follows the bottom-menu visibility LiveData.
                updateLiveDataRegistration(1, contentScannerBottomMenu );

                visibilityValue = contentScannerBottomMenu  != null ? contentScannerBottomMenu .getValue() : null;

                // A missing visibility unboxes to 0, View.VISIBLE, so bottomMenuFrameLayout shows when no
                // value exists.
                visibility = safeUnbox(visibilityValue);
            }

            // Check bit mask and then null check

            if ((pendingFlags & 0xa8L) != 0) {

                // Null check and assign
                keyboardDataLiveData = sharedModel == null ? null : sharedModel.getKeyboardData();

                // Slot 3 follows the keyboard data LiveData.
                updateLiveDataRegistration(3, keyboardDataLiveData);

                // Stays null without a SharedViewModel or a keyboard value; the keyboard view
                // is then left as it is.
                keyboardData = keyboardDataLiveData != null ? keyboardDataLiveData.getValue() : null;
            }

            // Check bit mask and then null check

            if ((pendingFlags & 0xb0L) != 0) {

                // Null check and assign
                loupAlphaLiveData = sharedModel == null ? null : sharedModel.getLoupAlpha();

                // Slot 4 follows the loup alpha LiveData.
                updateLiveDataRegistration(4, loupAlphaLiveData);

                loupAlphaValue = loupAlphaLiveData != null ? loupAlphaLiveData.getValue() : null;

                // As with searchAlpha, a null value becomes 0f, which makes loupImageView fully
                // transparent.
                loupAlpha = safeUnbox(loupAlphaValue);
            }
        }

        // Check bit mask and then null check

        if ((pendingFlags & 0xc4L) != 0) {

            // Null check and assign
            subMenuProgress = rootModel == null ? null : rootModel.getSubMenuProgress();

            // Slot 2 is the only slot owned by RootViewModel; the adapters below get the LiveData
            // itself, not subMenuProgressValue.
            updateLiveDataRegistration(2, subMenuProgress);

            subMenuProgressValue = subMenuProgress != null ? subMenuProgress.getValue() : null;
        }

        // Check bit mask

        if ((pendingFlags & 0xa8L) != 0) {

            // Runs on bits 0x80, 0x20 or 0x8, so keyboard data is pushed only on a full rebind, a
            // new SharedViewModel or a keyboard-data change.
            if (keyboardData != null) keyboardView.setKeyboardViewData(keyboardData);
        }

        // Check bit mask

        if ((pendingFlags & 0xb0L) != 0) {

            // Check SDK version

            if (getBuildSdkInt() >= 11) {

                // View.setAlpha exists from API 11; below that, neither alpha is applied.
                loupImageView.setAlpha(loupAlpha);
            }
        }

        // Check bit mask

        if ((pendingFlags & 0xa1L) != 0) {

            // Check SDK version

            if (getBuildSdkInt() >= 11) {

                closeImageView.setAlpha(searchAlpha);
            }
        }

        // Check bit mask

        if ((pendingFlags & 0x80L) != 0) {

            // All six listeners are attached only on a full rebind, bit 0x80.
            closeImageView.setOnClickListener(closeClickListener);

            menuScannerImageView.setOnClickListener(tutorialClickListener);

            backView.setOnClickListener(backClickListener);

            subMenuPrivateImageView.setOnClickListener(subMenuClickListener);

            subMenuSearchImageView.setOnClickListener(menuClickListener);

            subMenuShowOrCloseImageView.setOnClickListener(subMenuShowOrCloseClickListener);
        }

        // Check bit mask

        if ((pendingFlags & 0xc4L) != 0) {

            // All five adapters rerun together on bit 0x80, 0x40 or 0x4, and get null when no
            // RootViewModel is set.
            RootBindingAdapterKt.menuScannerImageViewBindingAdapter(menuScannerImageView, subMenuProgress);

            RootBindingAdapterKt.subMenuBgFrameLayoutBindingAdapter(subMenuBgFrameLayout, subMenuProgress);

            RootBindingAdapterKt.subMenuPrivateImageViewBindingAdapter(subMenuPrivateImageView, subMenuProgress);

            RootBindingAdapterKt.subMenuSearchImageViewBindingAdapter(subMenuSearchImageView, subMenuProgress );

            RootBindingAdapterKt.subMenuShowOrCloseImageViewBindingAdapter(subMenuShowOrCloseImageView, subMenuProgress);
        }

        // Check bit mask

        if ((pendingFlags & 0xa2L) != 0) {

            // The unboxed Integer goes to setVisibility unchanged; for example, a stored 8
            // (View.GONE) hides the bottom menu.
            bottomMenuFrameLayout.setVisibility(visibility);
        }
    }
}
