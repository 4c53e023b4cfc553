package com.quanonix.ticket.app.ui.viewfiller;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Builds one discovery row from the item it was given.
 */
public interface ItemFiller {
    /**
     * ViewFiller.inflate passes its inflater straight to this method.
     */
    View createView(LayoutInflater inflater);
}
