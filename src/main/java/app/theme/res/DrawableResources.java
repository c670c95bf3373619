/*
 * Lists named drawable id values as public static int fields in a class that cannot be
 * instantiated. Because the fields are not final, they are read at run time and any code can
 * reassign them. Values are all distinct and climb strictly as the names go up in character order,
 * from 2131230756 to 2131231302. The gaps are uneven, so each id must be used by its name and
 * never computed from a neighbour.
 */
package app.theme.res;

public final class DrawableResources {
  private DrawableResources() { }

  /**
   * Lowest value. The run from here through abc_spinner_textfield_background_material at
   * 2131230818 rises by one per field.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230756;

  public static int abc_action_bar_item_background_material = 2131230757;

  public static int abc_btn_borderless_material = 2131230758;

  public static int abc_btn_check_material = 2131230759;

  /**
   * Character order puts abc_btn_check_material_anim, at 2131230760, before
   * abc_btn_check_to_on_mtrl_000, since m precedes t.
   */
  public static int abc_btn_check_material_anim = 2131230760;

  public static int abc_btn_check_to_on_mtrl_000 = 2131230761;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230762;

  public static int abc_btn_colored_material = 2131230763;

  public static int abc_btn_default_mtrl_shape = 2131230764;

  public static int abc_btn_radio_material = 2131230765;

  public static int abc_btn_radio_material_anim = 2131230766;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230767;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230768;

  /**
   * The suffixes 00001 and 00012 are compared as text, giving 2131230769 and 2131230770.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230769;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230770;

  public static int abc_cab_background_internal_bg = 2131230771;

  public static int abc_cab_background_top_material = 2131230772;

  public static int abc_cab_background_top_mtrl_alpha = 2131230773;

  public static int abc_control_background_material = 2131230774;

  public static int abc_dialog_material_background = 2131230775;

  public static int abc_edit_text_material = 2131230776;

  /**
   * The abc_ic_ fields run from 2131230777 to 2131230789 in steps of one, starting with ab_back
   * because its name sorts lowest.
   */
  public static int abc_ic_ab_back_material = 2131230777;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230778;

  public static int abc_ic_clear_material = 2131230779;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230780;

  public static int abc_ic_go_search_api_material = 2131230781;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230782;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230783;

  public static int abc_ic_menu_overflow_material = 2131230784;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230785;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230786;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230787;

  public static int abc_ic_search_api_material = 2131230788;

  public static int abc_ic_voice_search_api_material = 2131230789;

  /**
   * The holo and list drawables occupy 2131230790 to 2131230803, with each dark variant directly
   * before its light twin.
   */
  public static int abc_item_background_holo_dark = 2131230790;

  public static int abc_item_background_holo_light = 2131230791;

  public static int abc_list_divider_material = 2131230792;

  public static int abc_list_divider_mtrl_alpha = 2131230793;

  public static int abc_list_focused_holo = 2131230794;

  public static int abc_list_longpressed_holo = 2131230795;

  public static int abc_list_pressed_holo_dark = 2131230796;

  public static int abc_list_pressed_holo_light = 2131230797;

  public static int abc_list_selector_background_transition_holo_dark = 2131230798;

  public static int abc_list_selector_background_transition_holo_light = 2131230799;

  public static int abc_list_selector_disabled_holo_dark = 2131230800;

  public static int abc_list_selector_disabled_holo_light = 2131230801;

  public static int abc_list_selector_holo_dark = 2131230802;

  public static int abc_list_selector_holo_light = 2131230803;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230804;

  public static int abc_popup_background_mtrl_mult = 2131230805;

  public static int abc_ratingbar_indicator_material = 2131230806;

  public static int abc_ratingbar_material = 2131230807;

  public static int abc_ratingbar_small_material = 2131230808;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230809;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230810;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230811;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230812;

  public static int abc_scrubber_track_mtrl_alpha = 2131230813;

  public static int abc_seekbar_thumb_material = 2131230814;

  public static int abc_seekbar_tick_mark_material = 2131230815;

  public static int abc_seekbar_track_material = 2131230816;

  public static int abc_spinner_mtrl_am_alpha = 2131230817;

  public static int abc_spinner_textfield_background_material = 2131230818;

  /**
   * A step of three up from abc_spinner_textfield_background_material at 2131230818.
   */
  public static int abc_switch_thumb_material = 2131230821;

  public static int abc_switch_track_mtrl_alpha = 2131230822;

  public static int abc_tab_indicator_material = 2131230823;

  public static int abc_tab_indicator_mtrl_alpha = 2131230824;

  public static int abc_text_cursor_material = 2131230825;

  /**
   * A step of four up from abc_text_cursor_material at 2131230825.
   */
  public static int abc_textfield_activated_mtrl_alpha = 2131230829;

  public static int abc_textfield_default_mtrl_alpha = 2131230830;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230831;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230832;

  public static int abc_textfield_search_material = 2131230833;

  /**
   * Value 2131230834 ends the abc_ run.
   */
  public static int abc_vector_test = 2131230834;

  /**
   * The btn_ group starts at 2131230843, nine above abc_vector_test.
   */
  public static int btn_checkbox_checked_mtrl = 2131230843;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230844;

  public static int btn_checkbox_unchecked_mtrl = 2131230845;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230846;

  /**
   * The radio drawables take 2131230847 to 2131230850, right after
   * btn_checkbox_unchecked_to_checked_mtrl_animation at 2131230846.
   */
  public static int btn_radio_off_mtrl = 2131230847;

  public static int btn_radio_off_to_on_mtrl_animation = 2131230848;

  public static int btn_radio_on_mtrl = 2131230849;

  public static int btn_radio_on_to_off_mtrl_animation = 2131230850;

  /**
   * The com_facebook drawables start at 2131230858, eight above
   * btn_radio_on_to_off_mtrl_animation.
   */
  public static int com_facebook_auth_dialog_background = 2131230858;

  public static int com_facebook_auth_dialog_cancel_background = 2131230859;

  public static int com_facebook_auth_dialog_header_background = 2131230860;

  public static int com_facebook_button_background = 2131230861;

  public static int com_facebook_button_icon = 2131230862;

  public static int com_facebook_button_like_background = 2131230863;

  public static int com_facebook_button_like_icon_selected = 2131230864;

  /**
   * A step of four up from com_facebook_button_like_icon_selected at 2131230864.
   */
  public static int com_facebook_close = 2131230868;

  public static int com_facebook_favicon_blue = 2131230869;

  /**
   * A second block begins at 2131231211, 342 above com_facebook_favicon_blue at 2131230869.
   */
  public static int notification_action_background = 2131231211;

  /**
   * At 2131231212, this comes before notification_bg_low because a name that is a prefix of
   * another sorts first.
   */
  public static int notification_bg = 2131231212;

  public static int notification_bg_low = 2131231213;

  public static int notification_bg_low_normal = 2131231214;

  public static int notification_bg_low_pressed = 2131231215;

  /**
   * At 2131231216, this sorts after the three notification_bg_low fields because l precedes n.
   */
  public static int notification_bg_normal = 2131231216;

  public static int notification_bg_normal_pressed = 2131231217;

  public static int notification_icon_background = 2131231218;

  /**
   * A step of two up from notification_icon_background at 2131231218.
   */
  public static int notification_template_icon_bg = 2131231220;

  public static int notification_template_icon_low_bg = 2131231221;

  public static int notification_tile_bg = 2131231222;

  /**
   * Sorts after every notification_ name because, after the shared prefix notif, i precedes y;
   * this gives 2131231223.
   */
  public static int notify_panel_notification_icon_bg = 2131231223;

  /**
   * At 2131231301, 78 above notify_panel_notification_icon_bg.
   */
  public static int tooltip_frame_dark = 2131231301;

  /**
   * Highest value in the class, 2131231302.
   */
  public static int tooltip_frame_light = 2131231302;
}
