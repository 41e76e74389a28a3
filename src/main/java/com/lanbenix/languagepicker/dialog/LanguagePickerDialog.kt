/*
 * Presents a dialog with the list from LanguageUtils.getLanguages, the current language
 * preselected, and Cancel and Confirm buttons. newInstance stores the theme and callback on the
 * instance, and onCreate applies the theme. onViewCreated builds the list before the buttons.
 * Confirm passes the selected language's locale to LanguageUtils.setLocale; only in that call's
 * completion lambda is onPositiveClick invoked with the language and the dialog dismissed.
 */
package com.lanbenix.languagepicker.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.languagepicker.activity.LanguageAdapter
import com.lanbenix.languagepicker.utils.LanguageUtils
import app.databinding.DialogLanguagePickerBinding
import com.lanbenix.languagepicker.model.Language
import com.solvenor.three.logomaker.R

class LanguagePickerDialog : DialogFragment() {

    /**
     * Set in onCreateView; each use below goes through a null check.
     */
    private var binding: DialogLanguagePickerBinding? = null
    private lateinit var languageAdapter: LanguageAdapter
    private var languages = listOf<Language>()
    private var onPositiveClick: ((Language?) -> Unit)? = null
    /**
     * Assigned only by newInstance and handed to setStyle in onCreate.
     */
    private var theme: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onViewCreated.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLanguagePickerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupList must come first because the Confirm listener reads languageAdapter, which is a
        // lateinit property.
        setupList()
        setupButtons()
    }

    private fun setupButtons() {
        binding?.let {
            // Each listener keeps its own lastClickTime and ignores clicks within 500 ms of the
            // last accepted one. Taps at 1000 ms and 1300 ms act only once.
            it.txtCancel.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val clickTime = SystemClock.elapsedRealtime()
                    if (clickTime - lastClickTime > 500) {
                        lastClickTime = clickTime
                        dismiss()
                    }
                }
            })
            it.txtConfirm.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val clickTime = SystemClock.elapsedRealtime()
                    if (clickTime - lastClickTime > 500) {
                        lastClickTime = clickTime
                        val language = languageAdapter.getSelectedLanguage()
                        // If there is no context or no selection, the dialog closes without
                        // calling onPositiveClick.
                        if (context != null && language != null) {
                            LanguageUtils.setLocale(requireContext(), languageAdapter.getSelectedLanguage()!!.locale) {
                                onPositiveClick?.invoke(languageAdapter.getSelectedLanguage())
                                dismiss()
                            }
                        } else {
                            dismiss()
                        }
                    }
                }
            })
        }
    }

    private fun setupList() {
        languages = context?.let { LanguageUtils.getLanguages(it) } ?: listOf()
        val locale = LanguageUtils.getLanguageCode()
        // The current locale from getLanguageCode is looked up in the list. If it is not found,
        // the first row (index 0) is preselected.
        val index = languages.indexOfFirst { it.locale == locale }
        val selectedIndex = if (index == -1) 0 else index
        // The adapter is built once per fragment instance and reused if the view is recreated. In
        // that case it keeps its existing selection rather than taking selectedIndex.
        if (!this::languageAdapter.isInitialized) {
            // The callback does nothing; the choice is read from the adapter only when Confirm is
            // pressed.
            languageAdapter = LanguageAdapter(selectedIndex, onItemSelected = { position -> })
        }
        languageAdapter.submitLanguages(languages)
        // A fresh LinearLayoutManager is attached, then the list scrolls so the preselected row is
        // visible.
        binding?.let { dialogBinding ->
            dialogBinding.recyclerView.layoutManager = LinearLayoutManager(dialogBinding.recyclerView.context)
            dialogBinding.recyclerView.adapter = languageAdapter
            (dialogBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(selectedIndex)
        }
    }

    companion object {
        private val TAG = LanguagePickerDialog::class.java.simpleName
        /**
         * theme defaults to R.style.DialogTheme. The callback receives the selected Language, or
         * is skipped when nothing is selected.
         */
        fun newInstance(
            @StyleRes theme: Int = R.style.DialogTheme,
            onPositiveClick: (Language?) -> Unit
        ): LanguagePickerDialog {
            val dialog = LanguagePickerDialog()
            dialog.onPositiveClick = onPositiveClick
            dialog.theme = theme
            return dialog
        }

        /**
         * Returns TAG, the class's simple name.
         */
        fun getTag(): String {
            return TAG
        }
    }
}
