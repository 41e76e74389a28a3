/*
 * Shows one category's arts in a grid and passes favourite, purchase and apply actions to the host
 * activity through ArtCategoryListener. The host is captured as the listener in onAttach only if
 * it implements the interface, and it is cleared in onDetach. Arts load lazily: onCreateView loads
 * them if the fragment is already marked user-visible, and setUserVisibleHint loads them later
 * once the fragment is both visible and resumed. artsLoaded prevents a second load. Tapping a
 * locked art remembers it and opens the purchase screen, and the result handler then unlocks,
 * favourites and applies that art.
 */
package app.editor.ui;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbenix.adsmodule.AdConfig;
import com.solvenor.logomaker.adapter.ArtAdapter;
import com.solvenor.logomaker.model.Art;
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity;
import com.solvenor.three.logomaker.R;

import java.util.List;

import app.billing.PurchaseSkus;
import app.databinding.ArtCategoryBinding;

/**
 * Show all arts of a category.
 */
public class ArtCategoryFragment extends Fragment implements ArtAdapter.OnArtActionListener {
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the purchase screen's result.
     */
    public static final int REQUEST_PURCHASE = 1001;

    public interface ArtCategoryListener {
        List<Art> getArts(String category);
        void onProUnlocked();
        String getSelectedCategory();
        void setArtFavorite(String category, Art art,boolean isFavorite);
        void applyArt(String category, Art art);
    }

    public static final String ARG_CATEGORY = "arg_category";
    public ArtCategoryListener listener;
    public ArtCategoryBinding binding;
    public String category;
    public ArtAdapter artAdapter;
    public Art selectedArt;
    /**
     * Reset in onCreate and set by loadArts; setUserVisibleHint checks it so the arts are fetched
     * from the listener only once per fragment instance.
     */
    public boolean artsLoaded;

    private boolean isPro() {
        return PurchaseSkus.isPremiumUnlocked(getContext());
    }

    public static ArtCategoryFragment newInstance(String category) {
        ArtCategoryFragment fragment = new ArtCategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs listener from onAttach and artAdapter from onCreate; it does not touch the view, so it
     * can run before binding exists.
     */
    public final void loadArts() {
        List<Art> arts = listener.getArts(category);
        artAdapter.setArts(arts);
        artAdapter.notifyDataSetChanged();
        artsLoaded = true;
    }

    @Override
    public void onArtSelected(Art art, boolean isFavorite) {
        listener.setArtFavorite(category,art, isFavorite);
    }

    @Override
    public void onLockedArtClick(Art art) {
        // Kept so that, if the purchase succeeds, onActivityResult knows which art to favourite
        // and apply.
        this.selectedArt = art;
        Intent purchaseIntent = new Intent(getActivity(), ProPurchaseActivity.class);
        startActivityForResult(purchaseIntent, REQUEST_PURCHASE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PURCHASE) {
            // Premium state is read here from AdConfig.isPremium, while the initial lock state in
            // onCreate comes from PurchaseSkus.
            if(AdConfig.isPremium) {
                if (listener != null) {
                    listener.onProUnlocked();
                }
                if(selectedArt != null) {
                    // Order after a purchase: mark the remembered art as favourite, remove the
                    // lock from every art in the adapter, then ask the host to apply the art.
                    onArtSelected(selectedArt, true);
                    artAdapter.setShowLock(false);
                    if (listener != null) {
                        listener.applyArt(category, selectedArt);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ArtCategoryListener) {
            listener = (ArtCategoryListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(ARG_CATEGORY);
        }
        // Locked state is read once here. Later it changes only through setShowLock(false) after a
        // purchase.
        artAdapter = new ArtAdapter(!isPro());
        artAdapter.setListener(this);
        artAdapter.setAssetFolder(category);
        artsLoaded = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // This load only fills the adapter; the adapter is attached to the RecyclerView later, in
        // onViewCreated.
        if (getUserVisibleHint()) {
            loadArts();
        }
        binding = ArtCategoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String categorySelected = category;
        if (listener != null) {
            categorySelected = listener.getSelectedCategory();
        }
        // Uses the host's selected category when a listener is attached, otherwise this fragment's
        // own category; "shapes" or "text" in any letter case gets the colorPrimary background.
        if ("shapes".equalsIgnoreCase(categorySelected) || "text".equalsIgnoreCase(categorySelected)) {
            binding.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Column count comes from the grid_span_3 integer resource, so it can differ by screen
        // configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
            getResources().getInteger(R.integer.grid_span_3),
            LinearLayoutManager.VERTICAL, false);
        binding.recyclerArts.setLayoutManager(layoutManager);
        binding.recyclerArts.setAdapter(artAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is visible, resumed and not yet loaded; a hint that arrives
        // before resume loads nothing here.
        if (isVisibleToUser) {
            if (isResumed()) {
                // Now we know the user can see us.
                if (!artsLoaded) {
                    loadArts();
                }
            }
        }
    }

    public String getCategory() {
        return category;
    }
}
