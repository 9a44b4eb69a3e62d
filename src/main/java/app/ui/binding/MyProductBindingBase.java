/*
 * Holds the five views and two view-model variables of the product-search layout. The views are
 * set once by the constructor; MyProductBinding reads them when it attaches listeners and runs
 * adapters, and its setters assign the two models.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.myproduct.MyProductViewModel;

public abstract class MyProductBindingBase extends ViewDataBinding {

    public final LinearLayout container;

    public final ImageView clearSearchImageView;

    public final AppCompatEditText searchEditText;

    public final ImageView rightImageView;

    public final RecyclerView recyclerView;

    /**
     * Null until setMyProductViewModel runs; MyProductBinding checks for null before each use.
     */
    public MyProductViewModel myProductViewModel;

    public SharedViewModel sharedViewModel;

    public MyProductBindingBase(Object dataBindingComponent,
                                View root,
                                int localFieldCount,
                                LinearLayout container,
                                ImageView clearSearchImageView,
                                AppCompatEditText searchEditText,
                                ImageView rightImageView,
                                RecyclerView recyclerView) {

        // localFieldCount sets how many LiveData registration slots the base class keeps;
        // MyProductBinding passes 5.
        super(dataBindingComponent, root, localFieldCount);

        this.container = container;
        this.clearSearchImageView = clearSearchImageView;
        this.searchEditText = searchEditText;
        this.rightImageView = rightImageView;
        this.recyclerView = recyclerView;
    }
}
