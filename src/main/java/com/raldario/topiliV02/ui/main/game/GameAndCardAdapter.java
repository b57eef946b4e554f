/*
 * Binds a list of GamesAndCards to games_and_cards_list_item rows through an AsyncListDiffer.
 * submitList hands a new list to the differ, which works out the changed rows off the main thread
 * and tells this adapter. getItemCount and onBindViewHolder both read the differ's current list,
 * so they agree on what is shown. Each bind fills the text and the image and sets a click handler.
 */
package com.raldario.topiliV02.ui.main.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.model.GamesAndCards;
import com.raldario.topiliV02.ui.StateMessageHandler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The grid of games and cards: one card per entry with its logo (the gift drawable without one)
 * and its name. A tap hands the position and the entry to the listener. Built like GameListAdapter.
 */
public final class GameAndCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; taps are then ignored.
     */
    private final StateMessageHandler listener;
    private final AsyncListDiffer<GamesAndCards> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<GamesAndCards>() {
        @Override
        public boolean areItemsTheSame(GamesAndCards oldItem, GamesAndCards newItem) {
            // Rows are the same entry when their ids match, so an edited entry is updated in place
            // rather than removed and added again.
            return oldItem.getIdGamesAndCards() == newItem.getIdGamesAndCards();
        }

        @Override
        public boolean areContentsTheSame(GamesAndCards oldItem, GamesAndCards newItem) {
            // Null-safe equality; a false result makes the row bind again.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    });

    public GameAndCardAdapter(StateMessageHandler listener) {
        this.listener = listener;
    }

    public final void submitList(List<GamesAndCards> list) {
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        // Zero until the first submitList, and again after a null list is submitted.
        return differ.getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_and_cards_list_item, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is used; the views are looked up
        // again at each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GamesAndCards item = differ.getCurrentList().get(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(ViewIds.product_name_txt_view)).setText(item.getName());
        ((TextView) itemView.findViewById(ViewIds.product_price_txt_view)).setText(item.getDescription());
        ImageView imageView = itemView.findViewById(ViewIds.game_image_view);
        Bitmap logo = null;
        // With no logo, or with bytes BitmapFactory cannot decode (it then returns null), logo
        // stays null and the gift drawable is shown.
        if (item.getLogo() != null) {
            byte[] decode = Base64.decode(item.getLogo(), Base64.DEFAULT);
            logo = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        }
        if (logo != null) {
            imageView.setImageBitmap(logo);
        } else {
            imageView.setImageResource(R.drawable.ic_game_gift);
        }
        itemView.findViewById(ViewIds.game_card_container).setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at click time, so it follows any moves since this bind; the
                // item is the one captured at bind.
                listener.handleMessage(holder.getAdapterPosition(), item);
            }
        });
    }
}
