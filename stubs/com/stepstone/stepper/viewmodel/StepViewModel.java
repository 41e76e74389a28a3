// Stand-in for material-stepper's StepViewModel (the library is not served here): a step's title and
// whether its end (Next) button shows.
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {

    final CharSequence title;
    final boolean endButtonVisible;

    StepViewModel(CharSequence title, boolean endButtonVisible) {
        this.title = title;
        this.endButtonVisible = endButtonVisible;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isEndButtonVisible() {
        return endButtonVisible;
    }

    public static class Builder {
        private CharSequence title;
        private boolean endButtonVisible = true;

        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setEndButtonVisible(boolean visible) {
            this.endButtonVisible = visible;
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(title, endButtonVisible);
        }
    }
}
