/*
 * Binds a product-search layout to two view models: taps on two views call into
 * MyProductViewModel, and LiveData from both models drives a clear-search icon, the search field
 * style and a RecyclerView through Kotlin binding adapters. Every change sets a bit in dirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits and redoes only the
 * steps whose mask contains a set bit. setVariable and the two setters supply the models,
 * onFieldChange receives LiveData changes for the five registration slots, and onClick handles the
 * two listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.R;
import com.brisara.bindingadapters.CatalogBindingAdapterKt;
import com.brisara.bindingadapters.ScannerBindingAdapterKt;
import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.myproduct.MyProductViewModel;
import com.brisara.ui.views.CustomNestedScrollView;

import java.util.List;

import app.ui.generated.callback.BindingClickCallback;
import app.calorie.data.Dish;

@SuppressWarnings("unchecked")
public class MyProductBinding extends MyProductBindingBase implements BindingClickCallback.BindingClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for that argument.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the array that mapBindings fills; the single entry puts the
     * view with id imageView into slot 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-rebind bits: 0x1 emptyQuery, 0x2 filtered items, 0x4 products, 0x8 hasError, 0x10
     * loading, 0x20 MyProductViewModel replaced, 0x40 SharedViewModel replaced, 0x80 everything.
     * It is read and written only inside synchronized(this), and the starting -1L is overwritten
     * by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * Click callback with source id 2, attached to container; onClick routes id 2 to
     * navigateToNext.
     */
    public final View.OnClickListener firstClickListener;

    public final CustomNestedScrollView scrollView;

    /**
     * Click callback with source id 1, attached to rootFrame; onClick routes id 1 to openSearch.
     */
    public final View.OnClickListener secondClickListener;

    public final FrameLayout rootFrame;

    static {
        sViewsWithIds.put(R.id.imageView, 6);
    }

    @SuppressWarnings("WeakerAccess")
    public MyProductBinding(androidx.databinding.DataBindingComponent bindingComponent,
                             View root) {

        // mapBindings finds the views and stores them in a 7-slot array, slots 0 to 6, which the
        // other constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    public MyProductBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {

        // The 5 is the number of LiveData registration slots and matches the five cases in
        // onFieldChange; each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 5,
                (LinearLayout) bindings[5],
                (ImageView) bindings[2],
                (AppCompatEditText) bindings[1],
                (ImageView) bindings[6],
                (RecyclerView) bindings[4]);

        // Clears binding tags on views found by tag; rightImageView, slot 6, was found by id and
        // keeps its tag.
        this.container.setTag(null);
        this.clearSearchImageView.setTag(null);
        this.searchEditText.setTag(null);
        this.scrollView = (CustomNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[3];
        this.rootFrame.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);

        // The listeners are built once here and attached only when bit 0x80 is set in
        // executeBindings.
        firstClickListener = new BindingClickCallback(this, 2);
        secondClickListener = new BindingClickCallback(this, 1);

        // Sets only the full-rebind bit, so the first executeBindings registers every observer and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {

        // Ids 3 and 2 are the only variables this layout takes; any other id returns false and the
        // value is dropped.
        switch (variableId) {

            case 3: {
                setMyProductViewModel((MyProductViewModel) variable);
                break;
            }

            case 2: {
                setSharedViewModel((SharedViewModel) variable);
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
            // Assigns rather than ORs, because 0x80 is in every mask executeBindings tests, so any
            // bits it replaces are redone anyway.
            dirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, counts as pending work.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration in executeBindings,
        // so these cases must stay in step with it: 0 emptyQuery, 1 filtered items, 2 products, 3
        // hasError, 4 loading.
        switch (localFieldId) {

            case 0 :
                return onChangeEmptyQuery((LiveData<Boolean>) object, fieldId);

            case 1 :
                return onChangeProductsList((androidx.lifecycle.MutableLiveData) object, fieldId);

            case 2 :
                return onChangeProductsLiveData((LiveData<List<Dish>>) object, fieldId);

            case 3 :
                return onChangeHasError((androidx.lifecycle.MutableLiveData) object, fieldId);

            case 4 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);

            default:
                return false;
        }
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeProductsList (androidx.lifecycle.MutableLiveData<List<Dish>> observable, int fieldId) {

        // Only fieldId 0, a change of the whole value, marks the binding dirty; returning true
        // lets the base class schedule a rebind. Bit 0x2 matches the 0xee and 0xc2 masks.
        switch (fieldId) {

            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeHasError (androidx.lifecycle.MutableLiveData<Boolean> observable, int fieldId) {

        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    // Bit 0x8 matches the 0xee masks, so products and both shared LiveData objects
                    // are re-registered and the recycler adapter reruns, while the clear-search
                    // icon and the search field are untouched.
                    dirtyFlags |= 0x8L;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeLoading (LiveData<Boolean> data, int fieldId) {

        switch (fieldId) {

            case 0 : {
                synchronized (this) {
                    // 16 is bit 0x10, which of the inner masks matches only 0xb0, so a loading
                    // change restyles just the search field.
                    dirtyFlags |= 16;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeProductsLiveData (LiveData<List<Dish>> data, int fieldId) {

        switch (fieldId) {

            case 0 : {
                synchronized (this) {
                    // Bit 0x4 reaches the 0xee and 0xa4 masks and reruns the recycler adapter.
                    dirtyFlags |= 0x4L;
                }

                return true;
            }

        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public final boolean onChangeEmptyQuery (LiveData<Boolean> data, int fieldId) {

        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    // Bit 0x1 is only in 0xa1 (and the outer 0xff), so an emptyQuery change
                    // refreshes only the clear-search icon.
                    dirtyFlags |= 0x1L;
                }

                return true;
            }

        }

        return false;
    }

    public void setSharedViewModel(SharedViewModel variable) {

        this.sharedViewModel = variable;

        synchronized(this) {
            // Bit 0x40 is in 0xee, 0xc2 and 0xc8 but not in 0xa1 or 0xb0, so a new SharedViewModel
            // rebinds only the recycler list.
            dirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(2);

        super.requestRebind();
    }

    public void setMyProductViewModel(MyProductViewModel variable) {

        this.myProductViewModel = variable;

        synchronized(this) {
            // Bit 0x20 is in 0xa1, 0xb0 and 0xee, so a new MyProductViewModel re-reads all three
            // of its LiveData objects and reruns every adapter. The listeners stay, since they
            // read the field at click time.
            dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(3);

        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // The view model is read when the click happens, so a click before setMyProductViewModel,
        // or after it is set to null, is ignored.
        switch(sourceId) {

            case 1: {

                // Null check

                MyProductViewModel myProductViewModel = this.myProductViewModel;


                boolean isNull = myProductViewModel == null;

                if (!isNull) {
                    myProductViewModel.openSearch();
                }

                break;
            }

            case 2: {

                // Null check

                MyProductViewModel myProductViewModel = this.myProductViewModel;


                boolean isNull = myProductViewModel == null;

                if (!isNull) {
                    myProductViewModel.navigateToNext();
                }

                break;
            }

        }

    }

    @Override
    public void executeBindings() {
        long pendingFlags;

        Boolean emptyQueryValue;

        LiveData<Boolean> hasError = null;

        List<Dish> filteredItemsValue;

        List<Dish> productsValue;

        Boolean loadingValue;

        Boolean hasErrorValue;

        LiveData<Boolean> loading = null;

        LiveData<Boolean> emptyQuery = null;

        LiveData<List<Dish>> products = null;

        LiveData<List<Dish>> filteredItems = null;

        synchronized(this) {
            // Takes the pending bits and clears them under the lock; a change that arrives while
            // views are updated sets fresh bits for another pass instead of being lost.
            pendingFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        MyProductViewModel myProductViewModel = this.myProductViewModel;

        SharedViewModel sharedModel = sharedViewModel;

        // Check bit mask and then null check

        if ((pendingFlags & 0xffL) != 0) {

            // Check bit mask and then null check

            if ((pendingFlags & 0xa1L) != 0) {

                // Null check and assign
                emptyQuery = myProductViewModel == null ? null : myProductViewModel.getEmptyQuery();

                // Points registration slot 0 at the current LiveData, which routes its later
                // changes to onFieldChange case 0.
                updateLiveDataRegistration(0, emptyQuery);

                emptyQueryValue = emptyQuery != null ? emptyQuery.getValue() : null;
            }

            // Check bit mask and then null check

            if ((pendingFlags & 0xeeL) != 0) {

                // Null check and assign
                products = myProductViewModel == null ? null : myProductViewModel.getProducts();

                // Products are registered whenever any 0xee bit is set, so the recycler adapter
                // below always receives the current LiveData.
                updateLiveDataRegistration(2, products);

                // Check bit mask and then null check

                if ((pendingFlags & 0xa4L) != 0) {

                    productsValue = products != null ? products.getValue() : null;
                }
            }

            // Check bit mask and then null check

            if ((pendingFlags & 0xb0L) != 0) {

                // Null check and assign
                loading = myProductViewModel == null ? null : myProductViewModel.getLoading();

                updateLiveDataRegistration(4, loading);

                loadingValue = loading != null ? loading.getValue() : null;
            }
        }

        // Check bit mask and then null check

        if ((pendingFlags & 0xeeL) != 0) {

            // Null check and assign
            filteredItems = sharedModel == null ? null : sharedModel.getFilteredItems();

            // Null check and assign
            hasError = sharedModel == null ? null : sharedModel.getHasError();

            // Slots 1 and 3 belong to SharedViewModel; with no SharedViewModel, both receive null.
            updateLiveDataRegistration(1, filteredItems);

            updateLiveDataRegistration(3, hasError);

            // Check bit mask and then null check

            if ((pendingFlags & 0xc2L) != 0) {

                filteredItemsValue = filteredItems != null ? filteredItems.getValue() : null;
            }

            // Check bit mask and then null check

            if ((pendingFlags & 0xc8L) != 0) {

                hasErrorValue = hasError != null ? hasError.getValue() : null;
            }
        }

        // Check bit mask

        if ((pendingFlags & 0x80L) != 0) {

            // Attached only on a full rebind; later partial passes leave the listeners in place.
            container.setOnClickListener(firstClickListener);

            rootFrame.setOnClickListener(secondClickListener);
        }

        // Check bit mask

        if ((pendingFlags & 0xa1L) != 0) {

            // The adapters take the LiveData objects themselves, not their values, and get null
            // when the view model is missing.
            CatalogBindingAdapterKt.clearEditSearchImageViewBindingAdapter(clearSearchImageView, emptyQuery);
        }

        // Check bit mask

        if ((pendingFlags & 0xb0L) != 0) {

            CatalogBindingAdapterKt.editCardStyleBindingAdapter(searchEditText, loading);
        }

        // Check bit mask

        if ((pendingFlags & 0xeeL) != 0) {

            // One call receives data from both view models, with null as the third argument, so a
            // change in any 0xee bit reruns the whole call.
            ScannerBindingAdapterKt.dayPeriodsRecyclerViewBindingAdapter(recyclerView, products, null, sharedModel,
                    filteredItems, hasError );
        }
    }
}
