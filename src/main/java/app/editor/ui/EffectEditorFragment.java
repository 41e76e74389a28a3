/*
 * Editor panel for choosing an effect background and its alpha. onViewCreated sets up the views
 * synchronously, then a BackgroundLoader AsyncTask lists the effect assets off the main thread and
 * hands them to BackgroundAdapter when it finishes. Picks and seek bar moves go to the host
 * activity through EffectEditorListener, which onAttach requires. The done button goes to the
 * OnToolCloseListener passed to newInstance. The current effect and alpha arrive as arguments and
 * are applied by updateFromArguments. The seek bar works in percent, and NumberHelper converts
 * between percent and byte alpha in both directions.
 */
package app.editor.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.model.Background;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapters.BackgroundAdapter;
import app.common2.AssetLoader;
import app.databinding.EffectEditorBinding;

import app.base.BaseEffectFragment;

import com.solvenor.logomaker.helper.NumberHelper;

public class EffectEditorFragment extends BaseEffectFragment {
    /**
     * Argument key for the selected effect path; only the part after the last slash is used.
     */
    public static final String KEY_EFFECT = "key_effect";
    /**
     * Argument key for alpha in byte form; it is converted to percent before it reaches the seek
     * bar.
     */
    public static final String KEY_ALPHA = "key_alpha";
    /**
     * Seek bar percent restored by resetEffect; it is converted to byte form before being
     * reported.
     */
    public static int DEFAULT_ALPHA = 50;
    public EffectEditorBinding binding;
    public BackgroundAdapter backgroundAdapter;
    public EffectEditorListener listener;
    /**
     * Set only by newInstance. A fragment recreated through the empty constructor has it null, and
     * then the done button does nothing.
     */
    public LogoDesignActivity.OnToolCloseListener activityListener;
    /**
     * True when the view is built without saved state; only then does the list scroll to the
     * selection after loading.
     */
    public boolean firstLoad;

    public EffectEditorFragment() {
        // Required empty public constructor
    }


    public static EffectEditorFragment newInstance(LogoDesignActivity.OnToolCloseListener listener) {
        EffectEditorFragment fragment = new EffectEditorFragment();
        fragment.activityListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EffectEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstLoad = savedInstanceState == null;
        setupViews();
        // Starts loading after setupViews, so the adapter exists by the time onPostExecute fills
        // it.
        BackgroundLoader backgroundLoader = new BackgroundLoader();
        backgroundLoader.execute();
    }

    /**
     * The adapter and layout manager must be installed before updateFromArguments, which sets the
     * selected path on the adapter and may scroll the list.
     */
    private void setupViews() {
        backgroundAdapter = new BackgroundAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.backgroundList.setLayoutManager(layoutManager);
        binding.backgroundList.setAdapter(backgroundAdapter);
        backgroundAdapter.setListener(this::onBackgroundSelected);

        binding.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label shows percent, but the listener gets the byte value. It is only told
                // when b is true, meaning a user drag, so setProgress calls from
                // updateFromArguments or resetEffect do not report through here.
                binding.alphaText.setText(String.valueOf(i));
                int a = NumberHelper.INSTANCE.percentToByte(i);
                if (listener != null && b) {
                    listener.onAlphaChanged(a);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    int a = NumberHelper.INSTANCE.percentToByte(seekBar.getProgress());
                    listener.onAlphaTrackingStart(a);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    int a = NumberHelper.INSTANCE.percentToByte(seekBar.getProgress());
                    listener.onAlphaChangeEnd(a);
                }
            }
        });

        binding.resetButton.setOnClickListener(this::onResetClick);
        setupCloseButton(binding.doneButton);
        // Set after setupCloseButton, so this click listener replaces any one already set on the
        // button.
        binding.doneButton.setOnClickListener(this::onDoneClick);

        updateFromArguments();
    }

    @Override
    public void updateFromArguments() {
        // A missing key leaves that part of the state unchanged. A null or empty effect clears the
        // selection. For example, "effects/glow.png" is stored as "glow.png". If the list has not
        // loaded yet, the scroll call returns when no position is found.
        if (getArguments() == null) {
            return;
        }
        String key;
        Bundle args = getArguments();
        if (args.containsKey(KEY_EFFECT)) {
            key = args.getString(KEY_EFFECT);
            if (key != null && !key.isEmpty()) {
                backgroundAdapter.setSelectedPath(key.substring(key.lastIndexOf("/") + 1));
                scrollToCurrentBackground();
            } else {
                backgroundAdapter.setSelectedPath(null);
            }
        }

        if (args.containsKey(KEY_ALPHA)) {
            int backgroundAlpha = args.getInt(KEY_ALPHA);
            // Converts the byte alpha to percent, because the seek bar and its label work in
            // percent.
            int backgroundProgress = NumberHelper.INSTANCE.byteToPercent(backgroundAlpha);
            binding.alphaSeekBar.setProgress(backgroundProgress);
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EffectEditorListener) {
            listener = (EffectEditorListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement EffectEditorFragmentListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public final void onBackgroundSelected(Background res) {
        // Nothing changes while detached; otherwise the adapter's selection is updated before the
        // host is told.
        if (listener != null) {
            // Stores the file name only, to match the form used in updateFromArguments.
            backgroundAdapter.setSelectedPath(res.path.substring(res.path.lastIndexOf("/") + 1));
            listener.onBackgroundPicked(res);
        }
    }

    public final void onResetClick(View view) {
        resetEffect();
    }

    public final void onDoneClick(View view) {
        if (activityListener != null) {
            activityListener.onClose();
        }
    }

    public interface EffectEditorListener {
        void onAlphaTrackingStart(int progress);

        void onAlphaChanged(int progress);

        void onBackgroundPicked(Background backgroundRes);

        void onAlphaChangeEnd(int progress);

        void onEffectReset();
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread. An IOException
     * leaves the list empty, so the adapter is then given no backgrounds.
     */
    public class BackgroundLoader extends AsyncTask<String, Integer, List<Background>> {

        @Override
        public List<Background> doInBackground(String... strings) {
            List<Background> backgroundResList = new ArrayList<>();

            try {
                backgroundResList = AssetLoader.getInstance(getContext()).listEffects();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return backgroundResList;
        }

        @Override
        public void onPostExecute(List<Background> result) {
            super.onPostExecute(result);
            backgroundAdapter.setBackgrounds(result);
            backgroundAdapter.notifyDataSetChanged();
            // Scrolls only on a first load; when state is being restored, the list's position is
            // left alone.
            if (firstLoad) {
                scrollToCurrentBackground();
            }

        }
    }

    /**
     * Centers the item, assuming items all share the first visible item's width: offset = list
     * width / 2 − item width / 2. For example, a 1080 list with 200 items gives 540 − 100 = 440.
     * If no item is measured yet, the offset is 0 and the item lines up at the start. The item
     * animator is removed first.
     */
    public final void scrollToPosition(final int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.backgroundList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        binding.backgroundList.setItemAnimator(null);
        final int listViewWidth = binding.backgroundList.getWidth();
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        View firstListItemView = layoutManager.findViewByPosition(firstVisiblePos);
        final int firstListItemWidth = firstListItemView != null ?
                firstListItemView.getWidth() : 0;
        // Center the item in the list
        final int padding = firstListItemWidth > 0
                ? (listViewWidth / 2) - (firstListItemWidth / 2)
                : 0;
        layoutManager.scrollToPositionWithOffset(position, padding);
    }


    /**
     * Order: tell the host to reset, report the default alpha in byte form, move the seek bar (not
     * reported again, since it is not a user change), then clear the selection.
     */
    public final void resetEffect() {
        if (listener == null) {
            return;
        }
        listener.onEffectReset();
        listener.onAlphaChanged(NumberHelper.INSTANCE.percentToByte(DEFAULT_ALPHA));
        binding.alphaSeekBar.setProgress(DEFAULT_ALPHA);
        backgroundAdapter.setSelectedPath(null);
    }

    public final void scrollToCurrentBackground() {
        final int position = backgroundAdapter.findSelectedPosition();
        if (position == -1) {
            return;
        }

        // Posting defers the scroll until the list has been laid out, so the widths read in
        // scrollToPosition are measured.
        binding.backgroundList.post(() -> scrollToPosition(position));
    }
}
