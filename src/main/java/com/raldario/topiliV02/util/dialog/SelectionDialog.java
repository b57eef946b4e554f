/*
 * Shows a non-cancellable single-choice list built from the given char sequences, with
 * initialIndex preselected and an optional title. In onCreate it builds one SelectionObject per
 * item and submits them to a SelectionAdapter. It also acts as that adapter's StateMessageHandler:
 * a row tap unchecks the previous choice, checks the tapped one, records its position and redraws
 * all rows. Confirm passes selectedIndex to onSelect and then dismisses. Every dismiss runs
 * onDismissAction first.
 */
package com.raldario.topiliV02.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.ui.StateMessageHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class SelectionDialog extends Dialog implements StateMessageHandler  {

    private final List<CharSequence> items;
    private final kotlin.jvm.functions.Function1<Integer, Unit> onSelect;
    private final kotlin.jvm.functions.Function0<Unit> onDismissAction;
    /**
     * Index of the checked option in options; it starts at initialIndex and is updated only by
     * handleMessage.
     */
    private int selectedIndex;
    private final int initialIndex;
    private final Integer titleRes;
    private final SelectionAdapter adapter;
    /**
     * Filled in onCreate and submitted to the adapter; handleMessage then flips flags on its items
     * in place.
     */
    private final ArrayList<SelectionObject> options;

    /**
     * @param callBack callback receiving the selected index when the dialog is confirmed.
     */
    public SelectionDialog(@NonNull Context context, List<? extends CharSequence> list,
                           @NonNull kotlin.jvm.functions.Function1<? super Integer, Unit> callBack, @NonNull kotlin.jvm.functions.Function0<Unit> onDismiss,
                           int initialIndex, Integer titleRes) {
        super(context);

        // Unchecked casts narrow the wildcard generic types so the list and callback can be stored
        // with concrete type arguments.
        this.items = (List<CharSequence>) list;
        this.onSelect = (kotlin.jvm.functions.Function1<Integer, Unit>) callBack;
        this.onDismissAction = onDismiss;
        this.initialIndex = initialIndex;
        this.titleRes = titleRes;
        this.selectedIndex = initialIndex;

        this.adapter = new SelectionAdapter(this);
        this.options = new ArrayList<SelectionObject>();

    }

    // Default-argument variant: bit 0x10 of mask means initialIndex falls back to 0
    public SelectionDialog(Context context, List<? extends CharSequence> list,
                           kotlin.jvm.functions.Function1<? super Integer, Unit> callBack, kotlin.jvm.functions.Function0<Unit> onDismiss,
                           int initialIndex, Integer titleRes, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, list, callBack, onDismiss, (mask & 0x10) != 0 ? 0 : initialIndex, titleRes);
    }

    public final kotlin.jvm.functions.Function1<Integer, Unit> getOnSelect() {
        return onSelect;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void dismiss() {

        // The dismiss action runs before the base dismiss on every path: confirm, cancel or any
        // external call.
        onDismissAction.invoke();
        super.dismiss();
    }

    @Override
    public void handleMessage(int position, @NonNull Object any) {

        if (any instanceof SelectionObject) {

            SelectionObject tmp = (SelectionObject) any;
            // The tapped item is the adapter's object from the same list, so both flags change in
            // place. For example, with 0 selected, tapping row 2 clears options[0], sets
            // options[2] and stores 2.
            options.get(selectedIndex).setChecked(false);
            tmp.setChecked(true);

            selectedIndex = position;
            // A full refresh is needed because the list instance is unchanged and only flags
            // moved, which resubmitting the list would not redraw.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection_dialog);

        setCancelable(false);

        setCanceledOnTouchOutside(false);

        // With a null titleRes the layout's own title text stays.
        if (titleRes != null)
            ((TextView) findViewById(ViewIds.title_txt_view)).setText(titleRes);

        MaterialButton btnConfirm = findViewById(ViewIds.confirm_btn);
        btnConfirm.setOnClickListener(v -> {

            onSelect.invoke(selectedIndex);
            dismiss();
        });

        MaterialButton btnCancel = findViewById(ViewIds.cancel_btn);
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        for (CharSequence charSequence : items) {

            this.options.add(new SelectionObject(false, charSequence.toString()));
        }

        // initialIndex must be a valid index into items, or get throws IndexOutOfBoundsException;
        // an empty list with index 0 throws here.
        this.options.get(this.initialIndex).setChecked(true);
        // The list is submitted before the RecyclerView is attached; rows are bound once the
        // adapter is set below.
        adapter.submitList(this.options);

        RecyclerView recyclerView = findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }
}
