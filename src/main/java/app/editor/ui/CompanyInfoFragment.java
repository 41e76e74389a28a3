/*
 * Collects a company name, slogan and industry choice, saving each edit to AppPrefs as it happens.
 * onCreate builds the industry labels from IndustryBO and reads any saved name and slogan into the
 * fields. onViewCreated wires the spinner and two text watchers, then restores saved values into
 * the widgets, which fires those watchers again. The host activity, which onAttach requires to
 * implement CompanyInfoListener, gets setNextEnabled2 on every text change and onValidated when
 * getPayload finds both texts non-blank. As a ShellController, getPayload returns an error payload
 * for the first blank field or null when valid, setPayload shows a payload as a toast, and release
 * re-sends the button state.
 */
package app.editor.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvenor.logomaker.model.IndustryBO;
import com.solvenor.logomaker.model.LogoIndustry;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

import app.common2.AppPrefs;
import app.common2.IndustryList;
import app.databinding.CompanyInfoBinding;
import app.shell.ShellController;
import app.shell.ShellPayload;

public class CompanyInfoFragment extends Fragment implements ShellController {
    /**
     * Set in onCreateView; used by the watchers and by the restore steps in onViewCreated.
     */
    public CompanyInfoBinding binding;

    /**
     * Cast from the context in onAttach and cleared in onDetach, so callbacks that run while
     * detached find it null.
     */
    public CompanyInfoListener listener;

    /**
     * Industry display names in the order IndustryBO returns them; the spinner position saved as
     * the industry index refers to this order.
     */
    public List<String> industries = new ArrayList<>();

    /**
     * Text exactly as typed, not trimmed, starting as "". Blank checks trim it, so a name of "   "
     * counts as empty.
     */
    public String companyName = "";

    public String slogan = "";

    public static CompanyInfoFragment newInstance() {
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        return fragment;
    }

    public final void onHideKeyboardClick(View view) {
        hideKeyboard();
    }

    /**
     * Runs from onCreate before any view exists, so getPayload and release can judge saved values
     * even if the inputs are never touched. A field with nothing saved keeps "".
     */
    private void loadPreferences() {
        // load the saved company name and slogan
        if (AppPrefs.getInstance(getContext()).hasUserCompanyName()) {
            companyName = AppPrefs.getInstance(getContext()).getUserCompanyName();
        }

        if (AppPrefs.getInstance(getContext()).hasUserSlogan()) {
            slogan = AppPrefs.getInstance(getContext()).getUserSlogan();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus in the activity, and does nothing when
     * no view has focus. It needs the fragment attached, because both getActivity and getContext
     * are dereferenced.
     */
    public final void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {

            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setPayload(@NonNull ShellPayload payload) {
        Toast.makeText(getContext(), payload.getValue(), Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public ShellPayload getPayload() {

        // The name is checked first and the slogan second. For example, name "Bakery" with slogan
        // "  " returns the slogan-empty payload. A null result means the input is valid and
        // onValidated has already been sent.
        if (companyName.trim().isEmpty()) {
            ShellPayload errorMessage = new ShellPayload(getString(R.string.lb_company_name_empty));
            return errorMessage;
        } else if (slogan.trim().isEmpty()) {
            ShellPayload errorMessage = new ShellPayload(getString(R.string.lb_slogan_empty));
            return errorMessage;
        }
        if (listener != null) {
            listener.onValidated();
        }
        return null;
    }

    @Override
    public void release() {
        // Rebuilds the next-button state from the stored fields: it is disabled if either one
        // trims to empty.
        if (listener != null) {
            if (companyName.trim().isEmpty() || slogan.trim().isEmpty()) {
                listener.setNextEnabled2(false);
            } else {
                listener.setNextEnabled2(true);
            }
        }
    }


    public interface CompanyInfoListener {
        void setNextEnabled2(boolean b);

        void onValidated();
    }

    public CompanyInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with a RuntimeException when the host does not implement the listener, so a wrong
        // host is caught as soon as it attaches.
        if (context instanceof CompanyInfoListener) {
            listener = (CompanyInfoListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement ChooseFontFragmentListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IndustryBO bo = new IndustryBO(getContext());
        List<LogoIndustry> logoIndustries = bo.getListIndustry();
        // Fills the list before onViewCreated hands it to the spinner adapter.
        for (LogoIndustry logoIndustry : logoIndustries) {
            industries.add(IndustryList.getIndustryName(getContext(), logoIndustry));
        }
        loadPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = CompanyInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps the industries list itself. Position 0 is only a default, which the
        // saved index below overrides.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, industries);
        binding.industrySpinner.setAdapter(dataAdapter);
        binding.industrySpinner.setSelection(0);
        binding.industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the position on every selection report, including the ones caused by
                // setSelection during restore.
                AppPrefs.getInstance(getContext()).setUserIndustryIndex(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both watchers are added before the saved values are restored, so the setText calls below
        // run them: they recompute the button state and write the same text back to prefs.
        binding.companyNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads this field's new text and the other field's current text, both trimmed.
                // For example, name "Bakery" with an empty slogan disables next.
                if (charSequence.toString().trim().isEmpty() || binding.sloganInput.getText().toString().trim().isEmpty()) {
                    listener.setNextEnabled2(false);
                } else {
                    listener.setNextEnabled2(true);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the untrimmed text both in the field and in prefs.
                companyName = editable.toString();
                AppPrefs.getInstance(getContext()).setUserCompanyName(companyName);
            }
        });

        binding.sloganInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().isEmpty() || binding.companyNameInput.getText().toString().trim().isEmpty()) {
                    listener.setNextEnabled2(false);
                } else {
                    listener.setNextEnabled2(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                slogan = editable.toString();
                AppPrefs.getInstance(getContext()).setUserSlogan(slogan);
            }
        });

        // Restores the saved values after the listeners exist, so the fields and the next-button
        // state update through the watchers.
        if (AppPrefs.getInstance(getContext()).hasUserIndustryIndex()) {
            binding.industrySpinner.setSelection(AppPrefs.getInstance(getContext()).getUserIndustryIndex());
        }
        if (AppPrefs.getInstance(getContext()).hasUserCompanyName()) {
            binding.companyNameInput.setText(AppPrefs.getInstance(getContext()).getUserCompanyName());
        }
        if (AppPrefs.getInstance(getContext()).hasUserSlogan()) {
            binding.sloganInput.setText(AppPrefs.getInstance(getContext()).getUserSlogan());
        }

        binding.hideKeyboardButton.setOnClickListener(this::onHideKeyboardClick);
    }
}
