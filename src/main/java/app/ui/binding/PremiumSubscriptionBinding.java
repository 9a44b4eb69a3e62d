/*
 * Binds a layout whose single view is a PremiumSubscriptionView to a PremiumSubscriptionViewModel,
 * with no observed LiveData. The zero local field count leaves onFieldChange nothing to handle, so
 * it returns false. setPremiumSubscriptionViewModel only stores the model, and executeBindings
 * just clears mDirtyFlags so hasPendingBindings turns false after a pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import client.boonbon.boonbonsdk.widgets.PremiumSubscriptionView;

import com.brisara.ui.screens.subscriptions.PremiumSubscriptionViewModel;

public class PremiumSubscriptionBinding extends AbstractPremiumSubscriptionBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1;

    public PremiumSubscriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array whose slot 0 is the subscription view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public PremiumSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PremiumSubscriptionView) bindings[0]
            );
        this.subscriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                // 2 is the single bit this class sets. executeBindings clears it without reading
                // the model.
                mDirtyFlags = 2;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted, and any other id returns false without casting.
        if (3 == variableId) {
                setPremiumSubscriptionViewModel((PremiumSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPremiumSubscriptionViewModel(@Nullable PremiumSubscriptionViewModel PremiumSubscriptionViewModel) {
        // Stores the reference without marking a bit or requesting a rebind, so no pass is
        // scheduled by this call.
        this.premiumViewModel = PremiumSubscriptionViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
