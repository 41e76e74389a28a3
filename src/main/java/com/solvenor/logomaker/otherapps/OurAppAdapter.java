/*
 * Shows a list of apps as rows, each with an icon and a name, and reports the package name of a
 * tapped row to a listener. setItems copies the given apps into the adapter's own list and redraws
 * everything. Each holder binds its views with ButterKnife when it is created, and it reads its
 * row from that shared list both when bound and when clicked. The listener can be set at any time,
 * and taps that come before it is set do nothing.
 */
package com.solvenor.logomaker.otherapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class OurAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OurApp> items ;
    private OnAppClickListener listener;

    public interface OnAppClickListener {
        void onAppClick(String packageName);
    }

    public OurAppAdapter(Context context) {
        this.context =context;
        // This list is created once and is only ever cleared and refilled, so the lists that
        // callers pass in are copied, not kept.
        items = new ArrayList<>();

    }

    public void setItems(List<OurApp> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OurAppViewHolder) {
            ((OurAppViewHolder) holder).bindData();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_our_app, viewGroup, false);
        return new OurAppViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    class OurAppViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imgAppIcon)
        ImageView mImgAppIcon;
        @BindView(R.id.tvAppName)
        TextView mTvAppName;

        private void onItemClicked(View view) {
            // A row that has been removed, or is not yet laid out, reports NO_POSITION, and
            // passing that to items.get would throw.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            OurApp ourApp = items.get(position);
            if (ourApp != null && listener != null) {
                listener.onAppClick(ourApp.getPackageName());
            }
        }

        OurAppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is registered once per holder, so a recycled holder keeps the same
            // listener and looks up its current position on every tap.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void bindData() {
            OurApp ourApp = items.get(getAdapterPosition());
            if (ourApp != null) {
                mImgAppIcon.setImageResource(ourApp.getIconResId());
                mTvAppName.setText(ourApp.getName());
            }
        }
    }
}
