/*
 * Shows the products of one shop as cards in a RecyclerView. Lists given to submitList go to an
 * AsyncListDiffer, which compares them with the current list using GameDiffCallback and notifies
 * this adapter of row changes. The row count and each bound product come from the differ's current
 * list, not from the submitted list. Each card shows name, price, stock state and the shop's logo,
 * and a tap on an in-stock card hands the position and product to the StateMessageHandler.
 */
package com.raldario.topiliV02.ui.main.game;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.raldario.topiliV02.R;
import com.raldario.topiliV02.ViewIds;
import com.raldario.topiliV02.model.GamesAndCards;
import com.raldario.topiliV02.model.Product;
import com.raldario.topiliV02.ui.StateMessageHandler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GameListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shop whose logo is drawn on every row; it may be null, and then each row shows the default
     * gift icon.
     */
    private final GamesAndCards shop;

    public GameListAdapter(GamesAndCards shop, StateMessageHandler listener) {
        this.shop = shop;
        this.listener = listener;
        this.diffCallback = new GameDiffCallback();
        // The differ is built after diffCallback is assigned and takes this adapter as its update
        // target, so diff results arrive here as range notifications.
        this.differ = new AsyncListDiffer<>(this, this.diffCallback);
    }

    /**
     * Static accessor for the private shop, used by GameViewHolder to read it from its outer
     * adapter.
     */
    public static final GamesAndCards access$getShop$p(GameListAdapter adapter) {
        return adapter.shop;
    }

    /**
     * Nullable; passed unchanged into each holder created, where a null handler makes card taps do
     * nothing.
     */
    private StateMessageHandler listener;
    private final GameDiffCallback diffCallback;
    private final AsyncListDiffer<Product> differ;

    public final void submitList(List<Product> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The list must be non-null, or the parameter check throws; the comparison and the switch
        // of the current list happen inside the differ.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        // Counts the differ's current list, which changes only once a submitted list has been
        // diffed, so the count and the bound rows stay in step.
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only GameViewHolder rows are bound; onCreateViewHolder never creates any other holder type.
        if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            Object obj = differ.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "differ.currentList[position]");
            gameViewHolder.bind((Product) obj);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_and_cards_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new GameViewHolder(view, listener);
    }

    public final class GameViewHolder
            extends RecyclerView.ViewHolder {
        private final StateMessageHandler listener;

        public static final StateMessageHandler access$getListener$p(GameViewHolder holder) {
            return holder.listener;
        }

        @SuppressLint({"UseCompatLoadingForDrawables"})
        public final void bind(Product item) {
            Intrinsics.checkNotNullParameter(item, "item");
            View itemView = this.itemView;
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(ViewIds.text_view_container);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "text_view_container");
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) itemView.findViewById(ViewIds.product_name_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView, "product_name_txt_view");
            textView.setText(item.getProductName());
            TextView textView1 = (TextView) itemView.findViewById(ViewIds.product_price_txt_view);
            Intrinsics.checkNotNullExpressionValue(textView1, "product_price_txt_view");
            // Price followed by the Da suffix; for example, a price of 500 is shown as 500 Da.
            textView1.setText(item.getProductPrice() + " Da");
            Integer availableQuantity = item.getAvailableQuantity();
            // A null available quantity throws here rather than being treated as zero.
            Intrinsics.checkNotNull(availableQuantity);
            // Zero or negative stock counts as out of stock: quantity 0 shows the availability
            // text and disables the card, while quantity 3 hides the text and enables it.
            if (availableQuantity.intValue() <= 0) {
                TextView textView2 = (TextView) itemView.findViewById(ViewIds.product_availability_txt_view);
                Intrinsics.checkNotNullExpressionValue(textView2, "product_availability_txt_view");
                textView2.setVisibility(View.VISIBLE);
                CardView cardView = (CardView) itemView.findViewById(ViewIds.game_card_container);
                Intrinsics.checkNotNullExpressionValue(cardView, "game_card_container");
                // A disabled view does not perform clicks, so the listener set at the end of bind
                // does not fire for this row.
                cardView.setEnabled(false);
            } else {
                TextView textView3 = (TextView) itemView.findViewById(ViewIds.product_availability_txt_view);
                Intrinsics.checkNotNullExpressionValue(textView3, "product_availability_txt_view");
                textView3.setVisibility(View.GONE);
                CardView cardView2 = (CardView) itemView.findViewById(ViewIds.game_card_container);
                Intrinsics.checkNotNullExpressionValue(cardView2, "game_card_container");
                cardView2.setEnabled(true);
            }
            GamesAndCards shop = GameListAdapter.access$getShop$p(GameListAdapter.this);
            String logo = shop != null ? shop.getLogo() : null;
            if (logo != null) {
                // The shop logo arrives as a Base64-encoded image.
                byte[] decode = Base64.decode(logo, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, which leaves the
                // view with no image.
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                ImageView imageView = (ImageView) itemView.findViewById(ViewIds.game_image_view);
                Intrinsics.checkNotNull(imageView);
                imageView.setImageBitmap(decodeByteArray);
            } else {
                ((ImageView) itemView.findViewById(ViewIds.game_image_view)).setImageDrawable(itemView.getContext().getDrawable(R.drawable.ic_game_gift));
            }
            ((CardView) itemView.findViewById(ViewIds.game_card_container)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The handler and adapter position are read at tap time, so a row moved since
                    // binding reports its current position, and a removed row reports
                    // RecyclerView.NO_POSITION.
                    StateMessageHandler handler = GameViewHolder.access$getListener$p(GameViewHolder.this);
                    if (handler != null) {
                        handler.handleMessage(GameViewHolder.this.getAdapterPosition(), item);
                    }
                }
            });
        }

        public GameViewHolder(View itemView, StateMessageHandler listener2) {
            super(itemView);
            this.listener = listener2;
        }
    }
}
