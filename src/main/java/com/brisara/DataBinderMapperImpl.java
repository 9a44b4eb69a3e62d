/*
 * Turns Android layout resource ids into data-binding objects for this module's layouts. A static
 * table maps each R.layout id to a small local constant, and getDataBinder switches on that
 * constant, checks that the root view's tag is the one string expected for that layout and builds
 * the matching binding class. Layouts the table does not know give null, and getLibraryMappers
 * supplies the mappers of other modules so their layouts can be bound there. The static
 * initializer fills the table before any method runs. The constants, the table and the switch must
 * always list the same 29 layouts.
 */
package com.brisara;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityUserLayoutBinding;
import app.ui.binding.AddDishLayoutBinding;
import app.ui.binding.AddMealsBinding;
import app.ui.binding.AgeSettingsBinding;
import app.ui.binding.CatalogBinding;
import app.ui.binding.ChartBindingImpl;
import app.ui.binding.EditDishBindingImpl;
import app.ui.binding.FavoritesBinding;
import app.ui.binding.FavoritesBinding2;
import app.ui.binding.HomeBinding;
import app.ui.binding.ListMyProductBinding;
import app.ui.binding.MealsHomeBinding;
import app.ui.binding.MyProductBinding;
import app.ui.binding.MyProductBinding2;
import app.ui.binding.NoPhotoLayoutBinding;
import app.ui.binding.OnBoardBinding;
import app.ui.binding.OnBoardBinding2;
import app.ui.binding.OnePageBinding;
import app.ui.binding.PlanBindingImpl;
import app.ui.binding.ProportionMealsBindingImpl;
import app.ui.binding.PremiumSubscriptionBinding;
import app.ui.binding.RootBinding;
import app.ui.binding.ScannerItemBinding;
import app.ui.binding.ScannerPhotoBinding;
import app.ui.binding.SetterWeightHeightBindingImpl;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SettingsWeightHeightBinding;
import app.ui.binding.StartLayoutBinding;
import app.ui.binding.WeightHeightLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 29 with no gaps and none is 0. SparseIntArray.get returns 0 for a
   * key it does not hold, and getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYONBOARD = 2;

  private static final int LAYOUT_ACTIVITYSTART = 3;

  private static final int LAYOUT_FRAGMENTADDDISH = 4;

  private static final int LAYOUT_FRAGMENTADDMEALS = 5;

  private static final int LAYOUT_FRAGMENTCATALOG = 6;

  private static final int LAYOUT_FRAGMENTCHART = 7;

  private static final int LAYOUT_FRAGMENTEDITMYDISH = 8;

  private static final int LAYOUT_FRAGMENTFAVORITES = 9;

  private static final int LAYOUT_FRAGMENTFAVORITESBASE = 10;

  private static final int LAYOUT_FRAGMENTHOME = 11;

  private static final int LAYOUT_FRAGMENTLISTMYPRODUCT = 12;

  private static final int LAYOUT_FRAGMENTMEALS = 13;

  private static final int LAYOUT_FRAGMENTMEALSPROPORTION = 14;

  private static final int LAYOUT_FRAGMENTMYPRODUCT = 15;

  private static final int LAYOUT_FRAGMENTMYPRODUCTNOCARD = 16;

  private static final int LAYOUT_FRAGMENTNOPHOTO = 17;

  private static final int LAYOUT_FRAGMENTONBOARDACTIVITY = 18;

  private static final int LAYOUT_FRAGMENTONBOARDAGE = 19;

  private static final int LAYOUT_FRAGMENTONBOARDONE = 20;

  private static final int LAYOUT_FRAGMENTONBOARDPLAN = 21;

  private static final int LAYOUT_FRAGMENTONBOARDTWO = 22;

  private static final int LAYOUT_FRAGMENTPREMIUMSUBSCRIPTION = 23;

  private static final int LAYOUT_FRAGMENTSCANNER = 24;

  private static final int LAYOUT_FRAGMENTSCANNERITEM = 25;

  private static final int LAYOUT_FRAGMENTSETTING = 26;

  private static final int LAYOUT_FRAGMENTSETTINGSETTER = 27;

  private static final int LAYOUT_FRAGMENTSETTINGSWEIGHTANDHEIGHT = 28;

  private static final int LAYOUT_FRAGMENTWEIGHTANDHEIGHT = 29;

  /**
   * The initial capacity of 29 equals the number of put calls below. Adding a layout takes three
   * steps: a new constant, a put here and a case in getDataBinder. If the put is missing, the
   * lookup returns 0 and the layout quietly gets null instead of a binding.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // The order of the puts does not matter, because SparseIntArray keeps its keys sorted. Each
    // resource id appears once, so no later put overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_board, LAYOUT_ACTIVITYONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_dish, LAYOUT_FRAGMENTADDDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_meals, LAYOUT_FRAGMENTADDMEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_my_dish, LAYOUT_FRAGMENTEDITMYDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites_base, LAYOUT_FRAGMENTFAVORITESBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_my_product, LAYOUT_FRAGMENTLISTMYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meals, LAYOUT_FRAGMENTMEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meals_proportion, LAYOUT_FRAGMENTMEALSPROPORTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_product, LAYOUT_FRAGMENTMYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_product_no_card, LAYOUT_FRAGMENTMYPRODUCTNOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_photo, LAYOUT_FRAGMENTNOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board_activity, LAYOUT_FRAGMENTONBOARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board_age, LAYOUT_FRAGMENTONBOARDAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board_one, LAYOUT_FRAGMENTONBOARDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board_plan, LAYOUT_FRAGMENTONBOARDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board_two, LAYOUT_FRAGMENTONBOARDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_subscription, LAYOUT_FRAGMENTPREMIUMSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner, LAYOUT_FRAGMENTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner_item, LAYOUT_FRAGMENTSCANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_setter, LAYOUT_FRAGMENTSETTINGSETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_weight_and_height, LAYOUT_FRAGMENTSETTINGSWEIGHTANDHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_and_height, LAYOUT_FRAGMENTWEIGHTANDHEIGHT);
  }

  /**
   * Lists the mappers of the libraries this module depends on. The capacity of 3 matches the three
   * entries added.
   */
  @Override
  public List<DataBinderMapper> getLibraryMappers() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each of these mappers resolves the layouts of its own module. This class answers those
    // layouts with null, so without these entries the framework would have no mapper able to bind
    // them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new client.boonbon.boonbonsdk.DataBinderMapperImpl());
    result.add(new app.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * This method has three outcomes. It returns null for a layoutId outside the table, and throws
   * RuntimeException when the root view has no tag. It throws IllegalArgumentException when the
   * tag is not the exact string for that layout. Example: R.layout.fragment_home looks up to 11,
   * so the view's tag must be "layout/fragment_home_0" and the result is a new HomeBinding. A tag
   * such as "layout/fragment_home_1" would throw, because each layout accepts exactly one tag
   * string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The resource id is turned into a dense local constant so the switch below can use fixed case
    // labels.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is at least 1, so this test is false exactly when the lookup failed and
    // returned 0.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. A missing tag therefore fails the same way for
      // all 29 layouts and gets its own message, separate from a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // equals is called on the string literal, not on the tag. The check never depends on the
          // tag's class, and a tag that is not a String simply fails to match.
          if ("layout/activity_main_0".equals(tag)) {
            // Binding classes do not always follow the layout names: activity_main builds
            // RootBinding and fragment_meals builds MealsHomeBinding. When tracing which class a
            // layout gets, follow this switch rather than the names.
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARD: {
          if ("layout/activity_on_board_0".equals(tag)) {
            return new OnBoardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new StartLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDDISH: {
          if ("layout/fragment_add_dish_0".equals(tag)) {
            return new AddDishLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_dish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMEALS: {
          if ("layout/fragment_add_meals_0".equals(tag)) {
            return new AddMealsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_meals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOG: {
          if ("layout/fragment_catalog_0".equals(tag)) {
            return new CatalogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHART: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new ChartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMYDISH: {
          if ("layout/fragment_edit_my_dish_0".equals(tag)) {
            return new EditDishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_my_dish is invalid. Received: " + tag);
        }
        // Both favorites layouts build FavoritesBinding2 and both my-product layouts build
        // MyProductBinding (each pair has the same views), and fragment_on_board_two builds
        // OnBoardBinding2. The suffixes do not follow the layout names, so check this switch
        // before renaming any of these classes.
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FavoritesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESBASE: {
          if ("layout/fragment_favorites_base_0".equals(tag)) {
            return new FavoritesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTMYPRODUCT: {
          if ("layout/fragment_list_my_product_0".equals(tag)) {
            return new ListMyProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_my_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEALS: {
          if ("layout/fragment_meals_0".equals(tag)) {
            return new MealsHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEALSPROPORTION: {
          if ("layout/fragment_meals_proportion_0".equals(tag)) {
            return new ProportionMealsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meals_proportion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPRODUCT: {
          if ("layout/fragment_my_product_0".equals(tag)) {
            return new MyProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPRODUCTNOCARD: {
          if ("layout/fragment_my_product_no_card_0".equals(tag)) {
            return new MyProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_product_no_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOPHOTO: {
          if ("layout/fragment_no_photo_0".equals(tag)) {
            return new NoPhotoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDACTIVITY: {
          if ("layout/fragment_on_board_activity_0".equals(tag)) {
            // fragment_on_board_activity builds ActivityUserLayoutBinding and fragment_scanner
            // builds ScannerPhotoBinding. Renaming either class means changing the matching case
            // here.
            return new ActivityUserLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDAGE: {
          if ("layout/fragment_on_board_age_0".equals(tag)) {
            return new AgeSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board_age is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDONE: {
          if ("layout/fragment_on_board_one_0".equals(tag)) {
            return new OnePageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDPLAN: {
          if ("layout/fragment_on_board_plan_0".equals(tag)) {
            return new PlanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDTWO: {
          if ("layout/fragment_on_board_two_0".equals(tag)) {
            return new OnBoardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMSUBSCRIPTION: {
          if ("layout/fragment_premium_subscription_0".equals(tag)) {
            return new PremiumSubscriptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNER: {
          if ("layout/fragment_scanner_0".equals(tag)) {
            // Each case either returns a binding or throws. The switch never falls through into
            // the next layout's case.
            return new ScannerPhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNERITEM: {
          if ("layout/fragment_scanner_item_0".equals(tag)) {
            return new ScannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSETTER: {
          if ("layout/fragment_setting_setter_0".equals(tag)) {
            return new SetterWeightHeightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_setter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSWEIGHTANDHEIGHT: {
          if ("layout/fragment_settings_weight_and_height_0".equals(tag)) {
            return new SettingsWeightHeightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_weight_and_height is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEIGHTANDHEIGHT: {
          if ("layout/fragment_weight_and_height_0".equals(tag)) {
            return new WeightHeightLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weight_and_height is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup returned 0. Each of the 29 constants the table can
    // yield has a case that returns or throws. The null lets the framework move on to the library
    // mappers.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup. That early return is what keeps the
   * views[0] access below within bounds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, only the first view's tag is checked, and only for being null. After
      // that check, and on every other path, the method returns null, so no binding is built from
      // a view array here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrToString(int localId) {
    return null;
  }
}
