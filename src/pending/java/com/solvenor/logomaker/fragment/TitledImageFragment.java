/*
 * Displays one drawable resource together with a title text. newInstance stores both in the
 * arguments Bundle, onCreate reads them into fields, and onViewCreated loads the drawable into the
 * image view and sets the title. The arguments must therefore be set before the fragment is
 * created.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import databinding.FragmentTitledImageBinding;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TitledImageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TitledImageFragment extends Fragment {


    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_RESID = "key_resid";

    private String title;
    private int resId;

    private FragmentTitledImageBinding binding;

    private UriCallback callback;

    /**
     * The framework re-creates fragments through this constructor and restores their arguments,
     * which is why title and image travel in the Bundle rather than as constructor parameters.
     */
    public TitledImageFragment() {
        // Required empty public constructor
    }

    public static TitledImageFragment newInstance(String title, int resId) {
        TitledImageFragment fragment = new TitledImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_RESID, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays null and resId stays 0.
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            resId = getArguments().getInt(KEY_RESID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTitledImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getContext is available here because the view is only created while the fragment is
        // attached.
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        binding.tvTitle.setText(title);
    }


    public interface UriCallback {
        void onImageSelected(Uri uri);
    }
}
