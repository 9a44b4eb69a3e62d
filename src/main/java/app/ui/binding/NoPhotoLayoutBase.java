/*
 * Holds the no-photo screen's views as final fields under ViewDataBinding, among them a pager, two
 * button views, a title and a TabLayoutEx. It also holds settable no-photo and shared view-model
 * references. NoPhotoLayoutBinding builds it from its mapBindings array and drives the view
 * models.
 */
package app.ui.binding;

import android.view.View;

public abstract class NoPhotoLayoutBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView backImageView;
    public final androidx.constraintlayout.widget.ConstraintLayout homeTopBarLayout;
    public final androidx.viewpager2.widget.ViewPager2 noPhotoViewPager;
    public final android.view.View noPhotoViewPagerView;
    public final android.view.View firstButton;
    public final android.view.View secondButton;
    public final android.widget.TextView titleTextView;
    public final android.widget.TextView homeTopBarTextView;
    public final com.brisara.utils.TabLayoutEx tabLayout;
    /**
     * These are public and non-final so the subclass setters can swap them. NoPhotoLayoutBinding
     * reads the shared model's filtered items when binding, and reads the no-photo model on each
     * click.
     */
    public com.brisara.ui.screens.itemsnophoto.NoPhotoViewModel mNoPhotoViewModel;
    public com.brisara.data.SharedViewModel mSharedViewModel;

    public NoPhotoLayoutBase(Object _bindingComponent, View _root, int _localFieldCount,
                                android.widget.ImageView backImageView,
                                androidx.constraintlayout.widget.ConstraintLayout homeTopBarLayout,
                                androidx.viewpager2.widget.ViewPager2 noPhotoViewPager,
                                android.view.View noPhotoViewPagerView,
                                android.view.View firstButton,
                                android.view.View secondButton,
                                android.widget.TextView titleTextView,
                                android.widget.TextView homeTopBarTextView,
                                com.brisara.utils.TabLayoutEx tabLayout) {
        // The subclass passes 1 as the local field count, which reserves one observer slot for the
        // filtered-items LiveData.
        super( _bindingComponent, _root, _localFieldCount);
        this.backImageView = backImageView;
        this.homeTopBarLayout = homeTopBarLayout;
        this.noPhotoViewPager = noPhotoViewPager;
        this.noPhotoViewPagerView = noPhotoViewPagerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleTextView = titleTextView;
        this.homeTopBarTextView = homeTopBarTextView;
        this.tabLayout = tabLayout;
    }
}
