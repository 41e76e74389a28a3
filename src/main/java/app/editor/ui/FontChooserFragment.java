/*
 * Lets the user pick one of five font categories with buttons, each drawn in a sample typeface
 * loaded from assets. The choice lives in selectedIndex, which is saved to AppPrefs on each tap
 * and mirrored into the buttons' selected state. getSelectedCategory maps the index into the list
 * from FontCategoryBO. The host must implement FontChooserListener; it is told to enable next on
 * each tap and from release. As a ShellController it carries no payload: setPayload ignores its
 * input and getPayload returns null.
 */
package app.editor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvenor.logomaker.model.FontCategory;
import com.solvenor.logomaker.model.FontCategoryBO;

import java.util.Arrays;
import java.util.List;

import app.common2.AppPrefs;
import app.common2.AssetLoader;
import app.databinding.FontChooserBinding;
import app.shell.ShellController;
import app.shell.ShellPayload;

public class FontChooserFragment extends Fragment implements ShellController {
    /**
     * Typeface files applied in onViewCreated. By button index they pair as 0 FONT_10, 1 FONT_28,
     * 2 FONT_16, 3 FONT_32, 4 FONT_3D.
     */
    public static final String FONT_16_FILE = "ffont16.ttf";
    public static final String FONT_28_FILE = "ffont28.ttf";
    public static final String FONT_3D_FILE = "111_3d BEYONDCONTROL.ttf";
    public static final String FONT_32_FILE = "ffont32.ttf";
    public static final String FONT_10_FILE = "ffont10.ttf";

    public FontChooserBinding binding;

    /**
     * -1 means nothing is chosen. Otherwise it indexes both fontCategories and fontButtons, so the
     * two must be in the same order.
     */
    public int selectedIndex = -1;
    public List<FontCategory> fontCategories;

    public List<Button> fontButtons;
    public FontChooserListener listener;

    public FontChooserFragment() {
    }

    public static FontChooserFragment newInstance() {
        return new FontChooserFragment();
    }

    private void onFont0Click(View view) {
        selectFont0();
    }

    private void onFont1Click(View view) {
        selectFont1();
    }

    private void onFont2Click(View view) {
        selectFont2();
    }

    private void onFont3Click(View view) {
        selectFont3();
    }

    private void onFont4Click(View view) {
        selectFont4();
    }

    private void setupClickListeners() {
        binding.font0Button.setOnClickListener(this::onFont0Click);
        binding.font1Button.setOnClickListener(this::onFont1Click);
        binding.font2Button.setOnClickListener(this::onFont2Click);
        binding.font3Button.setOnClickListener(this::onFont3Click);
        binding.font4Button.setOnClickListener(this::onFont4Click);
    }

    /**
     * Returns null while nothing is chosen. An index past the end of fontCategories makes get
     * throw.
     */
    public FontCategory getSelectedCategory() {
        if (selectedIndex == -1) {
            return null;
        }
        return fontCategories.get(selectedIndex);
    }

    public interface FontChooserListener {
        void setNextEnabled(boolean b);
    }

    /**
     * Acts only when an index was saved, and a saved -1 is turned into 4 and written back. With
     * nothing saved, selectedIndex stays -1 until onViewCreated.
     */
    public final void restoreSelection() {
        if (AppPrefs.getInstance(getContext()).hasUserFontCategoryIndex()) {
            selectedIndex = AppPrefs.getInstance(getContext()).getUserFontCategoryIndex();
            if (selectedIndex == -1) {
                selectedIndex = 4;
                AppPrefs.getInstance(getContext()).setUserFontCategoryIndex(selectedIndex);
            }
        }
    }


    /**
     * Each selectFontN does the same four steps: set the index, enable next on the listener (which
     * must not be null), refresh the buttons, save the index.
     */
    public final void selectFont4() {
        selectedIndex = 4;
        listener.setNextEnabled(true);
        updateSelection();
        saveFontIndex(selectedIndex);
    }

    public final void selectFont3() {
        selectedIndex = 3;
        listener.setNextEnabled(true);
        updateSelection();
        saveFontIndex(selectedIndex);
    }

    public final void selectFont2() {
        selectedIndex = 2;
        listener.setNextEnabled(true);
        updateSelection();
        saveFontIndex(selectedIndex);
    }

    public final void selectFont1() {
        selectedIndex = 1;
        listener.setNextEnabled(true);
        updateSelection();
        saveFontIndex(selectedIndex);
    }

    public final void selectFont0() {
        selectedIndex = 0;
        listener.setNextEnabled(true);
        updateSelection();
        saveFontIndex(selectedIndex);
    }

    public final void saveFontIndex(int i) {
        AppPrefs.getInstance(getContext()).setUserFontCategoryIndex(i);
    }

    /**
     * Marks only the button whose position equals selectedIndex as selected; -1 clears all five.
     */
    public final void updateSelection() {
        for (int i = 0; i < fontButtons.size(); i++) {
            if (selectedIndex == i) {
                fontButtons.get(i).setSelected(true);
            } else {
                fontButtons.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FontChooserListener) {
            listener = (FontChooserListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement ChooseFontFragmentListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontCategoryBO bo = new FontCategoryBO(getContext());
        fontCategories = bo.getListFontCategory();
        restoreSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FontChooserBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AssetLoader assetLoader = AssetLoader.getInstance(getContext());

        binding.font4Button.setTypeface(assetLoader.loadTypeface(FONT_3D_FILE));
        binding.font0Button.setTypeface(assetLoader.loadTypeface(FONT_10_FILE));
        binding.font1Button.setTypeface(assetLoader.loadTypeface(FONT_28_FILE));
        binding.font3Button.setTypeface(assetLoader.loadTypeface(FONT_32_FILE));
        binding.font2Button.setTypeface(assetLoader.loadTypeface(FONT_16_FILE));

        // This list order sets the index mapping that selectFont0 through selectFont4 and
        // fontCategories rely on.
        fontButtons = Arrays.asList(binding.font0Button,
                binding.font1Button,
                binding.font2Button,
                binding.font3Button,
                binding.font4Button);
        // Unlike restoreSelection, this uses 4 when nothing is saved and writes the value back
        // every time, so prefs hold an index once the view is created.
        if (AppPrefs.getInstance(getContext()).hasUserFontCategoryIndex()) {
            selectedIndex = AppPrefs.getInstance(getContext()).getUserFontCategoryIndex();
        } else {
            selectedIndex = 4;
        }
        AppPrefs.getInstance(getContext()).setUserFontCategoryIndex(selectedIndex);
        updateSelection();
        setupClickListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void setPayload(@NonNull ShellPayload payload) {

    }

    @Nullable
    @Override
    public ShellPayload getPayload() {
        return null;
    }

    @Override
    public void release() {
        // Next is enabled only while getSelectedCategory finds a category.
        if (listener != null) {
            if (getSelectedCategory() == null) {
                listener.setNextEnabled(false);
            } else {
                listener.setNextEnabled(true);
            }
        }
    }
}
