/*
 * Holds fourteen scanner-screen views and two view model references for a ViewDataBinding
 * subclass. The constructor forwards the component, root and local field count to ViewDataBinding
 * and stores each view once, so those fields never change afterwards. sharedViewModel and
 * scannerViewModel are public, mutable and null until assigned from outside the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.utils.TabLayoutEx;

public abstract class ScannerBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout topFrameLayout;
    @NonNull
    public final FrameLayout bottomFrameLayout;
    @NonNull
    public final ImageView scannerImageView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final TextView scannerTitleTextView;
    @NonNull
    public final View firstDividerView;
    @NonNull
    public final View secondDividerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsRecyclerView;
    @NonNull
    public final ImageView closeImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cameraLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout resultLayout;
    @NonNull
    public final LinearLayout bottomBarLinearLayout;
    @NonNull
    public final TabLayoutEx tabLayout;
    @NonNull
    public final View bottomView;
    /**
     * Not final and not set by the constructor, so any reader must allow for null.
     */
    public SharedViewModel sharedViewModel;
    public com.brisara.ui.screens.scanner.ScannerViewModel scannerViewModel;


    /**
     * Views are taken by position, so swapping two arguments of the same type still compiles but
     * stores each in the wrong field. Examples are the two FrameLayouts, the two
     * ConstraintLayouts, the two ImageViews, or the View-typed dividers, overlay and bottom view.
     */
    public ScannerBindingBase(@Nullable java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull FrameLayout topFrameLayout
        , @NonNull FrameLayout bottomFrameLayout
        , @NonNull ImageView scannerImageView
        , @NonNull View overlayView
        , @NonNull TextView scannerTitleTextView
        , @NonNull View firstDividerView
        , @NonNull View secondDividerView
        , @NonNull androidx.recyclerview.widget.RecyclerView resultsRecyclerView
        , @NonNull ImageView closeImageView
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout cameraLayout
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout resultLayout
        , @NonNull LinearLayout bottomBarLinearLayout
        , @NonNull TabLayoutEx tabLayout
        , @NonNull View bottomView
    ) {
        // _localFieldCount sizes the observer slots ViewDataBinding keeps for the subclass's
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.topFrameLayout = topFrameLayout;
        this.bottomFrameLayout = bottomFrameLayout;
        this.scannerImageView = scannerImageView;
        this.overlayView = overlayView;
        this.scannerTitleTextView = scannerTitleTextView;
        this.firstDividerView = firstDividerView;
        this.secondDividerView = secondDividerView;
        this.resultsRecyclerView = resultsRecyclerView;
        this.closeImageView = closeImageView;
        this.cameraLayout = cameraLayout;
        this.resultLayout = resultLayout;
        this.bottomBarLinearLayout = bottomBarLinearLayout;
        this.tabLayout = tabLayout;
        this.bottomView = bottomView;
    }
}
