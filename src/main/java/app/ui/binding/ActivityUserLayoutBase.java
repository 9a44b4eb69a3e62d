/*
 * Holds the activity-user layout's views as final fields under ViewDataBinding, along with two
 * view-model references that can be replaced. ActivityUserLayoutBinding builds it by passing each
 * view from the array that mapBindings fills. It keeps the view-model fields current through its
 * setters.
 */
package app.ui.binding;

import android.view.View;

public abstract class ActivityUserLayoutBase extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout activityUserLayout;
    public final androidx.core.widget.NestedScrollView activityUserScrollView;
    public final android.view.View backButtonView;
    public final android.widget.FrameLayout topBarLayout;
    public final android.widget.TextView ageTitleTextView;
    public final android.widget.FrameLayout contentFrameLayout;
    public final android.widget.ImageView backImageView;
    public final android.widget.TextView homeTopBarTextView;
    /**
     * These are public and non-final so the subclass setters can replace them after construction.
     * Both stay null until setVariable or a setter assigns them, and the subclass click handler
     * checks for that null.
     */
    public com.brisara.onboard.activityuser.ActivityUserViewModel mActivityUserViewModel;
    public com.brisara.data.SharedViewModel mSharedViewModel;

    public ActivityUserLayoutBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     android.widget.LinearLayout activityUserLayout,
                                     androidx.core.widget.NestedScrollView activityUserScrollView,
                                     android.view.View backButtonView,
                                     android.widget.FrameLayout topBarLayout,
                                     android.widget.TextView ageTitleTextView,
                                     android.widget.FrameLayout contentFrameLayout,
                                     android.widget.ImageView backImageView,
                                     android.widget.TextView homeTopBarTextView) {
        // The local field count goes straight to ViewDataBinding, which sizes its table of
        // observed fields from it. ActivityUserLayoutBinding passes 0 because it observes nothing.
        super( _bindingComponent, _root, _localFieldCount);
        this.activityUserLayout = activityUserLayout;
        this.activityUserScrollView = activityUserScrollView;
        this.backButtonView = backButtonView;
        this.topBarLayout = topBarLayout;
        this.ageTitleTextView = ageTitleTextView;
        this.contentFrameLayout = contentFrameLayout;
        this.backImageView = backImageView;
        this.homeTopBarTextView = homeTopBarTextView;
    }
}
