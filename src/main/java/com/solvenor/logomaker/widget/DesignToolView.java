/*
 * A bar of six tool items, with the selected tool tracked in currentTool. Each item click goes
 * through a select method. It ignores a click on the tool that is already current, notifies the
 * listener, and then calls setCurrentTool, which unhighlights the old item and highlights the new
 * one. clearTool and direct setCurrentTool calls change the highlight without any listener
 * callback. The effect item is registered through AdNavigation.setSafeOnClickListener with a 1000
 * ms argument instead of a plain click listener.
 */
package com.solvenor.logomaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvenor.three.logomaker.R;

import app.common2.AdNavigation;
import app.databinding.DesignToolBinding;
import com.solvenor.logomaker.design.DesignTools;

import kotlin.Unit;

public class DesignToolView extends LinearLayout {
    private DesignToolBinding binding;
    private DesignToolListener listener;
    /**
     * NONE matches no case in setCurrentTool, so at first no item is highlighted.
     */
    private DesignTools.Tool currentTool = DesignTools.Tool.NONE;
    /**
     * Taken from the first styleable attribute, black when absent.
     */
    private int color;

    public DesignToolView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * All three constructors end here. The one-argument constructor passes null attrs, so the
     * attribute defaults apply.
     */
    private void initView(Context context, AttributeSet attrs) {
        binding = DesignToolBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesignToolView);
        color = typedArray.getColor(0, Color.BLACK);
        // The TypedArray is recycled once its value has been read, as the framework requires.
        typedArray.recycle();
        setupClickListeners();
    }

    public DesignTools.Tool getCurrentTool() {
        return currentTool;
    }

    private void setupClickListeners() {
        binding.itemBackground.setOnClickListener(this::onBackgroundClick);
        binding.itemArt.setOnClickListener(this::onArtClick);
        binding.itemText.setOnClickListener(this::onTextClick);
        // Uses a callback that returns Unit, hence onEffectClick's signature.
        AdNavigation.setSafeOnClickListener(binding.itemEffect, 1000L, this::onEffectClick);
        binding.itemImage.setOnClickListener(this::onImageClick);
        binding.itemPalette.setOnClickListener(this::onPaletteClick);
    }

    private void onBackgroundClick(View view) {
        selectBackgroundTool();
    }

    private void onArtClick(View view) {
        selectArtTool();
    }

    private void onTextClick(View view) {
        selectTextTool();
    }

    /**
     * Returns Unit.INSTANCE to satisfy the callback type AdNavigation expects.
     */
    private Unit onEffectClick(View view) {
        selectEffectTool();
        return Unit.INSTANCE;
    }

    private void onImageClick(View view) {
        selectImageTool();
    }

    private void onPaletteClick(View view) {
        selectPaletteTool();
    }

    public void setDesignToolViewListener(DesignToolListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the highlight from all items without notifying the listener.
     */
    public void clearTool() {
        setCurrentTool(DesignTools.Tool.NONE);
    }

    /**
     * The listener is called before setCurrentTool. Example: with TEXT current, tapping Art fires
     * onArtToolSelected while getCurrentTool() still returns TEXT, and then Text is unselected and
     * Art selected. The other select methods follow the same order.
     */
    private void selectArtTool() {
        if (currentTool == DesignTools.Tool.ART) {
            return;
        }
        if (listener != null) {
            listener.onArtToolSelected();
        }
        setCurrentTool(DesignTools.Tool.ART);
    }

    private void selectBackgroundTool() {
        if (currentTool == DesignTools.Tool.BACKGROUND) {
            return;
        }
        if (listener != null) {
            listener.onBackgroundToolSelected();
        }
        setCurrentTool(DesignTools.Tool.BACKGROUND);
    }

    /**
     * Reached only through the effect item's listener, but otherwise follows the same guard and
     * order as the other tools.
     */
    private void selectEffectTool() {
        if (currentTool == DesignTools.Tool.EFFECT) {
            return;
        }
        if (listener != null) {
            listener.onEffectToolSelected();
        }
        setCurrentTool(DesignTools.Tool.EFFECT);
    }

    private void selectImageTool() {
        if (currentTool == DesignTools.Tool.IMAGE) {
            return;
        }
        if (listener != null) {
            listener.onImageToolSelected();
        }
        setCurrentTool(DesignTools.Tool.IMAGE);
    }

    private void selectPaletteTool() {
        if (currentTool == DesignTools.Tool.PALETTE) {
            return;
        }
        if (listener != null) {
            listener.onPaletteToolSelected();
        }
        setCurrentTool(DesignTools.Tool.PALETTE);
    }

    private void selectTextTool() {
        if (currentTool == DesignTools.Tool.TEXT) {
            return;
        }
        if (listener != null) {
            listener.onTextToolSelected();
        }
        setCurrentTool(DesignTools.Tool.TEXT);
    }

    /**
     * Does not compare against the current tool, so passing the current tool unselects and
     * reselects the same item. Neither switch has a case for NONE.
     */
    public void setCurrentTool(DesignTools.Tool tool) {
        switch (currentTool) {
            case ART: {
                binding.itemArt.setSelected(false);
                break;
            }
            case BACKGROUND: {
                binding.itemBackground.setSelected(false);
                break;
            }
            case EFFECT: {
                binding.itemEffect.setSelected(false);
                break;
            }
            case IMAGE: {
                binding.itemImage.setSelected(false);
                break;
            }
            case PALETTE: {
                binding.itemPalette.setSelected(false);
                break;
            }
            case TEXT: {
                binding.itemText.setSelected(false);
                break;
            }
            default:
                break;
        }

        // The assignment must sit between the two switches: the first switch clears the old tool's
        // item, the second marks the new one.
        currentTool = tool;

        switch (currentTool) {
            case ART: {
                binding.itemArt.setSelected(true);
                break;
            }
            case BACKGROUND: {
                binding.itemBackground.setSelected(true);
                break;
            }
            case EFFECT: {
                binding.itemEffect.setSelected(true);
                break;
            }
            case IMAGE: {
                binding.itemImage.setSelected(true);
                break;
            }
            case PALETTE: {
                binding.itemPalette.setSelected(true);
                break;
            }
            case TEXT: {
                binding.itemText.setSelected(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * One callback per tool, fired only when a click changes the current tool.
     */
    public interface DesignToolListener {

        void onArtToolSelected();

        void onBackgroundToolSelected();

        void onEffectToolSelected();

        void onImageToolSelected();

        void onPaletteToolSelected();

        void onTextToolSelected();

    }

    public DesignToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DesignToolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }
}
