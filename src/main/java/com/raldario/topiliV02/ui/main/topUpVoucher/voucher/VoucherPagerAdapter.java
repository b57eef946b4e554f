/*
 * Feeds a ViewPager one page per image resource id, each page an ImageView inflated from a shared
 * layout. instantiateItem adds the page to the container and returns the page view itself as the
 * key object. isViewFromObject matches that key by identity, and destroyItem removes it by casting
 * it back to View. All three methods depend on that choice of key.
 */
package com.raldario.topiliV02.ui.main.topUpVoucher.voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.raldario.topiliV02.R;

import org.jetbrains.annotations.NotNull;

public final class VoucherPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private final Context context;
    /**
     * Drawable resource ids shown in order. The array length is the page count, and position
     * indexes straight into it.
     */
    private final Integer[] images;

    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View)object);
    }

    public int getCount() {
        return this.images.length;
    }

    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        this.inflater = layoutInflater;
        View view = this.inflater.inflate(R.layout.operator_image_layout, container, false);
        ImageView operatorImageView = view.findViewById(R.id.operator_img_view);
        // position runs from 0 to getCount() - 1, so it stays inside the array.
        operatorImageView.setImageResource(this.images[position]);
        // The page has to be added to the container here, because the pager does not add the
        // returned object itself.
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return view == object;
    }

    public VoucherPagerAdapter(@NotNull Context context, @NotNull Integer[] images) {
        super();
        this.context = context;
        this.images = images;
    }
}
