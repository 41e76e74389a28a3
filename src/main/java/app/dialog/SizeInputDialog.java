/*
 * Offers image size choices: three preset views mapped to positive, negative and neutral handlers,
 * plus a custom size field checked against MIN_SIZE and maxSize. show builds a fresh instance into
 * the static field, inflates the layout and binds the handlers. setAllowLarge and setMaxSize
 * adjust the limit and which options are visible, and showDialog creates the window. A valid
 * custom size goes to the SizeInputListener as either a normal or a large result. Invalid input
 * shows an inline error and leaves the dialog open.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import com.solvenor.three.logomaker.R;

import app.databinding.LayoutSaveImageSizeDialogBinding;

public class SizeInputDialog {
    public static SizeInputDialog instance;
    public LayoutSaveImageSizeDialogBinding binding;
    public Builder builder;
    public AlertDialog dialog;

    public SizeInputListener listener;

    public OnClickListener positiveListener, negativeListener, neutralListener;

    /**
     * Upper bound for custom sizes. It starts at 1024 and changes through setAllowLarge(true) or
     * setMaxSize.
     */
    public int maxSize = 1024;
    public int currentSize = 1024;
    public boolean allowLarge = false;

    public static final int MIN_SIZE = 10;
    public static final int SIZE_1024 = 1024;
    public static final int SIZE_2048 = 2048;
    public static final int SIZE_512 = 512;


    public SizeInputDialog(Context context) {
        builder = new Builder(context);
    }

    public static SizeInputDialog show(Context context) {
        instance = new SizeInputDialog(context);
        instance.initView();
        return instance;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final void initView() {
        if (binding == null) {
            binding = LayoutSaveImageSizeDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
            builder.setView(binding.getRoot());
        }

        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        // INVISIBLE keeps the error text's space reserved, so showing it later does not shift the
        // layout.
        binding.invalidSizeText.setVisibility(View.INVISIBLE);
        bindListeners();
    }
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public final void onConfirmClick(View view) {
        try {
            // Empty or non-numeric text throws NumberFormatException, which is handled below with
            // an inline message.
            int customSize = Integer.parseInt(binding.customSizeInput.getText().toString());
            
            // Example: with maxSize 1024, input 5 reports the lower limit of 10 and input 1500
            // reports the upper limit of 1024. The listener gets an error in both cases, and the
            // dialog stays open.
            if (customSize < MIN_SIZE || customSize > maxSize) {
                // Kích thước nằm ngoài phạm vi cho phép
                listener.onError(new Exception("Out of range!!"));
                String errorMessage = customSize < MIN_SIZE ?
                        builder.getContext().getResources().getString(R.string.size_can_not_less_than) + " " + MIN_SIZE :
                        builder.getContext().getResources().getString(R.string.size_can_not_greater_than) + " " + maxSize;
                binding.invalidSizeText.setText(errorMessage);
                binding.invalidSizeText.setVisibility(View.VISIBLE);
                return;
            }
            
            // Nếu lớn hơn 1024 mà chưa cho phép kích thước lớn
            if (!allowLarge && customSize > SIZE_1024) {
                listener.onLargeSizeConfirmed(customSize);
                dialog.dismiss();
            } else {
                listener.onSizeConfirmed(customSize);
                dialog.dismiss();
            }
        } catch (NumberFormatException e) {
            listener.onError(e);
            binding.invalidSizeText.setText(builder.getContext().getResources().getString(R.string.invalid_number_format));
            binding.invalidSizeText.setVisibility(View.VISIBLE);
        }
    }


    public final void onPositiveClick(View view) {
        positiveListener.onClick(view);
        dialog.dismiss();
    }

    public final void onNegativeClick(View view) {
        negativeListener.onClick(view);
        dialog.dismiss();
    }

    public final void onNeutralClick(View view) {
        // Unlike the other presets this handler never dismisses. Without large sizes allowed, it
        // reports 2048 to onLargeSizeConfirmed; otherwise it runs neutralListener.
        if(allowLarge){
            neutralListener.onClick(view);
        }else{
            listener.onLargeSizeConfirmed(SIZE_2048);
        }
    }

    public final void bindListeners() {

        binding.defaultLayout.setOnClickListener(this::onPositiveClick);
        binding.hdLayout.setOnClickListener(this::onNegativeClick);
        binding.hdPlusLayout.setOnClickListener(this::onNeutralClick);
        binding.applyCustomButton.setOnClickListener(this::onConfirmClick);
    }


    public SizeInputDialog setListener(SizeInputListener listener) {
        this.listener = listener;
        return instance;
    }

    public SizeInputDialog setNeutralListener(OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
        return instance;
    }

    public SizeInputDialog setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return instance;
    }

    public SizeInputDialog setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return instance;
    }

    public SizeInputDialog setAllowLarge(boolean allowLarge) {
        this.allowLarge = allowLarge;
        // Passing true also raises maxSize to 2048 and hides premiumImage. Passing false changes
        // neither.
        if(allowLarge){
            maxSize = 2048;
            binding.premiumImage.setVisibility(View.INVISIBLE);
        }
        return this;
    }
    public SizeInputDialog setMaxSize(int size) {
        currentSize = size;
        // Sizes up to 512 leave maxSize unchanged. Sizes from 513 to 1023 cap it at 1024 and hide
        // hdPlusLayout, and sizes of 1024 or more set it to 2048. A later call with 513 to 1023
        // undoes the 2048 set by setAllowLarge(true).
        if(size > SIZE_512){
            if(size < SIZE_1024){
                maxSize = SIZE_1024;
                binding.hdPlusLayout.setVisibility(View.GONE);
            }else{
                maxSize = SIZE_2048;
            }
        }

        return instance;
    }

    public SizeInputDialog setTitle(int titleId) {
        String title = builder.getContext().getResources().getString(titleId);
        builder.setTitle(title);
        return instance;
    }

    public SizeInputDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }


    public void showDialog() {
        dialog = builder.create();
        // The no-title feature must be requested before show, and the transparent background that
        // follows leaves only the layout's own background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * onError receives either a NumberFormatException or an out-of-range Exception. The two
     * confirm callbacks receive the chosen size. The listener must be set before the apply or
     * neutral views are tapped.
     */
    public interface SizeInputListener {
        void onError(Exception e);
        void onSizeConfirmed(int size);
        void onLargeSizeConfirmed(int size);

    }
}
