/*
 * Binds item_suggestion, whose root is a TextView, with no child lookups. inflate inflates the
 * layout, adds it to parent when asked, and passes it to bind, which wraps the view after a null
 * check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvenor.three.logomaker.R;

/**
 * One search suggestion (item_suggestion): the root is the TextView itself.
 */
public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemSuggestionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the TextView itself; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message rootView. A root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSuggestionBinding((TextView) rootView);
  }
}
