/*
 * Fills and clears the three view fields of a CropperRatioViewAdapter.ViewHolder: the marker
 * image, the ratio label and the ConstraintLayout root. The constructor looks each one up by id in
 * the item view and throws if it is absent or of another type. Unbind nulls the three fields and
 * the holder reference, and throws if called again after that.
 */
package com.solvenor.logomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvenor.three.logomaker.R;

public class CropperRatioViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CropperRatioViewAdapter.ViewHolder holder;

    @UiThread
    public CropperRatioViewAdapter$ViewHolder_ViewBinding(CropperRatioViewAdapter.ViewHolder vH, View view) {
        this.holder = vH;
        vH.imgSelect = Utils.findRequiredViewAsType(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        vH.tvRatio = Utils.findRequiredViewAsType(view, R.id.tvRatio, "field 'tvRatio'", TextView.class);
        // The root must be a ConstraintLayout because the adapter clones its constraints and
        // applies them back.
        vH.mRootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropperRatioViewAdapter.ViewHolder vH = this.holder;
        if (vH != null) {
            this.holder = null;
            vH.imgSelect = null;
            vH.tvRatio = null;
            vH.mRootView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
