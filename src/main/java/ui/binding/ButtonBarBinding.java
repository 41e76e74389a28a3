/*
 * Wraps the inflated button bar layout, a LinearLayout root with two MaterialButton children, in
 * typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * both buttons, or throws a NullPointerException naming the first ID it cannot find, so a
 * constructed binding never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import com.solvenor.three.logomaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 按钮栏布局视图绑定类
 */
public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnLeft;
    @NonNull
    public final MaterialButton btnRight;

    public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLeft,
            @NonNull MaterialButton btnRight) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to take root layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and then added by hand, so root
        // is the layout's own view rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.button_bar, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_bar_left;
            MaterialButton btnLeft = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_bar_right;
            MaterialButton btnRight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here
            // instead of building a binding.
            return new ButtonBarBinding((LinearLayout) rootView, btnLeft, btnRight);
        }
        // id still holds the last ID tried, so btn_bar_right is reported only when btn_bar_left
        // was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
