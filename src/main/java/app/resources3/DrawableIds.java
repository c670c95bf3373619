/*
 * Maps drawable names to int IDs, one public static field per name, with no methods and no logic
 * beyond field initializers that run once when the class is first initialized. Across the file the
 * names follow character order and the values rise strictly with them, so no two fields share a
 * value. The values skip numbers in places, so a value cannot be found by adding one to its
 * neighbour. The fields are not final, so any code can overwrite one, and every later read by any
 * caller sees the new number.
 */
package app.resources3;

/**
 * Resource IDs of drawables.
 */
public final class DrawableIds {

  /**
   * The smallest value in the class. In decimal it is 2131230756 (0x7f080000 is 2131230720, plus
   * 0x24 is 36). Every value here is below 0x80000000, so all of them stay positive as Java ints.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080024;

  public static int abc_action_bar_item_background_material = 0x7f080025;

  public static int abc_btn_borderless_material = 0x7f080026;

  /**
   * Runs of related names get consecutive values. This one is exactly one more than
   * abc_btn_borderless_material (0x27 minus 0x26), and the _anim variant two lines down takes the
   * next number.
   */
  public static int abc_btn_check_material = 0x7f080027;

  public static int abc_btn_check_material_anim = 0x7f080028;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080029;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002a;

  public static int abc_btn_colored_material = 0x7f08002b;

  public static int abc_btn_default_mtrl_shape = 0x7f08002c;

  public static int abc_btn_radio_material = 0x7f08002d;

  public static int abc_btn_radio_material_anim = 0x7f08002e;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08002f;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080030;

  /**
   * The value order follows character order rather than numeric order of the suffix. 00001 sorts
   * before 00012 here, and the two values differ by one.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080031;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080032;

  public static int abc_cab_background_internal_bg = 0x7f080033;

  public static int abc_cab_background_top_material = 0x7f080034;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080035;

  public static int abc_control_background_material = 0x7f080036;

  public static int abc_dialog_material_background = 0x7f080037;

  public static int abc_edit_text_material = 0x7f080038;

  public static int abc_ic_ab_back_material = 0x7f080039;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003a;

  public static int abc_ic_clear_material = 0x7f08003b;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08003c;

  public static int abc_ic_go_search_api_material = 0x7f08003d;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003e;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08003f;

  public static int abc_ic_menu_overflow_material = 0x7f080040;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080041;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080042;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080043;

  public static int abc_ic_search_api_material = 0x7f080044;

  public static int abc_ic_voice_search_api_material = 0x7f080045;

  public static int abc_item_background_holo_dark = 0x7f080046;

  public static int abc_item_background_holo_light = 0x7f080047;

  public static int abc_list_divider_material = 0x7f080048;

  public static int abc_list_divider_mtrl_alpha = 0x7f080049;

  public static int abc_list_focused_holo = 0x7f08004a;

  public static int abc_list_longpressed_holo = 0x7f08004b;

  public static int abc_list_pressed_holo_dark = 0x7f08004c;

  public static int abc_list_pressed_holo_light = 0x7f08004d;

  /**
   * Character order puts "background_transition" before "disabled" and "holo" within the
   * abc_list_selector names. The dark and light pair for each stays adjacent, at 0x4e and 0x4f.
   */
  public static int abc_list_selector_background_transition_holo_dark = 0x7f08004e;

  public static int abc_list_selector_background_transition_holo_light = 0x7f08004f;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080050;

  public static int abc_list_selector_disabled_holo_light = 0x7f080051;

  public static int abc_list_selector_holo_dark = 0x7f080052;

  public static int abc_list_selector_holo_light = 0x7f080053;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080054;

  public static int abc_popup_background_mtrl_mult = 0x7f080055;

  public static int abc_ratingbar_indicator_material = 0x7f080056;

  public static int abc_ratingbar_material = 0x7f080057;

  public static int abc_ratingbar_small_material = 0x7f080058;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080059;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005a;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005b;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08005c;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f08005d;

  public static int abc_seekbar_thumb_material = 0x7f08005e;

  public static int abc_seekbar_tick_mark_material = 0x7f08005f;

  public static int abc_seekbar_track_material = 0x7f080060;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080061;

  public static int abc_spinner_textfield_background_material = 0x7f080062;

  public static int abc_star_black_48dp = 0x7f080063;

  public static int abc_star_half_black_48dp = 0x7f080064;

  public static int abc_switch_thumb_material = 0x7f080065;

  public static int abc_switch_track_mtrl_alpha = 0x7f080066;

  public static int abc_tab_indicator_material = 0x7f080067;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f080068;

  public static int abc_text_cursor_material = 0x7f080069;

  public static int abc_text_select_handle_left_mtrl = 0x7f08006a;

  public static int abc_text_select_handle_middle_mtrl = 0x7f08006b;

  public static int abc_text_select_handle_right_mtrl = 0x7f08006c;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f08006d;

  public static int abc_textfield_default_mtrl_alpha = 0x7f08006e;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08006f;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080070;

  public static int abc_textfield_search_material = 0x7f080071;

  /**
   * The abc_ names end here at 0x72. The two avd_ entries that follow continue the same run
   * without a break, at 0x73 and 0x74.
   */
  public static int abc_vector_test = 0x7f080072;

  public static int avd_hide_password = 0x7f080073;

  public static int avd_show_password = 0x7f080074;

  /**
   * The first break in the sequence is here. The value jumps from 0x74 on the line above to 0x7b,
   * a step of 7, so code must not assume values are dense.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08007b;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007c;

  public static int btn_checkbox_unchecked_mtrl = 0x7f08007d;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007e;

  public static int btn_radio_off_mtrl = 0x7f08007f;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080080;

  public static int btn_radio_on_mtrl = 0x7f080081;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080082;

  /**
   * Another jump, from 0x82 above to 0xb6. The five design_ entries then run consecutively from
   * 0xb6 to 0xba.
   */
  public static int design_fab_background = 0x7f0800b6;

  public static int design_ic_visibility = 0x7f0800b7;

  public static int design_ic_visibility_off = 0x7f0800b8;

  public static int design_password_eye = 0x7f0800b9;

  public static int design_snackbar_background = 0x7f0800ba;

  /**
   * The ic_ names are widely spaced: 0x103, then 0x139, then 0x145. Only the m3 and mtrl chip
   * groups below form short consecutive runs.
   */
  public static int ic_clock_black_24dp = 0x7f080103;

  public static int ic_keyboard_black_24dp = 0x7f080139;

  /**
   * Names are compared by plain character order. "ic_m3" sorts before "ic_mtrl" because the digit
   * 3 comes before the letter t, which matches 0x145 here against 0x165 below.
   */
  public static int ic_m3_chip_check = 0x7f080145;

  public static int ic_m3_chip_checked_circle = 0x7f080146;

  public static int ic_m3_chip_close = 0x7f080147;

  public static int ic_mtrl_checked_circle = 0x7f080165;

  public static int ic_mtrl_chip_checked_black = 0x7f080166;

  public static int ic_mtrl_chip_checked_circle = 0x7f080167;

  public static int ic_mtrl_chip_close_circle = 0x7f080168;

  public static int m3_appbar_background = 0x7f0801a7;

  public static int m3_popupmenu_background_overlay = 0x7f0801a8;

  public static int m3_radiobutton_ripple = 0x7f0801a9;

  public static int m3_selection_control_ripple = 0x7f0801aa;

  public static int m3_tabs_background = 0x7f0801ab;

  public static int m3_tabs_line_indicator = 0x7f0801ac;

  public static int m3_tabs_rounded_line_indicator = 0x7f0801ad;

  public static int m3_tabs_transparent_background = 0x7f0801ae;

  /**
   * The step is 2 here, from 0x1ae on the line above to 0x1b0. The material_ icons that follow
   * then run consecutively up to 0x1b9.
   */
  public static int material_cursor_drawable = 0x7f0801b0;

  public static int material_ic_calendar_black_24dp = 0x7f0801b1;

  public static int material_ic_clear_black_24dp = 0x7f0801b2;

  public static int material_ic_edit_black_24dp = 0x7f0801b3;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801b4;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801b5;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801b6;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801b7;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0801b8;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0801b9;

  /**
   * The mtrl_ block is one unbroken run, from 0x1c4 here to 0x1e8 at mtrl_tabs_default_indicator,
   * and it continues to 0x1e9 for navigation_empty_icon.
   */
  public static int mtrl_bottomsheet_drag_handle = 0x7f0801c4;

  public static int mtrl_checkbox_button = 0x7f0801c5;

  /**
   * "checked" sorts before "icon", and "icon" before "unchecked". That is why the
   * mtrl_checkbox_button_icon_ entries fall between this field and
   * mtrl_checkbox_button_unchecked_checked.
   */
  public static int mtrl_checkbox_button_checked_unchecked = 0x7f0801c6;

  public static int mtrl_checkbox_button_icon = 0x7f0801c7;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0801c8;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0801c9;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0801ca;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0801cb;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0801cc;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0801cd;

  public static int mtrl_checkbox_button_unchecked_checked = 0x7f0801ce;

  public static int mtrl_dialog_background = 0x7f0801cf;

  public static int mtrl_dropdown_arrow = 0x7f0801d0;

  public static int mtrl_ic_arrow_drop_down = 0x7f0801d1;

  public static int mtrl_ic_arrow_drop_up = 0x7f0801d2;

  public static int mtrl_ic_cancel = 0x7f0801d3;

  /**
   * An underscore sorts before a lowercase letter. So "check_mark" comes before "checkbox", giving
   * 0x1d4 here and 0x1d5 for the next field.
   */
  public static int mtrl_ic_check_mark = 0x7f0801d4;

  public static int mtrl_ic_checkbox_checked = 0x7f0801d5;

  public static int mtrl_ic_checkbox_unchecked = 0x7f0801d6;

  public static int mtrl_ic_error = 0x7f0801d7;

  public static int mtrl_ic_indeterminate = 0x7f0801d8;

  public static int mtrl_navigation_bar_item_background = 0x7f0801d9;

  public static int mtrl_popupmenu_background = 0x7f0801da;

  public static int mtrl_popupmenu_background_overlay = 0x7f0801db;

  /**
   * Eleven mtrl_switch_thumb names take 0x1dc through 0x1e6 without a gap. The bare name comes
   * first because a prefix sorts ahead of any longer name that starts with it.
   */
  public static int mtrl_switch_thumb = 0x7f0801dc;

  public static int mtrl_switch_thumb_checked = 0x7f0801dd;

  public static int mtrl_switch_thumb_checked_pressed = 0x7f0801de;

  public static int mtrl_switch_thumb_checked_unchecked = 0x7f0801df;

  public static int mtrl_switch_thumb_pressed = 0x7f0801e0;

  public static int mtrl_switch_thumb_pressed_checked = 0x7f0801e1;

  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f0801e2;

  public static int mtrl_switch_thumb_unchecked = 0x7f0801e3;

  public static int mtrl_switch_thumb_unchecked_checked = 0x7f0801e4;

  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f0801e5;

  public static int mtrl_switch_track = 0x7f0801e6;

  public static int mtrl_switch_track_decoration = 0x7f0801e7;

  public static int mtrl_tabs_default_indicator = 0x7f0801e8;

  public static int navigation_empty_icon = 0x7f0801e9;

  /**
   * There are further single-step skips: 0x1e9 to 0x1eb here, and 0x1f2 to 0x1f4 at
   * notification_template_icon_bg.
   */
  public static int notification_action_background = 0x7f0801eb;

  public static int notification_bg = 0x7f0801ec;

  public static int notification_bg_low = 0x7f0801ed;

  public static int notification_bg_low_normal = 0x7f0801ee;

  public static int notification_bg_low_pressed = 0x7f0801ef;

  public static int notification_bg_normal = 0x7f0801f0;

  public static int notification_bg_normal_pressed = 0x7f0801f1;

  public static int notification_icon_background = 0x7f0801f2;

  public static int notification_template_icon_bg = 0x7f0801f4;

  public static int notification_template_icon_low_bg = 0x7f0801f5;

  public static int notification_tile_bg = 0x7f0801f6;

  public static int notify_panel_notification_icon_bg = 0x7f0801f7;

  /**
   * The last jump is large, from 0x1f7 to 0x243. tooltip_frame_dark then skips one more number to
   * 0x245.
   */
  public static int test_level_drawable = 0x7f080243;

  public static int tooltip_frame_dark = 0x7f080245;

  public static int tooltip_frame_light = 0x7f080246;

  /**
   * Nothing outside this class can create an instance, and the class is final, so it cannot be
   * subclassed either. Callers only ever reach the static fields through the class name. Because
   * the fields are not compile-time constants, they cannot serve as case labels in a switch
   * statement.
   */
  private DrawableIds() {}
}
