/*
 * Builds a menu entry view by inflating a fixed layout into itself, binding its root, left icon,
 * label and right icon, then filling them from XML attributes. Every constructor funnels into
 * init, so a view made in code and one inflated from XML are set up the same way; from code the
 * attribute set is null and only the defaults below apply.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.three.logomaker.R;

public class MainMenuButton extends LinearLayout {
    @BindView(R.id.layout_root)
    ConstraintLayout layout_root;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.imgRight)
    AppCompatImageView imgRight;

    public MainMenuButton(Context context) {
        super(context);
        init(context, null);
    }

    public MainMenuButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MainMenuButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly to this view, so the
        // returned view is this view itself and binding searches it.
        View view = inflate(context, R.layout.layout_main_mn_button, this);
        ButterKnife.bind(this, view);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MainMenuButton);
        // Attribute indices: 0 icon, 1 right icon, 2 text.
        int icon = typedArray.getResourceId(0, -1);
        // -1 marks an absent attribute, which leaves whatever image the layout already set.
        if (icon != -1) {
            mImageView.setImageResource(icon);
        }
        int iconRight = typedArray.getResourceId(1, -1);
        if (iconRight != -1) {
            imgRight.setImageResource(iconRight);
        }
        // An absent label falls back to the app name string rather than staying blank.
        int text = typedArray.getResourceId(2, R.string.app_name);
        mTextView.setText(text);
        // Recycling hands the array back for reuse, so it must not be read after this.
        typedArray.recycle();
    }
}
