/*
 * Shows one category's art items in a three-column grid and passes picks to the hosting context,
 * which must implement ArtFragmentListener to supply items and receive saves. Items are fetched
 * from the host once the page is visible, either when the view is created or when the visibility
 * hint turns on after resume. Tapping a locked item opens the purchase screen, and its outcome
 * decides whether the host saves the item as unlocked or is asked to unlock it.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import databinding.FragmentArtListBinding;

import com.lanbenix.adsmodule.AdConfig;
import com.solvenor.logomaker.adapter.ArtAdapter;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;

import java.util.List;

public class ArtListFragment extends Fragment implements ArtAdapter.OnArtActionListener {
    /**
     * Request code matched in onActivityResult to recognise the purchase screen's result.
     */
    private static final int REQUEST_CODE_PURCHASE = 1001;
    private String category;
    private boolean isLoaded;
    private ArtFragmentListener listener;
    private FragmentArtListBinding binding;
    /**
     * Locked item remembered across the purchase round trip; it stays null until a locked item is
     * tapped.
     */
    private Art selectedArt;
    private ArtAdapter artAdapter;


    public interface ArtFragmentListener {
        List<Art> getArts(String category);

        void saveArt(String category, Art art, boolean isUnlock);

        void onProPurchased();

        void unlockArt(String category, Art art);

        String getCurrentCategory();
    }

    public ArtListFragment() {
        // Required empty public constructor
    }

    /**
     * Needs the host listener and the adapter built in onCreate; setting isLoaded stops later
     * visibility changes from fetching again.
     */
    private void loadArts() {
        List<Art> arts = listener.getArts(category);
        artAdapter.setArts(arts);
        artAdapter.notifyDataSetChanged();
        isLoaded = true;
    }

    /**
     * Arguments survive the framework recreating the fragment through the empty constructor, which
     * is why onCreate reads the category back from them.
     */
    public static ArtListFragment newInstance(String category) {
        ArtListFragment fragment = new ArtListFragment();
        // category is kept in this field and in the arguments Bundle.
        fragment.category = category;
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isProLocked() {
        return true;
    }

    @Override
    public void onArtSelected(Art art, boolean isUnlock) {
        listener.saveArt(category, art, isUnlock);
    }

    @Override
    public void onLockedArtClick(Art art) {
        selectedArt = art;
        startActivityForResult(new Intent(getActivity(), ProPurchaseActivity.class), REQUEST_CODE_PURCHASE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase screen's result is handled; other request codes go to super only.
        if (requestCode == REQUEST_CODE_PURCHASE) {
            // The outcome follows AdConfig.isPurchased rather than resultCode. On purchase the
            // host is told first, then the remembered item is saved as unlocked and lock badges
            // are hidden; otherwise the host is asked to unlock that item.
            if (AdConfig.isPurchased) {
                if (listener != null) {
                    listener.onProPurchased();
                }
                if (selectedArt != null) {
                    onArtSelected(selectedArt, true);
                    artAdapter.setShowLock(false);
                }
            } else {
                if (listener != null) {
                    if (selectedArt != null) {
                        listener.unlockArt(category, selectedArt);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement ArtFragmentListener, otherwise listener stays null.
        if (context instanceof ArtFragmentListener) {
            listener = (ArtFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
        // isProLocked() returns true, so the adapter is constructed with false.
        artAdapter = new ArtAdapter(!isProLocked());
        artAdapter.setListener(this);
        artAdapter.setAssetFolder(category);
        isLoaded = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the page is already visible when its view is created, items load here; this works
        // before inflation because the adapter already exists from onCreate.
        if (getUserVisibleHint()) {
            loadArts();
        }
        binding = FragmentArtListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops calling a detached host; the null-guarded paths then skip
        // the host.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to this fragment's own category when no host is attached; the host's current
        // category may differ from this page's.
        String currentCategory = category;
        if(listener != null) {
            currentCategory = listener.getCurrentCategory();
        }
        // The match ignores case, so "Shapes" or "TEXT" also switch the background; other
        // categories keep the layout's own colour.
        if ("shapes".equalsIgnoreCase(currentCategory)
                || "text".equalsIgnoreCase(currentCategory)) {
            binding.layoutContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(artAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() keeps this from loading before the fragment is running, which leaves that
        // case to onCreateView; isLoaded limits it to once per onCreate.
        if (isVisibleToUser && isResumed()) {
            if (!isLoaded) {
                loadArts();
            }
        }
    }

    public String getCategory() {
        return category;
    }
}
