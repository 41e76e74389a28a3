/*
 * Binds the activity_search_template layout, exposing ten required views under the root
 * ConstraintLayout. Among them are an edit text, two RecyclerViews, a toolbar and a nested
 * LayoutEmptyBinding built from the lyEmpty view. bind walks the IDs in a fixed order, banner
 * first and toolbar last, and stops at the first missing one, so when several are absent only the
 * earliest in that order is reported. The nested binding is built once the lyEmpty view is found,
 * so this binding also depends on whatever LayoutEmptyBinding.bind requires of that subtree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MySmallNativeView;
import com.solvenor.three.logomaker.R;

/**
 * @noinspection ALL
 */
public final class ActivitySearchTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MySmallNativeView bannerAd;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  /**
   * A nested binding rather than a view, built by LayoutEmptyBinding.bind from the view found
   * under lyEmpty.
   */
  @NonNull
  public final LayoutEmptyBinding emptyState;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Typed only as View, so any view class under maskView is accepted without a cast failure.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  public ActivitySearchTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySmallNativeView bannerAd, @NonNull ImageView clearButton,
      @NonNull AppCompatEditText searchInput, @NonNull ImageView searchIcon,
      @NonNull LayoutEmptyBinding emptyState, @NonNull LinearLayout searchLayout,
      @NonNull View maskView, @NonNull RecyclerView resultList,
      @NonNull RecyclerView suggestionList, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.emptyState = emptyState;
    this.searchLayout = searchLayout;
    this.maskView = maskView;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies LayoutParams here. Attaching is done separately below,
    // and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      MySmallNativeView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.btnCleanText;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.lyEmpty;
      // Looked up as a plain View and checked for null here, so a missing lyEmpty is reported
      // under its own ID before LayoutEmptyBinding.bind is asked to handle the subtree.
      View lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }
      // Any exception LayoutEmptyBinding.bind throws for its own views passes straight out of this
      // method and does not go through the missing-view message below.
      LayoutEmptyBinding emptyState = LayoutEmptyBinding.bind(lyEmpty);

      id = R.id.lySearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySearchTemplateBinding((ConstraintLayout) rootView, bannerAd, clearButton,
          searchInput, searchIcon, emptyState, searchLayout, maskView, resultList, suggestionList,
          toolbar);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so a missing
    // etSearch, for example, yields a message ending in id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
