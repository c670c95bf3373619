/*
 * Exposes five view ids from the tab host's layouts as Java constants copied from R.id; the
 * private constructor prevents instances.
 */
package com.norvilio.reg.spid35app.navigationmenu;

import com.norvilio.reg.spid35app.R;

/**
 * Views of the tab host's layouts.
 */
public final class ViewIds {
  public static final int menuhome_nav_host = R.id.menuhome_nav_host;

  public static final int bottomNav = R.id.bottomNav;

  public static final int bottom_nav_container = R.id.bottom_nav_container;

  public static final int viewPager = R.id.viewPager;

  public static final int nested_nav_host_fragment_home = R.id.nested_nav_host_fragment_home;

  private ViewIds() {
  }
}
