/*
 * Shows a horizontal list of default palettes and forwards the user's choice to the hosting
 * context. onAttach requires the host to implement PaletteFragmentListener. onViewCreated then
 * wires up the list, the close button and a selection sync. A picked palette reaches onColorPicked
 * and a null pick reaches onColorCleared. The close button calls the callback stored by
 * newInstance.
 */
package com.solvenor.logomaker.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PaletteAdapter
import app.base.BaseEffectFragment
import com.solvenor.logomaker.design.LogoDesignActivity
import com.solvenor.logomaker.widget.PaletteShowView
import app.databinding.FragmentPaletteBinding

class PaletteFragment : BaseEffectFragment() {

    /**
     * Inflated once on first access, so onCreateView returns the same view hierarchy for as long
     * as this fragment instance lives.
     */
    private val binding by lazy { createBinding() }

    private fun createBinding(): FragmentPaletteBinding {
        return FragmentPaletteBinding.inflate(layoutInflater)
    }

    private var adapter: PaletteAdapter? = null
    private var listener: PaletteFragmentListener? = null

    /**
     * Assigned only by newInstance, so the fragment must be created through it before the close
     * button is used.
     */
    private lateinit var closeToolCallback: LogoDesignActivity.OnToolCloseListener

    interface PaletteFragmentListener {
        fun getPaletteColors(): List<Int>
        fun onColorPicked(currentColor: PaletteShowView.PaletteColors)
        fun onColorCleared()
    }

    private fun onCloseClicked(view: View) {
        closeToolCallback.onClose()
    }

    private fun setupRecyclerView() {
        binding.paletteList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // An adapter that already exists is kept rather than rebuilt, so its state carries over
        // when the view is created again.
        if (adapter == null) {
            adapter = PaletteAdapter(PaletteShowView.PaletteColors.getDefaultPalettes()) {
                onPaletteSelected(it)
            }
        }
        binding.paletteList.adapter = adapter
    }

    /**
     * A null from the adapter means no palette is chosen, so it becomes onColorCleared rather than
     * a pick.
     */
    private fun onPaletteSelected(currentColor: PaletteShowView.PaletteColors?) {
        if (currentColor != null) {
            listener?.onColorPicked(currentColor)
        } else {
            listener?.onColorCleared()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws during attach, so the fragment never runs with a host that lacks the listener
        // methods.
        if (context is PaletteFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement PaletteFragmentListener")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        // Runs after setupRecyclerView so the adapter exists by the time the host's colors are
        // passed to it.
        updateFromArguments()
    }

    override fun updateFromArguments() {
        // Does nothing when the fragment has no arguments. Otherwise the host's current colors go
        // to the adapter, and a null list from the listener skips the call.
        arguments?.let {
            val ids: List<Int>? = listener?.getPaletteColors()
            ids?.let { ids -> adapter?.clearSelectionIfUnique(ids) }
        }
    }

    companion object {
        const val PREVIOUS_COLORS_STATE = "previous_design_colors_state"

        fun newInstance(closeToolCallback: LogoDesignActivity.OnToolCloseListener): PaletteFragment {
            return PaletteFragment().apply {
                this.closeToolCallback = closeToolCallback
            }
        }
    }

}
