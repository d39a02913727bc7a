/*
 * Resolves the app's data-binding layouts to their nine generated binding classes and back.
 * getDataBinder turns a resource layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag to be the exact string expected for that
 * layout, and then constructs the matching binding. getLayoutId maps such a tag back to its
 * resource id. convertBrIdToString names the three bindable ids, and collectDependencies adds the
 * base-adapters mapper of the data-binding library. Every table is static, is filled once when its
 * class initializes, and is never changed afterwards.
 */
package de.calbezo.urlaubsguru;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.calbezo.urlaubsguru.databinding.DealListItemBindingImpl;
import de.calbezo.urlaubsguru.databinding.DealListViewBindingImpl;
import de.calbezo.urlaubsguru.databinding.FilteredStreamViewBindingImpl;
import de.calbezo.urlaubsguru.databinding.ImprintViewBindingImpl;
import de.calbezo.urlaubsguru.databinding.LoginEmailForgotPwViewBindingImpl;
import de.calbezo.urlaubsguru.databinding.LoginEmailNewPasswordBindingImpl;
import de.calbezo.urlaubsguru.databinding.LoginEmailViewBindingImpl;
import de.calbezo.urlaubsguru.databinding.RaffleViewBindingImpl;
import de.calbezo.urlaubsguru.databinding.RegistrationEmailViewBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding class. A layout's root carries the tag
 * "layout/NAME_0", which is checked before the binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not own. No constant may therefore be 0.
   */
  private static final int LAYOUT_DEALLISTITEM = 1;

  private static final int LAYOUT_DEALLISTVIEW = 2;

  private static final int LAYOUT_FILTEREDSTREAMVIEW = 3;

  private static final int LAYOUT_IMPRINTVIEW = 4;

  private static final int LAYOUT_LOGINEMAILFORGOTPWVIEW = 5;

  private static final int LAYOUT_LOGINEMAILNEWPASSWORD = 6;

  private static final int LAYOUT_LOGINEMAILVIEW = 7;

  private static final int LAYOUT_RAFFLEVIEW = 8;

  private static final int LAYOUT_REGISTRATIONEMAILVIEW = 9;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants; capacity 9 fits the nine
   * puts below. Every value put here needs a case in the getDataBinder switch, or that layout
   * falls through to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // The static block runs at class initialization, before any getDataBinder call can read the
    // table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.deal_list_item, LAYOUT_DEALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.deal_list_view, LAYOUT_DEALLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.filtered_stream_view, LAYOUT_FILTEREDSTREAMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.imprint_view, LAYOUT_IMPRINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.login_email_forgot_pw_view, LAYOUT_LOGINEMAILFORGOTPWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.login_email_new_password, LAYOUT_LOGINEMAILNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.login_email_view, LAYOUT_LOGINEMAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.raffle_view, LAYOUT_RAFFLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.calbezo.urlaubsguru.R.layout.registration_email_view, LAYOUT_REGISTRATIONEMAILVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not put in the static block comes back as 0, which skips the tag check and
    // returns null. Example: R.layout.raffle_view gives 8 and reaches the raffle case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is fetched only once the layout is known to be one of the nine. A missing tag
      // fails with RuntimeException, and a tag with the wrong text fails with
      // IllegalArgumentException in the case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DEALLISTITEM: {
          // equals is called on the literal, so a tag of any type is compared without a cast and
          // without a null risk. Anything but this exact string falls through to the throw.
          if ("layout/deal_list_item_0".equals(tag)) {
            return new DealListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deal_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALLISTVIEW: {
          if ("layout/deal_list_view_0".equals(tag)) {
            return new DealListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deal_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTEREDSTREAMVIEW: {
          if ("layout/filtered_stream_view_0".equals(tag)) {
            return new FilteredStreamViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filtered_stream_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPRINTVIEW: {
          if ("layout/imprint_view_0".equals(tag)) {
            return new ImprintViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for imprint_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINEMAILFORGOTPWVIEW: {
          if ("layout/login_email_forgot_pw_view_0".equals(tag)) {
            return new LoginEmailForgotPwViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_email_forgot_pw_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINEMAILNEWPASSWORD: {
          if ("layout/login_email_new_password_0".equals(tag)) {
            return new LoginEmailNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_email_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINEMAILVIEW: {
          if ("layout/login_email_view_0".equals(tag)) {
            return new LoginEmailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_email_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RAFFLEVIEW: {
          if ("layout/raffle_view_0".equals(tag)) {
            return new RaffleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for raffle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONEMAILVIEW: {
          if ("layout/registration_email_view_0".equals(tag)) {
            return new RegistrationEmailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_email_view is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root, so none binds several root views.
    if(views == null || views.length == 0) {
      // A null or empty array returns here, before views[0] is read, so the index below cannot go
      // out of range.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same answer as a tag that is not in the table.
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built on the first call here rather
    // than when this class loads. Example: "layout/raffle_view_0" yields R.layout.raffle_view; any
    // other string yields null from the map and then 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id other than 0, 1 or 2, and that null is passed on
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding one newly built mapper is returned on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keyed by bindable id. It is filled once, when convertBrIdToString first touches this nested
     * class.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "deal");
      sKeys.put(2, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must be exactly the tag literals that getDataBinder compares against, each paired with
     * the same layout as in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise getLayoutId and getDataBinder
     * disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/deal_list_item_0", de.calbezo.urlaubsguru.R.layout.deal_list_item);
      sKeys.put("layout/deal_list_view_0", de.calbezo.urlaubsguru.R.layout.deal_list_view);
      sKeys.put("layout/filtered_stream_view_0", de.calbezo.urlaubsguru.R.layout.filtered_stream_view);
      sKeys.put("layout/imprint_view_0", de.calbezo.urlaubsguru.R.layout.imprint_view);
      sKeys.put("layout/login_email_forgot_pw_view_0", de.calbezo.urlaubsguru.R.layout.login_email_forgot_pw_view);
      sKeys.put("layout/login_email_new_password_0", de.calbezo.urlaubsguru.R.layout.login_email_new_password);
      sKeys.put("layout/login_email_view_0", de.calbezo.urlaubsguru.R.layout.login_email_view);
      sKeys.put("layout/raffle_view_0", de.calbezo.urlaubsguru.R.layout.raffle_view);
      sKeys.put("layout/registration_email_view_0", de.calbezo.urlaubsguru.R.layout.registration_email_view);
    }
  }
}
