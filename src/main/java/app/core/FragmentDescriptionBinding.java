/*
 * Data-binding holder for the fragment_description layout. It exposes the layout's header and
 * avatar images, card, title and description texts, pager with tabs, row of four icons and action
 * button as final fields. The inflate overloads create an instance through ViewDataBinding, using
 * either the default binding component or one the caller gives.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.garvivan.mwcapp.R;

public abstract class FragmentDescriptionBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconSecond;

  public final AppCompatImageView iconThird;

  public final AppCompatImageView iconFourth;

  public final LinearLayout buttonRow;

  public final MaterialCardView cardView;

  public final ImageView avatarImage;

  public final TextView titleText;

  public final ViewPager2 pager;

  public final TextView descriptionText;

  public final TabLayout tabs;

  public final ImageView headerImage;

  /**
   * The first three arguments go straight to ViewDataBinding; each view reference is kept in a
   * final field, so callers reach the views without looking them up.
   */
  public FragmentDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, MaterialButton actionButton, AppCompatImageView iconFirst,
      AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth,
      LinearLayout buttonRow, MaterialCardView cardView, ImageView avatarImage, TextView titleText,
      ViewPager2 pager, TextView descriptionText, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.actionButton = actionButton;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.buttonRow = buttonRow;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.pager = pager;
    this.descriptionText = descriptionText;
    this.tabs = tabs;
  }

  public static FragmentDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that need no custom component can use
    // this shorter form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.fragment_description against root and attaches it only
    // when attachToRoot is true, then returns the binding typed as this class.
    return ViewDataBinding.<FragmentDescriptionBinding>inflateInternal(inflater, R.layout.fragment_description, root, attachToRoot, component);
  }
}
