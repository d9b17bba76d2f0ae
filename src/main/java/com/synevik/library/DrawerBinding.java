/*
 * Binds a view tree whose root is a DrawerLayout to typed references for every child view the
 * drawer screen uses: a layout parent, a content container, three dividers, nine row layouts, an
 * avatar, a rating bar and a set of text views. The static bind method looks up each child by
 * resource id in a fixed order. It stops at the first lookup that returns null and throws with
 * that id's resource name. Only when every lookup succeeds does it call the private constructor,
 * which copies each view into a public final field, and getRoot then hands back the root
 * DrawerLayout.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obrerex.tonadriver.R;

/**
 * Instances exist only fully populated: the constructor is private, and bind calls it only after
 * every required lookup returned a view, so none of the fields is null.
 */
public final class DrawerBinding implements ViewBinding {
  /**
   * Same object as drawerLayout: bind passes rootView, cast to DrawerLayout, for both, so this
   * private copy backs getRoot while the public field exposes the root directly.
   */
  private final DrawerLayout rootDrawerLayout;

  public final ConstraintLayout constraintDrawerParent;

  public final FrameLayout containerSingleActivity;

  public final View divider1;

  public final View divider2;

  public final View dividerTop;

  public final LinearLayout drawer;

  /**
   * The nine row layouts line up by name with the nine label and Number text-view pairs below,
   * except that the achievement row's pair is named Awards; bind finds each view by id under the
   * root without checking which row holds which text view.
   */
  public final LinearLayout drawerItemAchievement;

  public final LinearLayout drawerItemBalance;

  public final LinearLayout drawerItemDiscount;

  public final LinearLayout drawerItemFriends;

  public final LinearLayout drawerItemFuelQr;

  public final LinearLayout drawerItemHelp;

  public final LinearLayout drawerItemLoadSearch;

  public final LinearLayout drawerItemMap;

  public final LinearLayout drawerItemMyTrips;

  /**
   * Holds rootView itself rather than a child found by id, so it is never looked up and can't
   * trigger the missing-view error.
   */
  public final DrawerLayout drawerLayout;

  public final ShapeableImageView imageCircleAvatar;

  public final RatingBar ratingBarUserRating;

  public final AppCompatTextView textViewBuildVersion;

  public final AppCompatTextView textViewCloseDriver;

  public final AppCompatTextView textViewDrawerAwards;

  public final AppCompatTextView textViewDrawerAwardsNumber;

  public final AppCompatTextView textViewDrawerBalance;

  public final AppCompatTextView textViewDrawerBalanceNumber;

  public final AppCompatTextView textViewDrawerDiscount;

  public final AppCompatTextView textViewDrawerDiscountNumber;

  public final AppCompatTextView textViewDrawerFriends;

  public final AppCompatTextView textViewDrawerFriendsNumber;

  public final AppCompatTextView textViewDrawerFuelQr;

  public final AppCompatTextView textViewDrawerFuelQrNumber;

  public final AppCompatTextView textViewDrawerHelp;

  public final AppCompatTextView textViewDrawerHelpNumber;

  public final AppCompatTextView textViewDrawerLoadSearch;

  public final AppCompatTextView textViewDrawerLoadSearchNumber;

  public final AppCompatTextView textViewDrawerMap;

  public final AppCompatTextView textViewDrawerMapNumber;

  public final AppCompatTextView textViewDrawerMyTrips;

  public final AppCompatTextView textViewDrawerMyTripsNumber;

  public final AppCompatTextView textViewIsUserVerified;

  public final AppCompatTextView textViewName;

  public final AppCompatTextView textViewUserRating;

  /**
   * Private so bind is the only way to build an instance; parameters are positional and many share
   * the AppCompatTextView type, so the argument order in bind's constructor call must match this
   * list exactly, or views end up in the wrong fields with no compile error.
   */
  private DrawerBinding(DrawerLayout rootDrawerLayout,
      ConstraintLayout constraintDrawerParent,
      FrameLayout containerSingleActivity, View divider1, View divider2,
      View dividerTop, LinearLayout drawer,
      LinearLayout drawerItemAchievement, LinearLayout drawerItemBalance,
      LinearLayout drawerItemDiscount, LinearLayout drawerItemFriends,
      LinearLayout drawerItemFuelQr, LinearLayout drawerItemHelp,
      LinearLayout drawerItemLoadSearch, LinearLayout drawerItemMap,
      LinearLayout drawerItemMyTrips, DrawerLayout drawerLayout,
      ShapeableImageView imageCircleAvatar, RatingBar ratingBarUserRating,
      AppCompatTextView textViewBuildVersion,
      AppCompatTextView textViewCloseDriver,
      AppCompatTextView textViewDrawerAwards,
      AppCompatTextView textViewDrawerAwardsNumber,
      AppCompatTextView textViewDrawerBalance,
      AppCompatTextView textViewDrawerBalanceNumber,
      AppCompatTextView textViewDrawerDiscount,
      AppCompatTextView textViewDrawerDiscountNumber,
      AppCompatTextView textViewDrawerFriends,
      AppCompatTextView textViewDrawerFriendsNumber,
      AppCompatTextView textViewDrawerFuelQr,
      AppCompatTextView textViewDrawerFuelQrNumber,
      AppCompatTextView textViewDrawerHelp,
      AppCompatTextView textViewDrawerHelpNumber,
      AppCompatTextView textViewDrawerLoadSearch,
      AppCompatTextView textViewDrawerLoadSearchNumber,
      AppCompatTextView textViewDrawerMap,
      AppCompatTextView textViewDrawerMapNumber,
      AppCompatTextView textViewDrawerMyTrips,
      AppCompatTextView textViewDrawerMyTripsNumber,
      AppCompatTextView textViewIsUserVerified, AppCompatTextView textViewName,
      AppCompatTextView textViewUserRating) {
    this.rootDrawerLayout = rootDrawerLayout;
    this.constraintDrawerParent = constraintDrawerParent;
    this.containerSingleActivity = containerSingleActivity;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerTop = dividerTop;
    this.drawer = drawer;
    this.drawerItemAchievement = drawerItemAchievement;
    this.drawerItemBalance = drawerItemBalance;
    this.drawerItemDiscount = drawerItemDiscount;
    this.drawerItemFriends = drawerItemFriends;
    this.drawerItemFuelQr = drawerItemFuelQr;
    this.drawerItemHelp = drawerItemHelp;
    this.drawerItemLoadSearch = drawerItemLoadSearch;
    this.drawerItemMap = drawerItemMap;
    this.drawerItemMyTrips = drawerItemMyTrips;
    this.drawerLayout = drawerLayout;
    this.imageCircleAvatar = imageCircleAvatar;
    this.ratingBarUserRating = ratingBarUserRating;
    this.textViewBuildVersion = textViewBuildVersion;
    this.textViewCloseDriver = textViewCloseDriver;
    this.textViewDrawerAwards = textViewDrawerAwards;
    this.textViewDrawerAwardsNumber = textViewDrawerAwardsNumber;
    this.textViewDrawerBalance = textViewDrawerBalance;
    this.textViewDrawerBalanceNumber = textViewDrawerBalanceNumber;
    this.textViewDrawerDiscount = textViewDrawerDiscount;
    this.textViewDrawerDiscountNumber = textViewDrawerDiscountNumber;
    this.textViewDrawerFriends = textViewDrawerFriends;
    this.textViewDrawerFriendsNumber = textViewDrawerFriendsNumber;
    this.textViewDrawerFuelQr = textViewDrawerFuelQr;
    this.textViewDrawerFuelQrNumber = textViewDrawerFuelQrNumber;
    this.textViewDrawerHelp = textViewDrawerHelp;
    this.textViewDrawerHelpNumber = textViewDrawerHelpNumber;
    this.textViewDrawerLoadSearch = textViewDrawerLoadSearch;
    this.textViewDrawerLoadSearchNumber = textViewDrawerLoadSearchNumber;
    this.textViewDrawerMap = textViewDrawerMap;
    this.textViewDrawerMapNumber = textViewDrawerMapNumber;
    this.textViewDrawerMyTrips = textViewDrawerMyTrips;
    this.textViewDrawerMyTripsNumber = textViewDrawerMyTripsNumber;
    this.textViewIsUserVerified = textViewIsUserVerified;
    this.textViewName = textViewName;
    this.textViewUserRating = textViewUserRating;
  }

  /**
   * Returns the DrawerLayout that bind was given, which lets code that works with any ViewBinding
   * reach the whole tree.
   */
  public DrawerLayout getRoot() {
    return rootDrawerLayout;
  }

  /**
   * Requires rootView to be a DrawerLayout with every id below somewhere under it; each result is
   * cast to its field type, so a view with the right id but another class ends in
   * ClassCastException rather than the missing-view error. Example: if drawer_item_map is absent,
   * the eight lookups before it succeed, id holds R.id.drawer_item_map at the break, the remaining
   * lookups are skipped, and the exception names that resource.
   */
  public static DrawerBinding bind(View rootView) {
    // Holds the id of the lookup in progress so the error can name the first missing view.
    int id;
    // Each break leaves this block with id still holding the failed lookup and jumps straight to
    // the throw below; the block can't fall through because it ends in a return.
    missingId: {
      // Setting id before each lookup, not after, is what lets the throw report the right view;
      // moving a lookup without its assignment would report the previous id.
      id = R.id.constraint_drawer_parent;
      ConstraintLayout constraintDrawerParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintDrawerParent == null) {
        break missingId;
      }

      id = R.id.container_single_activity;
      FrameLayout containerSingleActivity = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSingleActivity == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // A plain View lookup needs no cast, so for the dividers only null is checked.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.drawer;
      LinearLayout drawer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.drawer_item_achievement;
      LinearLayout drawerItemAchievement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemAchievement == null) {
        break missingId;
      }

      id = R.id.drawer_item_balance;
      LinearLayout drawerItemBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemBalance == null) {
        break missingId;
      }

      id = R.id.drawer_item_discount;
      LinearLayout drawerItemDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemDiscount == null) {
        break missingId;
      }

      id = R.id.drawer_item_friends;
      LinearLayout drawerItemFriends = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemFriends == null) {
        break missingId;
      }

      id = R.id.drawer_item_fuel_qr;
      LinearLayout drawerItemFuelQr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemFuelQr == null) {
        break missingId;
      }

      id = R.id.drawer_item_help;
      LinearLayout drawerItemHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemHelp == null) {
        break missingId;
      }

      id = R.id.drawer_item_load_search;
      LinearLayout drawerItemLoadSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemLoadSearch == null) {
        break missingId;
      }

      id = R.id.drawer_item_map;
      LinearLayout drawerItemMap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemMap == null) {
        break missingId;
      }

      id = R.id.drawer_item_my_trips;
      LinearLayout drawerItemMyTrips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerItemMyTrips == null) {
        break missingId;
      }

      // Cast without a null check: reaching here means rootView already yielded children, and a
      // root that isn't a DrawerLayout throws ClassCastException at this point, after the earlier
      // lookups have run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.image_circle_avatar;
      // The layout must use ShapeableImageView for this id, not a plain ImageView, or this cast
      // fails.
      ShapeableImageView imageCircleAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCircleAvatar == null) {
        break missingId;
      }

      id = R.id.rating_bar_user_rating;
      RatingBar ratingBarUserRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBarUserRating == null) {
        break missingId;
      }

      id = R.id.text_view_build_version;
      AppCompatTextView textViewBuildVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBuildVersion == null) {
        break missingId;
      }

      id = R.id.text_view_close_driver;
      AppCompatTextView textViewCloseDriver = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCloseDriver == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_awards;
      AppCompatTextView textViewDrawerAwards = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerAwards == null) {
        break missingId;
      }

      // From here the text views come in label and Number pairs; adding a pair needs a field, a
      // constructor parameter, an assignment, a lookup block and a slot in the constructor call,
      // all kept in the same relative order.
      id = R.id.text_view_drawer_awards_number;
      AppCompatTextView textViewDrawerAwardsNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerAwardsNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_balance;
      AppCompatTextView textViewDrawerBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerBalance == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_balance_number;
      AppCompatTextView textViewDrawerBalanceNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerBalanceNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_discount;
      AppCompatTextView textViewDrawerDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerDiscount == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_discount_number;
      AppCompatTextView textViewDrawerDiscountNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerDiscountNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_friends;
      AppCompatTextView textViewDrawerFriends = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerFriends == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_friends_number;
      AppCompatTextView textViewDrawerFriendsNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerFriendsNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_fuel_qr;
      AppCompatTextView textViewDrawerFuelQr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerFuelQr == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_fuel_qr_number;
      AppCompatTextView textViewDrawerFuelQrNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerFuelQrNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_help;
      AppCompatTextView textViewDrawerHelp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerHelp == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_help_number;
      AppCompatTextView textViewDrawerHelpNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerHelpNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_load_search;
      AppCompatTextView textViewDrawerLoadSearch =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerLoadSearch == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_load_search_number;
      AppCompatTextView textViewDrawerLoadSearchNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerLoadSearchNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_map;
      AppCompatTextView textViewDrawerMap = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerMap == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_map_number;
      AppCompatTextView textViewDrawerMapNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerMapNumber == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_my_trips;
      AppCompatTextView textViewDrawerMyTrips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerMyTrips == null) {
        break missingId;
      }

      id = R.id.text_view_drawer_my_trips_number;
      AppCompatTextView textViewDrawerMyTripsNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDrawerMyTripsNumber == null) {
        break missingId;
      }

      // The order of the lookup blocks only decides which id is reported when several views are
      // absent, since the first failure wins and later ones are never checked.
      id = R.id.text_view_is_user_verified;
      AppCompatTextView textViewIsUserVerified = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewIsUserVerified == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      AppCompatTextView textViewName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_user_rating;
      AppCompatTextView textViewUserRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUserRating == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again here for the root field,
      // and the same object also fills drawerLayout.
      return new DrawerBinding((DrawerLayout) rootView, constraintDrawerParent,
          containerSingleActivity, divider1, divider2, dividerTop, drawer, drawerItemAchievement,
          drawerItemBalance, drawerItemDiscount, drawerItemFriends, drawerItemFuelQr, drawerItemHelp,
          drawerItemLoadSearch, drawerItemMap, drawerItemMyTrips, drawerLayout, imageCircleAvatar,
          ratingBarUserRating, textViewBuildVersion, textViewCloseDriver, textViewDrawerAwards,
          textViewDrawerAwardsNumber, textViewDrawerBalance, textViewDrawerBalanceNumber,
          textViewDrawerDiscount, textViewDrawerDiscountNumber, textViewDrawerFriends,
          textViewDrawerFriendsNumber, textViewDrawerFuelQr, textViewDrawerFuelQrNumber,
          textViewDrawerHelp, textViewDrawerHelpNumber, textViewDrawerLoadSearch,
          textViewDrawerLoadSearchNumber, textViewDrawerMap, textViewDrawerMapNumber,
          textViewDrawerMyTrips, textViewDrawerMyTripsNumber, textViewIsUserVerified, textViewName,
          textViewUserRating);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a full binding or this exception naming the first absent view, never a
    // partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
