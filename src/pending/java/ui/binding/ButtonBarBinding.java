package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import aiengine.AiResources;

import h.o0_2;
import h.q0_2;

import j6.b_2;
import j6.c_2;

/**
 * 按钮栏布局视图绑定类
 */
public final class ButtonBarBinding implements b_2 {
    /**
     * This is always the view passed to bind(), cast to LinearLayout.
     */
    @o0_2
    public final LinearLayout rootView;

    @o0_2
    public final MaterialButton btnLeft;
    @o0_2
    public final MaterialButton btnRight;

    public ButtonBarBinding(@o0_2 LinearLayout rootView, @o0_2 MaterialButton btnLeft,
            @o0_2 MaterialButton btnRight) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
    }

    @Override
    @o0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static ButtonBarBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ButtonBarBinding inflate(@o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that the root itself is returned. It is added below
        // only on request.
        View root = inflater.inflate(AiResources.layout.button_bar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ButtonBarBinding bind(@o0_2 View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // A null from c_2.a for either button breaks here, and id holds that button's ID.
        missingId: {
            id = AiResources.id.btn_bar_left;
            MaterialButton btnLeft = (MaterialButton) c_2.a(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = AiResources.id.btn_bar_right;
            MaterialButton btnRight = (MaterialButton) c_2.a(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ButtonBarBinding((LinearLayout) rootView, btnLeft, btnRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
