/*
 * Displays a list of SelectionObject rows, each with a label and a radio button, in a
 * RecyclerView. Lists given to submitList are diffed by AsyncListDiffer with
 * SelectionDiffCallback, and item count and binding both read the differ's current list. Tapping a
 * row reports its adapter position and its item to the StateMessageHandler given to the
 * constructor. The adapter only reads each item's checked flag; the handler decides what changes.
 */
package com.raldario.topiliV02.util.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.StateMessageHandler;

import java.util.List;

public final class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final SelectionDiffCallback diffCallback;
    private final androidx.recyclerview.widget.AsyncListDiffer<SelectionObject> differ;
    /**
     * Passed on to every view holder; it may be null, and clicks are then ignored.
     */
    private StateMessageHandler listener;

    public SelectionAdapter(StateMessageHandler listener) {

        super();
        this.listener = listener;
        this.diffCallback = new SelectionDiffCallback();
        // The differ is built with this adapter, so once a diff completes it sends the item change
        // notifications straight to it.
        this.differ = new androidx.recyclerview.widget.AsyncListDiffer<SelectionObject>(this, diffCallback);
    }

    public final void submitList(@NonNull List<SelectionObject> list) {

        // AsyncListDiffer returns early when the same list instance is submitted again, so changes
        // made inside an already submitted list need a separate notify call.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever creates SelectionViewHolder, so this check passes for every
        // row.
        if (holder instanceof SelectionViewHolder) {

            SelectionViewHolder selectionBinding = (SelectionViewHolder) holder;
            selectionBinding.bind(differ.getCurrentList().get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.selection_dialog_view_holder_item, parent, false
        );

        return new SelectionViewHolder(view, listener);
    }

    /**
     * Inner holder that fills one row from a SelectionObject and forwards taps on the row.
     */
    public final class SelectionViewHolder extends RecyclerView.ViewHolder {

        private final StateMessageHandler listener;

        public SelectionViewHolder(@NonNull View itemView, StateMessageHandler listener) {
            super(itemView);

            this.listener = listener;
        }

        public final void bind(@NonNull final SelectionObject item) {

            View itemView = this.itemView;

            MaterialTextView titleTxtView = itemView.findViewById(ViewIds.text_view);
            titleTxtView.setText(item.getValue());

            RadioButton radioButton = itemView.findViewById(ViewIds.radio_btn);
            // The checked state is set on every bind, so a recycled row never keeps the radio
            // state of the item it showed before.
            radioButton.setChecked(item.isChecked());

            ConstraintLayout parentView = itemView.findViewById(ViewIds.parent_layout);
            // The click listener sits on the whole row layout, so tapping anywhere in the row
            // selects it.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {

                    if (listener != null) {
                        // The position is read at click time, so it reflects where the row is now;
                        // RecyclerView may return NO_POSITION (-1) while a layout is pending.
                        listener.handleMessage(SelectionViewHolder.this.getAdapterPosition(), item);
                    }
                }
            });

        }
    }
}
