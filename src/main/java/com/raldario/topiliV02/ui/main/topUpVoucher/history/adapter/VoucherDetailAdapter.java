package com.raldario.topiliV02.ui.main.topUpVoucher.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d;

import com.google.android.material.card.MaterialCardView;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.StateMessageHandler;

import java.util.List;

import l.f0.d.l_2;

/**
 * Lists vouchers with a checkbox each. The check state lives on each VoucherItemForDialog rather
 * than in the views, so it survives row reuse.
 */
public final class VoucherDetailAdapter
        extends RecyclerView.g_2<RecyclerView.d0> {
    public VoucherDetailAdapter(StateMessageHandler listener2, VoucherActionListener actionListener2) {
        this.listener = listener2;
        this.actionListener = actionListener2;
        this.diffCallback = new VoucherDiffCallback();
        // Must come after diffCallback is assigned, since the differ is built from it.
        this.differ = new d<>(this, this.diffCallback);
    }

    private StateMessageHandler listener;
    private VoucherActionListener actionListener;
    private final VoucherDiffCallback diffCallback;
    private final d<VoucherItemForDialog> differ;

    public final void submitList(List<VoucherItemForDialog> list) {
        differ.d(list);
    }

    @Override
    public int d() {
        return differ.a().size();
    }

    @Override
    public void q(RecyclerView.d0 holder, int position) {
        l_2.f(holder, "holder");
        // Only VoucherDetailViewHolder rows are bound; s creates no other holder type.
        if (holder instanceof VoucherDetailViewHolder) {
            VoucherDetailViewHolder voucherDetailViewHolder = (VoucherDetailViewHolder) holder;
            Object obj = differ.a().get(position);
            l_2.e(obj, "differ.currentList[position]");
            voucherDetailViewHolder.bind((VoucherItemForDialog) obj);
        }
    }

    @Override
    public RecyclerView.d0 s(ViewGroup parent, int viewType) {
        l_2.f(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_detail_list_item, parent, false);
        l_2.e(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new VoucherDetailViewHolder(view, listener, actionListener);
    }

    /**
     * Called when a voucher goes from checked to unchecked, by the checkbox or by a card tap;
     * checking a voucher reports nothing.
     */
    public interface VoucherActionListener {
        void onDeselected();
    }

    public final class VoucherDetailViewHolder
            extends RecyclerView.d0 {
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

        public static final VoucherActionListener access$getActionListener$p(VoucherDetailAdapter.VoucherDetailViewHolder holder) {
            return holder.actionListener;
        }

        /**
         * Rebinds the texts, the check state and all three listeners on each call, each listener
         * capturing this voucherEntity.
         */
        public final void bind(VoucherItemForDialog voucherEntity) {
            l_2.f(voucherEntity, "voucherEntity");
            View itemView = this.g_4;
            TextView textView = (TextView) itemView.findViewById(ViewIds.sr_txt_view);
            l_2.e(textView, "sr_txt_view");
            textView.setText(voucherEntity.getVoucher().getSr());
            TextView textView2 = (TextView) itemView.findViewById(ViewIds.rc_txt_view);
            l_2.e(textView2, "rc_txt_view");
            textView2.setText(voucherEntity.getVoucher().getRc());
            CheckBox checkBox = (CheckBox) itemView.findViewById(ViewIds.check_box);
            l_2.e(checkBox, "check_box");
            // Detach the listener of the previous binding so restoring the state does not change that item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(voucherEntity.isCheck());
            ((CheckBox) itemView.findViewById(ViewIds.check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Keeps the item's flag equal to the checkbox state; only unchecking calls
                // onDeselected.
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    voucherEntity.setCheck(isChecked);
                    if (!isChecked) {
                        VoucherActionListener listener = VoucherDetailAdapter.VoucherDetailViewHolder.access$getActionListener$p(VoucherDetailAdapter.VoucherDetailViewHolder.this);
                        if (listener != null) {
                            listener.onDeselected();
                        }
                    }
                }
            });
            ((MaterialCardView) itemView.findViewById(ViewIds.voucher_card_view)).setOnClickListener(new View.OnClickListener() {
                // A card tap flips the stored flag and calls onDeselected only when the flag turns
                // false.
                @Override
                public final void onClick(View it) {
                    VoucherItemForDialog voucherItemForDialog = voucherEntity;
                    voucherItemForDialog.setCheck(!voucherItemForDialog.isCheck());
                    if (!voucherEntity.isCheck()) {
                        VoucherActionListener listener = VoucherDetailAdapter.VoucherDetailViewHolder.access$getActionListener$p(VoucherDetailAdapter.VoucherDetailViewHolder.this);
                        if (listener != null) {
                            listener.onDeselected();
                        }
                    }
                }
            });
            ((ImageView) itemView.findViewById(ViewIds.voucher_action_image_view)).setOnClickListener(new View.OnClickListener() {
                // The action icon passes the voucher to the state handler; without a handler the
                // tap does nothing.
                @Override
                public final void onClick(View view3) {
                    StateMessageHandler handler = VoucherDetailAdapter.VoucherDetailViewHolder.access$getListener$p(VoucherDetailAdapter.VoucherDetailViewHolder.this);
                    if (handler != null) {
                        handler.handleMessage(VoucherDetailAdapter.VoucherDetailViewHolder.this.j(), voucherEntity);
                    }
                }
            });
        }
    }
}
