package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvenor.three.logomaker.R;

/**
 * Base of the editor's tool panels. The host sets new arguments on a panel and calls refresh(); a
 * panel whose view exists then re-reads them in updateFromArguments().
 */
public abstract class BaseEffectFragment extends Fragment {
    private boolean viewCreated;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    /** True between onViewCreated and onDestroyView, while the binding's views can be used. */
    public boolean isViewCreated() {
        return viewCreated;
    }

    /** True while the panel is added and visible to the user. */
    public boolean isShowing() {
        return isAdded() && isVisible();
    }

    public void refresh() {
        if (isViewCreated()) {
            updateFromArguments();
        }
    }

    /** Applies the current arguments to the panel's views. */
    public void updateFromArguments() {
    }

    /** The panel's close button is an icon: it is announced as "Close panel". */
    public void setupCloseButton(View button) {
        button.setContentDescription(getString(R.string.close_panel));
    }
}
