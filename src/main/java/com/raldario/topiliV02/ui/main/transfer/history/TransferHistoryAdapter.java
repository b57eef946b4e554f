/*
 * Shows transaction history rows in a RecyclerView. submitList hands each new list to the differ,
 * which compares it with DiffCallback and reports changes through the forwarder. The item count
 * and binding both read the differ's current list, so the adapter keeps no separate copy. Every
 * row comes from one layout and is filled by the inner holder, which delegates the amount to
 * bindAmount and passes taps to the optional StateMessageHandler.
 */
package com.raldario.topiliV02.ui.main.transfer.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.model.TransactionHistoryItem;
import com.raldario.topiliV02.ui.StateMessageHandler;
import com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter.HistoryListAdapter;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subclasses decide how an amount is shown. Lists are diffed off the main thread by
 * AsyncListDiffer, and the results reach this adapter through HistoryListAdapter.ListUpdateForwarder.
 */
public abstract  class TransferHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case row taps are ignored.
     */
    private final StateMessageHandler clickListener;
    private final AsyncListDiffer<TransactionHistoryItem> differ;
    private final DiffCallback diffCallback;

    public TransferHistoryAdapter(StateMessageHandler listener){
        super();
        this.clickListener = listener;
        this.diffCallback =new DiffCallback();


        AsyncListDiffer<TransactionHistoryItem> differ =
                new AsyncListDiffer<TransactionHistoryItem>(new HistoryListAdapter.ListUpdateForwarder(this),
                        (new AsyncDifferConfig.Builder<TransactionHistoryItem>(this.diffCallback)).build());
        this.differ =differ;
    }

    public TransferHistoryAdapter() {
        // Mask 1 makes the listener null.
        this((StateMessageHandler)null,  1, (DefaultConstructorMarker)null);
    }

    // Bit 1 of the mask means the listener falls back to its default (null).
    public TransferHistoryAdapter(StateMessageHandler listener, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 gives null whatever listener is passed, and mask 0 keeps the given
        // listener.
        this((mask & 1) != 0 ? null : listener);
    }

    @Override
    public int getItemCount() {
        // The current list changes only when the differ publishes a result, so right after
        // submitList the count can still reflect the old list.
        return   this.differ.getCurrentList().size();
    }

    public abstract void bindAmount(TextView view_amount, String type, double amount);

    public final void submitList(List<TransactionHistoryItem> list) {
        // AsyncListDiffer ignores a list that is the same instance as the current one. A mutated
        // list must therefore be submitted as a new list to be shown; null clears the rows.
        this.differ.submitList(list);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only HistoryViewHolder instances are bound; any other holder is left untouched.
        if(holder instanceof HistoryViewHolder)
        {
            final TransactionHistoryItem historyItem =
                    (TransactionHistoryItem) this.differ.getCurrentList().get(position);

            ((TransferHistoryAdapter.HistoryViewHolder)holder).bind(historyItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transfer_history_list_item,parent,false);
        StateMessageHandler listener=this.clickListener;
        // Every row holder gets the adapter-wide listener.
        HistoryViewHolder holder=new HistoryViewHolder(itemView,listener);
        return holder;
    }

    /**
     * A non-static inner class, so bind can call the outer adapter's abstract bindAmount.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        private final StateMessageHandler listener ;

        public HistoryViewHolder(View itemView, StateMessageHandler listener) {
            super (itemView);
            this.listener=listener ;
        }

        public final StateMessageHandler getListener(HistoryViewHolder holder) {
            return holder.listener ;
        }

        public final void bind( TransactionHistoryItem historyItem) {

            final View itemView=this.itemView;

            // These casts require the layout to declare MaterialTextView for each text id, or they
            // throw ClassCastException.
            final TextView view_vendor =(MaterialTextView)itemView.findViewById(ViewIds.vendor_txt_view);
            view_vendor.setText(historyItem.getNameVendor());

            final TextView view_product=((MaterialTextView)itemView.findViewById(ViewIds.product_txt_view));
            view_product.setText(historyItem.getProduct());

            final TextView view_date=((MaterialTextView)itemView.findViewById(ViewIds.date_txt_view));
            // Date and time are both split from the same date string, parsed with the pattern
            // "dd-MM-yyyy HH:mm".
            view_date.setText(
                    NumberFormatter.getDayFromStringDate(historyItem.getDate(), "dd-MM-yyyy HH:mm"));

            final TextView view_time=((MaterialTextView)itemView.findViewById(ViewIds.time_txt_view));
            view_time.setText(
                    NumberFormatter.getTimeFromStringDate(historyItem.getDate(), "dd-MM-yyyy HH:mm"));

            TextView amountView=(MaterialTextView)itemView.findViewById(ViewIds.amount_txt_view);
            bindAmount(amountView,historyItem.getType(),historyItem.getAmount());

            ((LinearLayout)itemView.findViewById(ViewIds.item_layout)).setOnClickListener(
                    new View.OnClickListener(){
                        @Override
                        public final void onClick(View view) {
                            if(listener!=null){
                                // The position is read at tap time and can be
                                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                                // The item passed is the one captured at bind time.
                                listener.handleMessage(getAdapterPosition(),historyItem);
                            }
                    }
            });

        }



    }



}
