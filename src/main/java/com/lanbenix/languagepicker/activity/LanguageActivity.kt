/*
 * Shows a list of app languages, and when the user confirms, requests that language through Play
 * split install and sets it as the app locale. The ViewModel holds the selected index, the
 * language list, the title and an ad-showing flag. The activity observes these and mirrors them
 * into the views, while taps in the adapter write back into the selected index. Confirming reports
 * RESULT_OK when a language is selected, then closes the screen.
 */
package com.lanbenix.languagepicker.activity

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityLanguageBinding
import com.lanbenix.languagepicker.extensions.setupLocale
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest

class LanguageActivity : AppCompatActivity() {
    private val binding by lazy { ActivityLanguageBinding.inflate(layoutInflater) }
    private lateinit var viewModel: LanguageViewModel
    private lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        setupLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Scoped to this activity, so the selection and list outlive configuration changes.
        viewModel = ViewModelProvider(this)[LanguageViewModel::class.java]
        setupToolbar()
        setupRecyclerView()
        setupWindowInsets()
        initObserver()
        // An enabled callback with an empty body consumes each back press, so back does not close
        // this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    private fun setupRecyclerView() {
        // After a configuration change the previous choice is restored here; -1 means nothing is
        // selected.
        val initSelectedItem = viewModel.selectedIndex.value ?: -1
        adapter = LanguageAdapter(initSelectedItem) { index ->
            viewModel.selectedIndex.value = index
        }
        binding.rvLanguage.adapter = adapter
        // Ignore repeated clicks within 500 ms
        var lastClickTime = 0L
        binding.btnOK.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // A second tap 300 ms after the first is ignored, while one at 600 ms goes through.
            if (now - lastClickTime > 500L) {
                lastClickTime = now
                installSelectedLanguage()
                finish()
            }
        }
    }

    private fun installSelectedLanguage() {
        adapter.getSelectedLanguage()?.let { language ->
            val request = SplitInstallRequest.newBuilder().addLanguage(language.locale).build()
            val splitInstallManager = SplitInstallManagerFactory.create(this)
            // The install task's result is not awaited, so the locale below is applied straight
            // away.
            splitInstallManager.startInstall(request)
            val appLocale: LocaleListCompat =
                LocaleListCompat.create(language.locale)
            AppCompatDelegate.setApplicationLocales(appLocale)
            setResult(Activity.RESULT_OK)
        }
    }



    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            // Consuming the insets keeps child views from padding for the system bars a second
            // time.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun initObserver() {
        viewModel.languagesLiveData.observe(this) {
            adapter.submitLanguages(it)
        }
        viewModel.adShowing.observe(this) {
            // While an ad is showing, only the initializing layout is visible.
            binding.rvLanguage.isVisible = !it
            binding.nativeView.isVisible = !it
            binding.btnOK.isVisible = !it
            binding.layoutInitialize.isVisible = it
        }
        viewModel.currentLanguageName.observe(this) {
            binding.tvTitle.text = it
        }
        viewModel.selectedIndex.observe(this) {
            // OK stays disabled until a real index is chosen, so installSelectedLanguage normally
            // has a selection.
            binding.btnOK.isEnabled = it > -1
        }
    }
}
