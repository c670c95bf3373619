/*
 * Holds twenty-three integer identifiers in mutable static fields of a class that cannot be
 * instantiated. They fall into the compat_ and notification_ name prefixes, plus
 * def_drawer_elevation.
 */
package app.resources4;

public final class DimenIds {
  private DimenIds() {}

  /**
   * The seven compat_ fields run consecutively from 2131165316 to 2131165322.
   */
  public static int compat_button_inset_horizontal_material = 2131165316;

  public static int compat_button_inset_vertical_material = 2131165317;

  public static int compat_button_padding_horizontal_material = 2131165318;

  public static int compat_button_padding_vertical_material = 2131165319;

  public static int compat_control_corner_material = 2131165320;

  public static int compat_notification_large_icon_max_height = 2131165321;

  public static int compat_notification_large_icon_max_width = 2131165322;

  /**
   * Stands apart from both groups at 2131165351, so it does not follow on from the compat_ values.
   */
  public static int def_drawer_elevation = 2131165351;

  /**
   * The fifteen notification_ fields run consecutively from 2131166012 to 2131166026. That run
   * holds only for the values as written, since the fields can be reassigned.
   */
  public static int notification_action_icon_size = 2131166012;

  public static int notification_action_text_size = 2131166013;

  public static int notification_big_circle_margin = 2131166014;

  public static int notification_content_margin_start = 2131166015;

  public static int notification_large_icon_height = 2131166016;

  public static int notification_large_icon_width = 2131166017;

  public static int notification_main_column_padding_top = 2131166018;

  public static int notification_media_narrow_margin = 2131166019;

  public static int notification_right_icon_size = 2131166020;

  public static int notification_right_side_padding_top = 2131166021;

  public static int notification_small_icon_background_padding = 2131166022;

  public static int notification_small_icon_size_as_large = 2131166023;

  public static int notification_subtext_size = 2131166024;

  public static int notification_top_pad = 2131166025;

  public static int notification_top_pad_large_text = 2131166026;
}
