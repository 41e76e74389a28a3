/*
 * A DialogFragment that builds a two-button AlertDialog: the positive button calls onExit on a
 * listener, and the negative button only closes the dialog.
 */
package com.lanbenix.adsmodule;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solvenor.three.logomaker.R;

/**
 * Asks before the app closes; Exit tells the listener, Cancel keeps the app open.
 */
public class ExitDialog extends DialogFragment {
    private ExitDialogListener listener;

    public void setOnExitListener(ExitDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, (dialog, which) -> {
                    // With no listener set, the host activity is used if it implements
                    // ExitDialogListener. That choice is stored in the field, so later presses
                    // reuse it. With neither, Exit only closes the dialog.
                    if (listener == null && getActivity() instanceof ExitDialogListener) {
                        listener = (ExitDialogListener) getActivity();
                    }
                    if (listener != null) listener.onExit();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
