/*
 * Shows a list of sold products, each row giving a product name and an amount followed by " Da".
 * Callers pass whole lists to submitList, where AsyncListDiffer compares the new list with the old
 * one using SoldItemDiffCallback on a background thread and then notifies this adapter of the rows
 * that changed. For that reason getItemCount and onBindViewHolder read the differ's current list
 * instead of keeping a list of their own. Each holder is built from one layout and receives the
 * StateMessageHandler given to the constructor, which stays null when the no-argument constructor
 * is used.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.sold;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.model.ProductAccount;
import com.raldario.topiliV02.ui.StateMessageHandler;
import com.raldario.topiliV02.ui.ViewUtilsKt;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SoldProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private   StateMessageHandler callback = null;
    public SoldProductAdapter(){}

    public SoldProductAdapter(StateMessageHandler callback) {
        this.callback = callback;
    }

    final class SoldItemDiffCallback extends DiffUtil.ItemCallback<ProductAccount> {
        @Override
        public  boolean  areItemsTheSame(ProductAccount oldItem, ProductAccount newItem) {
            // Two entries count as the same item only when ProductAccount.equals holds for the
            // pair, and Intrinsics.areEqual also treats two nulls as equal.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(ProductAccount oldItem, ProductAccount newItem) {
            // This runs only for pairs already judged to be the same item. It compares just the
            // name and the amount, the two values bind shows, so a pair that matches on both is
            // not rebound.
            return  Intrinsics.areEqual(oldItem.getProductName(), newItem.getProductName())
                    && Intrinsics.areEqual(oldItem.getAccount(), newItem.getAccount());
        }
    }

    private final SoldItemDiffCallback differCallback = new SoldItemDiffCallback();

    /**
     * The differ owns the current list and sends change notifications to the adapter passed in, so
     * it has to be built with this for updates to reach the RecyclerView.
     */
    private final AsyncListDiffer<ProductAccount> differ = new AsyncListDiffer<>(this, differCallback);

    public  void  submitList(List<ProductAccount> list) {
        // The diff finishes asynchronously, so right after this call getItemCount may still report
        // the previous list. Passing null clears the list.
        differ.submitList(list);
    }

    @Override
    public  int  getItemCount() {
        return  differ.getCurrentList().size();
    }

    @Override
    public  void  onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int  position ) {
        // onCreateViewHolder creates only SoldViewHolder, so this check passes for every holder
        // this adapter makes.
        if (holder instanceof  SoldViewHolder) {
            ((SoldViewHolder) holder).bind(differ.getCurrentList().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int  viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_sold_list_item, parent, false);
        return  new  SoldViewHolder(view, callback);
    }


    public final class SoldViewHolder extends RecyclerView.ViewHolder {
        private  StateMessageHandler callback;

        public SoldViewHolder(View itemView, StateMessageHandler callback) {
            super(itemView);
            this.callback = callback;
        }

        /**
         * Fills both text views from one ProductAccount. For an account of 1500.75, the cast to
         * long drops the fraction to give 1500, and the string "1500" goes to
         * NumberFormatter.convertToCurrency before " Da" is appended.
         */
        @SuppressLint("SetTextI18n")
        public  void  bind(ProductAccount item) {

            ((TextView) itemView.findViewById(ViewIds.product_name_txt_view)).setText(item.getProductName());
            // a missing amount is shown as the text "null"
            Double account = item.getAccount();
            ((TextView) itemView.findViewById(ViewIds.sold_txt_view)).setText(NumberFormatter.convertToCurrency(String.valueOf(account != null ? Long.valueOf((long) account.doubleValue()) : null)) + " Da" );
            // This runs after the text is set and resizes the same amount view through the
            // default-argument form of changeTextSize.
            ViewUtilsKt.changeTextSize$default(((TextView) itemView.findViewById(ViewIds.sold_txt_view)), 0.0F, 1, null);
        }
    }
}
