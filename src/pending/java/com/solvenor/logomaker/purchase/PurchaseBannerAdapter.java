/*
 * Shows purchase banners as rows, each with an image loaded through Glide and a description text.
 * The adapter keeps the list it is given instead of copying it, so the row count follows that
 * list. Any change to the list is drawn only after its owner calls one of the notify methods.
 */
package com.solvenor.logomaker.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseBannerAdapter extends RecyclerView.Adapter<PurchaseBannerAdapter.BannerViewHolder> {

    private RequestManager glide;
    private List<PurchaseBanner> banners = new ArrayList<>();

    public PurchaseBannerAdapter(RequestManager glide, List<PurchaseBanner> items) {
        this.glide = glide;
        // The list passed in replaces the empty default list, so getItemCount reports its size
        // directly.
        this.banners = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        PurchaseBanner banner = banners.get(position);
        if (banner != null) {
            // Glide loads banner.image asynchronously and cancels any earlier load into the same
            // recycled ImageView.
            glide.load(banner.image).into(holder.img);
            holder.tvDes.setText(banner.description);
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_purchase_banner, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tvDes)
        TextView tvDes;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
