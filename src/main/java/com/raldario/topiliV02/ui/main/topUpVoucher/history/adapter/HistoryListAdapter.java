/*
 * Lists top-up history operations in a RecyclerView. A list passed to submitList is compared with
 * the current one on a background executor using HistoryDiffCallback, and ListUpdateForwarder
 * passes the result to this adapter: removals and moves redraw every row, while insertions and
 * changes notify only their range. Each row shows phone number, product, amount, day, time and a
 * status icon. A tap on the card or on the icon gives the handler the row's current position and
 * its item.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.google.android.material.card.MaterialCardView;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.model.HistoryItem;
import com.raldario.topiliV02.ui.StateMessageHandler;
import com.raldario.topiliV02.util.topUp.NumberFormatter;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Nullable; the no-argument constructor leaves it null, and taps on rows are then ignored.
     */
    private final StateMessageHandler listener;

    public HistoryListAdapter(StateMessageHandler listener2) {
        this.listener = listener2;
        this.diffCallback = new HistoryDiffCallback();
        // Update notifications go through ListUpdateForwarder instead of straight to the adapter,
        // and the config built from diffCallback runs the comparison on the differ's default
        // background executor.
        this.differ = new AsyncListDiffer<>(new ListUpdateForwarder(this), new AsyncDifferConfig.Builder<>(this.diffCallback).build());
    }

    public HistoryListAdapter(StateMessageHandler stateMessageHandler, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i replaces the handler with null; the no-argument constructor below passes 1,
        // so it always ends up with no handler.
        this((i & 1) != 0 ? null : stateMessageHandler);
    }

    public HistoryListAdapter() {
        this(null, 1, null);
    }

    private final HistoryDiffCallback diffCallback;
    private final AsyncListDiffer<HistoryItem> differ;

    public final void submitList(List<HistoryItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The list must be non-null, or the parameter check throws; rows change only once the
        // differ has compared it with the current list.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        // Reads the differ's current list, so the count matches what the forwarded notifications
        // have reported.
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only HistoryViewHolder rows are bound; onCreateViewHolder creates no other holder type.
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            Object obj = differ.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "differ.currentList[position]");
            historyViewHolder.bind((HistoryItem) obj);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new HistoryViewHolder(view, listener);
    }

    // Forwards the differ's list updates to the adapter.
    public static class ListUpdateForwarder
            implements ListUpdateCallback {
        /**
         * Receives each forwarded notification; only notify methods are called on it.
         */
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        public ListUpdateForwarder(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2) {
            Intrinsics.checkNotNullParameter(adapter2, "adapter");
            this.adapter = adapter2;
        }

        /**
         * onMoved and onRemoved ignore the range and refresh the whole adapter; onInserted and
         * onChanged pass position and count through, and onChanged also passes its payload.
         */
        @Override
        public void onMoved(int position, int count) {
            // A full refresh, so RecyclerView rebinds its rows and runs no move animation for this
            // update.
            this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoved(int position, int count) {
            // A removal also refreshes everything: one item dropped from a list of ten rebinds the
            // rows instead of removing a single row.
            this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onInserted(int position, int count) {
            // Insertions keep their range; a report of position 2 and count 3 notifies rows 2 to 4
            // as new.
            this.adapter.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            this.adapter.notifyItemRangeChanged(position, count, payload);
        }
    }

    public final class HistoryViewHolder
            extends RecyclerView.ViewHolder {

        /**
         * Keeps the adapter's handler, which may be null, for the tap listeners set in bind.
         */
        public HistoryViewHolder(View itemView, StateMessageHandler listener) {
            super(itemView);
            this.listener = listener;
        }

        private final StateMessageHandler listener;

        public static final StateMessageHandler access$getListener$p(HistoryListAdapter.HistoryViewHolder holder) {
            return holder.listener;
        }

        /**
         * Sets every field on each bind, including the status icon and both listeners, because
         * holders are reused for other items.
         */
        public final void bind(HistoryItem historyItem) {
            Intrinsics.checkNotNullParameter(historyItem, "historyItem");
            View itemView = this.itemView;
            TextView textView = (TextView) itemView.findViewById(ViewIds.phone_number_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView, "phone_number_txt_view");
            textView.setText(historyItem.getPhoneNumber());
            TextView textView1 = (TextView) itemView.findViewById(ViewIds.product_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView1, "product_txt_view");
            textView1.setText(historyItem.getProduct());
            TextView textView2 = (TextView) itemView.findViewById(ViewIds.amount_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView2, "amount_txt_view");
            // Amount followed by the Da suffix; for example, 1000 is shown as 1000 Da.
            textView2.setText(historyItem.getAmount() + " Da");
            TextView textView3 = (TextView) itemView.findViewById(ViewIds.date_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView3, "date_txt_view");
            // The raw date and the pattern dd-MM-yyyy HH:mm go to NumberFormatter twice, once for
            // the day text and once for the time text.
            textView3.setText(NumberFormatter.getDayFromStringDate(historyItem.getDate(), "dd-MM-yyyy HH:mm"));
            TextView textView4 = (TextView) itemView.findViewById(ViewIds.time_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView4, "time_txt_view");
            textView4.setText(NumberFormatter.getTimeFromStringDate(historyItem.getDate(), "dd-MM-yyyy HH:mm"));
            // Picks the status icon from the operation's status label.
            String status = historyItem.getStatus();
            // status must not be null, because hashCode() on null throws NullPointerException.
            // Each hash match is confirmed with equals, so a colliding string gets no icon, and a
            // status other than the three labels shows none, as the previous icon is cleared first.
            int hashCode = status.hashCode();
            ((ImageView) itemView.findViewById(ViewIds.status_image_view)).setImageDrawable(null);
            if (hashCode != -1739957107) {
                if (hashCode != 1594508633) {
                    if (hashCode == 1965875153 && status.equals("Annulé")) {
                        ((ImageView) itemView.findViewById(ViewIds.status_image_view)).setImageResource(R.drawable.cancel);
                    }
                } else if (status.equals("A vérifier")) {
                    ((ImageView) itemView.findViewById(ViewIds.status_image_view)).setImageResource(R.drawable.ic_warning);
                }
            } else if (status.equals("Validé")) {
                ((ImageView) itemView.findViewById(ViewIds.status_image_view)).setImageResource(R.drawable.ic_check);
            }
            ((MaterialCardView) itemView.findViewById(ViewIds.history_card_view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view6) {
                    // Handler and position are read at tap time, so a moved row reports its new
                    // position and a removed row reports RecyclerView.NO_POSITION; with no handler
                    // the tap is ignored.
                    StateMessageHandler handler = HistoryListAdapter.HistoryViewHolder.access$getListener$p(HistoryListAdapter.HistoryViewHolder.this);
                    if (handler != null) {
                        handler.handleMessage(HistoryListAdapter.HistoryViewHolder.this.getAdapterPosition(), historyItem);
                    }
                }
            });
            ((ImageView) itemView.findViewById(ViewIds.status_image_view)).setOnClickListener(new View.OnClickListener() {
                // The status icon reports the same position and item as the card, so a tap on
                // either reaches the handler the same way.
                @Override
                public final void onClick(View view6) {
                    StateMessageHandler handler = HistoryListAdapter.HistoryViewHolder.access$getListener$p(HistoryListAdapter.HistoryViewHolder.this);
                    if (handler != null) {
                        handler.handleMessage(HistoryListAdapter.HistoryViewHolder.this.getAdapterPosition(), historyItem);
                    }
                }
            });
        }
    }
}
