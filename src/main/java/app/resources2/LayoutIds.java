/*
 * Maps each layout name to a fixed int identifier held in a public static field that other code
 * reads by name. The class has no methods and no other state. Values rise strictly from top to
 * bottom while the names run in ASCII order, so listing order and numeric order agree. No field is
 * final, so none is a compile-time constant: readers load the value at run time rather than
 * copying the literal into their own class files.
 */
package app.resources2;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; every member
 * is reached through the class name.
 */
public final class LayoutIds {
  /**
   * Lowest value in the class. The next entry jumps from 2131558428 to 2131558462, so these
   * numbers are identifiers, not positions, and no entry can be found by adding an offset to
   * another.
   */
  public static int account_header = 2131558428;
  public static int animation_header = 2131558462;
  public static int bottom_sheet_compose_layout = 2131558463;
  public static int card_banner = 2131558467;
  public static int card_product2 = 2131558468;
  public static int card_product_see_more = 2131558469;
  public static int card_promotion = 2131558470;
  public static int cart_header = 2131558473;
  public static int dark_alert_card = 2131558484;
  public static int dialog_loading = 2131558502;
  public static int dialog_order_pending_state = 2131558503;
  public static int error_general_products = 2131558505;
  public static int error_paging_products = 2131558506;
  public static int fragment_cart_empty_dialog = 2131558520;
  public static int fragment_dialog_with_date_picker = 2131558536;
  public static int fragment_dialog_with_two_btns_and_text_pink = 2131558537;
  public static int fragment_dialog_with_two_buttons_and_link = 2131558538;
  /**
   * The eight fragment_message_dialog entries starting here happen to be consecutive, 2131558553
   * through 2131558560. Code should still name each one rather than step from the first, because
   * the next value jumps to 2131558585.
   */
  public static int fragment_message_dialog = 2131558553;
  public static int fragment_message_dialog_checkbox = 2131558554;
  public static int fragment_message_dialog_list_products = 2131558555;
  public static int fragment_message_dialog_one_btn = 2131558556;
  public static int fragment_message_dialog_one_btn_with_checkbox = 2131558557;
  public static int fragment_message_dialog_one_disable_btn_with_checkbox = 2131558558;
  public static int fragment_message_dialog_one_disable_btn_with_checkbox_and_back_button = 2131558559;
  public static int fragment_message_dialog_three_btn = 2131558560;
  public static int home_birthdate_saved_message = 2131558585;
  public static int item_country = 2131558595;
  public static int item_gridlayout_product2 = 2131558599;
  public static int item_header_sorting = 2131558601;
  public static int item_header_subtitle = 2131558602;
  public static int item_list_sorting_item = 2131558604;
  public static int item_list_vertical_product = 2131558605;
  public static int item_message = 2131558606;
  public static int item_order_in_course = 2131558608;
  public static int layout_address_label = 2131558614;
  public static int layout_bottom_sheet_country_dialog = 2131558616;
  public static int layout_carousel = 2131558617;
  public static int layout_cart_icon = 2131558618;
  public static int layout_code_validator = 2131558619;
  public static int layout_common_tooltip = 2131558620;
  public static int layout_contactability_dialog = 2131558621;
  /**
   * The eight layout_dialog_full_screen variants sit side by side, 2131558622 through 2131558629.
   * Nothing here links a variant to its base entry, so each must be chosen by its own field.
   */
  public static int layout_dialog_full_screen = 2131558622;
  public static int layout_dialog_full_screen_cart = 2131558623;
  public static int layout_dialog_full_screen_checkout = 2131558624;
  public static int layout_dialog_full_screen_deep_link = 2131558625;
  public static int layout_dialog_full_screen_one_btn = 2131558626;
  public static int layout_dialog_full_screen_two_btn = 2131558627;
  public static int layout_dialog_full_screen_white_background = 2131558628;
  public static int layout_dialog_full_screen_white_dialog_one_btn = 2131558629;
  public static int layout_general_error_retry = 2131558630;
  public static int layout_in_screen_error_message = 2131558631;
  public static int layout_offer_label_view = 2131558632;
  /**
   * The value skips from 2131558632 on the entry above to 2131558635 here, another gap that rules
   * out arithmetic between neighbours.
   */
  public static int layout_order_state_label = 2131558635;
  public static int layout_out_of_stock_label_view = 2131558636;
  public static int layout_password_validator = 2131558637;
  public static int layout_screen_notification = 2131558638;
  public static int layout_screen_notification_checkout = 2131558639;
  public static int layout_screen_notification_compose = 2131558640;
  public static int layout_screen_notification_v2 = 2131558641;
  public static int layout_seller_error = 2131558642;
  public static int layout_seller_error_retry = 2131558643;
  public static int layout_shortcut_card = 2131558644;
  public static int layout_shortcuts = 2131558645;
  public static int layout_showcase = 2131558646;
  public static int layout_small_banner = 2131558647;
  public static int layout_snackbar_promise = 2131558648;
  public static int layout_tooltip = 2131558649;
  public static int layout_widget_offer = 2131558650;
  /**
   * Jumps from 2131558650 to 2131558721, the widest gap in the class.
   */
  public static int order_in_course_component_several_orders = 2131558721;
  public static int order_info_loading = 2131558722;
  public static int order_tracking_component = 2131558724;
  public static int plp_header = 2131558734;
  public static int product_bar_layout2 = 2131558735;
  public static int product_detail_header = 2131558736;
  public static int search_header = 2131558737;
  public static int spinner_form_items = 2131558743;
  public static int store_closed_message = 2131558745;
  public static int title_header_medium = 2131558747;
  public static int title_order_cart_header = 2131558748;
  public static int view_loading = 2131558749;
  /**
   * Highest value in the class, 2131558750; the strict ascending order holds down to this last
   * entry.
   */
  public static int view_snackbar = 2131558750;

  /**
   * Private and empty, and never called here, so no instance of the class is ever made.
   */
  private LayoutIds() {
  }
}
