/*
 * Shows a three-page onboarding pager with a dot indicator and one button that either moves to the
 * next page or, on the last page, closes the activity. setupPager builds the page list and hands
 * it to OnboardingAdapter. PageChangeListener shares the same binding and restyles the button
 * whenever the selected page changes. The click handler and the listener both hard-code index 2 as
 * the last page, so both must stay in step with the size of the page list.
 */
package com.solvenor.logomaker.ui.onboarding

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ActivityOnboardingBinding
import com.solvenor.logomaker.base.BaseActivity
import com.solvenor.three.logomaker.R

class OnboardingActivity : BaseActivity() {
    private val binding by lazy { ActivityOnboardingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupPager()
    }

    private fun setupPager() {
        val onboardingPages = listOf(
            OnboardingFeature(
                R.drawable.img_onboarding_1,
                R.string.app_name,
                R.string.onboarding_description_1,
            ),
            OnboardingFeature(
                R.drawable.img_onboarding_2,
                R.string.onboarding_title_2,
                R.string.onboarding_description_2,
            ),
            OnboardingFeature(
                R.drawable.img_onboarding_3,
                R.string.onboarding_title_3,
                R.string.onboarding_description_3,
            ),
        )
        binding.viewPager.adapter = (OnboardingAdapter(onboardingPages))

        binding.dotsIndicator.setViewPager2(binding.viewPager)

        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(binding, this@OnboardingActivity))

        binding.btnNext.setOnClickListener {
            // Index 2 is the third and last entry of onboardingPages: on pages 0 and 1 the button
            // advances one page, and on page 2 it ends onboarding.
            if (binding.viewPager.currentItem == 2) {
                finish()
            } else {
                // Setting currentItem changes the selected page, which reaches
                // PageChangeListener.onPageSelected and updates the button label and style.
                binding.viewPager.currentItem += 1
            }
        }
    }

    private class PageChangeListener(
        val binding: ActivityOnboardingBinding,
        val activity: OnboardingActivity
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * The else branch restores the Next label, themed text colour and transparent background,
         * so swiping back from the last page undoes the Get Started styling.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 2) {
                binding.btnNext.text = activity.getString(R.string.get_started)
                binding.btnNext.setTextColor(Color.WHITE)
                binding.btnNext.setBackgroundResource(R.drawable.bg_btn_start)
            } else {
                binding.btnNext.text = activity.getString(R.string.next)
                binding.btnNext.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_onboarding_button
                    )
                )
                binding.btnNext.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
