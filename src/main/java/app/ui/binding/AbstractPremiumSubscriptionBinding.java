/*
 * Holds the single PremiumSubscriptionView of a subscription layout and a view model variable for
 * a subclass to bind; the constructor passes the root view and observed-field count to
 * ViewDataBinding and stores the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import client.boonbon.boonbonsdk.widgets.PremiumSubscriptionView;

import com.brisara.ui.screens.subscriptions.PremiumSubscriptionViewModel;

public abstract class AbstractPremiumSubscriptionBinding extends ViewDataBinding {

    @NonNull
    public final PremiumSubscriptionView subscriptionView;

    public PremiumSubscriptionViewModel premiumViewModel;

    public AbstractPremiumSubscriptionBinding(
        Object bindingComponent,
        View rootView,
        int localFieldCount,
        PremiumSubscriptionView subscriptionView
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.subscriptionView = subscriptionView;
    }

}
