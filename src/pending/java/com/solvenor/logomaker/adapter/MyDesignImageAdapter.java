/*
 * Shows picked images as RecyclerView rows. Glide loads each row's image from its f field, the d
 * field becomes the label, and one shared grid bitmap fills every row's grid view. Taps and long
 * presses go, by adapter position, to the listener. setImages and removeImage only change the
 * backing list, so callers send the matching notify call themselves.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.darsh.multipleimageselect.models.Image;
import com.solvenor.three.logomaker.R;

import java.util.List;

public class MyDesignImageAdapter extends RecyclerView.Adapter<MyDesignImageAdapter.DesignImageViewHolder> {
    private ImageActionListener listener;
    /**
     * There is no initial list, so setImages must run before the RecyclerView asks for the item
     * count, or getItemCount throws NullPointerException.
     */
    private List<Image> images;
    private Bitmap gridBitmap=null;
    @NonNull
    @Override
    public DesignImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_design_file, parent, false);

        DesignImageViewHolder viewHolder = new DesignImageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DesignImageViewHolder holder, int position) {
        Image image = images.get(position);
        String fileName = image.d;
        com.bumptech.glide.Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(image.f).into(holder.mImageView);
        holder.mTextView.setText(fileName);
        // The same bitmap goes to every row, and a later setGridBitmap only shows on rows bound
        // after it.
        holder.mImageTransparentGrid.setImageBitmap(gridBitmap);
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Removes by index, shifting later images down one position.
     */
    public void removeImage(int pos){
        images.remove(pos);
    }
    public void setImages(List<Image> images) {
        this.images=images;
    }


    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public void setGridBitmap(Bitmap gridBitmap) {
        this.gridBitmap = gridBitmap;
    }

    public interface ImageActionListener{
        void onImageClicked(Image image);
        void onImageLongClicked(int pos,Image image);
    }

    public class DesignImageViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imageView)
        ImageView mImageView;

        @BindView(R.id.textView)
        TextView mTextView;

        @BindView(R.id.imageTransparentGrid)
        ImageView mImageTransparentGrid;


        public DesignImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The listener is called without a null check, so setListener must come before
                    // any tap. Taps with NO_POSITION are dropped.
                    listener.onImageClicked(images.get(pos));
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return true;
                listener.onImageLongClicked(pos,images.get(pos));
                // Consuming the long press keeps the ordinary click from also firing.
                return true;
                }
            });
        }


    }
}
