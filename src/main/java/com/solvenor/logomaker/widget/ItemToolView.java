/*
 * Renders a single tool tile whose title, icon and background colour come from XML attributes.
 * setSelected turns it to black text on a white background when selected and white on black
 * otherwise, which replaces the XML background after the first call.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenor.three.logomaker.R;

import app.databinding.ViewItemToolBinding;

public class ItemToolView extends ConstraintLayout {
    private String title;
    private int iconRes;
    private int backgroundColor;
    ViewItemToolBinding binding;

    public ItemToolView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * All constructors route here; with null attrs the title is null, there is no icon and the
     * background is transparent.
     */
    private void initView(Context context, AttributeSet attrs) {
        binding = ViewItemToolBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemToolView);
        // The three values are read by position in the styleable array: 2 for the title, 1 for the
        // icon and 0 for the colour.
        title = typedArray.getString(2);
        iconRes = typedArray.getResourceId(1, 0);
        int defaultColor = context.getResources().getColor(android.R.color.transparent);
        backgroundColor = typedArray.getColor(0, defaultColor);
        typedArray.recycle();
        applyAttributes();
    }

    private void applyAttributes() {
        binding.textView.setText(title);
        // A resource id of 0 means no icon was given, so the image keeps whatever the layout set.
        if (iconRes != 0) {
            binding.image.setImageResource(iconRes);
        }
        binding.container.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        binding.textView.setTextColor(selected ? Color.BLACK : Color.WHITE);
        binding.container.setBackgroundColor(selected ? Color.WHITE : Color.BLACK);
        // Passes the state on to the image so a state-dependent drawable can change with it.
        binding.image.setSelected(selected);
    }

    /**
     * Reads the text view rather than the title field, so it reflects whatever text is currently
     * shown.
     */
    public String getTitleItem() {
        return binding.textView.getText().toString();
    }

    public ItemToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemToolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }
}
