package app.ui.generated.callback;

import android.view.View;

/**
 * Click listener of the binding classes: forwards a click to the binding with the source id that
 * tells which view was clicked.
 */
public final class BindingClickCallback implements View.OnClickListener {

    /** Implemented by a binding; onClick switches on sourceId. */
    public interface BindingClickHandler {
        void onClick(int sourceId, View view);
    }

    private final BindingClickHandler handler;

    private final int sourceId;

    public BindingClickCallback(BindingClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
