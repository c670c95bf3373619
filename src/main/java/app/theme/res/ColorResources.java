/*
 * Lists named colour id values as public static int fields in a class whose private constructor
 * blocks instantiation. The fields are not final, so they are read at run time rather than copied
 * into callers, and any code may assign them. Every value here is distinct, and values rise
 * strictly as the names go up in character order, from 2131099648 at the top to 2131100877 at the
 * end. The gaps between neighbours vary, so each id must be referenced by name, never computed.
 */
package app.theme.res;

public final class ColorResources {
  private ColorResources() { }

  /**
   * First value, 2131099648. The next four fields follow in steps of one.
   */
  public static int abc_background_cache_hint_selector_material_dark = 2131099648;

  public static int abc_background_cache_hint_selector_material_light = 2131099649;

  public static int abc_btn_colored_borderless_text_material = 2131099650;

  public static int abc_btn_colored_text_material = 2131099651;

  public static int abc_color_highlight_material = 2131099652;

  /**
   * A step of three up from abc_color_highlight_material at 2131099652, one of the places where
   * the sequence skips values.
   */
  public static int abc_hint_foreground_material_dark = 2131099655;

  public static int abc_hint_foreground_material_light = 2131099656;

  public static int abc_primary_text_disable_only_material_dark = 2131099657;

  public static int abc_primary_text_disable_only_material_light = 2131099658;

  public static int abc_primary_text_material_dark = 2131099659;

  public static int abc_primary_text_material_light = 2131099660;

  public static int abc_search_url_text = 2131099661;

  public static int abc_search_url_text_normal = 2131099662;

  public static int abc_search_url_text_pressed = 2131099663;

  public static int abc_search_url_text_selected = 2131099664;

  public static int abc_secondary_text_material_dark = 2131099665;

  public static int abc_secondary_text_material_light = 2131099666;

  public static int abc_tint_btn_checkable = 2131099667;

  public static int abc_tint_default = 2131099668;

  public static int abc_tint_edittext = 2131099669;

  public static int abc_tint_seek_thumb = 2131099670;

  public static int abc_tint_spinner = 2131099671;

  public static int abc_tint_switch_track = 2131099672;

  /**
   * At 2131099673 and 2131099674, these continue a run of one-steps that starts at
   * abc_hint_foreground_material_dark.
   */
  public static int accent_material_dark = 2131099673;

  public static int accent_material_light = 2131099674;

  /**
   * A jump of sixteen from accent_material_light at 2131099674 to 2131099690.
   */
  public static int androidx_core_ripple_material_light = 2131099690;

  public static int androidx_core_secondary_text_default_material_light = 2131099691;

  public static int background_floating_material_dark = 2131099700;

  public static int background_floating_material_light = 2131099701;

  /**
   * At 2131099703, two above background_floating_material_light; its light twin follows at
   * 2131099704.
   */
  public static int background_material_dark = 2131099703;

  public static int background_material_light = 2131099704;

  public static int bright_foreground_disabled_material_dark = 2131099718;

  public static int bright_foreground_disabled_material_light = 2131099719;

  public static int bright_foreground_inverse_material_dark = 2131099720;

  public static int bright_foreground_inverse_material_light = 2131099721;

  public static int bright_foreground_material_dark = 2131099722;

  public static int bright_foreground_material_light = 2131099723;

  /**
   * Two above bright_foreground_material_light, which is at 2131099723.
   */
  public static int browser_actions_bg_grey = 2131099725;

  public static int browser_actions_divider_color = 2131099726;

  public static int browser_actions_text_color = 2131099727;

  public static int browser_actions_title_color = 2131099728;

  public static int button_material_dark = 2131099729;

  public static int button_material_light = 2131099730;

  public static int cardview_dark_background = 2131099743;

  public static int cardview_light_background = 2131099744;

  public static int cardview_shadow_end_color = 2131099745;

  public static int cardview_shadow_start_color = 2131099746;

  /**
   * The com_facebook group starts at 2131099788, 42 above cardview_shadow_start_color at
   * 2131099746.
   */
  public static int com_facebook_blue = 2131099788;

  public static int com_facebook_button_background_color = 2131099789;

  public static int com_facebook_button_background_color_disabled = 2131099790;

  public static int com_facebook_button_background_color_pressed = 2131099791;

  /**
   * A step of three up from com_facebook_button_background_color_pressed at 2131099791.
   */
  public static int com_facebook_button_text_color = 2131099794;

  public static int com_facebook_device_auth_text = 2131099795;

  public static int com_facebook_likeboxcountview_border_color = 2131099796;

  public static int com_facebook_likeboxcountview_text_color = 2131099797;

  public static int com_facebook_likeview_text_color = 2131099798;

  public static int com_facebook_primary_button_disabled_text_color = 2131099800;

  public static int com_facebook_primary_button_pressed_text_color = 2131099801;

  public static int com_facebook_primary_button_text_color = 2131099802;

  /**
   * Value 2131099804. The dim_foreground group after it starts at 2131099909, 105 higher.
   */
  public static int com_smart_login_code = 2131099804;

  public static int dim_foreground_disabled_material_dark = 2131099909;

  public static int dim_foreground_disabled_material_light = 2131099910;

  public static int dim_foreground_material_dark = 2131099911;

  public static int dim_foreground_material_light = 2131099912;

  /**
   * The error colours sit at 2131099916 and 2131099917; foreground_material_dark follows two steps
   * later at 2131099919.
   */
  public static int error_color_material_dark = 2131099916;

  public static int error_color_material_light = 2131099917;

  public static int foreground_material_dark = 2131099919;

  public static int foreground_material_light = 2131099920;

  public static int highlighted_text_material_dark = 2131099948;

  public static int highlighted_text_material_light = 2131099949;

  /**
   * Opens a second block at 2131100291, 342 above highlighted_text_material_light at 2131099949.
   */
  public static int material_blue_grey_800 = 2131100291;

  public static int material_blue_grey_900 = 2131100292;

  public static int material_blue_grey_950 = 2131100293;

  public static int material_deep_teal_200 = 2131100295;

  public static int material_deep_teal_500 = 2131100296;

  /**
   * Names compare as text, so material_grey_100, 300, 50, 600, 800, 850 and 900 take 2131100363
   * through 2131100369 in that order, which places 50 after 300.
   */
  public static int material_grey_100 = 2131100363;

  public static int material_grey_300 = 2131100364;

  public static int material_grey_50 = 2131100365;

  public static int material_grey_600 = 2131100366;

  public static int material_grey_800 = 2131100367;

  public static int material_grey_850 = 2131100368;

  public static int material_grey_900 = 2131100369;

  /**
   * The notification colours run from 2131100450 to 2131100452, 81 above material_grey_900.
   */
  public static int notification_action_color_filter = 2131100450;

  public static int notification_icon_bg_color = 2131100451;

  public static int notification_material_background_media_default_color = 2131100452;

  /**
   * The fields from primary_dark_material_dark through primary_text_disabled_material_light fill
   * 2131100478 to 2131100485 in steps of one.
   */
  public static int primary_dark_material_dark = 2131100478;

  public static int primary_dark_material_light = 2131100479;

  public static int primary_material_dark = 2131100480;

  public static int primary_material_light = 2131100481;

  public static int primary_text_default_material_dark = 2131100482;

  public static int primary_text_default_material_light = 2131100483;

  public static int primary_text_disabled_material_dark = 2131100484;

  public static int primary_text_disabled_material_light = 2131100485;

  /**
   * A jump of 359 from primary_text_disabled_material_light to 2131100844.
   */
  public static int ripple_material_dark = 2131100844;

  public static int ripple_material_light = 2131100845;

  public static int secondary_text_default_material_dark = 2131100848;

  public static int secondary_text_default_material_light = 2131100849;

  public static int secondary_text_disabled_material_dark = 2131100850;

  public static int secondary_text_disabled_material_light = 2131100851;

  /**
   * The six switch_thumb fields take 2131100857 to 2131100862 in character order, so disabled
   * comes before plain, which comes before normal.
   */
  public static int switch_thumb_disabled_material_dark = 2131100857;

  public static int switch_thumb_disabled_material_light = 2131100858;

  public static int switch_thumb_material_dark = 2131100859;

  public static int switch_thumb_material_light = 2131100860;

  public static int switch_thumb_normal_material_dark = 2131100861;

  public static int switch_thumb_normal_material_light = 2131100862;

  public static int tooltip_background_dark = 2131100876;

  /**
   * Last and highest value, 2131100877.
   */
  public static int tooltip_background_light = 2131100877;
}
