/*
 * Binds the fragment_template_gallery layout: a LinearLayout root holding a Button, an inner
 * LinearLayout, a RecyclerView and a TextView, with the root also published as container. inflate
 * creates the tree and defers to bind. bind resolves btnBuy, layout_buy, recyclerView and tvPrice
 * in that order and throws NullPointerException naming the first ID that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvenor.three.logomaker.R;

/**
 * @noinspection ALL
 */
public final class FragmentTemplateGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final LinearLayout buyLayout;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceText;

  public FragmentTemplateGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull Button buyButton, @NonNull LinearLayout buyLayout,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyLayout = buyLayout;
    this.container = container;
    this.recyclerView = recyclerView;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build LayoutParams for the root without attaching it.
    // Attachment follows only when asked for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBuy;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById never matches rootView itself. The
      // cast sits between the lookups, so when btnBuy and layout_buy are present, a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new FragmentTemplateGalleryBinding((LinearLayout) rootView, buyButton, buyLayout,
          container, recyclerView, priceText);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
