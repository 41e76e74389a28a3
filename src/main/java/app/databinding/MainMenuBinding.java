/*
 * Gives typed access to the views of the activity_main_menu layout, whose root must be a
 * DrawerLayout. inflate creates the tree from the layout resource and hands the root to bind. bind
 * resolves each required child by id in a fixed order and only then calls the constructor, so a
 * built instance has every field set. The root is stored twice, as rootDrawer and as drawerLayout,
 * both taken from casts of the same root view. A missing child stops binding with a
 * NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.adsmodule.MyBannerView;
import com.google.android.material.navigation.NavigationView;
import com.solvenor.three.logomaker.R;

public final class MainMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. It is the same object as
   * drawerLayout.
   */
  @NonNull
  public final DrawerLayout rootDrawer;

  /**
   * bind looks this up as an AppCompatButton, so the view with this id must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException instead of reaching the
   * missing-id report.
   */
  @NonNull
  public final AppCompatButton btnResetPurchase;

  /**
   * First of six CardView fields. bind checks them in the order cardAutoDesign, cardCreate,
   * cardMyDesign, cardMyLogo, cardStyleMagicAI, cardTemplate, so when several are missing, the
   * earliest in that order is the one reported.
   */
  @NonNull
  public final CardView cardAutoDesign;

  @NonNull
  public final CardView cardCreate;

  @NonNull
  public final CardView cardMyDesign;

  @NonNull
  public final CardView cardMyLogo;

  @NonNull
  public final CardView cardStyleMagicAI;

  @NonNull
  public final CardView cardTemplate;

  /**
   * Found by id under the root like the other children. It is a separate view from the root, which
   * is a DrawerLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * bind does not look this up by id; it fills it by casting the root view, so it always refers to
   * the same object as rootDrawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flGetPro;

  /**
   * The icon fields are declared as AppCompatImageView while the arrow and banner fields are plain
   * ImageView. The local variable type in bind decides which class the view with each id must be.
   */
  @NonNull
  public final AppCompatImageView imgAutoDesignIcon;

  @NonNull
  public final ImageView imgBannerIap;

  @NonNull
  public final AppCompatImageView imgCreateIcon;

  @NonNull
  public final ImageView imgGetPro;

  @NonNull
  public final ImageView imgMagicAiArrow;

  @NonNull
  public final AppCompatImageView imgMagicAiIcon;

  @NonNull
  public final AppCompatImageView imgMyDesignIcon;

  @NonNull
  public final AppCompatImageView imgMyLogoIcon;

  @NonNull
  public final ImageView imgTemplateArrow;

  @NonNull
  public final AppCompatImageView imgTemplateIcon;

  /**
   * Typed as MyBannerView, so the child with id nativeAds must be that class for bind to succeed.
   */
  @NonNull
  public final MyBannerView nativeAds;

  @NonNull
  public final NavigationView navView;

  /**
   * bind resolves this with an id from the Material Components R class rather than the app's R.
   * The layout's scroll view must carry that id to be found.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAutoDesign;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateDes;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMagicAiDes;

  @NonNull
  public final TextView tvMagicAiTitle;

  @NonNull
  public final TextView tvMyDesign;

  @NonNull
  public final TextView tvMyDesignDes;

  @NonNull
  public final TextView tvMyLogo;

  @NonNull
  public final TextView tvProDes1;

  @NonNull
  public final TextView tvProDes2;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTemplateDes;

  public MainMenuBinding(@NonNull DrawerLayout rootDrawer,
      @NonNull AppCompatButton btnResetPurchase, @NonNull CardView cardAutoDesign,
      @NonNull CardView cardCreate, @NonNull CardView cardMyDesign, @NonNull CardView cardMyLogo,
      @NonNull CardView cardStyleMagicAI, @NonNull CardView cardTemplate,
      @NonNull ConstraintLayout content, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flGetPro, @NonNull AppCompatImageView imgAutoDesignIcon,
      @NonNull ImageView imgBannerIap, @NonNull AppCompatImageView imgCreateIcon,
      @NonNull ImageView imgGetPro, @NonNull ImageView imgMagicAiArrow,
      @NonNull AppCompatImageView imgMagicAiIcon, @NonNull AppCompatImageView imgMyDesignIcon,
      @NonNull AppCompatImageView imgMyLogoIcon, @NonNull ImageView imgTemplateArrow,
      @NonNull AppCompatImageView imgTemplateIcon, @NonNull MyBannerView nativeAds,
      @NonNull NavigationView navView, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAutoDesign, @NonNull TextView tvCreate, @NonNull TextView tvCreateDes,
      @NonNull TextView tvLabel, @NonNull TextView tvMagicAiDes, @NonNull TextView tvMagicAiTitle,
      @NonNull TextView tvMyDesign, @NonNull TextView tvMyDesignDes, @NonNull TextView tvMyLogo,
      @NonNull TextView tvProDes1, @NonNull TextView tvProDes2, @NonNull TextView tvTemplate,
      @NonNull TextView tvTemplateDes) {
    this.rootDrawer = rootDrawer;
    this.btnResetPurchase = btnResetPurchase;
    this.cardAutoDesign = cardAutoDesign;
    this.cardCreate = cardCreate;
    this.cardMyDesign = cardMyDesign;
    this.cardMyLogo = cardMyLogo;
    this.cardStyleMagicAI = cardStyleMagicAI;
    this.cardTemplate = cardTemplate;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.flGetPro = flGetPro;
    this.imgAutoDesignIcon = imgAutoDesignIcon;
    this.imgBannerIap = imgBannerIap;
    this.imgCreateIcon = imgCreateIcon;
    this.imgGetPro = imgGetPro;
    this.imgMagicAiArrow = imgMagicAiArrow;
    this.imgMagicAiIcon = imgMagicAiIcon;
    this.imgMyDesignIcon = imgMyDesignIcon;
    this.imgMyLogoIcon = imgMyLogoIcon;
    this.imgTemplateArrow = imgTemplateArrow;
    this.imgTemplateIcon = imgTemplateIcon;
    this.nativeAds = nativeAds;
    this.navView = navView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAutoDesign = tvAutoDesign;
    this.tvCreate = tvCreate;
    this.tvCreateDes = tvCreateDes;
    this.tvLabel = tvLabel;
    this.tvMagicAiDes = tvMagicAiDes;
    this.tvMagicAiTitle = tvMagicAiTitle;
    this.tvMyDesign = tvMyDesign;
    this.tvMyDesignDes = tvMyDesignDes;
    this.tvMyLogo = tvMyLogo;
    this.tvProDes1 = tvProDes1;
    this.tvProDes2 = tvProDes2;
    this.tvTemplate = tvTemplate;
    this.tvTemplateDes = tvTemplateDes;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same object as the drawerLayout field.
    return rootDrawer;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a parent to generate layout params from, and it
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. The explicit
    // addView below does the attaching, which means parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block runs the lookups in order. Any null leaves it via break, with id still
    // holding the failed id. Reaching the end of the block returns the finished binding and skips
    // the report below.
    missingId: {
      id = R.id.btnResetPurchase;
      // findChildViewById returns a generic type, so this assignment casts. A view with this id of
      // an unrelated class throws ClassCastException rather than counting as missing.
      AppCompatButton btnResetPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPurchase == null) {
        break missingId;
      }

      id = R.id.cardAutoDesign;
      CardView cardAutoDesign = ViewBindings.findChildViewById(rootView, id);
      if (cardAutoDesign == null) {
        break missingId;
      }

      id = R.id.cardCreate;
      CardView cardCreate = ViewBindings.findChildViewById(rootView, id);
      if (cardCreate == null) {
        break missingId;
      }

      id = R.id.cardMyDesign;
      CardView cardMyDesign = ViewBindings.findChildViewById(rootView, id);
      if (cardMyDesign == null) {
        break missingId;
      }

      id = R.id.cardMyLogo;
      CardView cardMyLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardMyLogo == null) {
        break missingId;
      }

      id = R.id.cardStyleMagicAI;
      CardView cardStyleMagicAI = ViewBindings.findChildViewById(rootView, id);
      if (cardStyleMagicAI == null) {
        break missingId;
      }

      id = R.id.cardTemplate;
      CardView cardTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardTemplate == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is reused here without a lookup. The cast throws ClassCastException if the
      // layout's root is not a DrawerLayout, even though every earlier lookup succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.flGetPro;
      FrameLayout flGetPro = ViewBindings.findChildViewById(rootView, id);
      if (flGetPro == null) {
        break missingId;
      }

      id = R.id.imgAutoDesignIcon;
      AppCompatImageView imgAutoDesignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoDesignIcon == null) {
        break missingId;
      }

      id = R.id.imgBannerIap;
      ImageView imgBannerIap = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerIap == null) {
        break missingId;
      }

      id = R.id.imgCreateIcon;
      AppCompatImageView imgCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateIcon == null) {
        break missingId;
      }

      id = R.id.imgGetPro;
      ImageView imgGetPro = ViewBindings.findChildViewById(rootView, id);
      if (imgGetPro == null) {
        break missingId;
      }

      id = R.id.imgMagicAiArrow;
      ImageView imgMagicAiArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgMagicAiArrow == null) {
        break missingId;
      }

      id = R.id.imgMagicAiIcon;
      AppCompatImageView imgMagicAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMagicAiIcon == null) {
        break missingId;
      }

      id = R.id.imgMyDesignIcon;
      AppCompatImageView imgMyDesignIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMyDesignIcon == null) {
        break missingId;
      }

      id = R.id.imgMyLogoIcon;
      AppCompatImageView imgMyLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLogoIcon == null) {
        break missingId;
      }

      id = R.id.imgTemplateArrow;
      ImageView imgTemplateArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateArrow == null) {
        break missingId;
      }

      id = R.id.imgTemplateIcon;
      AppCompatImageView imgTemplateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      MyBannerView nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // This is the only lookup that uses a library R class. The null check and error report work
      // exactly as for the others.
      id = com.google.android.material.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoDesign;
      TextView tvAutoDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDesign == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvCreateDes;
      TextView tvCreateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDes == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMagicAiDes;
      TextView tvMagicAiDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAiDes == null) {
        break missingId;
      }

      id = R.id.tvMagicAiTitle;
      TextView tvMagicAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAiTitle == null) {
        break missingId;
      }

      id = R.id.tvMyDesign;
      TextView tvMyDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDesign == null) {
        break missingId;
      }

      id = R.id.tvMyDesignDes;
      TextView tvMyDesignDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDesignDes == null) {
        break missingId;
      }

      id = R.id.tvMyLogo;
      TextView tvMyLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLogo == null) {
        break missingId;
      }

      id = R.id.tvProDes1;
      TextView tvProDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProDes1 == null) {
        break missingId;
      }

      // Example: if the layout lacked tvProDes2, every check through tvProDes1 passes, id is set
      // to R.id.tvProDes2, findChildViewById returns null, and the break jumps to the report with
      // that id.
      id = R.id.tvProDes2;
      TextView tvProDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProDes2 == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tvTemplateDes;
      TextView tvTemplateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDes == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many arguments share a
      // type such as CardView or TextView, so a swapped pair would still compile but bind the
      // wrong views. The first argument and drawerLayout are the same object.
      return new MainMenuBinding((DrawerLayout) rootView, btnResetPurchase, cardAutoDesign,
          cardCreate, cardMyDesign, cardMyLogo, cardStyleMagicAI, cardTemplate, content,
          drawerLayout, flGetPro, imgAutoDesignIcon, imgBannerIap, imgCreateIcon, imgGetPro,
          imgMagicAiArrow, imgMagicAiIcon, imgMyDesignIcon, imgMyLogoIcon, imgTemplateArrow,
          imgTemplateIcon, nativeAds, navView, scrollView, toolbar, tvAutoDesign, tvCreate,
          tvCreateDes, tvLabel, tvMagicAiDes, tvMagicAiTitle, tvMyDesign, tvMyDesignDes, tvMyLogo,
          tvProDes1, tvProDes2, tvTemplate, tvTemplateDes);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, which ends in id/tvProDes2 for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
