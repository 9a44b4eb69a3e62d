/*
 * Holds typed references to a search layout's views (an empty-state layout, a clear-search image,
 * the search field, a start layout and three RecyclerViews) together with two view model variables
 * for a subclass to bind. The constructor hands the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view once, so the view fields never
 * change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.favoriteies.FavoritesViewModel;

public abstract class AbstractCatalogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ImageView clearSearchButton;
    @NonNull
    public final AppCompatEditText searchEditText;
    @NonNull
    public final LinearLayout startListLayout;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thirdList;

    /**
     * Not final, because a subclass setter assigns these; both stay null until it does.
     */
    public SharedViewModel sharedViewModel;
    public FavoritesViewModel favoritesViewModel;

    public AbstractCatalogBinding(
        Object bindingComponent,
        View rootView,
        int localFieldCount,
        LinearLayout emptyLayout,
        ImageView clearSearchButton,
        AppCompatEditText searchEditText,
        LinearLayout startListLayout,
        RecyclerView firstList,
        RecyclerView secondList,
        RecyclerView thirdList
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.clearSearchButton = clearSearchButton;
        this.searchEditText = searchEditText;
        this.startListLayout = startListLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

}
