/*
 * Maps this app's layout resource ids to their generated binding classes, and maps root-view tags
 * back to layout ids. getDataBinder first turns a layout resource id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one expected
 * for that layout and constructs the matching BindingImpl. getLayoutId and convertBrIdToString
 * answer the reverse questions from two nested tables built on first use, and collectDependencies
 * hands the base adapters mapper to the caller. Every layout appears four times (a LAYOUT_
 * constant, a lookup entry, a switch case and a tag entry), so adding one means touching all four.
 */
package cn.melmemex.clockinl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.melmemex.clockinl.databinding.GoodsItemBindingImpl;
import cn.melmemex.clockinl.databinding.MockHistoryItemBindingImpl;
import cn.melmemex.clockinl.databinding.MockFragmentBindingImpl;
import cn.melmemex.clockinl.databinding.SelectMockHistoryActivityBindingImpl;
import cn.melmemex.clockinl.databinding.PayActivityBindingImpl;
import cn.melmemex.clockinl.databinding.TitleViewBindingImpl;
import cn.melmemex.clockinl.databinding.LoginActivityBindingImpl;
import cn.melmemex.clockinl.databinding.PhoneLoginActivityBindingImpl;
import cn.melmemex.clockinl.databinding.RequestPwdLoginAuthActivityBindingImpl;
import cn.melmemex.clockinl.databinding.BindPhoneActivityBindingImpl;
import cn.melmemex.clockinl.databinding.AccountSettingsActivityBindingImpl;
import cn.melmemex.clockinl.databinding.ResetPasswordActivityBindingImpl;
import cn.melmemex.clockinl.databinding.SearchAddrActivityBindingImpl;
import cn.melmemex.clockinl.databinding.SearchResultItemBindingImpl;
import cn.melmemex.clockinl.databinding.AmapPickupActivityBindingImpl;
import cn.melmemex.clockinl.databinding.TencentMapPickupActivityBindingImpl;
import cn.melmemex.clockinl.databinding.PickupActivityBindingImpl;
import cn.melmemex.clockinl.databinding.SplashActivityBindingImpl;
import cn.melmemex.clockinl.databinding.MainActivityBindingImpl;
import cn.melmemex.clockinl.databinding.MineFragmentBindingImpl;
import cn.melmemex.clockinl.databinding.FeedbackActivityBindingImpl;
import cn.melmemex.clockinl.databinding.WebViewActivityBindingImpl;
import cn.melmemex.clockinl.databinding.PermissionMgrActivityBindingImpl;
import galbedex.lib.databinding.RefundFragmentBindingImpl;
import cn.melmemex.clockinl.databinding.ClockinFragmentBindingImpl;
import cn.melmemex.clockinl.databinding.EditClockActivityBindingImpl;
import cn.melmemex.clockinl.databinding.ClockInGenerateActivityBindingImpl;
import cn.melmemex.clockinl.databinding.WaterMaskSettingsActivityBindingImpl;

import cn.melmemex.clockinl.databinding.FunctionFragmentBindingImpl;
import cn.melmemex.clockinl.databinding.CartoonActivityBindingImpl;
import cn.melmemex.clockinl.databinding.MattingActivityBindingImpl;
import cn.melmemex.clockinl.databinding.FilterActivityBindingImpl;
import cn.melmemex.clockinl.databinding.FilterItemBindingImpl;

/** The app module's mapper: layout id -> binding class, as the data binding compiler writes it. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants need only be positive and distinct. 0 is what SparseIntArray.get
   * returns for an unknown key, and two equal values would be duplicate case labels that do not
   * compile. Grouping them into runs such as 701 to 706 has no effect on lookup.
   */
  private static final int LAYOUT_MOCKHISTORYITEM = 1;

  private static final int LAYOUT_TITLEVIEW = 2;

  private static final int LAYOUT_MOCKFRAGMENT = 1201;

  private static final int LAYOUT_SELECTMOCKHISTORYACTIVITY = 1202;

  private static final int LAYOUT_LOGINACTIVITY = 701;

  private static final int LAYOUT_PHONELOGINACTIVITY = 702;

  private static final int LAYOUT_REQUESTPWDLOGINAUTHACTIVITY = 703;

  private static final int LAYOUT_BINDPHONEACTIVITY = 704;

  private static final int LAYOUT_ACCOUNTSETTINGSACTIVITY = 705;

  private static final int LAYOUT_RESETPASSWORDACTIVITY = 706;

  private static final int LAYOUT_SEARCHADDRACTIVITY = 1101;

  private static final int LAYOUT_SEARCHRESULTITEM = 1102;

  private static final int LAYOUT_AMAPPICKUPACTIVITY = 1103;

  private static final int LAYOUT_TENCENTMAPPICKUPACTIVITY = 1104;

  private static final int LAYOUT_PICKUPACTIVITY = 1105;

  private static final int LAYOUT_SPLASHACTIVITY = 601;

  /**
   * The values are not declared in numeric order; 3 and 4 sit here after the 600 and 1100 runs. A
   * new constant must be checked against the whole list, not just its neighbours.
   */
  private static final int LAYOUT_GOODSITEM = 3;

  private static final int LAYOUT_PAYACTIVITY = 4;

  private static final int LAYOUT_MAINACTIVITY = 801;

  private static final int LAYOUT_MINEFRAGMENT = 802;

  private static final int LAYOUT_FEEDBACKACTIVITY = 803;

  private static final int LAYOUT_WEBVIEWACTIVITY = 804;

  private static final int LAYOUT_PERMISSIONMGRACTIVITY = 805;

  private static final int LAYOUT_REFUNDFRAGMENT = 806;

  /**
   * 5 to 8 continue the low run started by 1 to 4, so the low run covers 1 to 8 with no gaps.
   */
  private static final int LAYOUT_CLOCKINFRAGMENT = 5;

  private static final int LAYOUT_EDITCLOCKACTIVITY = 6;

  private static final int LAYOUT_CLOCKINGENERATEACTIVITY = 7;

  private static final int LAYOUT_WATERMASKSETTINGSACTIVITY = 8;

  /**
   * 1301 to 1305 follow 1201 and 1202; within each run the values are consecutive.
   */
  private static final int LAYOUT_FUNCTIONFRAGMENT = 1301;

  private static final int LAYOUT_CARTOONACTIVITY = 1302;

  private static final int LAYOUT_MATTINGACTIVITY = 1303;

  private static final int LAYOUT_FILTERACTIVITY = 1304;

  private static final int LAYOUT_FILTERITEM = 1305;

  /**
   * Maps layout resource id to local constant. The constructor argument is only an initial
   * capacity; the table grows as the static block adds its 33 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    // Filled once when the class initializes, before any getDataBinder call can read it. The order
    // of the put calls does not matter because entries are found by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mock_history_item, LAYOUT_MOCKHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_view, LAYOUT_TITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mock_fragment, LAYOUT_MOCKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_mock_history_activity, LAYOUT_SELECTMOCKHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_login_activity, LAYOUT_PHONELOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_pwd_login_auth_activity, LAYOUT_REQUESTPWDLOGINAUTHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_phone_activity, LAYOUT_BINDPHONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_settings_activity, LAYOUT_ACCOUNTSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_activity, LAYOUT_RESETPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_addr_activity, LAYOUT_SEARCHADDRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_item, LAYOUT_SEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.amap_pickup_activity, LAYOUT_AMAPPICKUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tencent_map_pickup_activity, LAYOUT_TENCENTMAPPICKUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_activity, LAYOUT_PICKUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.function_fragment, LAYOUT_FUNCTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cartoon_activity, LAYOUT_CARTOONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.matting_activity, LAYOUT_MATTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_activity, LAYOUT_FILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item, LAYOUT_FILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clockin_fragment, LAYOUT_CLOCKINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_clock_activity, LAYOUT_EDITCLOCKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_in_generate_activity, LAYOUT_CLOCKINGENERATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.water_mask_settings_activity, LAYOUT_WATERMASKSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_item, LAYOUT_GOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_activity, LAYOUT_PAYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_mgr_activity, LAYOUT_PERMISSIONMGRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refund_fragment, LAYOUT_REFUNDFRAGMENT);
  }

  /**
   * Entry point for single-root layouts: the caller passes the inflated root view and its layout
   * resource id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.login_activity yields 701. A layout this table lacks yields 0, which skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so an unknown layout whose root has no tag
      // still gets null rather than an exception.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose root has no tag cannot be matched to its expected tag, so the call
        // fails instead of guessing.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with the suffix _0, and passes the
      // component and view to that binding's public constructor, which maps the child views
      // itself.
      switch (localizedLayoutId) {
        case LAYOUT_MOCKHISTORYITEM:
          // Calling equals on the literal means a tag of another type, or a differing string such
          // as layout/mock_history_item_1, fails the test and falls through to the exception
          // below.
          if ("layout/mock_history_item_0".equals(tag)) {
            return new MockHistoryItemBindingImpl(component, view);
          }
          // The exception leaves this call for a layout this module lists, so no null is returned
          // and the caller gets no fallback result for it.
          throw new IllegalArgumentException("The tag for mock_history_item is invalid. Received: " + tag);
        case LAYOUT_TITLEVIEW:
          if ("layout/title_view_0".equals(tag)) {
            return new TitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_view is invalid. Received: " + tag);
        case LAYOUT_MOCKFRAGMENT:
          if ("layout/mock_fragment_0".equals(tag)) {
            return new MockFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mock_fragment is invalid. Received: " + tag);
        case LAYOUT_SELECTMOCKHISTORYACTIVITY:
          if ("layout/select_mock_history_activity_0".equals(tag)) {
            return new SelectMockHistoryActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_mock_history_activity is invalid. Received: " + tag);
        case LAYOUT_LOGINACTIVITY:
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        case LAYOUT_PHONELOGINACTIVITY:
          if ("layout/phone_login_activity_0".equals(tag)) {
            return new PhoneLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_login_activity is invalid. Received: " + tag);
        case LAYOUT_REQUESTPWDLOGINAUTHACTIVITY:
          if ("layout/request_pwd_login_auth_activity_0".equals(tag)) {
            return new RequestPwdLoginAuthActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_pwd_login_auth_activity is invalid. Received: " + tag);
        case LAYOUT_BINDPHONEACTIVITY:
          if ("layout/bind_phone_activity_0".equals(tag)) {
            return new BindPhoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_activity is invalid. Received: " + tag);
        case LAYOUT_ACCOUNTSETTINGSACTIVITY:
          if ("layout/account_settings_activity_0".equals(tag)) {
            return new AccountSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_settings_activity is invalid. Received: " + tag);
        case LAYOUT_RESETPASSWORDACTIVITY:
          if ("layout/reset_password_activity_0".equals(tag)) {
            return new ResetPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password_activity is invalid. Received: " + tag);
        case LAYOUT_SEARCHADDRACTIVITY:
          if ("layout/search_addr_activity_0".equals(tag)) {
            return new SearchAddrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_addr_activity is invalid. Received: " + tag);
        case LAYOUT_SEARCHRESULTITEM:
          if ("layout/search_result_item_0".equals(tag)) {
            return new SearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_item is invalid. Received: " + tag);
        case LAYOUT_AMAPPICKUPACTIVITY:
          if ("layout/amap_pickup_activity_0".equals(tag)) {
            return new AmapPickupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for amap_pickup_activity is invalid. Received: " + tag);
        case LAYOUT_TENCENTMAPPICKUPACTIVITY:
          if ("layout/tencent_map_pickup_activity_0".equals(tag)) {
            return new TencentMapPickupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tencent_map_pickup_activity is invalid. Received: " + tag);
        case LAYOUT_PICKUPACTIVITY:
          if ("layout/pickup_activity_0".equals(tag)) {
            return new PickupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_activity is invalid. Received: " + tag);
        case LAYOUT_SPLASHACTIVITY:
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        case LAYOUT_FUNCTIONFRAGMENT:
          if ("layout/function_fragment_0".equals(tag)) {
            return new FunctionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for function_fragment is invalid. Received: " + tag);
        case LAYOUT_CARTOONACTIVITY:
          if ("layout/cartoon_activity_0".equals(tag)) {
            return new CartoonActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cartoon_activity is invalid. Received: " + tag);
        case LAYOUT_MATTINGACTIVITY:
          if ("layout/matting_activity_0".equals(tag)) {
            return new MattingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for matting_activity is invalid. Received: " + tag);
        case LAYOUT_FILTERACTIVITY:
          if ("layout/filter_activity_0".equals(tag)) {
            return new FilterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_activity is invalid. Received: " + tag);
        case LAYOUT_FILTERITEM:
          if ("layout/filter_item_0".equals(tag)) {
            return new FilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_item is invalid. Received: " + tag);
        // Case order is free because the switch dispatches on the constant's value; it need not
        // follow the declarations or the lookup table.
        case LAYOUT_CLOCKINFRAGMENT:
          if ("layout/clockin_fragment_0".equals(tag)) {
            return new ClockinFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clockin_fragment is invalid. Received: " + tag);
        case LAYOUT_EDITCLOCKACTIVITY:
          if ("layout/edit_clock_activity_0".equals(tag)) {
            return new EditClockActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_clock_activity is invalid. Received: " + tag);
        case LAYOUT_CLOCKINGENERATEACTIVITY:
          if ("layout/clock_in_generate_activity_0".equals(tag)) {
            return new ClockInGenerateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clock_in_generate_activity is invalid. Received: " + tag);
        case LAYOUT_WATERMASKSETTINGSACTIVITY:
          if ("layout/water_mask_settings_activity_0".equals(tag)) {
            return new WaterMaskSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for water_mask_settings_activity is invalid. Received: " + tag);
        case LAYOUT_GOODSITEM:
          if ("layout/goods_item_0".equals(tag)) {
            return new GoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
        case LAYOUT_MAINACTIVITY:
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        case LAYOUT_MINEFRAGMENT:
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        case LAYOUT_FEEDBACKACTIVITY:
          if ("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        case LAYOUT_WEBVIEWACTIVITY:
          if ("layout/web_view_activity_0".equals(tag)) {
            return new WebViewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
        case LAYOUT_PERMISSIONMGRACTIVITY:
          if ("layout/permission_mgr_activity_0".equals(tag)) {
            return new PermissionMgrActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_mgr_activity is invalid. Received: " + tag);
        // The one case whose binding class comes from the galbedex.lib.databinding package, while
        // its key is still this app's R.layout.refund_fragment.
        case LAYOUT_REFUNDFRAGMENT:
          if ("layout/refund_fragment_0".equals(tag)) {
            return new RefundFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_fragment is invalid. Received: " + tag);
        case LAYOUT_PAYACTIVITY:
          if ("layout/pay_activity_0".equals(tag)) {
            return new PayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for layouts missing from the lookup; null tells the caller that this mapper
    // does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // only <merge> layouts come here; this app has none
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag such as layout/pay_activity_0 into
   * R.layout.pay_activity.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag without touching InnerLayoutIdLookup, so that class is not
    // initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    // First access here runs InnerLayoutIdLookup's static initializer, so the 33 tag entries are
    // built only when a caller first asks for a layout id.
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing entry would throw NullPointerException, so a miss becomes 0, the same
    // value returned for a null tag.
    return id == null ? 0 : id;
  }

  /**
   * Example: BR.viewModel, which is 10, gives "viewModel"; an id with no entry, such as 2, gives
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup, so its table is not built until a name is
    // requested.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new one-element list on each call, holding a new base adapters mapper for the caller
   * to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a binding variable id to its name, with one entry for each of the five BR fields. The
   * table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * 3 is only a starting capacity; SparseArray grows to hold the five entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(3);

    static {
      // BR._all is listed like any variable, so id 0 resolves to its own name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.goods, "goods");
      sKeys.put(BR.useOrigin, "useOrigin");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Maps a root tag to its layout resource id, the inverse of the tag strings tested in
   * getDataBinder. Each key must match its case's literal exactly, or getLayoutId and
   * getDataBinder disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 2 is only a hint; the HashMap resizes as the 33 puts run.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(2);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", the same form the matching
      // switch case compares against.
      sKeys.put("layout/mock_history_item_0", R.layout.mock_history_item);
      sKeys.put("layout/title_view_0", R.layout.title_view);
      sKeys.put("layout/mock_fragment_0", R.layout.mock_fragment);
      sKeys.put("layout/select_mock_history_activity_0", R.layout.select_mock_history_activity);
      sKeys.put("layout/login_activity_0", R.layout.login_activity);
      sKeys.put("layout/phone_login_activity_0", R.layout.phone_login_activity);
      sKeys.put("layout/request_pwd_login_auth_activity_0", R.layout.request_pwd_login_auth_activity);
      sKeys.put("layout/bind_phone_activity_0", R.layout.bind_phone_activity);
      sKeys.put("layout/account_settings_activity_0", R.layout.account_settings_activity);
      sKeys.put("layout/reset_password_activity_0", R.layout.reset_password_activity);
      sKeys.put("layout/search_addr_activity_0", R.layout.search_addr_activity);
      sKeys.put("layout/search_result_item_0", R.layout.search_result_item);
      sKeys.put("layout/amap_pickup_activity_0", R.layout.amap_pickup_activity);
      sKeys.put("layout/tencent_map_pickup_activity_0", R.layout.tencent_map_pickup_activity);
      sKeys.put("layout/pickup_activity_0", R.layout.pickup_activity);
      sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
      sKeys.put("layout/function_fragment_0", R.layout.function_fragment);
      sKeys.put("layout/cartoon_activity_0", R.layout.cartoon_activity);
      sKeys.put("layout/matting_activity_0", R.layout.matting_activity);
      sKeys.put("layout/filter_activity_0", R.layout.filter_activity);
      sKeys.put("layout/filter_item_0", R.layout.filter_item);
      sKeys.put("layout/clockin_fragment_0", R.layout.clockin_fragment);
      sKeys.put("layout/edit_clock_activity_0", R.layout.edit_clock_activity);
      sKeys.put("layout/clock_in_generate_activity_0", R.layout.clock_in_generate_activity);
      sKeys.put("layout/water_mask_settings_activity_0", R.layout.water_mask_settings_activity);
      sKeys.put("layout/goods_item_0", R.layout.goods_item);
      sKeys.put("layout/pay_activity_0", R.layout.pay_activity);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
      sKeys.put("layout/feedback_activity_0", R.layout.feedback_activity);
      sKeys.put("layout/web_view_activity_0", R.layout.web_view_activity);
      sKeys.put("layout/permission_mgr_activity_0", R.layout.permission_mgr_activity);
      sKeys.put("layout/refund_fragment_0", R.layout.refund_fragment);
    }
  }
}
