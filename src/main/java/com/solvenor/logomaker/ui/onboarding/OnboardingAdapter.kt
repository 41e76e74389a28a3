/*
 * Binds each OnboardingFeature to an inflated item layout, with one view holder type for every
 * page. onCreateViewHolder builds a holder around a fresh ItemOnboardingBinding, and
 * onBindViewHolder fills it by position. The image is loaded through Glide, and the title and
 * description are set from string resource ids.
 */
package com.solvenor.logomaker.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOnboardingBinding
import com.bumptech.glide.Glide

class OnboardingAdapter constructor(
    val items: List<OnboardingFeature>
) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        val binding = holder.binding

        Glide.with(binding.root).load(items[position].imageRes).into(binding.ivImage)
        binding.tvTitle.setText(items[position].titleRes)
        binding.tvDescription.setText(items[position].descriptionRes)
    }

    /**
     * attachToParent is false because RecyclerView adds the holder's view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        return OnboardingViewHolder(
            ItemOnboardingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class OnboardingViewHolder(
        val binding: ItemOnboardingBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
