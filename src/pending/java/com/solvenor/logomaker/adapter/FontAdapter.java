/*
 * Shows fonts as text rows, each drawn in its own typeface and labelled with a localized name or
 * the file name without its extension. typefaces and fontNames are parallel lists: a position
 * indexes both, while the row count comes from fontNames alone. Selection is an index in
 * selectedPosition. Taps change it through selectItem, setSelectedPosition and selectTypeface set
 * it directly, and selectFont sets it by name and also remembers that name so setFontNames can
 * reapply it.
 */
package com.solvenor.logomaker.adapter;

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
import com.solvenor.logomaker.utils.LocaleHelper;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public interface OnTypefaceSelectedListener {
        void onTypefaceSelected(Typeface typeface, int position);
    }

    /**
     * Parallel to fontNames; both lists are held by reference exactly as passed to the setters.
     */
    List<Typeface> typefaces = new ArrayList<>();
    List<String> fontNames = new ArrayList<>();
    private OnTypefaceSelectedListener listener;
    private int selectedPosition = -1;
    /**
     * The last name passed to selectFont, reapplied whenever setFontNames installs a new list.
     */
    private String currentFontName;

    private String getDisplayName(Context context, String filename) {
        // Looks up a localized name for the app's locale tag; a null or empty result falls back to
        // the file name.
        String locale = LocaleHelper.INSTANCE.getAppLocaleTag(context);
        String localized = FontCatalog.Companion.getFontSpecificName(locale, filename);
        if (localized == null || localized.isEmpty()) {
            return stripExtension(filename);
        }
        return localized;
    }

    private String stripExtension(String name) {
        // Cuts at the last dot: "Roboto-Bold.ttf" becomes "Roboto-Bold", and a name without a dot
        // is returned unchanged.
        int i = name.lastIndexOf(".");
        if (i == -1) {
            return name;
        }
        return name.substring(0, i);
    }

    private void selectItem(View view, int position) {
        selectedPosition = position;
        // All rows are rebound so the old highlight clears. A position of -1, which a tap reports
        // when the holder has no adapter position, clears the selection without calling the
        // listener.
        notifyDataSetChanged();
        if (position != -1 && listener != null) {
            listener.onTypefaceSelected(typefaces.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public List<String> getFontNames() {
        return fontNames;
    }

    public List<Typeface> getTypefaces() {
        return typefaces;
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        // The typeface comes from typefaces at the same index, so that list must be at least as
        // long as fontNames.
        holder.textView.setTypeface(typefaces.get(position));
        holder.textView.setText(
                getDisplayName(holder.itemView.getContext(), fontNames.get(position)));
        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.bg_font_selected);
            holder.textView.setTextColor(Color.WHITE);
        } else {
            holder.textView.setBackground(null);
            holder.textView.setTextColor(Color.BLACK);
        }

        // The click target is reset on every bind, routing taps to selectItem with the holder's
        // current adapter position.
        holder.setOnItemClickListener(this::selectItem);
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font_item, null);
        return new FontViewHolder(itemView);
    }

    public void setListener(OnTypefaceSelectedListener listener) {
        this.listener = listener;
    }

    public void setFontNames(List<String> fontNames) {
        this.fontNames = fontNames;
        // Reapplies a remembered selection against the new list; without one, nothing is notified.
        if (currentFontName != null && !currentFontName.isEmpty()) {
            selectFont(currentFontName);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void selectTypeface(Typeface typeface) {
        // indexOf gives -1 for a typeface not in the list, which clears the highlight.
        selectedPosition = typefaces.indexOf(typeface);
        notifyDataSetChanged();
    }

    public void selectFont(String fontName) {
        currentFontName = fontName;
        // With an empty list the name is only remembered for a later setFontNames.
        if (fontNames.isEmpty()) {
            return;
        }
        int lastSelectedPosition = selectedPosition;
        int i = 0;
        while (i < fontNames.size()) {
            if (fontNames.get(i).equals(fontName)) {
                selectedPosition = i;
                break;
            }
            i++;
        }
        // An unchanged position means either the name matched the current row or no name matched;
        // with 5 names and no match, i ends at 5, so the old row is cleared and rebound.
        if (selectedPosition == lastSelectedPosition) {
            if (i == fontNames.size()) {
                selectedPosition = -1;
                notifyItemChanged(lastSelectedPosition);
            }
            return;
        }
        // Otherwise only the previous and new rows are rebound; moving from 2 to 5 rebinds rows 2
        // and 5.
        if (lastSelectedPosition != -1) {
            notifyItemChanged(lastSelectedPosition);
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    public void setTypefaces(List<Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        private OnItemClickListener listener;

        FontViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tvText);
            itemView.setOnClickListener(this);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
