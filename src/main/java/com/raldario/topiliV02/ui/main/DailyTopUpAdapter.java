/*
 * Shows day totals in a RecyclerView using Android's two-line list row, with product and type on
 * the first line and the amount on the second. submitList swaps the whole list, and each bind
 * formats one entry.
 */
package com.raldario.topiliV02.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldario.topiliV02.model.DayTotalAggregate;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The day totals of DailyTransactionDialog, one row each: the product and the type, then the amount in DA.
 */
public final class DailyTopUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DayTotalAggregate> items;

    public DailyTopUpAdapter(List<DayTotalAggregate> items) {
        this.items = items;
    }

    // Bit 1 of mask starts the adapter with an empty list.
    public DailyTopUpAdapter(List<DayTotalAggregate> items, int mask, DefaultConstructorMarker marker) {
        // mask 1 ignores items and starts empty; mask 0 keeps the given list.
        this((mask & 1) != 0 ? new ArrayList<DayTotalAggregate>() : items);
    }

    /**
     * Replaces the reference and redraws every row with no diffing, so the caller's list is used
     * as it is.
     */
    public final void submitList(List<DayTotalAggregate> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // The holder has no fields of its own, so the two text views are looked up on each bind.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayTotalAggregate total = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1))
                .setText(total.getType() == null ? total.getProduct() : total.getProduct() + " - " + total.getType());
        // longValue cuts the amount to whole units, so 1250.75 becomes "1250" before formatting
        // and the " DA" suffix. A null amount shows empty text.
        Double amount = total.getAmount();
        ((TextView) holder.itemView.findViewById(android.R.id.text2))
                .setText(amount == null ? "" : NumberFormatter.convertToCurrency(String.valueOf(amount.longValue())) + " DA");
    }
}
