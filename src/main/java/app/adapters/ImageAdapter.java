/*
 * Shows a list of saved image files, each with a thumbnail, a name and a shared placeholder
 * bitmap, and reports taps and long presses to a listener. The list passed to setImages is stored
 * as is. removeItem therefore deletes from the caller's list and then announces the removal so the
 * row animates out.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.models.Image;
import com.solvenor.three.logomaker.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public List<Image> images;
    public OnImageActionListener listener;
    /**
     * One bitmap is shared by every row's transparentGrid view; null leaves that view empty.
     */
    public Bitmap placeholder = null;

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public void setPlaceholder(Bitmap placeholder) {
        this.placeholder = placeholder;
    }

    public interface OnImageActionListener {
        void onImageClick(Image image);
        void onImageLongClick(int pos, Image image);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_design_file, parent, false);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;
        public ImageView transparentGrid;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            nameText = itemView.findViewById(R.id.textView);
            transparentGrid = itemView.findViewById(R.id.imageTransparentGrid);

            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(this::onItemLongClick);
        }

        private void onItemClick(View view) {
            // A row that is being removed or is not yet laid out has no position and is ignored.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            listener.onImageClick(images.get(pos));
        }

        /**
         * Always returns true so the long press is consumed and no ordinary click follows it.
         */
        private boolean onItemLongClick(View view) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return true;
            listener.onImageLongClick(pos, images.get(pos));
            return true;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Image image = images.get(position);
        String name = image.name;
        // Glide loads the file path asynchronously into the recycled thumbnail, replacing any
        // earlier request on that view.
        Glide.with(holder.itemView.getContext().getApplicationContext())
                .load(image.path)
                .into(holder.thumbnail);
        holder.nameText.setText(name);
        holder.transparentGrid.setImageBitmap(placeholder);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void removeItem(int position) {
        // The list must allow removal. The position is the adapter index, the same one passed to
        // onImageLongClick.
        images.remove(position);
        notifyItemRemoved(position);
    }
}
