/*
 * Shows languages in a RecyclerView with at most one selected row, loading each row's flag from
 * app assets through Glide. submitLanguages replaces the backing list and redraws every row.
 * selectedPosition is shared by binding, click handling and getSelectedLanguage. A row click
 * redraws the old and new selected rows, then passes the new position to onItemSelected.
 */
package com.lanbenix.languagepicker.activity

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanbenix.languagepicker.model.Language
import com.solvenor.three.logomaker.R

/**
 * selectedPosition is an index into languages, and -1 by default means no row is selected.
 */
class LanguageAdapter(
    private var selectedPosition: Int = -1,
    private val onItemSelected: (Int) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    private val languages = mutableListOf<Language>()

    override fun getItemCount(): Int = languages.size

    fun getSelectedLanguage(): Language? {
        // Returns null when the index is outside the list, for example -1, or 5 when only 3
        // languages are loaded.
        return if (selectedPosition in 0..<languages.size) languages[selectedPosition] else null
    }

    /**
     * False for a null context or for an Activity that is finishing or destroyed, and true for any
     * other context; bind checks it before starting a Glide load.
     */
    fun Context?.isContextAlive(): Boolean {
        val context = this ?: return false
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    inner class LanguageViewHolder(
        private val rootView: View,
    ) : RecyclerView.ViewHolder(rootView) {

        fun bind(language: Language, isSelected: Boolean) {
            val nativeName = rootView.findViewById<TextView>(R.id.txtName)
            val layoutItem = rootView.findViewById<RelativeLayout>(R.id.layoutItem)
            val flag = rootView.findViewById<AppCompatImageView>(R.id.imgSelect)
            val flagGrayScale = rootView.findViewById<AppCompatImageView>(R.id.imgIcon)
            nativeName?.text = language.name
            layoutItem?.isSelected = isSelected
            flag?.isSelected = isSelected
            // The asset path comes from language.code: "pt-BR" first tries flags/pt-BR.webp and,
            // on error, flags/pt.webp; a code without "-" retries the same file.
            flagGrayScale?.let { flagGrayScaleImageView ->
                if (itemView.context.isContextAlive()) {
                    // Falls back to the flag of the base language when the regional one is missing
                    Glide.with(itemView.context).load("file:///android_asset/flags/${language.code}.webp").error(
                        Glide.with(itemView.context).load(
                            "file:///android_asset/flags/${
                                language.code.substringBefore(
                                    "-"
                                )
                            }.webp"
                        )
                    ).into(flagGrayScaleImageView)
                }
            }

            // The listener is set again on every bind. The old row is notified first so it redraws
            // as unselected, then the new layoutPosition is stored, redrawn as selected and
            // reported.
            itemView.setOnClickListener {
                notifyItemChanged(selectedPosition)
                selectedPosition = layoutPosition
                notifyItemChanged(selectedPosition)
                onItemSelected(selectedPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // A row shows as selected only when its position equals selectedPosition.
        holder.bind(languages[position], position == selectedPosition)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_language, viewGroup, false)
        return LanguageViewHolder(view)
    }


    fun submitLanguages(data: List<Language>) {
        languages.clear()
        languages.addAll(data)
        // Every row is redrawn. selectedPosition is left unchanged, so it keeps pointing at the
        // same index in the new list.
        notifyDataSetChanged()
    }

}
