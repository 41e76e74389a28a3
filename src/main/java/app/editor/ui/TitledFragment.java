/*
 * Fragment that shows one drawable and one title, both passed in through its arguments and placed
 * into the inflated banner view once that view exists.
 */
package app.editor.ui;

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

import app.databinding.BannerBinding;

/**
 * Shows an icon and a title passed in as arguments.
 */
public class TitledFragment extends Fragment {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_RESID = "key_resid";

    public String title;
    public int resId;

    public BannerBinding binding;

    public UriListener listener;

    /**
     * The values go into arguments rather than fields, so they are restored when the system
     * recreates the fragment.
     */
    public static TitledFragment newInstance(String title, int resId) {
        TitledFragment fragment = new TitledFragment();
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
        if (getArguments() != null) {
            // Without arguments, title stays null and resId stays 0.
            title = getArguments().getString(KEY_TITLE);
            resId = getArguments().getInt(KEY_RESID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BannerBinding.inflate(inflater, container, false);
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

        // This runs after onCreate, so title and resId have already been read from the arguments.
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        binding.textView.setText(title);
    }

    public interface UriListener {
        void onUriSelected(Uri uri);
    }
}
