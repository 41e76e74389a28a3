/*
 * Builds an AlertDialog around an inflated layout holding a title, a message, two buttons and an
 * optional checkbox, all configured through chained setters. show creates a new instance, stores
 * it in the static field and wires the buttons. The setters then fill the layout, and showDialog
 * creates and displays the dialog. Each button runs its listener, if one is set, and then
 * dismisses. The dialog field stays null until showDialog runs, so isShowing and the button
 * handlers need that call first.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import app.databinding.DialogCheckBinding;

public class CheckboxDialog {
    public static CheckboxDialog instance;
    public DialogCheckBinding binding;
    public Builder builder;

    public AlertDialog dialog;

    public OnClickListener positiveListener, negativeListener;
    public boolean checked = false;

    public CheckboxDialog(Context context) {
        builder = new Builder(context);
    }

    public static CheckboxDialog show(Context context) {
        instance = new CheckboxDialog(context);
        instance.initView();
        return instance;
    }


    public final void initView() {
        binding = DialogCheckBinding.inflate(LayoutInflater.from(builder.getContext()));
        builder.setView(binding.getRoot());
        binding.negativeButton.setOnClickListener(view -> onNegativeClick(view));
        binding.positiveButton.setOnClickListener(view -> onPositiveClick(view));
        // checked is still false at this point, so the checkbox starts hidden until
        // setChecked(true) is called.
        binding.checkBox.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public final void onPositiveClick(View view) {
        if (positiveListener != null) {
            positiveListener.onClick(view);
        }

        dialog.dismiss();
    }

    public final void onNegativeClick(View view) {
        if (negativeListener != null) {
            negativeListener.onClick(view);
        }
        dialog.dismiss();
    }

    public CheckboxDialog setMessage(int textId) {
        String text = builder.getContext().getResources().getString(textId);
        binding.messageText.setText(text);
        // Setters return the static instance, which is the dialog most recently built by show and
        // not necessarily this object.
        return instance;
    }
    public CheckboxDialog setMessage(String message) {
        binding.messageText.setText(message);
        return instance;
    }

    public CheckboxDialog setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return instance;
    }
    public CheckboxDialog setCheckListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // The listener is attached only if setChecked(true) has already run; otherwise it is
        // dropped, so call setChecked first.
        if (checked) {
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        return instance;
    }

    public CheckboxDialog setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return instance;
    }

    public CheckboxDialog setTitle(int value) {
        String title = builder.getContext().getResources().getString(value);
        binding.titleText.setText(title);
        return instance;
    }

    public CheckboxDialog setTitleText(int value) {
        String title = builder.getContext().getResources().getString(value);
        binding.titleText.setText(title);
        return instance;
    }
    public CheckboxDialog setTitle(String value) {
        binding.titleText.setText(value);
        return instance;
    }

    public void showDialog() {
        dialog = builder.create();
        // The no-title feature must be requested before show adds the content; the layout draws
        // its own title text instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        if(window != null) {
            // A colour value of 0 is fully transparent, so only the layout's own background is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

    }

    public CheckboxDialog setChecked(boolean checked) {
        this.checked = checked;
        binding.checkBox.setVisibility(checked ? View.VISIBLE : View.GONE);
        return instance;
    }
}
