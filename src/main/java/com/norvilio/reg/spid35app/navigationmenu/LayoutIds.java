/*
 * Gives Java code constant copies of the tab host's three layout resource ids; the private
 * constructor prevents instances.
 */
package com.norvilio.reg.spid35app.navigationmenu;

import com.norvilio.reg.spid35app.R;

/**
 * Layouts of the tab host.
 */
public final class LayoutIds {
  public static final int activity_navigation_menu = R.layout.activity_navigation_menu;

  public static final int fragment_navigation_menu = R.layout.fragment_navigation_menu;

  public static final int fragment_navhost_home = R.layout.fragment_navhost_home;

  private LayoutIds() {
  }
}
