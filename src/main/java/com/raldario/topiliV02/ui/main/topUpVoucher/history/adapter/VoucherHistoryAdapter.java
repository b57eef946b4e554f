/*
 * Shows voucher sales from an AsyncListDiffer. submitList hands over the new list, the differ
 * works out the changed rows off the main thread, and getItemCount and onBindViewHolder read its
 * current list. The shared history_list_item layout is reused with its status icon hidden. Each
 * bound row reports taps to the listener with the item captured at bind.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.model.Product;
import com.raldario.topiliV02.model.VoucherHistoryItem;
import com.raldario.topiliV02.ui.StateMessageHandler;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import java.util.List;
import java.util.Objects;

/**
 * Lists voucher sales in history_list_item rows (product, operator, amount, date, time; no status
 * icon). A tap on a row hands its item to the listener.
 */
public final class VoucherHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; taps are then dropped.
     */
    private final StateMessageHandler listener;
    private final AsyncListDiffer<VoucherHistoryItem> differ =
            new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<VoucherHistoryItem>() {
                @Override
                public boolean areItemsTheSame(VoucherHistoryItem oldItem, VoucherHistoryItem newItem) {
                    // Null-safe match on the transaction id, so two items that both lack an id
                    // count as the same sale.
                    return Objects.equals(oldItem.getTransactionId(), newItem.getTransactionId());
                }

                @Override
                public boolean areContentsTheSame(VoucherHistoryItem oldItem, VoucherHistoryItem newItem) {
                    // A false result makes the row bind again with the new content.
                    return oldItem.equals(newItem);
                }
            });

    public VoucherHistoryAdapter(StateMessageHandler listener) {
        this.listener = listener;
    }

    public final void submitList(List<VoucherHistoryItem> list) {
        // Submitting null empties the list.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_item, parent, false);
        // Hidden once per holder. No bind in this adapter shows it again, so recycled rows stay
        // without it.
        view.findViewById(ViewIds.status_image_view).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VoucherHistoryItem item = differ.getCurrentList().get(position);
        View itemView = holder.itemView;
        // Without a product, the name and operator fields get null, which a TextView shows as
        // empty. The one date string is parsed twice below, once for the day and once for the
        // time, both with the dd-MM-yyyy HH:mm pattern.
        Product product = item.getProduct();
        ((TextView) itemView.findViewById(ViewIds.phone_number_txt_view)).setText(product != null ? product.getProductName() : null);
        ((TextView) itemView.findViewById(ViewIds.product_txt_view)).setText(product != null ? product.getNameOperator() : null);
        ((TextView) itemView.findViewById(ViewIds.amount_txt_view)).setText(item.getAmountTransaction() + " Da");
        ((TextView) itemView.findViewById(ViewIds.date_txt_view)).setText(NumberFormatter.getDayFromStringDate(item.getDateTransaction(), "dd-MM-yyyy HH:mm"));
        ((TextView) itemView.findViewById(ViewIds.time_txt_view)).setText(NumberFormatter.getTimeFromStringDate(item.getDateTransaction(), "dd-MM-yyyy HH:mm"));
        itemView.findViewById(ViewIds.history_card_view).setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at click time, so it reflects moves since the bind.
                listener.handleMessage(holder.getAdapterPosition(), item);
            }
        });
    }
}
