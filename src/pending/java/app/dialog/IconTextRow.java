/*
 * A compound row that inflates a layout with a left icon, text and a right icon into itself, then
 * fills those parts from XML attributes.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvenor.three.logomaker.R;

import annotation.Nullable;

import app.databinding.LayoutMainMnButtonBinding;

public class IconTextRow extends LinearLayout {
    public LayoutMainMnButtonBinding binding;

    public IconTextRow(Context context) {
        super(context);
        initView(context,null);
    }

    public IconTextRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IconTextRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        binding = LayoutMainMnButtonBinding.inflate(LayoutInflater.from(context),this,true);
        TypedArray t = getContext().obtainStyledAttributes(attrs, com.solvenor.logomaker.R.styleable.MenuButton);
        // Attributes are read by index in the styleable array: 0 feeds imageView, 1 feeds imgRight
        // and 2 feeds textView. A value of -1 marks an absent icon and leaves the layout's own
        // image.
        int iconId = t.getResourceId(0, -1);
        if (iconId != -1) {
            binding.imageView.setImageResource(iconId);
        }

        int iconRightId = t.getResourceId(1, -1);
        if (iconRightId != -1) {
            binding.imgRight.setImageResource(iconRightId);
        }
        // Without a text attribute, the row shows the app_name string.
        int textId = t.getResourceId(2, R.string.app_name);
        binding.textView.setText(textId);
        // recycle returns the TypedArray for reuse, so it must not be read after this call.
        t.recycle();
    }
}
