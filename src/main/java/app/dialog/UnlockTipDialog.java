/*
 * Shows a title-less dialog with a transparent window background, a message and a close button.
 * Unlike the sibling dialogs, show returns a new object without storing it statically, and the
 * setters return this. The dismiss listener is handed to the dialog only inside showDialog, so it
 * must be set before that call.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog.Builder;

import com.solvenor.three.logomaker.R;

public class UnlockTipDialog {
    public View view;
    public AlertDialog dialog;
    public Builder builder;

    public OnDismissListener dismissListener;

    public OnClickListener clickListener;

    public UnlockTipDialog(Context context) {
        builder = new Builder(context);
    }

    public static UnlockTipDialog show(Context context) {
        UnlockTipDialog unlockTipDialog = new UnlockTipDialog(context);
        unlockTipDialog.initView();
        return unlockTipDialog;
    }


    public final void initView() {
        if (view == null) {
            view = LayoutInflater.from(builder.getContext()).inflate(R.layout.dlg_unlock_tip,null);
            builder.setView(view);
        }

        // A view still attached to an earlier dialog's window is detached so it can be reused.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        view.findViewById(R.id.btnClose).setOnClickListener(view -> onCloseClick(view));

    }

    public final void onCloseClick(View view) {
        // The dialog is dismissed first and the optional click listener runs afterwards. Because
        // dismiss is called, any dismiss listener also runs.
        dialog.dismiss();

        if (clickListener != null) {
            clickListener.onClick(view);
        }

    }

    public UnlockTipDialog setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public UnlockTipDialog setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public UnlockTipDialog setMessage(int messageId) {
        // Resolves the resource id and delegates to the String overload.
        return setMessage(builder.getContext().getResources().getString(messageId));
    }

    public UnlockTipDialog setMessage(String message) {
        // textView is looked up in the inflated layout, so initView must already have run, which
        // show does.
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(message);
        return this;
    }

    public void showDialog() {
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }
}
