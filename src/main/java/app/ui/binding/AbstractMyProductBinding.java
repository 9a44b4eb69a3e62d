/*
 * Holds the views of a product list screen with search (a clickable row, a search field with a
 * clear icon, a right-side icon and a RecyclerView), plus two view-model slots. Each view field is
 * final and set once in the constructor. The two model fields start null and are filled later by
 * whatever binding assigns them.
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

public abstract class AbstractMyProductBinding extends ViewDataBinding {
   public final ImageView clearSearchImageView;
   public final LinearLayout clickableLayout;
   public final RecyclerView recyclerView;
   public final ImageView rightImageView;
   public final AppCompatEditText searchEditText;
   public SharedViewModel sharedViewModel;
   public MyProductViewModel myProductViewModel;
   public AbstractMyProductBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout clickableLayout, ImageView clearSearchImageView, AppCompatEditText searchEditText, ImageView rightImageView, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.clickableLayout = clickableLayout;
      this.clearSearchImageView = clearSearchImageView;
      this.searchEditText = searchEditText;
      this.rightImageView = rightImageView;
      this.recyclerView = recyclerView;
   }
}
