/*
 * Holds final references to the chart screen's views, among them the chart view, its scroll
 * container and a tab layout, plus slots for a shared view model and a chart view model. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores each view; this class binds nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.chart.ChartViewModel;
import com.brisara.ui.views.ChartCustomView;
import com.brisara.ui.views.ChatInfoView;
import com.brisara.utils.TabLayoutEx;

public abstract class ChartBaseBinding extends ViewDataBinding {

    public final CardView cardView;

    public final ChatInfoView chatInfoView;

    public final ChartCustomView chartCustomView;

    public final NestedScrollView scrollView;

    public final TabLayoutEx tabLayout;

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    public final View dividerView;

    /**
     * Public and null until assigned; no code in this class reads it or the chart view model
     * below.
     */
    public SharedViewModel mSharedViewModel;

    public ChartViewModel mChartViewModel;

    public ChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ChatInfoView chatInfoView
        , ChartCustomView chartCustomView
        , NestedScrollView scrollView
        , TabLayoutEx tabLayout
        , FrameLayout frameLayout
        , ImageView imageView
        , View dividerView
    ) {
        // The subclass supplies the local field count, one slot for each LiveData it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.chatInfoView = chatInfoView;
        this.chartCustomView = chartCustomView;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.dividerView = dividerView;
    }
}
