package com.raldario.topiliV02.ui.main.topUpVoucher.history.list.diff;

import androidx.recyclerview.widget.RecyclerView;

import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.HistoryListAdapter;

/**
 * The list-update forwarder of the history adapters under the name the transfer history uses.
 */
public final class AdapterUpdateCallback extends HistoryListAdapter.ListUpdateForwarder {
    public AdapterUpdateCallback(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }
}
