/*
 * Holds final references to the catalog layout's views, among them a search field and two recycler
 * views, and to the shared and catalog view models that CatalogBinding fills in. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores each
 * view; all binding logic lives in the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.catalog.CatalogViewModel;

public abstract class CatalogBaseBinding extends ViewDataBinding {

    public final CardView cardView;

    public final LinearLayout categoryLinearLayout;

    public final LinearLayout cardStyleLinearLayout;

    public final ImageView clearSearchImageView;

    public final AppCompatEditText searchEditText;

    public final TextView emptyInfoTextView;

    public final TextView startSearchTextView;

    public final FrameLayout scannerFrameLayout;

    public final RecyclerView dayPeriodsRecyclerView;

    public final RecyclerView dishesRecyclerView;

    /**
     * Assigned by CatalogBinding.setSharedViewModel, which also marks bit 0x40 dirty there.
     */
    public SharedViewModel mSharedViewModel;

    /**
     * Assigned by CatalogBinding.setCatalogViewModel, which also marks bit 0x80 dirty.
     */
    public CatalogViewModel mCatalogViewModel;

    public CatalogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , LinearLayout categoryLinearLayout
        , LinearLayout cardStyleLinearLayout
        , ImageView clearSearchImageView
        , AppCompatEditText searchEditText
        , TextView emptyInfoTextView
        , TextView startSearchTextView
        , FrameLayout scannerFrameLayout
        , RecyclerView dayPeriodsRecyclerView
        , RecyclerView dishesRecyclerView
    ) {
        // CatalogBinding passes 6 here, one slot for each LiveData it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.categoryLinearLayout = categoryLinearLayout;
        this.cardStyleLinearLayout = cardStyleLinearLayout;
        this.clearSearchImageView = clearSearchImageView;
        this.searchEditText = searchEditText;
        this.emptyInfoTextView = emptyInfoTextView;
        this.startSearchTextView = startSearchTextView;
        this.scannerFrameLayout = scannerFrameLayout;
        this.dayPeriodsRecyclerView = dayPeriodsRecyclerView;
        this.dishesRecyclerView = dishesRecyclerView;
    }
}
