package app.listeners;

/** Told which row of the crop-ratio list was picked; position 0 is the free ratio. */
public interface OnRatioSelectedListener {
    void onRatioSelected(int position);
}
