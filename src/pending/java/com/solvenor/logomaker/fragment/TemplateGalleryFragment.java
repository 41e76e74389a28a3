/*
 * Shows one template category as a grid and gates template choice behind purchase. The category
 * and an initial lock flag arrive as arguments; the host, reached through TemplateActionListener,
 * supplies the templates, price text and purchases and receives the final choice. A category
 * counts as unlocked when its own product or any of five subscription products is purchased. Asset
 * templates can be chosen even while locked; other templates start a purchase whose callback
 * rechecks the unlock before hiding the buy layout.
 */
package com.solvenor.logomaker.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvenor.logomaker.adapter.TemplateGalleryAdapter;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;
import com.solvenor.logomaker.utils.AppStorage;
import com.solvenor.three.logomaker.R;

import java.util.List;

public class TemplateGalleryFragment extends Fragment implements TemplateGalleryAdapter.OnTemplateSelectedListener {
    private static final String ARG_CATEGORY = "CATEGORY";
    private static final String ARG_IS_LOCK = "IS_LOCK";

    private TemplateGalleryAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts from the argument and is cleared in onViewCreated when billing already shows an
     * unlock, or later after a purchase.
     */
    private boolean locked;
    private TemplateActionListener listener;
    private TemplateCategory category;

    /**
     * Keeping category and lock flag in arguments lets the fragment be recreated with the same
     * values.
     */
    public static TemplateGalleryFragment newInstance(TemplateCategory category, boolean isLocked) {

        TemplateGalleryFragment fragment = new TemplateGalleryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        args.putBoolean(ARG_IS_LOCK, isLocked);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface, yet loadTemplates calls
        // it without a null check, so such a host is required.
        if (context instanceof TemplateActionListener) {
            this.listener = (TemplateActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads arguments unguarded, so the fragment must come from newInstance.
        locked = getArguments().getBoolean(ARG_IS_LOCK);
        adapter = new TemplateGalleryAdapter(locked);
        adapter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_template_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        int screenOrientation = getResources().getConfiguration().orientation;
        // Three columns, reduced to two in portrait.
        int spanCount = 3;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 2;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        category = (TemplateCategory) getArguments().getSerializable(ARG_CATEGORY);
        // A purchase already recorded by billing overrides the lock argument.
        if (isUnlocked(category.productId)) {
            locked = false;
            adapter.setShowBuyIcon(false);
        }
        loadTemplates();
        updatePrice();

        // The buy button is wired only when locked at creation.
        if (locked) {
            view.findViewById(R.id.btnBuy).setOnClickListener(v -> onBuyClick(v));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Before the view exists only the field changes; the buy layout and icon update once a view is
     * present.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        View view = getView();
        if (view == null) return;

        view.findViewById(R.id.layout_buy).setVisibility(locked ? View.VISIBLE : View.GONE);
        adapter.setShowBuyIcon(locked);
    }

    @Override
    public void onTemplateSelected(Template template) {
        // Asset templates pass even while locked; any other template needs the unlock, and
        // otherwise the tap requests a purchase instead.
        if (isUnlocked(category.productId) || template instanceof AssetTemplate) {
            listener.onTemplateChosen(category, template);
        } else {
            requestPurchase(category.productId);
        }
    }

    private void updatePrice() {
        View view = getView();
        if (view == null) return;

        // Hides the buy layout when unlocked and returns before fetching a price.
        view.findViewById(R.id.layout_buy).setVisibility(locked ? View.VISIBLE : View.GONE);
        if (!locked) return;

        TextView price = view.findViewById(R.id.tvPrice);
        if (listener != null) {
            // The price arrives through the callback and is written straight into tvPrice.
            listener.loadPrice(category.productId, price::setText);
        }
    }

    private void loadTemplates() {
        listener.loadTemplates(category, this::setTemplates);
    }

    private void setTemplates(List<Template> templates) {
        adapter.setTemplates(templates);
        adapter.notifyDataSetChanged();
    }

    private void onBuyClick(View v) {
        if (!isUnlocked(category.productId)) {
            requestPurchase(category.productId);
        }
    }

    private void requestPurchase(String productId) {
        // Does nothing without a listener.
        if (listener == null) return;

        listener.requestPurchase(productId, () -> onPurchased(productId));
    }

    private void onPurchased(String productId) {
        // Rechecks billing instead of trusting the callback, so the lock lifts only if the product
        // or a subscription now shows as purchased.
        if (isUnlocked(productId)) {
            setLocked(false);
        }
    }

    private boolean isUnlocked(String productId) {
        boolean purchasedItem = com.lanbenix.billing.BillingManager.getInstance().isPurchased(productId);
        boolean purchasedSubscription = hasAnySubscription();

        return purchasedSubscription || purchasedItem;
    }

    private boolean hasAnySubscription() {
        // Any one of these five subscription product ids unlocks every category.
        return com.lanbenix.billing.BillingManager.getInstance().isPurchased("designer_monthly") ||
                com.lanbenix.billing.BillingManager.getInstance().isPurchased("designer_yearly") ||
                com.lanbenix.billing.BillingManager.getInstance().isPurchased("buyall_monthly") ||
                com.lanbenix.billing.BillingManager.getInstance().isPurchased("buyall_yearly") ||
                com.lanbenix.billing.BillingManager.getInstance().isPurchased("get_everything");
    }

    @Override
    public boolean isCachedLocally(CloudTemplate template) {
        // Looks for template/<category title>/<name>; a category titled Sport and a template named
        // ball give template/Sport/ball.
        return AppStorage.getInstance(getContext()).exists("template/" + template.getCategory().title + "/" + template.getName());
    }

    /**
     * Implemented by the host; each asynchronous request answers through the callback passed with
     * it.
     */
    public interface TemplateActionListener {
        void loadTemplates(TemplateCategory category, TemplatesCallback callback);

        void onTemplateChosen(TemplateCategory category, Template template);

        void requestPurchase(String productId, Action callback);

        void loadPrice(String productId, StringCallback callback);
    }

    public interface TemplatesCallback {
        void onLoaded(List<Template> templates);
    }

    public interface Action {
        void run();
    }

    public interface StringCallback {
        void onResult(String s);
    }


}
