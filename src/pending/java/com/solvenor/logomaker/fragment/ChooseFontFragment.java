/*
 * One step of a stepper flow, where the user picks a font style from five buttons. Each button is
 * shown in its own asset typeface. The chosen index (0 modern, 1 handwritten, 2 contemporary, 3
 * calligraphy, 4 3D) is kept in selectedIndex and saved through AppPreferences. It also selects
 * both the highlighted button and the entry returned from the category list. The host activity
 * must implement ChooseFontFragmentListener, which receives enable/disable calls for the next-step
 * control.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.solvenor.logomaker.model.FontCategory;
import com.solvenor.logomaker.model.FontCategoryBO;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.AssetLoader;
import com.solvenor.three.logomaker.R;

import java.util.Arrays;
import java.util.List;

public class ChooseFontFragment extends Fragment implements Step {
    /**
     * These are asset file names passed to AssetLoader.loadTypeface, one per button, so each
     * button shows text in the style it offers.
     */
    private static final String FONT_HANDWRITTEN_FILE = "ffont28.ttf";
    private static final String FONT_CALLIGRAPHY_FILE = "ffont32.ttf";
    private static final String FONT_CONTEMPORARY_FILE = "ffont14.ttf";
    private static final String FONT_MODERN_FILE = "ffont10.ttf";
    private static final String FONT_3D_FILE = "111_3d BEYONDCONTROL.ttf";


    @BindView(R.id.btn_font_modern)
    Button btnModern;
    @BindView(R.id.btn_font_handwritten)
    Button btnHandWritten;
    @BindView(R.id.btn_font_contemporary)
    Button btnContemporary;
    @BindView(R.id.btn_font_calligraphy)
    Button btnCalligraphy;
    @BindView(R.id.btn_font_3d)
    Button btnFont3D;

    private ChooseFontFragmentListener listener;

    /**
     * Loaded in onCreate, this list is indexed by selectedIndex in getSelectedCategory. It must
     * therefore have an entry at every index a button can set (0 to 4).
     */
    private List<FontCategory> categories;
    private List<Button> fontButtons;
    /**
     * -1 means nothing is selected, which makes getSelectedCategory return null.
     */
    private int selectedIndex = -1;

    public ChooseFontFragment() {
    }

    /**
     * Reads the saved index only when one exists. A saved -1 is replaced by 4 (3D) and written
     * back, so a stored empty selection becomes the default.
     */
    private void restoreSelection() {
        if (AppPreferences.getInstance(getContext()).hasSavedSelection()) {
            selectedIndex = AppPreferences.getInstance(getContext()).getSavedSelection();
            if (selectedIndex == -1) {
                selectedIndex = 4;
                AppPreferences.getInstance(getContext()).setSavedSelection(selectedIndex);
            }
        }
    }

    /**
     * fontButtons follows index order, so exactly the button at selectedIndex is selected. For
     * example, index 2 selects only the contemporary button; -1 or an out-of-range index deselects
     * all five.
     */
    private void updateButtonStates() {
        for (int i = 0; i < fontButtons.size(); i++) {
            if (selectedIndex == i) {
                fontButtons.get(i).setSelected(true);
            } else {
                fontButtons.get(i).setSelected(false);
            }
        }
    }

    /**
     * When this step is shown, the next control is enabled only if a category is selected. Without
     * a listener nothing happens.
     */
    @Override
    public void onSelected() {
        if (listener != null) {
            if (getSelectedCategory() == null) {
                listener.setNextEnabled(false);
            } else {
                listener.setNextEnabled(true);
            }
        }
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    /**
     * Returning null lets the stepper proceed without a verification error, whatever the
     * selection.
     */
    @Nullable
    @Override
    public VerificationError verifyStep() {
        return null;
    }

    /**
     * Fails fast during attach if the host cannot receive setNextEnabled calls; the click handlers
     * call the listener without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseFontFragmentListener) {
            listener = (ChooseFontFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ChooseFontFragmentListener");
        }
    }

    /**
     * Every button handler follows the same steps: set the index, enable next, refresh the
     * highlight, then save the index.
     */
    @OnClick(R.id.btn_font_3d)
    void onBtnFont3DClick() {
        selectedIndex = 4;
        listener.setNextEnabled(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    @OnClick(R.id.btn_font_calligraphy)
    void onBtnFontCalligraphyClick() {
        selectedIndex = 3;
        listener.setNextEnabled(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    @OnClick(R.id.btn_font_contemporary)
    void onBtnFontContemporaryClick() {
        selectedIndex = 2;
        listener.setNextEnabled(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    @OnClick(R.id.btn_font_handwritten)
    void onBtnFontHandWrittenClick() {
        selectedIndex = 1;
        listener.setNextEnabled(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    @OnClick(R.id.btn_font_modern)
    void onBtnFontModernClick() {
        selectedIndex = 0;
        listener.setNextEnabled(true);
        updateButtonStates();
        saveSelection(selectedIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Categories and the saved index are set here, before the view exists. onViewCreated then
        // sets selectedIndex again from preferences.
        categories = (new FontCategoryBO(getContext())).getListFontCategory();
        restoreSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_choose_font, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        AssetLoader assetLoader = AssetLoader.getInstance(getContext());
        btnFont3D.setTypeface(assetLoader.loadTypeface(FONT_3D_FILE));
        btnModern.setTypeface(assetLoader.loadTypeface(FONT_MODERN_FILE));
        btnHandWritten.setTypeface(assetLoader.loadTypeface(FONT_HANDWRITTEN_FILE));
        btnCalligraphy.setTypeface(assetLoader.loadTypeface(FONT_CALLIGRAPHY_FILE));
        btnContemporary.setTypeface(assetLoader.loadTypeface(FONT_CONTEMPORARY_FILE));

        // The list order must match the index each click handler assigns.
        fontButtons = Arrays.asList(btnModern, btnHandWritten, btnContemporary, btnCalligraphy, btnFont3D);
        // With no saved value the default is 4 (3D). The value is then written back, so after the
        // first view creation a saved selection always exists.
        if (AppPreferences.getInstance(getContext()).hasSavedSelection()) {
            selectedIndex = AppPreferences.getInstance(getContext()).getSavedSelection();
        } else {
            selectedIndex = 4;
        }
        AppPreferences.getInstance(getContext()).setSavedSelection(selectedIndex);
        updateButtonStates();
    }

    /**
     * Returns the category at the current index. For example, after tapping calligraphy,
     * selectedIndex is 3 and categories.get(3) is returned.
     */
    public FontCategory getSelectedCategory() {
        if (selectedIndex == -1) {
            return null;
        } else {
            return categories.get(selectedIndex);
        }
    }

    public static ChooseFontFragment newInstance() {
        ChooseFontFragment fragment = new ChooseFontFragment();
        return fragment;
    }

    /**
     * Persists right away, so the choice survives the fragment being recreated.
     */
    private void saveSelection(int index) {
        AppPreferences.getInstance(getContext()).setSavedSelection(index);
    }

    /**
     * Lets the host turn the stepper's next action on or off as the selection changes.
     */
    public interface ChooseFontFragmentListener {
        public void setNextEnabled(boolean enabled);
    }
}
