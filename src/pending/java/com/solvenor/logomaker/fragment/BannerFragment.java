/*
 * Shows one banner page: an image and a caption, both taken from the fragment's arguments.
 * newInstance stores the title and drawable id in a Bundle. onCreate reads them back into fields,
 * and onViewCreated binds the views and fills them in. That order matters: the fields must be set
 * before the view is created.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.three.logomaker.R;

public class BannerFragment extends Fragment {
    /**
     * These are the Bundle keys shared by newInstance and onCreate; the two must match exactly.
     */
    private static final String TITLE_KEY = "key_title";
    private static final String RESID_KEY = "key_resid";
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.textView)
    TextView mTextView;
    private String title;
    private int resId;
    private BannerFragmentListener listener;

    public BannerFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than into fields, so they are still there when
     * the system recreates the fragment with the empty constructor.
     */
    public static BannerFragment newInstance(String title, int resId) {
        BannerFragment fragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putInt(RESID_KEY, resId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays null and resId stays 0.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            resId = getArguments().getInt(RESID_KEY);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bind call fills mImageView and mTextView, so it must run before they are used.
        ButterKnife.bind(this, view);
        // resId must name a drawable resource. For example, 0 (no arguments) is not a valid
        // resource id.
        mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        mTextView.setText(title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    /**
     * Callback for a chosen image Uri; onDetach clears the listener field.
     */
    public interface BannerFragmentListener {
        public void onImageSelected(Uri imageUri);
    }
}
