/*
 * Shows a horizontal list of effect backgrounds and a transparency slider, and reports the user's
 * choices to the host activity through EffectEditorFragmentListener. onAttach requires the host to
 * implement that interface. onViewCreated binds the views, wires the adapter and slider, then
 * starts an AsyncTask that reads the effects off the main thread and hands them to the adapter.
 * Selecting an item, moving the slider or tapping cancel each forward straight to the host, which
 * is held only between attach and detach.
 */
package com.solvenor.logomaker.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvenor.logomaker.adapter.EffectAdapter;
import com.solvenor.logomaker.base.BaseFragment;
import com.solvenor.logomaker.model.Background;
import com.solvenor.logomaker.utils.AssetLoader;
import com.solvenor.three.logomaker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EffectEditorFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.seekBarTransparent)
    SeekBar mSeekbarTransparent;
    private EffectAdapter adapter;
    private EffectEditorFragmentListener listener;

    /**
     * Callbacks the host activity must implement: transparency arrives as 0..255, and a background
     * arrives as the tapped adapter item.
     */
    public interface EffectEditorFragmentListener {
        void setTransparency(int value);

        void applyBackground(Background background);

        void onCancel();
    }

    private void setupViews() {
        adapter = new EffectAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The adapter reports the tapped Background, which is passed on unchanged to the host's
        // applyBackground.
        adapter.setListener((background) -> {

            notifyBackgroundSelected(background);
        });

        mSeekbarTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress 50 gives 50 / 100f = 0.5, times 255 = 127.5, which the int cast truncates
            // to 127; progress 100 gives exactly 255. fromUser is not checked, so programmatic
            // progress changes are reported too.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Map the 0..100 progress onto an alpha value of 0..255
                listener.setTransparency((int) (progress / 100f * 255));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time lets every later listener call assume a host of the right type.
        if (!(context instanceof EffectEditorFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement EffectEditorFragmentListener");
        }
        listener = (EffectEditorFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupViews, because setupViews dereferences mRecyclerView and
        // mSeekbarTransparent.
        ButterKnife.bind(this, view);
        setupViews();
        new LoadBackgroundsTask().execute();
    }

    private void notifyBackgroundSelected(Background background) {
        listener.applyBackground(background);
    }

    public static EffectEditorFragment newInstance() {
        return new EffectEditorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_effect_editor, container, false);
    }

    @OnClick(R.id.imageCancel)
    void onImageCancelClick() {
        listener.onCancel();
    }

    @Override
    public void refresh() {

    }

    /**
     * Loads the effect list on a worker thread and publishes it on the main thread. If an
     * IOException occurs, it is printed and the initial empty list is returned, so the adapter
     * shows no items instead of the task failing.
     */
    class LoadBackgroundsTask extends AsyncTask<String, Integer, List<Background>> {
        @Override
        protected List<Background> doInBackground(String... strings) {
            List<Background> backgrounds = new ArrayList<>();
            try {
                backgrounds = AssetLoader.getInstance(getContext()).getEffects();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return backgrounds;
        }

        @Override
        protected void onPostExecute(List<Background> backgrounds) {
            super.onPostExecute(backgrounds);
            // After the list is replaced, notifyDataSetChanged is needed so the RecyclerView
            // redraws its items.
            adapter.setBackgrounds(backgrounds);
            adapter.notifyDataSetChanged();
        }
    }
}
