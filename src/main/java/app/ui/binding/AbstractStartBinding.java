/*
 * Holds a start screen's loading indicator, fixed at construction, plus a view model and a
 * progress value that stay null until assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brisara.start.StartViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class AbstractStartBinding extends ViewDataBinding {
   public final AVLoadingIndicatorView loadingIndicator;
   public StartViewModel startViewModel;
   public Integer progressValue;

   public AbstractStartBinding(Object bindingComponent, View root, int localFieldCount, AVLoadingIndicatorView loadingIndicator) {
      super(bindingComponent, root, localFieldCount);
      this.loadingIndicator = loadingIndicator;
   }
}
