/*
 * Loads the device language list when created and publishes it through LiveData. If no native ad
 * is ready yet, a three-second CountDownTimer reports percent progress and steps through the
 * language names. adShowing stays true during that wait and turns false when an ad becomes
 * available or the time runs out. onCleared cancels the timer.
 */
package com.lanbenix.languagepicker.activity

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lanbenix.adsmodule.NativeAdManager
import com.lanbenix.languagepicker.utils.LanguageUtils
import com.lanbenix.languagepicker.model.Language

class LanguageViewModel(application: Application) : AndroidViewModel(application) {
    var selectedIndex = MutableLiveData(-1)
    val languagesLiveData = MutableLiveData<List<Language>>()
    val currentLanguageName = MutableLiveData<String>()
    val progressLiveData = MutableLiveData<Int>()
    val adShowing = MutableLiveData(false)
    private var progressTimer: CountDownTimer? = null

    init {
        val androidLanguageList = LanguageUtils.getAndroidLanguageList(application)
        languagesLiveData.value = androidLanguageList
        // When an ad is already loaded, the waiting progress is skipped entirely.
        if (!NativeAdManager.getInstance().hasNativeAd()) {
            adShowing.value = true
            startProgress(androidLanguageList)
        } else {
            adShowing.value = false
        }
    }

    // Cycles through the language names over 3 seconds while waiting for the ad
    private fun startProgress(languages: List<Language>) {
        var count = 0
        var interval = 3000L
        // The tick spacing spreads the names across 3 s, so 6 languages give 500 ms ticks. An
        // empty list keeps a single 3000 ms interval.
        if (languages.isNotEmpty()) interval = 3000L / languages.size
        progressTimer = object : CountDownTimer(3000L, interval) {
            override fun onFinish() {
                adShowing.value = false
            }

            override fun onTick(millisUntilFinished: Long) {
                // Once an ad exists, progress is forced to 100 and the name update is skipped on
                // that tick.
                if (NativeAdManager.getInstance().hasNativeAd()) {
                    progressLiveData.value = 100
                    adShowing.value = false
                    return
                }
                // Elapsed share of 3000 ms as a percent: with 1800 ms left, 100 - 60 gives 40.
                progressLiveData.value =
                    100 - (millisUntilFinished * 1.0f / 3000L * 100).toInt()
                // getOrNull ignores ticks after the last name, so the final name stays shown.
                languages.getOrNull(count)?.let {
                    currentLanguageName.value = it.name
                }
                count++
            }
        }.start()
    }

    override fun onCleared() {
        // Cancelling stops the callbacks from writing LiveData after the ViewModel is cleared.
        progressTimer?.cancel()
        progressTimer = null
        super.onCleared()
    }
}
