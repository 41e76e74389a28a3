/*
 * Lists typefaces as sample-text rows and tracks one highlighted row. The caller supplies two
 * parallel lists through setFonts and setFontNames: the names set the row count, and the typeface
 * at the same index styles each row. Selection lives in selectedPosition, where -1 means none, and
 * can be set by index, by typeface or by name. Taps travel from the holder's click handler through
 * a callback attached at bind time to onItemClick, which moves the highlight and then tells the
 * listener.
 */
package com.solvenor.logomaker.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class RVFontsAdapter extends RecyclerView.Adapter<RVFontsAdapter.FontViewHolder> {
    private static final String TAG = RVFontsAdapter.class.getCanonicalName();

    public interface OnFontSelectedListener {
        void onFontSelected(Typeface typeface, int position);
    }

    /**
     * Indexed by row position, so it must hold at least as many entries as fontNames.
     */
    List<Typeface> fonts = new ArrayList<>();

    List<String> fontNames = new ArrayList<>();

    OnFontSelectedListener listener;
    /**
     * -1, or any index outside the rows, leaves every row unhighlighted.
     */
    int selectedPosition = -1;

    private void onItemClick(View view, int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        // A tap on a holder with no current row arrives as -1 (NO_POSITION): the highlight is
        // cleared by the redraw above, but no listener is called.
        if (position == -1) return;
        if (listener != null) {
            listener.onFontSelected(fonts.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        holder.tvText.setTypeface(fonts.get(position));
        // Both branches set both colours because a recycled row may have been the highlighted one.
        if (selectedPosition == position) {
            holder.tvText.setBackgroundColor(ContextCompat.getColor(
                    holder.itemView.getContext(), R.color.colorAccent));
            holder.tvText.setTextColor(Color.BLACK);
        } else {
            holder.tvText.setBackgroundColor(Color.TRANSPARENT);
            holder.tvText.setTextColor(Color.WHITE);
        }
        // Reattached on each bind; it forwards the position the holder reports at tap time, not
        // the position from this bind.
        holder.setOnItemClickListener((view, position1) -> onItemClick(view, position1));
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font_item, null);
        return new FontViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A typeface that is not in the list yields -1, which clears the highlight.
     */
    public void selectFont(Typeface typeface) {
        this.selectedPosition = this.fonts.indexOf(typeface);
        notifyDataSetChanged();
    }

    public void selectFontByName(String fontName) {
        // Unlike the other setters, this redraws only the affected rows. For example, moving from
        // 2 to 5 refreshes rows 2 and 5, and a name that maps to the current row refreshes
        // nothing.
        int currentSelectedPosition = selectedPosition;
        selectedPosition = this.fontNames.indexOf(fontName);
        if (selectedPosition != currentSelectedPosition) {
            if (currentSelectedPosition != -1) {
                notifyItemChanged(currentSelectedPosition);
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    /**
     * Returns the adapter's own list, so the caller's edits change the rows directly.
     */
    public List<String> getFontNames() {
        return fontNames;
    }

    public List<Typeface> getFonts() {
        return fonts;
    }

    public void setOnFontSelectedListener(OnFontSelectedListener listener) {
        this.listener = listener;
    }

    public void setFontNames(List<String> fontNames) {
        this.fontNames = fontNames;
    }

    public void setFonts(List<Typeface> fonts) {
        this.fonts = fonts;
    }

    public interface OnFontItemClickListener {
        void onFontItemClick(View view, int position);
    }

    class FontViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        @BindView(R.id.tvText)
        TextView tvText;

        public void setOnItemClickListener(OnFontItemClickListener listener) {
            this.clickListener = listener;
        }

        private OnFontItemClickListener clickListener;

        FontViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onFontItemClick(v, getAdapterPosition());
        }
    }
}
