/*
 * Holds the typed views of a scanner item layout (search box, hint, empty text, recycler view and
 * bottom layouts) plus references to a shared and a scanner-item view model. A subclass casts the
 * views from its mapped array and hands all ten to the constructor, where each is stored once in a
 * final field. The two view-model fields start null and are meant to be filled by the subclass's
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.scanner.item.ScannerItemViewModel;

public abstract class ScannerItemBaseBinding extends ViewDataBinding {

  // views
  public final android.widget.LinearLayout containerLayout;
  public final android.widget.ImageView scannerIconImage;
  public final androidx.appcompat.widget.AppCompatEditText searchEditText;
  public final android.widget.TextView scannerEmptyText;
  public final androidx.recyclerview.widget.RecyclerView scannerRecyclerView;
  public final android.widget.LinearLayout searchContainerLayout;
  public final android.widget.TextView searchHintText;
  public final android.widget.LinearLayout bottomLayoutOne;
  public final android.widget.LinearLayout bottomLayoutTwo;
  public final android.widget.TextView infoText;

  // variables
  public SharedViewModel mSharedViewModel;

  public ScannerItemViewModel mScannerItemViewModel;

  /**
   * Argument order matters. Several parameters share a type (three LinearLayouts, three
   * TextViews), so a misordered call compiles but binds the wrong view to a field.
   */
  public ScannerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, ImageView scannerIconImage, AppCompatEditText searchEditText,
      TextView scannerEmptyText, RecyclerView scannerRecyclerView, LinearLayout searchContainerLayout,
      TextView searchHintText, LinearLayout bottomLayoutOne, LinearLayout bottomLayoutTwo,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.scannerIconImage = scannerIconImage;
    this.searchEditText = searchEditText;
    this.scannerEmptyText = scannerEmptyText;
    this.scannerRecyclerView = scannerRecyclerView;
    this.searchContainerLayout = searchContainerLayout;
    this.searchHintText = searchHintText;
    this.bottomLayoutOne = bottomLayoutOne;
    this.bottomLayoutTwo = bottomLayoutTwo;
    this.infoText = infoText;
  }
}
