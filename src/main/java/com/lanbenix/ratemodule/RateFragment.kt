package com.lanbenix.ratemodule

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.solvenor.three.logomaker.R

/**
 * The rate prompt as a page: "Rate now" runs [RateHelper]'s rate flow for the given package and
 * tells the host activity, when it is a [RateHelper.OnRateListener].
 */
class RateFragment : Fragment(R.layout.fragment_rate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btnRateNow).setOnClickListener {
            RateHelper.rate(requireActivity(), requireArguments().getString(KEY_PACKAGE_NAME)!!)
            (activity as? RateHelper.OnRateListener)?.onRated()
        }
    }

    companion object {
        private const val KEY_PACKAGE_NAME = "key_package_name"

        fun newInstance(packageName: String) = RateFragment().apply {
            arguments = bundleOf(KEY_PACKAGE_NAME to packageName)
        }
    }
}
