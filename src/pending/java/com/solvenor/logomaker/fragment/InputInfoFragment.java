/*
 * Collects a logo's name, slogan and industry as one step of a stepper flow, and stores them in
 * AppPreferences as the user edits. onCreate builds the industry names and reloads any saved name
 * and slogan. onViewCreated wires the spinner and text fields, then refills them from preferences.
 * Each edit saves the value and tells the host through StepValidityListener whether the step may
 * proceed. The step is valid only when both name and slogan contain non-whitespace text; the
 * industry never affects validity.
 */
package com.solvenor.logomaker.fragment;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.solvenor.logomaker.model.IndustryBO;
import com.solvenor.logomaker.model.LogoIndustry;
import com.solvenor.logomaker.utils.AppPreferences;
import com.solvenor.logomaker.utils.IndustryUtils;
import com.solvenor.three.logomaker.R;

import java.util.ArrayList;
import java.util.List;

public class InputInfoFragment extends Fragment implements Step {

    /**
     * Display names are kept in the same order as IndustryBO's list, so a spinner position saved
     * as the industry index refers to the same entry when it is restored.
     */
    List<String> industryNames = new ArrayList<>();
    @BindView(R.id.spinner_industry)
    Spinner mSpinnerIndustry;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_slogan)
    EditText edtSlogan;
    @BindView(R.id.layout_root)
    LinearLayout layout_root;
    private StepValidityListener listener;
    /**
     * Copies of the latest text, starting empty and filled from preferences in onCreate, so
     * onSelected can judge validity even before the EditTexts exist.
     */
    private String name = "";
    private String slogan = "";

    public interface StepValidityListener {
        void setValid(boolean valid);
    }


    private void restoreSavedInput() {
        if (AppPreferences.getInstance(getContext()).hasName()) {
            name = AppPreferences.getInstance(getContext()).getName();
        }
        if (AppPreferences.getInstance(getContext()).hasSlogan()) {
            slogan = AppPreferences.getInstance(getContext()).getSlogan();
        }
    }

    @Override
    public void onSelected() {
        if (listener != null) {
            // Trimming means whitespace-only input such as "  " counts as empty, so the host is
            // told the step is invalid.
            if (name.trim().isEmpty()
                    || slogan.trim().isEmpty()
            ) {
                listener.setValid(false);
            } else {
                listener.setValid(true);
            }
        }


    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Returning null reports no verification error, which leaves validity to the setValid
        // calls made by onSelected and the text watchers.
        return null;
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof StepValidityListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement ChooseFontFragmentListener");
        }
        listener = (StepValidityListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // industryNames starts empty for each fragment instance, so this loop fills it once
        // without duplicating names.
        List<LogoIndustry> list = new IndustryBO(getContext()).getListIndustry();
        for (LogoIndustry industry : list) {
            industryNames.add(IndustryUtils.getIndustryName(getContext(), industry));
        }
        restoreSavedInput();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_input_info, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.layout_root)
    void onRootClick() {
        // With no focused view there is nothing to hide the keyboard from, so the tap does
        // nothing.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // manage spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, industryNames);
        mSpinnerIndustry.setAdapter(adapter);
        // Position 0 is only a default; the saved industry index, if one exists, replaces it
        // further down.
        mSpinnerIndustry.setSelection(0);
        mSpinnerIndustry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                AppPreferences.getInstance(getContext()).saveIndustry(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validity is checked against this field's new text and the other field's current
                // text, so this field alone cannot make the step valid.
                if (s.toString().trim().isEmpty()
                        || edtSlogan.getText().toString().trim().isEmpty()) {
                    listener.setValid(false);
                } else {
                    listener.setValid(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving in afterTextChanged keeps preferences equal to the field after every
                // edit, so nothing typed is lost when the user leaves the step.
                name = s.toString();
                AppPreferences.getInstance(getContext()).saveName(name);
            }
        });
        edtSlogan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().isEmpty()
                        || edtName.getText().toString().trim().isEmpty()) {
                    listener.setValid(false);
                } else {
                    listener.setValid(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                slogan = s.toString();
                AppPreferences.getInstance(getContext()).saveSlogan(slogan);
            }
        });
        // Restoring happens after the watchers are attached, so each setText fires them. Setting a
        // saved name first reports invalid because edtSlogan is still empty; setting the saved
        // slogan then reports valid once both are non-empty. Each setText also re-saves the same
        // value.
        if (AppPreferences.getInstance(getContext()).hasIndustry()) {
            mSpinnerIndustry.setSelection(AppPreferences.getInstance(getContext()).getIndustryIndex());
        }
        if (AppPreferences.getInstance(getContext()).hasName()) {
            edtName.setText(AppPreferences.getInstance(getContext()).getName());
        }
        if (AppPreferences.getInstance(getContext()).hasSlogan()) {
            edtSlogan.setText(AppPreferences.getInstance(getContext()).getSlogan());
        }
    }

    public static InputInfoFragment newInstance() {

        return new InputInfoFragment();
    }

}
