/*
 * An AlertDialog builder preloaded with a progress bar and message layout that the user cannot
 * cancel with back press or an outside touch. Callers set the text and then create and show the
 * dialog through the inherited builder methods.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.three.logomaker.R;

public class ProgressDialog2 extends AlertDialog.Builder {
    public ProgressBar progressBar;
    public TextView messageView;

    public View view;

    public ProgressDialog2(Context context) {
        super(context);
        disableCancel();
        initView();
    }

    public final void disableCancel() {
        setCancelable(false);
    }

    public final void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_dialog,null);
        progressBar = view.findViewById(R.id.progress_bar);
        messageView = view.findViewById(R.id.tv_progress_text);
        setView(view);
    }

    /**
     * The TextView resolves the int as a string resource id.
     */
    public void setProgressText(int textId) {
        messageView.setText(textId);
    }
    public void setProgressText(String text) {
        messageView.setText(text);
    }

}
