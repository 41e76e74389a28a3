/*
 * Offers a chooser of output image sizes: three preset rows that hand the tap to caller-supplied
 * listeners, and a custom field checked against a floor of 10 and a cap that depends on the
 * current size. newInstance builds the dialog and binds its content view at once, so the setters
 * can touch views right away; callers chain the setters and finish with show, which rebinds and
 * creates a fresh AlertDialog. Listeners are read only when a row or the apply button is tapped,
 * and each accepted choice dismisses the dialog.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.three.logomaker.R;

public class SaveImageSizeDialog {
    public static final int MIN_SIZE = 10;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    public static final int SIZE_DEFAULT = 512;
    public static final int SIZE_HD = 1024;
    public static final int SIZE_HD_PLUS = 2048;
    /**
     * Upper bound for a custom size; setSize may raise it to the HD+ size or set it to HD.
     */
    public int maxSize = SIZE_HD;

    public int size = SIZE_HD;
    @BindView(R.id.edtCustomSize)
    EditText mEdtCustomSize;
    @BindView(R.id.tvInvalidSize)
    TextView mTvInvalidSize;
    @BindView(R.id.layout_default)
    LinearLayout layout_default;
    @BindView(R.id.layout_hd)
    LinearLayout layout_hd;
    @BindView(R.id.layout_hd_plus)
    LinearLayout layout_hd_plus;
    /**
     * Inflated once and reused by every show call.
     */
    View contentView;

    private static SaveImageSizeDialog instance;


    SizeSelectListener sizeSelectListener;
    View.OnClickListener defaultClickListener;
    View.OnClickListener hdClickListener;
    View.OnClickListener hdPlusClickListener;


    private SaveImageSizeDialog(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);

    }

    private void setupView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(dialogBuilder.getContext()).inflate(R.layout.layout_save_image_size_dialog, null);
            dialogBuilder.setView(contentView);
        }
        // A view can have only one parent and a dialog shown earlier may still hold it; detaching
        // lets the next dialog add it again without an IllegalStateException.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        ButterKnife.bind(this, contentView);
        // Each call hides any error text left from an earlier attempt.
        mTvInvalidSize.setVisibility(View.INVISIBLE);
    }


    public static SaveImageSizeDialog newInstance(Context context) {
        instance = new SaveImageSizeDialog(context);
        instance.setupView();
        return instance;
    }

    public SaveImageSizeDialog setSizeSelectListener(SizeSelectListener sizeSelectListener) {
        this.sizeSelectListener = sizeSelectListener;
        return instance;
    }

    public SaveImageSizeDialog setHdPlusClickListener(View.OnClickListener hdPlusClickListener) {
        this.hdPlusClickListener = hdPlusClickListener;
        return instance;
    }

    public SaveImageSizeDialog setHdClickListener(View.OnClickListener hdClickListener) {
        this.hdClickListener = hdClickListener;
        return instance;
    }

    public SaveImageSizeDialog setDefaultClickListener(View.OnClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
        return instance;
    }

    public SaveImageSizeDialog setSize(int size) {
        this.size = size;
        // Example: 800 sets the cap to 1024 and hides the HD+ row; 1024 or 1500 sets it to 2048;
        // 300 leaves the cap as it was, which is 1024 on a new dialog.
        if (size <= SIZE_DEFAULT) {
            // Sizes up to the default keep the current maximum.
        } else if (size < SIZE_HD) {
            maxSize = SIZE_HD;
            layout_hd_plus.setVisibility(View.GONE);
        } else {
            maxSize = SIZE_HD_PLUS;
        }

        return instance;
    }

    public SaveImageSizeDialog setTitleRes(int resId) {
        dialogBuilder.setTitle(dialogBuilder.getContext().getResources().getString(resId));
        return instance;
    }

    public SaveImageSizeDialog setTitle(String title) {
        dialogBuilder.setTitle(title);
        return instance;
    }

    public void show() {
        setupView();
        alertDialog = dialogBuilder.create();
        // Must come before show, since window features cannot be requested once the content is
        // installed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    @OnClick(R.id.btnApplyCustom)
    public void onBtnCustomApplyClick(View view) {
        try {
            // Empty or non-numeric text throws NumberFormatException, handled below.
            int size = Integer.parseInt(mEdtCustomSize.getText().toString());
            // The valid range is MIN_SIZE to maxSize inclusive: with the cap at 1024, input 5
            // shows the not-less-than message ending in 10, and 2000 shows the not-greater-than
            // message ending in 1024, and the dialog stays open.
            if (size < MIN_SIZE || size > maxSize) {
                sizeSelectListener.onSizeError(new Exception("Out of range!!"));
                String message = "";
                if (size < MIN_SIZE) {
                    message = dialogBuilder.getContext().getResources().getString(R.string.size_can_not_less_than) + " " + MIN_SIZE;
                } else {
                    message = dialogBuilder.getContext().getResources().getString(R.string.size_can_not_greater_than) + " " + maxSize;
                }

                mTvInvalidSize.setText(message);
                mTvInvalidSize.setVisibility(View.VISIBLE);
                return;
            }
            // Only an in-range value reaches the listener and closes the dialog.
            sizeSelectListener.onSizeSelected(size);
            alertDialog.dismiss();
        } catch (NumberFormatException e) {
            sizeSelectListener.onSizeError(e);
            mTvInvalidSize.setText(dialogBuilder.getContext().getResources().getString(R.string.invalid_number_format));
            mTvInvalidSize.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout_default)
    public void onDefaultClick(View view) {
        // Preset rows pass the tapped view to the caller's listener, then close the dialog.
        defaultClickListener.onClick(view);
        alertDialog.dismiss();
    }

    @OnClick(R.id.layout_hd)
    public void onHDClick(View view) {
        hdClickListener.onClick(view);
        alertDialog.dismiss();
    }

    @OnClick(R.id.layout_hd_plus)
    public void onHDPlusClick(View view) {
        hdPlusClickListener.onClick(view);
        alertDialog.dismiss();
    }

    public interface SizeSelectListener {
        void onSizeSelected(int size);

        void onSizeError(Exception e);
    }
}
