/*
 * A LinearLayout that inflates a two-icon, one-title layout into itself and fills those views from
 * IconTextView XML attributes.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.databinding.IconTextViewBinding;

import com.solvenor.three.logomaker.R;

public class IconTextView extends LinearLayout {
    private IconTextViewBinding binding;
    public IconTextView(Context context) {
        super(context);
        init(context, null);
    }

    public IconTextView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconTextView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing true attaches the inflated icon and title views as children of this
        // LinearLayout.
        binding =  IconTextViewBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.IconTextView);
        // Styleable entries are read by index: 0 is the first icon, 1 the second, and 2 the title.
        // -1 marks an unset attribute, which leaves the icon from the layout unchanged.
        int resourceOneState = attributes.getResourceId(0, -1);
        if (resourceOneState != -1) {
            binding.iconOne.setImageResource(resourceOneState);
        }
        int resourceTwoState = attributes.getResourceId(1, -1);
        if (resourceTwoState != -1) {
            binding.iconTwo.setImageResource(resourceTwoState);
        }
        // Without a title attribute, the app_name string is shown.
        int title = attributes.getResourceId(2, R.string.app_name);
        binding.titleText.setText(title);

        // The TypedArray must not be read after recycle, so every value is pulled out before this
        // call.
        attributes.recycle();
    }
}
