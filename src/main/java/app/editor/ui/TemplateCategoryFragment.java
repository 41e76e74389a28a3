/*
 * Shows one template category as a grid and handles whether it is locked behind a purchase.
 * newInstance stores the category and the initial lock flag as arguments. onViewCreated unlocks
 * the category when its product is owned or premium access is on, asks the TemplateHost for
 * templates and price, and opens a dialog for game or esport titles. Host calls return
 * asynchronously, through the callback interfaces at the end. The fragment is also the adapter's
 * listener: it forwards chosen templates to the host and resolves downloaded files through
 * TemplateFiles. System bar and cutout insets are added to the grid's side padding.
 */
package app.editor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.model.template.CloudTemplate;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.List;

import app.adapters.TemplateAdapter;
import app.billing.PurchaseSkus;
import app.common2.TemplateFiles;
import app.databinding.FragmentTemplateGalleryBinding;
import app.dialog.RateAppDialog;

import com.lanbenix.billing.BillingCache;

public class TemplateCategoryFragment extends Fragment implements TemplateAdapter.TemplateListener {
    public static final String CATEGORY_KEY = "CATEGORY";
    public static final String LOCK_KEY = "IS_LOCK";

    public FragmentTemplateGalleryBinding binding;
    public TemplateHost host;

    public TemplateAdapter templateAdapter;
    public TemplateCategory category;
    public boolean locked;
    /**
     * Side padding from the layout, captured once so that repeated inset passes add to the base
     * value instead of piling up.
     */
    private int basePaddingLeft;
    private int basePaddingRight;

    public static TemplateCategoryFragment newInstance(TemplateCategory category, boolean isLock) {
        TemplateCategoryFragment fragment = new TemplateCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CATEGORY_KEY, category);
        bundle.putBoolean(LOCK_KEY, isLock);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setupWindowInsets() {
        basePaddingLeft = binding.recyclerView.getPaddingLeft();
        basePaddingRight = binding.recyclerView.getPaddingRight();
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView, this::onApplyWindowInsets);
    }

    /**
     * For example, a base left of 16 plus an inset of 24 gives 40 on every pass. The bottom
     * becomes the inset only with premium access; otherwise the current bottom padding is kept.
     * Insets are returned unconsumed so other views still receive them.
     */
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets insetTypes = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

        // Add the side insets; the bottom inset replaces the padding only with pro access
        binding.recyclerView.setPadding(
                basePaddingLeft + insetTypes.left,
                binding.recyclerView.getPaddingTop(),
                basePaddingRight + insetTypes.right,
                hasProAccess() ? insetTypes.bottom : binding.recyclerView.getPaddingBottom()
        );
        return insets;
    }

    public final void showTemplates(List<Template> templates) {
        templateAdapter.setTemplates(templates);
        templateAdapter.notifyDataSetChanged();
    }

    public final void onBuyClick(View view) {
        // A category with no product id, or one already owned, starts no purchase.
        if (category.productId == null) {
            return;
        }
        if (isPurchased(category.productId)) {
            return;
        }
        purchase(category.productId);
    }

    public final void purchase(String productId) {
        if (host == null || productId == null) {
            return;
        }
        // When the purchase finishes, onPurchased checks ownership again and unlocks only if the
        // billing cache or premium access confirms it.
        host.requestPurchase(productId, () -> onPurchased(productId));
    }

    public final void onPurchased(String productId) {
        if (isPurchased(productId)) {
            setLocked(false);
        }
    }

    private void loadTemplates() {
        host.requestTemplates(category, this::showTemplates);
    }

    public final void updatePrice() {
        View root = getView();
        if (root == null) {
            return;
        }
        // The price is fetched only for a locked category whose view exists; the host's callback
        // writes it into tvPrice.
        if (!locked) {
            return;
        }
        TextView priceText = root.findViewById(R.id.tvPrice);
        if (host != null && category.productId != null) {
            host.requestPrice(category.productId, priceText::setText);
        }
    }

    /**
     * The flag is always stored, but the adapter is updated only while the view exists.
     */
    public void setLocked(boolean b) {
        this.locked = b;
        View root = getView();
        if (root == null) {
            return;
        }
        templateAdapter.setLocked(b);
    }

    @Override
    public void onTemplateSelected(Template res) {
        host.onTemplateChosen(category, res);
    }

    @Override
    public File getDownloadedFile(CloudTemplate template) {
        Context context = getContext();
        // Returns null while detached, because TemplateFiles needs a context.
        if (context == null) {
            return null;
        }
        return TemplateFiles.getTemplateFile(context, template);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // There is no exception here. If the activity is not a TemplateHost, host stays null:
        // purchase and updatePrice check for that, but loadTemplates and onTemplateSelected
        // require a host.
        if (context instanceof TemplateHost) {
            host = (TemplateHost) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; the adapter starts with the lock flag passed
        // there.
        locked = getArguments().getBoolean(LOCK_KEY);
        templateAdapter = new TemplateAdapter(locked);
        templateAdapter.setListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTemplateGalleryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_span_2), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(templateAdapter);
        // The category is read here rather than in onCreate, so it is null until the view is
        // created; onBuyClick, updatePrice and onTemplateSelected depend on it.
        category = (TemplateCategory) getArguments().getSerializable(CATEGORY_KEY);
        if (category.productId != null && isPurchased(category.productId)) {
            locked = false;
            templateAdapter.setLocked(false);
        }
        loadTemplates();
        updatePrice();
        // The buy button gets a listener only when the category is still locked at this point.
        if (locked) {
            view.findViewById(R.id.btnBuy).setOnClickListener(this::onBuyClick);
        }
        // Game and esport categories show an extra dialog
        if (category.title.toLowerCase().contains("game") || category.title.toLowerCase().contains("esport")) {
            RateAppDialog rateAppDialog = new RateAppDialog();
            rateAppDialog.show(getChildFragmentManager(), RateAppDialog.class.getSimpleName());
        }
        setupWindowInsets();
    }

    private boolean isPurchased(String productId) {
        boolean r = BillingCache.getInstance().isProductPurchased(productId);
        // Counts as owned when premium access is on, or when the billing cache reports the product
        // purchased.
        return hasProAccess() || r;
    }

    private boolean hasProAccess() {
        return PurchaseSkus.isPremiumUnlocked(getContext());
    }

    public void clearAdapterSelection() {
        // Does nothing before onCreate has created the adapter.
        if (templateAdapter != null) {
            templateAdapter.refreshLockState();
        }
    }

    public interface PriceLoadedListener {
        void onPriceLoaded(String str);
    }

    public interface TemplatesLoadedListener {
        void onTemplatesLoaded(List<Template> list);
    }

    public interface PurchaseDoneListener {
        void onPurchaseDone();
    }

    /**
     * Async contract the host activity fulfils; each request answers through the listener passed
     * in.
     */
    public interface TemplateHost {
        void requestTemplates(TemplateCategory category, TemplatesLoadedListener loadedListener);

        void requestPurchase(String productId, PurchaseDoneListener purchaseDoneListener);

        void requestPrice(String productId, PriceLoadedListener priceLoadedListener);

        void onTemplateChosen(TemplateCategory category, Template selectedRes);
    }
}
