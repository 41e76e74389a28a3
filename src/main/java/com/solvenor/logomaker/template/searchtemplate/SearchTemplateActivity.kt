/*
 * Lets the user search the gallery's templates and opens a hit's category screen. Categories
 * arrive in the intent extra that createIntent sets and go to SearchTemplateViewModel, which
 * publishes them as suggestions and publishes hits as templates. Each text change runs the view
 * model's search on the typed text. showState then uses the trimmed query and the current hits to
 * choose which of the suggestion list, result grid and empty view is visible. A result opens
 * ListCategoryTemplateActivity with its category and a lock flag.
 */
package com.solvenor.logomaker.template.searchtemplate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.TemplateFiles
import app.databinding.ActivitySearchTemplateBinding
import com.lanbenix.adsmodule.AdConfig
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.logomaker.template.ListCategoryTemplateActivity
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity
import com.solvenor.three.logomaker.R

/**
 * Searches the gallery's templates by category title. While the box is empty it lists the
 * categories as suggestions; a suggestion fills the box. A result opens its category's screen,
 * which prices, sells, downloads and opens templates. Returns RESULT_OK so the gallery refreshes.
 */
class SearchTemplateActivity : MyBaseBillingActivity() {
    private val binding by lazy { ActivitySearchTemplateBinding.inflate(layoutInflater) }
    private val viewModel: SearchTemplateViewModel by viewModels()
    private lateinit var suggestionAdapter: TemplateSuggestionAdapter
    private lateinit var resultAdapter: SearchTemplatesResultAdapter

    override fun getLayoutView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Set up front so the caller gets RESULT_OK however the screen is closed, including by the
        // toolbar's back arrow.
        setResult(RESULT_OK)
        binding.bannerAd.visibility = if (AdConfig.isPremium) View.GONE else View.VISIBLE

        // Putting the title in the box fires the text listener below, so a tapped suggestion runs
        // a search.
        suggestionAdapter = TemplateSuggestionAdapter { binding.searchInput.setText(it.title) }
        binding.suggestionList.layoutManager = LinearLayoutManager(this)
        binding.suggestionList.adapter = suggestionAdapter

        resultAdapter = SearchTemplatesResultAdapter(emptyList(), ::openTemplate) {
            TemplateFiles.getTemplateFile(this, it)
        }
        binding.resultList.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.grid_span_2))
        binding.resultList.adapter = resultAdapter

        viewModel.categories.observe(this) { suggestionAdapter.setSuggestions(it) }
        // showState runs again here because the hits may be published after the text listener has
        // already checked them.
        viewModel.templates.observe(this) {
            resultAdapter.setTemplates(it)
            showState()
        }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val categories = intent.getSerializableExtra(KEY_CATEGORIES) as? ArrayList<TemplateCategory>
        viewModel.setCategories(categories.orEmpty())

        // Trimming makes a box of only spaces count as empty, which brings the suggestions back.
        binding.searchInput.doAfterTextChanged {
            viewModel.search(it?.toString().orEmpty().trim())
            showState()
        }
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
        binding.maskView.setOnClickListener { binding.searchInput.setText("") }
        showState()
    }

    /** Suggestions while the box is empty, else the results or the empty view. */
    private fun showState() {
        val query = binding.searchInput.text?.toString().orEmpty().trim()
        // Hits not yet published (null) count as empty.
        val empty = viewModel.templates.value.isNullOrEmpty()
        binding.suggestionList.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
        binding.clearButton.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
        binding.maskView.visibility = View.GONE
        // Example: the query "sport" with no hits shows the empty view and hides the grid; an
        // empty query hides both.
        binding.resultList.visibility = if (query.isNotEmpty() && !empty) View.VISIBLE else View.GONE
        binding.emptyState.root.visibility = if (query.isNotEmpty() && empty) View.VISIBLE else View.GONE
    }

    private fun openTemplate(template: Template) {
        // Template kinds other than these two return without opening anything.
        val category: TemplateCategory = when (template) {
            is CloudTemplate -> template.category
            is AssetTemplate -> template.category
            else -> return
        }
        // Locked unless premium is unlocked or the title is "Free" in any case, so "FREE" opens
        // unlocked too.
        val locked = !(isPremiumUnlocked() || category.title.equals("Free", ignoreCase = true))
        startActivity(
            Intent(this, ListCategoryTemplateActivity::class.java)
                .putExtra(ListCategoryTemplateActivity.TEMPLATE_CATEGORY_KEY, category)
                .putExtra(ListCategoryTemplateActivity.LOCK_KEY, locked)
        )
    }

    companion object {
        private const val KEY_CATEGORIES = "key_categories"

        /**
         * The list is copied into an ArrayList so it goes in as a Serializable extra, the type
         * that onCreate reads back.
         */
        @JvmStatic
        fun createIntent(context: Context, categories: List<TemplateCategory>): Intent =
            Intent(context, SearchTemplateActivity::class.java)
                .putExtra(KEY_CATEGORIES, ArrayList(categories))
    }
}
