/*
 * Lists fonts in a RecyclerView, drawing each label in its own typeface and highlighting one
 * selected row. typefaces and fontNames are parallel lists set separately: row i draws
 * typefaces.get(i) with the label for fontNames.get(i), so typefaces must hold at least as many
 * entries as fontNames. The selection lives in selectedPosition. selectFont also remembers the
 * name so that setFontNames can restore the selection when the names arrive later. A tap goes from
 * the holder's click listener to onFontClick, which moves the highlight and reports the typeface
 * and its index to the outside listener.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.FontCatalog;
import com.solvenor.three.logomaker.R;

import app.common2.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public List<Typeface> typefaces = new ArrayList<>();
    public List<String> fontNames = new ArrayList<>();
    public OnFontSelectedListener listener;
    public int selectedPosition = -1;
    public String selectedName;

    /**
     * A catalog name for the current app language wins. When that name is null or empty, the file
     * name without its extension is shown.
     */
    public final String getDisplayName(Context context, String fileName) {
        String language = LocaleHelper.INSTANCE.getAppLanguageTag(context);
        String specificName = FontCatalog.Companion.getFontSpecificName(language, fileName);
        if (specificName != null && !specificName.isEmpty()) {
            return specificName;
        }
        return stripExtension(fileName);
    }

    public final String stripExtension(String fileName) {
        // Only the last dot counts: "my.font.ttf" gives "my.font", and a name with no dot is
        // returned unchanged.
        int index = fileName.lastIndexOf(".");
        if (index == -1) return fileName;
        return fileName.substring(0, index);
    }

    public List<String> getFontNames() {
        return fontNames;
    }

    public interface OnFontSelectedListener {
        void onFontSelected(Typeface typeface, int position);
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_font_item, null);
        return new FontViewHolder(view);
    }

    public final void onFontClick(View view, int position) {
        // Every row is rebound so the previous highlight is cleared. The listener gets the
        // typeface at the same index as the clicked name.
        selectedPosition = position;
        notifyDataSetChanged();
        if (position != -1 && listener != null) {
            listener.onFontSelected(typefaces.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        holder.textView.setTypeface(typefaces.get(position));
        String fontName = fontNames.get(position);
        holder.textView.setText(getDisplayName(holder.itemView.getContext(), fontName));

        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.bg_font_selected);
            holder.textView.setTextColor(Color.WHITE);
        } else {
            holder.textView.setBackground(null);
            holder.textView.setTextColor(Color.BLACK);
        }
        holder.setClickListener(this::onFontClick);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public OnFontItemClickListener clickListener;

        public FontViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tvText);
            view.setOnClickListener(this);
        }

        public void setClickListener(OnFontItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 (NO_POSITION) while the row is being removed or rebound,
            // and such clicks are dropped.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setListener(OnFontSelectedListener listener) {
        this.listener = listener;
    }

    public void setFontNames(List<String> fontNames) {
        this.fontNames = fontNames;
        // A name remembered by an earlier selectFont call is looked up again in the new list. The
        // new list is kept by reference, not copied.
        if (selectedName != null && !selectedName.isEmpty()) {
            selectFont(selectedName);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void selectTypeface(Typeface typeface) {
        // indexOf compares with equals. A typeface that is not in the list gives -1, which clears
        // the highlight.
        selectedPosition = typefaces.indexOf(typeface);
        notifyDataSetChanged();
    }

    // Remembers the name so the selection can be restored once the font names are set
    public void selectFont(String fontName) {
        this.selectedName = fontName;
        if (fontNames.isEmpty()) {
            return;
        }

        // Example with names [a, b]: selecting "b" from -1 sets 1 and refreshes row 1, and from 0
        // it refreshes rows 0 and 1. If the name is missing, the loop ends with i equal to the
        // size and the position is unchanged, so the else branch clears it to -1 and refreshes the
        // old row. Selecting the name that is already selected changes nothing.
        int prevPosition = selectedPosition;
        int i;
        for (i = 0; i < fontNames.size(); i++) {
            String font = fontNames.get(i);
            if (font.equals(fontName)) {
                selectedPosition = i;
                break;
            }
        }
        if (selectedPosition != prevPosition) {
            if (prevPosition != -1) {
                notifyItemChanged(prevPosition);
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
        } else if (i == fontNames.size()) {
            selectedPosition = -1;
            notifyItemChanged(prevPosition);
        }
    }

    public void setTypefaces(List<Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    public interface OnFontItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<Typeface> getTypefaces() {
        return typefaces;
    }
}
