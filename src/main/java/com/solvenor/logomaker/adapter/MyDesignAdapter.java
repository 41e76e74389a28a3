/*
 * Shows design folders as RecyclerView rows, each with the folder name and the preview.png image
 * read from inside that folder. The holder passes taps and long presses, by adapter position, to
 * an optional listener. setFiles and removeFile only change the backing list and send no change
 * notifications. Callers therefore follow them with the matching notify call.
 */
package com.solvenor.logomaker.adapter;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyDesignAdapter extends RecyclerView.Adapter<MyDesignAdapter.DesignViewHolder> {
    private DesignActionListener listener;
    /**
     * Starts empty, so there are no rows until setFiles is called; setFiles stores the caller's
     * list itself.
     */
    private List<File> files=new ArrayList<>();

    @NonNull
    @Override
    public DesignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_design_file, parent, false);

        DesignViewHolder viewHolder = new DesignViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DesignViewHolder holder, int position) {
        File file = files.get(position);
        String fileName = file.getName();
        File preview=new File(file,"preview.png");
        // Glide gets the application context, so the load is not tied to the hosting screen's
        // lifecycle.
        com.bumptech.glide.Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(preview).into(holder.mImageView);

        holder.mTextView.setText(fileName);
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Later entries shift down one index: removing 1 from five files leaves four, and the old
     * index 2 becomes 1.
     */
    public void removeFile(int pos){
        files.remove(pos);
    }
    public void setFiles(List<File> files) {
        this.files=files;
    }


    public void setListener(DesignActionListener listener) {
        this.listener = listener;
    }

    public interface DesignActionListener{
        void onDesignClicked(File file);
        void onDesignLongClicked(int pos, File file);
    }

    public class DesignViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imageView)
        ImageView mImageView;

        @BindView(R.id.textView)
        TextView mTextView;


        public DesignViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(this::onItemLongClick);
        }

        private void onItemClick(View view) {
            int pos = getAbsoluteAdapterPosition();
            // The position is -1 while a change is pending, and the list can be shorter than the
            // shown rows after a removal, so both bounds are checked before indexing.
            if (listener != null && pos >= 0 && pos < files.size()) {
                listener.onDesignClicked(files.get(pos));
            }
        }
        private boolean onItemLongClick(View view) {
            int pos = getAbsoluteAdapterPosition();
            if (listener != null && pos >= 0 && pos < files.size()) {
                listener.onDesignLongClicked(pos,files.get(pos));
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
