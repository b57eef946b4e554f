/*
 * Lists the vouchers of one history entry as checkable rows, each showing its voucher's sr and rc
 * values. Lists go through an AsyncListDiffer that compares them using VoucherDiffCallback and
 * notifies this adapter. The check flag lives on each VoucherItemForDialog, and the row's checkbox
 * or a tap on the card changes it in place. Unchecking a row calls
 * VoucherActionListener.onDeselected, and the action icon sends the row's position and item to the
 * StateMessageHandler.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.google.android.material.card.MaterialCardView;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.StateMessageHandler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherDetailAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Either listener may be null; each holder receives both and skips a call when its listener is
     * null.
     */
    public VoucherDetailAdapter(StateMessageHandler listener2, VoucherActionListener actionListener2) {
        this.listener = listener2;
        this.actionListener = actionListener2;
        this.diffCallback = new VoucherDiffCallback();
        // Diff results are sent directly to this adapter as range notifications.
        this.differ = new AsyncListDiffer<>(this, this.diffCallback);
    }

    private StateMessageHandler listener;
    private VoucherActionListener actionListener;
    private final VoucherDiffCallback diffCallback;
    private final AsyncListDiffer<VoucherItemForDialog> differ;

    public final void submitList(List<VoucherItemForDialog> list) {
        // Has no null check; passing null to the differ clears its current list, and the adapter
        // then shows no rows.
        differ.submitList(list);
    }

    /**
     * Rebinds every row, for check flags changed in place on the items already submitted.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the differ's current list, the same list that onBindViewHolder indexes into.
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only VoucherDetailViewHolder rows are bound; onCreateViewHolder creates no other holder type.
        if (holder instanceof VoucherDetailViewHolder) {
            VoucherDetailViewHolder voucherDetailViewHolder = (VoucherDetailViewHolder) holder;
            Object obj = differ.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "differ.currentList[position]");
            voucherDetailViewHolder.bind((VoucherItemForDialog) obj);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_detail_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new VoucherDetailViewHolder(view, listener, actionListener);
    }

    /**
     * Called when a row's check flag is set to false, either from the checkbox or from a card tap.
     */
    public interface VoucherActionListener {
        void onDeselected();
    }

    public final class VoucherDetailViewHolder
            extends RecyclerView.ViewHolder {
        private final StateMessageHandler listener;

        public VoucherDetailViewHolder(View itemView, StateMessageHandler listener, VoucherActionListener actionListener) {
            super(itemView);
            this.listener = listener;
            this.actionListener = actionListener;
        }

        private final VoucherActionListener actionListener;

        public static final StateMessageHandler access$getListener$p(VoucherDetailAdapter.VoucherDetailViewHolder holder) {
            return holder.listener;
        }

        /**
         * These static accessors let the anonymous listeners in bind read the holder's private
         * listeners.
         */
        public static final VoucherActionListener access$getActionListener$p(VoucherDetailAdapter.VoucherDetailViewHolder holder) {
            return holder.actionListener;
        }

        /**
         * Writes sr, rc and the checkbox state on each bind and replaces all three listeners,
         * because holders are reused for other vouchers and old listeners would act on the
         * previous item.
         */
        public final void bind(VoucherItemForDialog voucherEntity) {
            Intrinsics.checkNotNullParameter(voucherEntity, "voucherEntity");
            View itemView = this.itemView;
            TextView textView = (TextView) itemView.findViewById(ViewIds.sr_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView, "sr_txt_view");
            textView.setText(voucherEntity.getVoucher().getSr());
            TextView textView2 = (TextView) itemView.findViewById(ViewIds.rc_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView2, "rc_txt_view");
            textView2.setText(voucherEntity.getVoucher().getRc());
            CheckBox checkBox = (CheckBox) itemView.findViewById(ViewIds.check_box);
            Intrinsics.checkNotNullExpressionValue(checkBox, "check_box");
            // Detach the listener of the previous binding so restoring the state does not change that item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(voucherEntity.isCheck());
            ((CheckBox) itemView.findViewById(ViewIds.check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The flag is stored on the item object itself, which is the same object held
                    // in the differ's current list.
                    voucherEntity.setCheck(isChecked);
                    // Only unchecking calls onDeselected; checking a row only stores the flag.
                    if (!isChecked) {
                        VoucherActionListener listener = VoucherDetailAdapter.VoucherDetailViewHolder.access$getActionListener$p(VoucherDetailAdapter.VoucherDetailViewHolder.this);
                        if (listener != null) {
                            listener.onDeselected();
                        }
                    }
                }
            });
            ((MaterialCardView) itemView.findViewById(ViewIds.voucher_card_view)).setOnClickListener(new View.OnClickListener() {
                // A card tap flips the checkbox, whose listener stores the flag, and calls
                // onDeselected only when the flag turns false.
                @Override
                public final void onClick(View it) {
                    VoucherItemForDialog voucherItemForDialog = voucherEntity;
                    // setChecked calls the checkbox listener straight away when the state changes,
                    // so the flag is already updated when the next line reads it.
                    checkBox.setChecked(!voucherItemForDialog.isCheck());
                    if (!voucherEntity.isCheck()) {
                        VoucherActionListener listener = VoucherDetailAdapter.VoucherDetailViewHolder.access$getActionListener$p(VoucherDetailAdapter.VoucherDetailViewHolder.this);
                        if (listener != null) {
                            listener.onDeselected();
                        }
                    }
                }
            });
            ((ImageView) itemView.findViewById(ViewIds.voucher_action_image_view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    // Handler and position are read at tap time, so the position reflects later
                    // moves, or is RecyclerView.NO_POSITION for a removed row; with a null handler
                    // the tap is ignored.
                    StateMessageHandler handler = VoucherDetailAdapter.VoucherDetailViewHolder.access$getListener$p(VoucherDetailAdapter.VoucherDetailViewHolder.this);
                    if (handler != null) {
                        handler.handleMessage(VoucherDetailAdapter.VoucherDetailViewHolder.this.getAdapterPosition(), voucherEntity);
                    }
                }
            });
        }
    }
}
