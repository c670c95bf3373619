/*
 * Holds 918 named int values as public static fields of a final class whose only constructor is
 * private, so callers reach each value as StringResources.name and never create an instance. The
 * names are grouped by prefix, such as cart_, order_, register_ and err_key_, and the values rise
 * down the list from 2132017152 to 2132018368, with some numbers left unused between neighbours.
 * No member reads or writes another, so the class has no logic, no shared working state and no
 * call order of its own. Because the fields are not final, callers read the values from this class
 * at run time instead of having them copied into their own compiled code.
 */
package app.resources2;

/**
 * Declaring the class final stops subclasses, and since every member is static there is no
 * per-object state. The fields are set in declaration order when the class is first initialised,
 * which happens on the first read of any field because none is a compile-time constant. Class
 * initialisation makes those starting values visible to every thread. A later assignment made on
 * one thread has no such guarantee for other threads unless they synchronise, because no field is
 * volatile.
 */
public final class StringResources {

    /**
     * Smallest value in the class. The last field holds 2132018368, so the values span 1216 steps,
     * giving 1217 possible numbers for 918 fields; 299 numbers in that range belong to no field.
     * The title field declared next sits exactly one higher, at 2132017153, so these two form the
     * first adjacent pair.
     */
    public static int abandoned_cart_default_notification_body = 2132017152;
    public static int abandoned_cart_default_notification_title = 2132017153;
    /**
     * Jumps 28 past 2132017153, so the 27 numbers from 2132017154 to 2132017180 belong to no field
     * here. From this field through almost_ready_title the run has no holes: 44 fields take the 44
     * values 2132017181 to 2132017224. Code should not assume that fields next to each other in
     * the source always differ by one, because this jump shows they do not.
     */
    public static int about_this_product = 2132017181;
    public static int accept_title = 2132017182;
    public static int accept_webpay_data_save = 2132017183;
    public static int accessibility_app_name = 2132017184;
    /**
     * The accessibility module titles and paragraphs come in pairs on adjacent values: contrast is
     * 2132017185 and 2132017186, main is 2132017188 and 2132017189, and size is 2132017193 and
     * 2132017194. In each of these pairs the title is one lower than the paragraph. Swapping title
     * for paragraph therefore yields a neighbouring number, and the compiler will not flag the
     * mix-up.
     */
    public static int accessibility_contrast_module_title = 2132017185;
    public static int accessibility_contrast_paragraph = 2132017186;
    public static int accessibility_download_document = 2132017187;
    public static int accessibility_main_module_title = 2132017188;
    public static int accessibility_main_paragraph = 2132017189;
    public static int accessibility_question = 2132017190;
    /**
     * The singular reader_paragraph sorts before the plural readers_module_title. For this pair
     * the paragraph therefore comes first, at 2132017191, and the title follows at 2132017192,
     * which is the reverse of the title-then-paragraph order used by the contrast, main and size
     * pairs.
     */
    public static int accessibility_reader_paragraph = 2132017191;
    public static int accessibility_readers_module_title = 2132017192;
    public static int accessibility_size_module_title = 2132017193;
    public static int accessibility_size_paragraph = 2132017194;
    public static int accessibility_title = 2132017195;
    public static int account_change_password_title = 2132017196;
    public static int account_module_complaints_book = 2132017197;
    public static int account_module_complaints_book_dialog_message = 2132017198;
    public static int account_not_logged_dialog_failure = 2132017199;
    public static int account_number = 2132017200;
    public static int account_payback_reminder = 2132017201;
    public static int account_tooltip_title = 2132017202;
    public static int account_type = 2132017203;
    public static int account_version = 2132017204;
    /**
     * The four account_will_block fields differ only by suffix and take the consecutive values
     * 2132017205 to 2132017208. Choosing the wrong suffix still compiles and still yields a
     * plausible number one to three away from the intended one. Such a mistake shows only in how
     * the number is used later, not at build time.
     */
    public static int account_will_block = 2132017205;
    public static int account_will_block_start = 2132017206;
    public static int account_will_block_timeout = 2132017207;
    public static int account_will_block_tries = 2132017208;
    public static int accounts_toolbar_title = 2132017209;
    public static int add = 2132017210;
    public static int add_bank_account = 2132017211;
    public static int add_bank_account_msg = 2132017212;
    public static int add_bank_account_title = 2132017213;
    public static int add_card = 2132017214;
    public static int add_card_instruction = 2132017215;
    public static int add_card_title = 2132017216;
    public static int add_card_title_when_empty = 2132017217;
    public static int add_payment_method = 2132017218;
    public static int add_products = 2132017219;
    public static int address = 2132017220;
    public static int address_instructions = 2132017221;
    public static int address_street_number_data = 2132017222;
    public static int address_street_number_data_no_complement = 2132017223;
    public static int almost_ready_title = 2132017224;
    /**
     * Skips 2132017225, since the field before it holds 2132017224. This ends the unbroken run
     * that started at about_this_product, and the next stretch restarts from 2132017226.
     */
    public static int another_person = 2132017226;
    public static int app_availability_off_description = 2132017227;
    public static int app_availability_off_title = 2132017228;
    public static int app_fallen = 2132017229;
    public static int app_name = 2132017230;
    /**
     * Skips 2132017231, since app_name just above holds 2132017230. This field is separate from
     * cart_arrive_label, which holds 2132017337, so the two names reach numbers 105 apart even
     * though they share the arrive_label ending.
     */
    public static int arrive_label = 2132017232;
    public static int attempts_exceeded_error_msg = 2132017233;
    public static int auth_payment_btn_text = 2132017234;
    public static int auth_payment_method_error = 2132017235;
    public static int auth_payment_method_error_body = 2132017236;
    public static int auth_payment_process_error = 2132017237;
    public static int auth_payment_process_error_body = 2132017238;
    /**
     * The four available_quantity fields run from 2132017239 to 2132017242 in this order: base,
     * _pdp, _unique and _unique_pdp. Adding _pdp moves the value up by one, and adding _unique
     * moves it up by two. That pattern holds only within this group and is not a rule of the
     * class.
     */
    public static int available_quantity = 2132017239;
    public static int available_quantity_pdp = 2132017240;
    public static int available_quantity_unique = 2132017241;
    public static int available_quantity_unique_pdp = 2132017242;
    public static int back_alert_title_delivery_mode = 2132017243;
    public static int back_to_cart = 2132017244;
    public static int back_to_checkout = 2132017245;
    public static int bank_account = 2132017246;
    public static int bank_account_data = 2132017247;
    public static int bank_account_diff = 2132017248;
    public static int bank_account_error_message = 2132017249;
    public static int bank_account_msg = 2132017250;
    /**
     * The trailing 2 is part of the identifier, not an index. This field holds 2132017251, one
     * above bank_account_msg at 2132017250, and no arithmetic on the name produces either value.
     */
    public static int bank_account_msg2 = 2132017251;
    public static int bank_account_number = 2132017252;
    public static int bank_account_owner = 2132017253;
    public static int bank_account_will_delete = 2132017254;
    /**
     * The identifier is spelled acount with a single c, so a search for bank_account will not find
     * it. Its value, 2132017255, continues the run of bank fields without a hole.
     */
    public static int bank_acount_info = 2132017255;
    public static int bank_added_message = 2132017256;
    public static int bank_edit_message = 2132017257;
    public static int bank_name = 2132017258;
    public static int beach_delivery_empty_spots = 2132017259;
    public static int beach_delivery_error_message = 2132017260;
    public static int beach_delivery_error_message_2 = 2132017261;
    public static int beach_delivery_pick_spot = 2132017262;
    public static int beach_delivery_toolbar_title = 2132017263;
    public static int bill_subtotal = 2132017264;
    public static int bill_total = 2132017265;
    public static int biometric_button_later = 2132017266;
    public static int biometric_button_use = 2132017267;
    /**
     * Skips 2132017268 and 2132017269, since biometric_button_use just above holds 2132017267. The
     * two biometric buttons are adjacent to each other, but this title is three above the second
     * button, not one.
     */
    public static int biometric_title = 2132017270;
    public static int birth_date_popup_button = 2132017271;
    public static int birth_date_popup_message = 2132017272;
    public static int birth_date_popup_title = 2132017273;
    public static int birth_date_saved_error_message = 2132017274;
    public static int birth_date_saved_success_message = 2132017275;
    public static int bottom_back_to_login = 2132017276;
    public static int bottom_create_account = 2132017277;
    public static int bottom_error_timewindows_description = 2132017278;
    public static int bottom_error_timewindows_title = 2132017279;
    public static int bottom_password_recovery_text = 2132017280;
    /**
     * Skips six numbers, 2132017281 to 2132017286, after bottom_password_recovery_text at
     * 2132017280. The btn_ group that starts here then runs without holes up to
     * button_pay_upselling at 2132017294.
     */
    public static int btn_add_bank_account = 2132017287;
    public static int btn_back_legacy_policy = 2132017288;
    public static int btn_continue_legacy_policy = 2132017289;
    /**
     * The update button and its _bilingual variant take 2132017290 and 2132017291. The suffix is
     * the only difference between the two names, so each caller has to name the exact field it
     * wants.
     */
    public static int btn_no_internet_connection_update_btn = 2132017290;
    public static int btn_no_internet_connection_update_btn_bilingual = 2132017291;
    public static int btn_search_more_products = 2132017292;
    public static int btn_see_bank_account = 2132017293;
    public static int button_pay_upselling = 2132017294;
    /**
     * The identifier has an upper-case D after a lower-case c, and Java names are case-sensitive,
     * so references must match it exactly. Its value, 2132017295, is one above
     * button_pay_upselling.
     */
    public static int cDescription_warning = 2132017295;
    public static int call = 2132017296;
    /**
     * Skips seven numbers, 2132017297 to 2132017303, after call at 2132017296. From here the can_
     * and cancel_ fields continue without holes up to cant_cancel_order_title at 2132017327.
     */
    public static int can_be_other_person = 2132017304;
    public static int can_not_cancel_order_dialog_mssg = 2132017305;
    /**
     * This field and cancelar further down are two separate fields, holding 2132017306 and
     * 2132017326, which are 20 apart. Code that uses one of the names never reaches the other's
     * number.
     */
    public static int cancel = 2132017306;
    public static int cancel_not = 2132017307;
    public static int cancel_order_cellphone = 2132017308;
    public static int cancel_order_dialog_mssg = 2132017309;
    public static int cancel_order_email = 2132017310;
    public static int cancel_order_form_chars_left = 2132017311;
    /**
     * The five cancel_order_form_final_message fields take the consecutive values 2132017312 to
     * 2132017316, in the order error_dialog, retry, skip, success_dialog_first and
     * success_dialog_second. The last two differ only in first and second.
     */
    public static int cancel_order_form_final_message_error_dialog = 2132017312;
    public static int cancel_order_form_final_message_retry = 2132017313;
    public static int cancel_order_form_final_message_skip = 2132017314;
    public static int cancel_order_form_final_message_success_dialog_first = 2132017315;
    public static int cancel_order_form_final_message_success_dialog_second = 2132017316;
    public static int cancel_order_form_received_text = 2132017317;
    public static int cancel_order_form_success_dialog_msg = 2132017318;
    public static int cancel_order_form_success_dialog_msg_button = 2132017319;
    public static int cancel_order_fullName = 2132017320;
    public static int cancel_order_id = 2132017321;
    public static int cancel_order_success_dialog_mssg = 2132017322;
    public static int cancel_order_text_steps_one_two = 2132017323;
    public static int cancel_order_text_steps_three_four = 2132017324;
    public static int cancel_purchase_order = 2132017325;
    public static int cancelar = 2132017326;
    public static int cant_cancel_order_title = 2132017327;
    public static int card_add_success_title = 2132017328;
    public static int card_clarifications = 2132017329;
    public static int card_cvv = 2132017330;
    public static int card_month = 2132017331;
    public static int card_name = 2132017332;
    public static int card_number = 2132017333;
    public static int card_year = 2132017334;
    public static int cart_add_more = 2132017335;
    public static int cart_add_new = 2132017336;
    public static int cart_arrive_label = 2132017337;
    public static int cart_button_continue = 2132017338;
    public static int cart_button_description = 2132017339;
    public static int cart_calculating_total_price = 2132017340;
    /**
     * The identifier is spelled delivey, without the r, here and in the fail_message field that
     * follows, so a search for delivery misses both. They hold 2132017341 and 2132017342.
     */
    public static int cart_delivey_window_fail_btn = 2132017341;
    public static int cart_delivey_window_fail_message = 2132017342;
    public static int cart_edit_delivery_title = 2132017343;
    public static int cart_edit_label = 2132017344;
    public static int cart_edit_select_delivery = 2132017345;
    public static int cart_edit_select_window = 2132017346;
    public static int cart_edit_time_and_date = 2132017347;
    public static int cart_edit_windows_error = 2132017348;
    /**
     * Skips 2132017349, since cart_edit_windows_error holds 2132017348. The plural and singular
     * fields that start here are adjacent, plural at 2132017350 and singular at 2132017351, so
     * choosing between them picks one of two neighbouring numbers.
     */
    public static int cart_error_available_quantity_plural = 2132017350;
    public static int cart_error_available_quantity_singular = 2132017351;
    /**
     * Four near-identical names take consecutive values: cart_limit is 2132017352, cartlimit is
     * 2132017353, cartlimit_cart is 2132017354 and cartlimit_cart_v2 is 2132017355. Only the
     * underscore placement and the suffixes tell them apart, so a typo that still matches another
     * of them compiles silently and yields a neighbouring number.
     */
    public static int cart_error_cart_limit = 2132017352;
    public static int cart_error_cartlimit = 2132017353;
    public static int cart_error_cartlimit_cart = 2132017354;
    public static int cart_error_cartlimit_cart_v2 = 2132017355;
    public static int cart_error_message = 2132017356;
    public static int cart_error_title = 2132017357;
    public static int cart_error_without_stock = 2132017358;
    public static int cart_fail_message = 2132017359;
    public static int cart_fail_message_first_btn = 2132017360;
    public static int cart_fail_message_second_btn = 2132017361;
    public static int cart_immediate_delivery = 2132017362;
    public static int cart_is_empty_description = 2132017363;
    public static int cart_is_empty_dialog_message = 2132017364;
    public static int cart_is_empty_title = 2132017365;
    public static int cart_login_to_add_items = 2132017366;
    public static int cart_login_to_open_cart = 2132017367;
    public static int cart_message_button_products_deleted_cart = 2132017368;
    public static int cart_message_button_products_deleted_ok = 2132017369;
    public static int cart_message_have_is_adult_true = 2132017370;
    public static int cart_message_title_products_deleted = 2132017371;
    public static int cart_my_products = 2132017372;
    public static int cart_no_stock = 2132017373;
    public static int cart_pay = 2132017374;
    public static int cart_pick_delivery_time = 2132017375;
    public static int cart_promised_text = 2132017376;
    public static int cart_schedule_label = 2132017377;
    /**
     * The selected_window fields take 2132017378 to 2132017381 for the base name, _home,
     * _order_in_course and _order_in_course_home. Each added suffix shifts the value, but only the
     * order of declaration fixes the numbers; the suffixes carry no arithmetic meaning.
     */
    public static int cart_selected_window = 2132017378;
    public static int cart_selected_window_home = 2132017379;
    public static int cart_selected_window_order_in_course = 2132017380;
    public static int cart_selected_window_order_in_course_home = 2132017381;
    public static int cart_stock_just_1 = 2132017382;
    public static int cart_stock_just_x = 2132017383;
    public static int cart_summary_subtotal = 2132017384;
    public static int cart_today_delivery = 2132017385;
    public static int cart_toolbar_title = 2132017386;
    public static int categories_24_hours_label_delivery = 2132017387;
    public static int categories_btn_error_go_back = 2132017388;
    public static int categories_btn_error_retry = 2132017389;
    public static int categories_clear_filters = 2132017390;
    public static int categories_count_text = 2132017391;
    public static int categories_default_number = 2132017392;
    public static int categories_default_text = 2132017393;
    public static int categories_dummy_category_name = 2132017394;
    public static int categories_show_all = 2132017395;
    public static int categories_subcategory_name_label = 2132017396;
    public static int categories_toolbar_title = 2132017397;
    public static int categories_topbar_title = 2132017398;
    public static int cencopay_balance_payment_text = 2132017399;
    /**
     * The norvilio fields sit out of name order among the fields that start with c. Their values,
     * 2132017400 to 2132017404, still continue the ascending run. Position in the list therefore
     * follows value, not alphabetical name order, and a field with a new name cannot be slotted in
     * by sorting alone without breaking that rise.
     */
    public static int norvilio_card = 2132017400;
    public static int norvilio_card_title = 2132017401;
    public static int norvilio_cencopay_payment_text = 2132017402;
    public static int norvilio_digits_instruction = 2132017403;
    public static int norvilio_payment_text = 2132017404;
    public static int cencusud_card_discount = 2132017405;
    public static int cencusud_delete_card_detail = 2132017406;
    public static int cep = 2132017407;
    public static int cep_error_msg = 2132017408;
    public static int cep_error_msg_input_text = 2132017409;
    public static int certs_subtitle = 2132017410;
    public static int change = 2132017411;
    public static int change_address = 2132017412;
    public static int change_bank_data = 2132017413;
    public static int change_hour = 2132017414;
    public static int change_password = 2132017415;
    public static int change_password_failure = 2132017416;
    public static int change_password_recovery_password = 2132017417;
    public static int change_password_success = 2132017418;
    public static int change_session = 2132017419;
    /**
     * Skips 2132017420 to 2132017422, three numbers, after change_session at 2132017419. The
     * neighbouring fields in this part of the list otherwise step by one.
     */
    public static int characters_left = 2132017423;
    public static int charge_for_register = 2132017424;
    public static int check_your_cart_warning = 2132017425;
    public static int checkbox_legacy_policy = 2132017426;
    public static int checkout_continue_btn = 2132017427;
    public static int checkout_disclaimer_end = 2132017428;
    public static int checkout_disclaimer_start = 2132017429;
    public static int checkout_express_title = 2132017430;
    public static int checkout_loading_msg = 2132017431;
    public static int checkout_time_label = 2132017432;
    public static int city = 2132017433;
    /**
     * Skips 2132017434 to 2132017436, since city holds 2132017433. The code_validator field that
     * follows is back to a step of one, at 2132017438.
     */
    public static int code_label = 2132017437;
    public static int code_validator_err_invalid_code = 2132017438;
    /**
     * Skips 42 numbers, 2132017439 to 2132017480, after code_validator_err_invalid_code. Neither
     * neighbour's value lets you derive this one; each value has to be read from its own field.
     */
    public static int company_name = 2132017481;
    public static int complete_data = 2132017482;
    public static int confirm = 2132017483;
    public static int confirm_checkout = 2132017484;
    public static int confirm_delete_bank_account = 2132017485;
    /**
     * Skips 2132017486, since confirm_delete_bank_account holds 2132017485. The fields after it
     * run without holes to default_cencopay_payment_text at 2132017516.
     */
    public static int confirm_location_toolbar_title = 2132017487;
    public static int confirmation_exit_without_saving_cep = 2132017488;
    public static int contact_phone = 2132017489;
    public static int contact_phone_number = 2132017490;
    public static int contactability_bottom_sheet_accept = 2132017491;
    public static int contactability_bottom_sheet_accept_message = 2132017492;
    public static int contactability_bottom_sheet_ask_later = 2132017493;
    public static int contactability_bottom_sheet_body = 2132017494;
    /**
     * The identifier ends in anymora, not anymore, and references must use that exact spelling. It
     * holds 2132017495 and sits between the ask_later and body fields, not at the end of the
     * bottom-sheet group.
     */
    public static int contactability_bottom_sheet_dont_ask_anymora = 2132017495;
    public static int contactability_bottom_sheet_title = 2132017496;
    public static int content_description_check = 2132017497;
    public static int contests_toolbar_title = 2132017498;
    public static int continue_shopping = 2132017499;
    public static int country_iso = 2132017500;
    public static int credit_card_title = 2132017501;
    public static int cupon_add = 2132017502;
    public static int cupon_apply = 2132017503;
    public static int cupon_discount_title = 2132017504;
    /**
     * The mixed-case errorKey and the C006 suffix are part of the identifier and must be written
     * exactly as shown. The field holds 2132017505, one above cupon_discount_title, like its
     * cupon_ neighbours.
     */
    public static int cupon_errorKey_C006 = 2132017505;
    public static int cupon_incorrect_error_msg = 2132017506;
    public static int cupon_popup_body = 2132017507;
    public static int cupon_popup_button = 2132017508;
    public static int cupon_popup_title = 2132017509;
    public static int cupon_title = 2132017510;
    public static int cupon_webservice_error = 2132017511;
    public static int cupon_webservice_success = 2132017512;
    public static int day_selection = 2132017513;
    public static int debit_card_title = 2132017514;
    public static int decrease_fontsize = 2132017515;
    public static int default_cencopay_payment_text = 2132017516;
    /**
     * Skips 2132017517 and 2132017518 after the cencopay payment text at 2132017516. Further gaps
     * of one follow at 2132017520 and 2132017522, so in this stretch the values go 2132017519,
     * 2132017521 and 2132017523.
     */
    public static int default_payment_text = 2132017519;
    public static int default_send_email_error = 2132017521;
    public static int delete = 2132017523;
    public static int delete_account_additional_info_hint = 2132017524;
    public static int delete_account_another_account = 2132017525;
    public static int delete_account_bad_experience = 2132017526;
    public static int delete_account_button = 2132017527;
    public static int delete_account_character_count = 2132017528;
    public static int delete_account_character_max = 2132017529;
    public static int delete_account_description = 2132017530;
    public static int delete_account_disclaimer_description = 2132017531;
    public static int delete_account_disclaimer_lost_access = 2132017532;
    public static int delete_account_disclaimer_lost_payment = 2132017533;
    public static int delete_account_disclaimer_lost_perks = 2132017534;
    public static int delete_account_error_message = 2132017535;
    public static int delete_account_keep_button = 2132017536;
    public static int delete_account_not_interested = 2132017537;
    public static int delete_account_other = 2132017538;
    public static int delete_account_privacy_concerns = 2132017539;
    public static int delete_account_success_mesage = 2132017540;
    public static int delete_account_title = 2132017541;
    public static int delete_address_dialog_mssg = 2132017542;
    public static int delete_bank_account = 2132017543;
    public static int delete_bank_account_context = 2132017544;
    public static int delete_bank_account_title = 2132017545;
    public static int delete_card_message_error = 2132017546;
    /**
     * The four delete_card_success_message fields take 2132017547 to 2132017550, with the
     * norvilio, credit, debit and prepaid suffixes in that order. Mixing up the suffix still
     * yields a valid neighbouring number.
     */
    public static int delete_card_success_message_norvilio = 2132017547;
    public static int delete_card_success_message_credit = 2132017548;
    public static int delete_card_success_message_debit = 2132017549;
    public static int delete_card_success_message_prepaid = 2132017550;
    public static int delete_card_title = 2132017551;
    public static int delete_products_message = 2132017552;
    public static int delete_question = 2132017553;
    public static int deliver = 2132017554;
    public static int deliver_address = 2132017555;
    public static int deliver_time = 2132017556;
    public static int delivery_pickup_date = 2132017557;
    public static int delivery_time_change_saved = 2132017558;
    public static int delivery_time_schedule_empty = 2132017559;
    public static int delivery_time_schedule_error = 2132017560;
    public static int delivery_time_schedule_error_button_text = 2132017561;
    public static int delivery_title = 2132017562;
    public static int description_detail_title = 2132017563;
    public static int description_subtitle = 2132017564;
    public static int detail = 2132017565;
    public static int dialog_is_adult_body = 2132017566;
    public static int dialog_is_adult_botton = 2132017567;
    public static int dialog_is_adult_title = 2132017568;
    public static int discount_section_dicount_title = 2132017569;
    public static int discount_section_subtotal_title = 2132017570;
    public static int discount_section_title = 2132017571;
    public static int distance_to_location = 2132017572;
    public static int dni_account = 2132017573;
    public static int dni_pickup = 2132017574;
    public static int do_not_miss_anything = 2132017575;
    public static int edit_location_toolbar_title = 2132017577;
    public static int email = 2132017578;
    public static int email_ast = 2132017579;
    public static int empty_cart_confirmation_message = 2132017580;
    public static int empty_cart_error_message = 2132017581;
    public static int empty_yes = 2132017582;
    /**
     * The identifier reads emtpy, with the t and p swapped, so it is a separate field from the
     * empty_cart fields just above it. It holds 2132017583, while empty_cart_confirmation_message
     * holds 2132017580.
     */
    public static int emtpy_cart = 2132017583;
    public static int err_cart_categories_fail = 2132017584;
    public static int err_cart_is_adult = 2132017585;
    public static int err_empty_similar_plp_message = 2132017586;
    public static int err_empty_similar_plp_title = 2132017587;
    public static int err_general_similar_plp_message = 2132017588;
    public static int err_general_similar_plp_title = 2132017589;
    public static int err_key_confirm_location = 2132017590;
    public static int err_key_general = 2132017591;
    public static int err_key_general_btn = 2132017592;
    public static int err_key_general_btn_back = 2132017593;
    public static int err_key_home_general = 2132017594;
    public static int err_key_home_high_demand = 2132017595;
    public static int err_key_home_no_coverage = 2132017596;
    public static int err_key_location_cant_get_addresses = 2132017597;
    public static int err_key_location_general = 2132017598;
    public static int err_key_location_not_deleted = 2132017599;
    public static int err_key_location_not_edited = 2132017600;
    public static int err_key_location_not_saved = 2132017601;
    public static int err_key_location_not_saved_added = 2132017602;
    public static int err_key_location_wrong_country = 2132017603;
    /**
     * The seven err_key_login fields run without holes from 2132017604 to 2132017610. They are
     * followed by the eight err_key_pass_recovery fields, 2132017612 to 2132017619, and the eight
     * err_key_register fields, 2132017620 to 2132017627. The only hole in between is at
     * err_key_missing_user_data_mssg, which takes 2132017611.
     */
    public static int err_key_login_biometric = 2132017604;
    public static int err_key_login_brazil_migration = 2132017605;
    public static int err_key_login_exceeded_max_attempts = 2132017606;
    public static int err_key_login_general = 2132017607;
    public static int err_key_login_not_existing_account = 2132017608;
    public static int err_key_login_wrong_country_account = 2132017609;
    public static int err_key_login_wrong_credentials = 2132017610;
    public static int err_key_missing_user_data_mssg = 2132017611;
    public static int err_key_pass_recovery_email_not_registered = 2132017612;
    public static int err_key_pass_recovery_general = 2132017613;
    public static int err_key_pass_recovery_max_tries_1 = 2132017614;
    public static int err_key_pass_recovery_max_tries_2 = 2132017615;
    public static int err_key_pass_recovery_timed_out_btn = 2132017616;
    public static int err_key_pass_recovery_timed_out_code = 2132017617;
    public static int err_key_pass_recovery_timed_out_new_1 = 2132017618;
    public static int err_key_pass_recovery_timed_out_new_2 = 2132017619;
    public static int err_key_register_document_duplicated = 2132017620;
    public static int err_key_register_document_invalid = 2132017621;
    public static int err_key_register_general = 2132017622;
    public static int err_key_register_general_btn = 2132017623;
    public static int err_key_register_mail_already_in_use = 2132017624;
    public static int err_key_register_mail_already_in_use_btn = 2132017625;
    public static int err_key_register_timed_out_code = 2132017626;
    public static int err_key_register_timed_out_code_btn = 2132017627;
    public static int err_key_search_general = 2132017628;
    public static int err_key_search_product_not_found = 2132017629;
    public static int err_key_unauthorized_user = 2132017630;
    /**
     * Four related names take consecutive values. The spelling with one n takes 2132017631, its _1
     * and _2 variants take 2132017632 and 2132017633, and the spelling with two n's takes
     * 2132017634. The two spellings are separate fields, so swapping one for the other compiles
     * and changes the number.
     */
    public static int err_no_internet_conection = 2132017631;
    public static int err_no_internet_conection_1 = 2132017632;
    public static int err_no_internet_conection_2 = 2132017633;
    public static int err_no_internet_connection = 2132017634;
    public static int err_product_not_found_deeplink_pdp = 2132017635;
    public static int err_product_not_found_deeplink_plp = 2132017636;
    /**
     * Skips 2132017637, since err_product_not_found_deeplink_plp holds 2132017636. The error_
     * fields that follow run without holes until the next skip at 2132017650.
     */
    public static int error_btn_cart_empty_auth = 2132017638;
    public static int error_btn_cart_empty_guest = 2132017639;
    public static int error_busqueda = 2132017640;
    public static int error_button_service_no_disponible = 2132017641;
    public static int error_categories_general_text1 = 2132017642;
    public static int error_categories_general_text2 = 2132017643;
    public static int error_categories_paging_text = 2132017644;
    public static int error_description_cart_empty_auth = 2132017645;
    public static int error_description_cart_empty_guest = 2132017646;
    public static int error_description_service_no_disponible = 2132017647;
    public static int error_empty_products_body = 2132017648;
    public static int error_empty_products_title = 2132017649;
    /**
     * Skips 2132017650 after error_empty_products_title at 2132017649. The login error pair that
     * starts here is adjacent, at 2132017651 and 2132017652.
     */
    public static int error_login_auth_denied = 2132017651;
    public static int error_login_general_error = 2132017652;
    public static int error_message_bank_account = 2132017653;
    public static int error_message_general_checkout = 2132017654;
    public static int error_message_scheduling_checkout = 2132017655;
    public static int error_remove_product_msg = 2132017656;
    public static int error_retry = 2132017657;
    public static int error_search_general_text2 = 2132017658;
    public static int error_sending_suggestion = 2132017659;
    public static int error_service_no_disponible = 2132017660;
    public static int error_title_cart_empty_auth = 2132017661;
    public static int error_title_cart_empty_guest = 2132017662;
    public static int expiration_data = 2132017663;
    /**
     * Skips 2132017664, one above expiration_data at 2132017663. The four external_link fields
     * then take 2132017665 to 2132017668, the two buttons before the two popup texts.
     */
    public static int external_link_btn_allow = 2132017665;
    public static int external_link_btn_dont_allow = 2132017666;
    public static int external_link_popup_message = 2132017667;
    public static int external_link_popup_title = 2132017668;
    public static int fallen_app_hint = 2132017675;
    public static int faq_error = 2132017676;
    public static int far_from_address = 2132017677;
    public static int features_subtitle = 2132017679;
    public static int filter_dialog_text_btn_apply = 2132017680;
    public static int filter_dialog_text_btn_cancel = 2132017681;
    public static int filter_dialog_text_title = 2132017682;
    public static int filter_text = 2132017683;
    /**
     * Skips 11 numbers, 2132017684 to 2132017694, after filter_text at 2132017683. The forget_pass
     * and forget_password fields that start here run without holes to 2132017716.
     */
    public static int forget_pass_code_didnt_recive_code_label = 2132017695;
    public static int forget_pass_code_hint_code_label = 2132017696;
    public static int forget_pass_code_instructions_label = 2132017697;
    public static int forget_pass_code_next_step_label = 2132017698;
    public static int forget_pass_code_resend = 2132017699;
    public static int forget_pass_code_time_remaining_label = 2132017700;
    public static int forget_pass_email_enter_you_email_label = 2132017701;
    public static int forget_pass_error_msg = 2132017702;
    public static int forget_pass_mail_hint_email = 2132017703;
    public static int forget_pass_new_password_instructions_password_label = 2132017704;
    public static int forget_pass_new_password_repeat_new_password_hint = 2132017705;
    public static int forget_password_email_invalid_mail_error_label = 2132017706;
    public static int forget_password_email_not_found_error = 2132017707;
    public static int forget_password_empty_timer = 2132017708;
    public static int forget_password_error_login_exist = 2132017709;
    public static int forget_password_instructions_code_html = 2132017710;
    public static int forget_password_login_with_code_button_label = 2132017711;
    public static int forget_password_new_pass_hint_new_password = 2132017712;
    public static int forget_password_step_1_label = 2132017713;
    public static int forget_password_step_2_label = 2132017714;
    public static int free_delivery_title = 2132017715;
    public static int frequent_questions = 2132017716;
    public static int go_back = 2132017721;
    public static int go_back_alternative = 2132017722;
    public static int go_shopping = 2132017723;
    public static int go_to_cart = 2132017724;
    public static int go_to_confirm = 2132017725;
    /**
     * Skips five numbers, 2132017726 to 2132017730, after go_to_confirm. The three guest_user
     * buttons then take 2132017731 to 2132017733.
     */
    public static int guest_user_cancel_button = 2132017731;
    public static int guest_user_login_button = 2132017732;
    public static int guest_user_register_button = 2132017733;
    public static int hello_name = 2132017735;
    public static int hello_name_end = 2132017736;
    public static int help = 2132017737;
    public static int help_center = 2132017738;
    public static int help_center_title = 2132017739;
    public static int help_email = 2132017740;
    public static int help_email_chooser_title = 2132017741;
    public static int help_email_not_client_installed = 2132017742;
    public static int help_whatsapp_message = 2132017743;
    public static int high_contrast = 2132017745;
    public static int hint_login_mail = 2132017746;
    public static int hint_login_new_password = 2132017747;
    public static int hint_login_password = 2132017748;
    public static int hint_mail = 2132017749;
    public static int hint_password = 2132017750;
    public static int home = 2132017751;
    public static int home_delivery = 2132017752;
    public static int home_promotions_title = 2132017753;
    /**
     * Skips 18 numbers, 2132017754 to 2132017771, after home_promotions_title at 2132017753. Any
     * code that walks numbers between two fields would meet 18 values here that belong to no name
     * in this class.
     */
    public static int how_can_we_improve_question = 2132017772;
    public static int i_accept_saving_data = 2132017773;
    public static int i_like_spid = 2132017774;
    public static int i_want_to_give_a_suggestion = 2132017775;
    public static int i_will_pickup = 2132017776;
    public static int i_would_like_to_see_products = 2132017777;
    public static int identity_doc = 2132017779;
    public static int im_the_owner = 2132017780;
    public static int incomplete_field = 2132017782;
    public static int incorrect_code_error_msg = 2132017783;
    public static int increase_fontsize = 2132017784;
    public static int info_payback = 2132017786;
    public static int info_promise_account = 2132017787;
    public static int inform_suggestion_or_error = 2132017788;
    public static int ingredients_subtitle = 2132017789;
    public static int inser_code_bank = 2132017790;
    public static int internet_connection_ok_message = 2132017791;
    public static int invalid_dni_pickup = 2132017792;
    public static int invalid_name = 2132017793;
    public static int invalid_phone_format = 2132017794;
    public static int invoice_checkbox_label = 2132017795;
    public static int its_cool_to_be = 2132017797;
    public static int keep_shopping = 2132017798;
    public static int label_validation_card = 2132017799;
    public static int later = 2132017800;
    public static int legal = 2132017801;
    public static int load_problem = 2132017802;
    public static int load_problems_hint = 2132017803;
    public static int load_speed_problems = 2132017804;
    public static int load_speed_problems_hint = 2132017805;
    public static int loading_order_info = 2132017806;
    public static int location_cant_get_location = 2132017807;
    public static int location_close_session_dialog_mssg = 2132017808;
    public static int location_permission_dialog_mssg = 2132017809;
    public static int locations_account_toolbar_title = 2132017810;
    public static int locations_add_address = 2132017811;
    public static int locations_beach_delivery = 2132017812;
    public static int locations_current_position = 2132017813;
    public static int locations_search_hint = 2132017814;
    public static int locations_toolbar_title = 2132017815;
    public static int log_out = 2132017816;
    public static int login_continue = 2132017817;
    public static int login_continue_as_guest = 2132017818;
    public static int login_continue_as_guest_alternative = 2132017819;
    public static int login_create_account = 2132017820;
    public static int login_title = 2132017821;
    public static int login_title_name_prefix = 2132017822;
    public static int login_title_name_sufix = 2132017823;
    /**
     * Skips 11 numbers, 2132017824 to 2132017834, after login_title_name_sufix at 2132017823. The
     * very next field skips again, so this one stands alone between two gaps.
     */
    public static int marking_subtitle = 2132017835;
    /**
     * The 400 is only part of the identifier; the field holds 2132017856, so code that needs the
     * number 400 cannot read it from here. The value also skips 20 numbers, 2132017836 to
     * 2132017855, after marking_subtitle.
     */
    public static int max_characters_400 = 2132017856;
    public static int maximum_reached = 2132017857;
    public static int maximum_reached_pdp = 2132017858;
    public static int menu = 2132017859;
    public static int menu_account = 2132017860;
    public static int menu_categories = 2132017861;
    public static int menu_home = 2132017862;
    public static int menu_mas = 2132017863;
    public static int menu_mis_compras = 2132017864;
    public static int menu_myaccount = 2132017865;
    public static int menu_offers = 2132017866;
    public static int menu_orders = 2132017867;
    public static int menu_search = 2132017868;
    public static int minimum_amount_leftover = 2132017870;
    public static int minimum_purchase_button_upselling = 2132017871;
    public static int minimum_purchase_text = 2132017872;
    public static int minimun_amount_title = 2132017873;
    public static int msg_error_delete_bank_Account = 2132017874;
    public static int msg_success_delete_bank_account = 2132017875;
    /**
     * Skips 56 numbers, 2132017876 to 2132017931, after msg_success_delete_bank_account at
     * 2132017875. The my_ fields that start here then run without holes to my_payment_method at
     * 2132017938.
     */
    public static int my_account = 2132017932;
    public static int my_account_edit = 2132017933;
    public static int my_addresses = 2132017934;
    public static int my_data = 2132017935;
    public static int my_delivery = 2132017936;
    public static int my_discounts = 2132017937;
    public static int my_payment_method = 2132017938;
    public static int name_and_surname = 2132017939;
    public static int name_surname_pickup = 2132017940;
    public static int name_surname_pickup_cut = 2132017941;
    public static int navigate_home = 2132017944;
    public static int no = 2132017946;
    public static int no_address_found = 2132017947;
    public static int no_zip_file_generated = 2132017948;
    public static int not_accept = 2132017949;
    public static int notification_channel_orders = 2132017951;
    public static int notification_deleted_bank_account = 2132017952;
    public static int notification_message_debit_card = 2132017953;
    public static int notification_msg_norvilio = 2132017954;
    public static int notification_msg_credit = 2132017955;
    public static int notification_msg_debit_card_with_back_account = 2132017956;
    public static int notification_msg_error_add_card = 2132017957;
    public static int notification_msg_prepaid = 2132017958;
    public static int number = 2132017959;
    public static int offer = 2132017961;
    public static int offers_are_non_cumulative = 2132017962;
    public static int offers_empty_list_text = 2132017963;
    public static int offers_error_message = 2132017964;
    public static int offers_retry = 2132017965;
    public static int offers_toolbar_title = 2132017966;
    /**
     * Each sort option has a _filter and a _label field on adjacent values, filter first. The
     * eight pairs fill 2132017968 to 2132017983, so here every filter value is even and its label
     * is the next odd number. For example, order_by_price_asc_filter is 2132017976 and its label
     * is 2132017977. The value skips 2132017967 before this first pair.
     */
    public static int order_by_best_discount_desc_filter = 2132017968;
    public static int order_by_best_discount_desc_label = 2132017969;
    public static int order_by_blank_filter = 2132017970;
    public static int order_by_blank_label = 2132017971;
    public static int order_by_name_asc_filter = 2132017972;
    public static int order_by_name_asc_label = 2132017973;
    public static int order_by_name_desc_filter = 2132017974;
    public static int order_by_name_desc_label = 2132017975;
    public static int order_by_price_asc_filter = 2132017976;
    public static int order_by_price_asc_label = 2132017977;
    public static int order_by_price_desc_filter = 2132017978;
    public static int order_by_price_desc_label = 2132017979;
    public static int order_by_release_date_desc_filter = 2132017980;
    public static int order_by_release_date_desc_label = 2132017981;
    public static int order_by_top_sale_desc_filter = 2132017982;
    public static int order_by_top_sale_desc_label = 2132017983;
    public static int order_cancel_order_text = 2132017984;
    public static int order_cancelled_by_spid_message = 2132017985;
    public static int order_component_several_title = 2132017986;
    public static int order_detail_address = 2132017987;
    public static int order_detail_toolbar_title = 2132017988;
    public static int order_empty_list_text = 2132017989;
    public static int order_login_to_check_orders = 2132017990;
    public static int order_map_delivered_to_label = 2132017991;
    public static int order_map_dispatch_to_label = 2132017992;
    public static int order_map_on_my_way_to_label = 2132017993;
    public static int order_map_we_are_close_to_label = 2132017994;
    public static int order_number = 2132017995;
    public static int order_observations = 2132017996;
    public static int order_observations_label = 2132017997;
    public static int order_request_canceled = 2132017998;
    public static int order_resume = 2132017999;
    public static int order_see_order = 2132018000;
    public static int order_send = 2132018001;
    public static int order_skip_steps_one_two = 2132018002;
    public static int order_skip_steps_three_four = 2132018003;
    /**
     * The identifier reads defaul, without the final t, and references must keep that spelling. It
     * holds 2132018004, one below order_state_text_default at 2132018005.
     */
    public static int order_state_text_defaul_order_in_course = 2132018004;
    public static int order_state_text_default = 2132018005;
    public static int order_state_text_delayed_multiple_items = 2132018006;
    public static int order_state_text_delayed_single_item = 2132018007;
    public static int order_tracking_mssg_order_created = 2132018008;
    public static int order_tracking_mssg_order_delivered = 2132018009;
    public static int order_tracking_mssg_order_in_transit = 2132018010;
    public static int order_tracking_mssg_order_prepared = 2132018011;
    public static int order_tracking_mssg_order_ready = 2132018012;
    public static int order_whatsapp_contact = 2132018013;
    public static int order_whatsapp_text = 2132018014;
    public static int order_within_radius = 2132018015;
    public static int orders_cancel_form = 2132018016;
    public static int orders_canceled = 2132018017;
    public static int orders_canceled_by_spid = 2132018018;
    public static int orders_canceled_cancel_price_title = 2132018019;
    public static int orders_card_number = 2132018020;
    public static int orders_currency = 2132018021;
    public static int orders_delivered = 2132018022;
    public static int orders_delivery_date_subt = 2132018023;
    public static int orders_delivery_date_subt_cancelled = 2132018024;
    public static int orders_detail_delivery_address_title = 2132018025;
    public static int orders_detail_payment_method_title = 2132018026;
    public static int orders_finished_title = 2132018027;
    /**
     * The complete, created, invoice, picking and shipping cells each have a plain field and a
     * _with_icon field, with the icon variant one higher, as in 2132018028 and 2132018029 here.
     * The pending cell has only _with_icon fields, and its title2 variant sorts first, at
     * 2132018034, ahead of title at 2132018035.
     */
    public static int orders_in_course_cell_complete_title = 2132018028;
    public static int orders_in_course_cell_complete_title_with_icon = 2132018029;
    public static int orders_in_course_cell_created_title = 2132018030;
    public static int orders_in_course_cell_created_title_with_icon = 2132018031;
    public static int orders_in_course_cell_invoice_title = 2132018032;
    public static int orders_in_course_cell_invoice_title_with_icon = 2132018033;
    public static int orders_in_course_cell_pending_title2_with_icon = 2132018034;
    public static int orders_in_course_cell_pending_title_with_icon = 2132018035;
    public static int orders_in_course_cell_picking_title = 2132018036;
    public static int orders_in_course_cell_picking_title_with_icon = 2132018037;
    public static int orders_in_course_cell_shipping_title = 2132018038;
    public static int orders_in_course_cell_shipping_title_with_icon = 2132018039;
    public static int orders_in_course_expired_time_order_message = 2132018040;
    public static int orders_in_course_expired_time_order_title = 2132018041;
    public static int orders_in_course_title = 2132018042;
    /**
     * The home plural and singular titles take 2132018043 and 2132018044, plural first. The same
     * plural-before-singular order appears for orders_quantity_products at 2132018054 and its
     * singular at 2132018055.
     */
    public static int orders_in_course_title_home_plural = 2132018043;
    public static int orders_in_course_title_home_singular = 2132018044;
    public static int orders_item_in_progress_subt = 2132018045;
    public static int orders_order_coupon_discount_title = 2132018046;
    public static int orders_order_delivery_price_title = 2132018047;
    public static int orders_order_number_title = 2132018048;
    public static int orders_order_resume_title = 2132018049;
    public static int orders_order_total_title = 2132018050;
    public static int orders_pending_dialog_text = 2132018051;
    public static int orders_products_deleted_quantity = 2132018052;
    public static int orders_products_quantity = 2132018053;
    public static int orders_quantity_products = 2132018054;
    public static int orders_quantity_products_singular = 2132018055;
    public static int orders_state_label_delayed = 2132018056;
    public static int orders_state_label_fast = 2132018057;
    public static int orders_succesful_purchase = 2132018058;
    public static int orders_toolbar_title = 2132018059;
    public static int other = 2132018060;
    public static int other_errors = 2132018061;
    public static int other_errors_hint = 2132018062;
    public static int other_person_dialog_bubble = 2132018063;
    public static int out_of_stock_label = 2132018064;
    public static int owner_data = 2132018065;
    public static int pass_recovery_continue = 2132018066;
    public static int pass_recovery_description = 2132018067;
    public static int pass_recovery_email_hint = 2132018068;
    public static int pass_recovery_password_recreation_message = 2132018069;
    public static int pass_recovery_title_toolbar_recover_password = 2132018070;
    /**
     * Skips 2132018071 after pass_recovery_title_toolbar_recover_password. The four
     * password_validator fields take 2132018072 to 2132018075 for maxmin, mayus, minus and number.
     */
    public static int password_validator_title_maxmin = 2132018072;
    public static int password_validator_title_mayus = 2132018073;
    public static int password_validator_title_minus = 2132018074;
    public static int password_validator_title_number = 2132018075;
    /**
     * Skips four numbers, 2132018076 to 2132018079, after password_validator_title_number. The
     * pay_ and payment_ fields that follow run without holes to 2132018096.
     */
    public static int pay_against_arrival = 2132018080;
    public static int pay_on_arrival = 2132018081;
    public static int pay_on_arrival_description = 2132018082;
    public static int payback_bank_account_first = 2132018083;
    public static int payment_mode = 2132018084;
    public static int payment_on_arrival_msg = 2132018085;
    public static int payment_online = 2132018086;
    public static int payment_select = 2132018087;
    public static int payment_type = 2132018088;
    public static int phone_rooted_description = 2132018089;
    public static int phone_rooted_title = 2132018090;
    public static int pickup_conditions_detail = 2132018091;
    public static int pickup_contact_phone = 2132018092;
    public static int pickup_myself = 2132018093;
    public static int pickup_shop = 2132018094;
    public static int pickup_time = 2132018095;
    public static int placeholder_validation_card = 2132018096;
    /**
     * Skips eight numbers, 2132018097 to 2132018104, after placeholder_validation_card. The fields
     * that follow step by one until another skip at 2132018114.
     */
    public static int please_indicate_pickup = 2132018105;
    public static int plp_home_similar_products_subtitle = 2132018106;
    public static int plp_home_title = 2132018107;
    public static int pre_checkout_analytics_item_list_string = 2132018108;
    public static int prepaid_card = 2132018109;
    public static int price_per_measurement = 2132018110;
    public static int prime_user_label = 2132018111;
    public static int privacy_policies = 2132018112;
    public static int product_price = 2132018113;
    public static int promotions_not_stacking_title = 2132018115;
    public static int recover_password_success = 2132018118;
    public static int recover_password_success_new_1 = 2132018119;
    public static int recover_password_success_new_2 = 2132018120;
    public static int recovery_password_title_toolbar_create_pass = 2132018121;
    public static int register_birth_date_hint = 2132018122;
    public static int register_birth_date_picker_title = 2132018123;
    public static int register_check_data = 2132018124;
    public static int register_code_hint = 2132018125;
    public static int register_code_user_is_not_adult = 2132018126;
    /**
     * The eight register_code_validation fields take 2132018127 to 2132018134. They come right
     * after register_code_hint at 2132018125 and register_code_user_is_not_adult at 2132018126, so
     * the register_code prefix covers ten adjacent values.
     */
    public static int register_code_validation_code_has_been_resent = 2132018127;
    public static int register_code_validation_countdown_description = 2132018128;
    public static int register_code_validation_enter_code_description = 2132018129;
    public static int register_code_validation_input_title_toolbar = 2132018130;
    public static int register_code_validation_resend_code_btn = 2132018131;
    public static int register_code_validation_resend_code_description = 2132018132;
    public static int register_code_validation_retries_highlighted_text = 2132018133;
    public static int register_code_validation_retries_number_notice = 2132018134;
    public static int register_complete_form_description = 2132018135;
    public static int register_create_account_button_label = 2132018136;
    public static int register_create_password = 2132018137;
    public static int register_dni_check_message_1 = 2132018138;
    public static int register_dni_check_message_2 = 2132018139;
    public static int register_dni_hint = 2132018140;
    public static int register_document_hint = 2132018141;
    public static int register_email_error_invalid_format = 2132018142;
    public static int register_email_hint = 2132018143;
    public static int register_error_recovery_pass_label = 2132018144;
    public static int register_first_name_hint = 2132018145;
    public static int register_gender_hint = 2132018146;
    public static int register_id_already_registered = 2132018147;
    public static int register_last_name_hint = 2132018148;
    public static int register_mandatory_data = 2132018149;
    public static int register_mandatory_data_single = 2132018150;
    public static int register_minutes = 2132018151;
    public static int register_new_terms_conditions_checkbox_label = 2132018152;
    public static int register_newsletter_contact_checkbox_label = 2132018153;
    public static int register_next_btn = 2132018154;
    public static int register_password_creation_title_toolbar = 2132018155;
    public static int register_password_hint = 2132018156;
    public static int register_personal_data_input_title_toolbar = 2132018157;
    public static int register_phone_hint = 2132018158;
    public static int register_phone_number_area_code = 2132018159;
    public static int register_privacy_policy_checkbox_label = 2132018160;
    public static int register_repeate_password_hint = 2132018161;
    public static int register_rut_hint = 2132018162;
    public static int register_seconds = 2132018163;
    public static int register_term_and_conditions_content = 2132018164;
    public static int register_terms_conditions_banner_message = 2132018165;
    public static int register_terms_conditions_checkbox_label = 2132018166;
    public static int register_title_toolbar_create_account = 2132018167;
    public static int register_title_toolbar_create_pass = 2132018168;
    public static int register_title_toolbar_newsletter = 2132018169;
    public static int register_title_toolbar_privacy_policy = 2132018170;
    public static int register_title_toolbar_terms_and_conditions = 2132018171;
    public static int register_title_toolbar_verify_code = 2132018172;
    public static int register_use_dni = 2132018173;
    /**
     * The identifier is spelled pasport with one s, and references must match it exactly. It holds
     * 2132018174, one above register_use_dni.
     */
    public static int register_use_pasport = 2132018174;
    public static int register_user_registered_successfully = 2132018175;
    public static int remove_product_error_message = 2132018176;
    public static int remove_products_warning = 2132018177;
    public static int repeat_password = 2132018178;
    /**
     * The identifier is spelled requiered, and references must use that spelling. It holds
     * 2132018179, between repeat_password and resend_button_label.
     */
    public static int requiered_field = 2132018179;
    public static int resend_button_label = 2132018180;
    public static int resend_with_spaces = 2132018181;
    public static int ruc = 2132018182;
    public static int save = 2132018183;
    public static int save_as = 2132018184;
    public static int save_card_dialog_body = 2132018185;
    public static int save_card_dialog_button_text = 2132018186;
    public static int save_card_dialog_cancel_text = 2132018187;
    public static int save_card_dialog_title = 2132018188;
    public static int save_changes = 2132018189;
    public static int saved_successfully_message = 2132018190;
    public static int search_a_product = 2132018192;
    public static int search_quantity_results = 2132018194;
    public static int search_results_quantity = 2132018195;
    public static int see_later = 2132018196;
    public static int select = 2132018197;
    public static int select_alternative = 2132018198;
    public static int select_bank = 2132018199;
    public static int select_bank_account = 2132018200;
    public static int seller_closed_with_available_windows = 2132018202;
    public static int seller_closed_with_empty_windows = 2132018203;
    public static int seller_closed_with_windows_error = 2132018204;
    public static int seller_contingency_error = 2132018205;
    public static int seller_coverage_error_msg = 2132018206;
    public static int seller_error_title_msg = 2132018207;
    public static int seller_general_error = 2132018208;
    public static int seller_general_error_btn = 2132018209;
    public static int seller_high_demand_error = 2132018210;
    public static int seller_out_of_time_range_error = 2132018211;
    public static int send_suggestion = 2132018212;
    public static int settings_biometric_option = 2132018213;
    public static int settings_biometric_option_description = 2132018214;
    public static int settings_security_title = 2132018215;
    public static int settings_title = 2132018216;
    public static int shimmer_text = 2132018217;
    public static int shortcut_see_more = 2132018218;
    public static int showcase_add = 2132018219;
    public static int showcase_see_more = 2132018220;
    public static int showcase_see_more_amount_of_prodcuts = 2132018221;
    public static int showcase_see_more_underlinded = 2132018222;
    public static int sim_volte = 2132018223;
    public static int similar_products = 2132018224;
    public static int similar_products_btn_text = 2132018225;
    public static int spid_eval_text = 2132018226;
    public static int spid_rate_exp_text = 2132018227;
    public static int spid_rate_exp_text_2 = 2132018228;
    public static int store_closed_message_popup = 2132018230;
    public static int store_pickup = 2132018231;
    public static int store_pickup_person = 2132018232;
    public static int store_pickup_title = 2132018233;
    public static int suggestion_hint = 2132018234;
    public static int suggestion_success_msg = 2132018235;
    public static int suggestions_or_errors = 2132018236;
    public static int summary_payment_system_title = 2132018237;
    public static int sure_to_logout = 2132018238;
    public static int terms_and_conditions = 2132018242;
    /**
     * The trailing underscore is part of the identifier, so a reference written without it names
     * no field and does not compile. The value is 2132018243.
     */
    public static int text_btn_back_to_ = 2132018243;
    public static int text_button_back_to_login = 2132018244;
    public static int text_button_log_in = 2132018245;
    public static int text_button_try_again = 2132018246;
    public static int text_code_error = 2132018247;
    public static int text_equal_passwords = 2132018248;
    public static int text_error_add_mail_valid = 2132018249;
    public static int text_error_add_rut_valid = 2132018250;
    public static int text_error_email_invalid = 2132018251;
    public static int text_error_email_invalid_login = 2132018252;
    public static int text_error_input_mail = 2132018253;
    public static int text_error_input_pass = 2132018254;
    public static int text_error_lastname_invalid = 2132018255;
    public static int text_error_mail_invalid = 2132018256;
    public static int text_error_nombre_invalid = 2132018257;
    public static int text_error_not_available_title = 2132018258;
    public static int text_error_pass_invalid = 2132018259;
    public static int text_error_password_invalid_login = 2132018260;
    public static int text_error_phone_valid = 2132018261;
    public static int text_error_user_existent = 2132018262;
    public static int text_error_user_invalid = 2132018263;
    public static int text_fingerprint = 2132018264;
    public static int text_five_intent_subtitle = 2132018265;
    public static int text_five_intent_title = 2132018266;
    public static int text_forget_password = 2132018267;
    public static int text_four_intent_title = 2132018268;
    public static int text_not_equal_passwords = 2132018269;
    public static int text_not_receive_code = 2132018270;
    public static int text_resend_code = 2132018271;
    public static int time_for_payback = 2132018272;
    public static int time_window = 2132018273;
    public static int time_window_selection = 2132018274;
    public static int time_window_selection_pickup = 2132018275;
    /**
     * Skips 11 numbers, 2132018276 to 2132018286, after time_window_selection_pickup. The next two
     * fields are adjacent, and then another skip follows.
     */
    public static int title_legacy_policy = 2132018287;
    public static int title_login = 2132018288;
    /**
     * Skips seven numbers, 2132018289 to 2132018295, after title_login at 2132018288. After that,
     * title_summary follows at 2132018297.
     */
    public static int title_splash = 2132018296;
    public static int title_summary = 2132018297;
    public static int title_toolbar_forget_password = 2132018299;
    public static int title_toolbar_register = 2132018300;
    public static int tomorrow = 2132018302;
    public static int toolbar_title_add_card = 2132018303;
    public static int toolbar_title_add_norvilio_card = 2132018304;
    public static int toolbar_title_bannk_account = 2132018305;
    public static int toolbar_title_input_code = 2132018306;
    public static int toolbar_title_payment_mode = 2132018307;
    public static int toolbar_title_pickup = 2132018308;
    public static int toolbar_title_webpay = 2132018309;
    /**
     * Skips 2132018310 and 2132018311 after toolbar_title_webpay at 2132018309. The transfer field
     * that follows is one higher, at 2132018313.
     */
    public static int total_discounts = 2132018312;
    public static int transfer_if_bank_account_added = 2132018313;
    public static int ui_component_dialog_update_policies_btn = 2132018314;
    public static int ui_component_dialog_update_policies_check_box = 2132018315;
    public static int ui_component_dialog_update_policies_description = 2132018316;
    public static int ui_component_dialog_update_terms_btn = 2132018317;
    public static int ui_component_dialog_update_terms_check_box = 2132018318;
    public static int ui_component_dialog_update_terms_description = 2132018319;
    public static int understood = 2132018320;
    public static int understood_code_revalidation = 2132018321;
    public static int update = 2132018322;
    public static int update_address_dialog_mssg = 2132018323;
    public static int update_hard_version_btn = 2132018324;
    public static int update_hard_version_message = 2132018325;
    public static int update_soft_version_notification = 2132018326;
    public static int update_your_data = 2132018327;
    public static int upselling_title = 2132018328;
    /**
     * Skips seven numbers, 2132018329 to 2132018335, after upselling_title at 2132018328. From
     * here the values run without holes to the last field.
     */
    public static int user_blacklisted = 2132018336;
    public static int validate_title = 2132018337;
    public static int validation_error_msg = 2132018338;
    public static int welcome_carousel_continue = 2132018339;
    public static int welcome_continue = 2132018340;
    public static int welcome_continue_as_guest = 2132018341;
    public static int welcome_create_account = 2132018342;
    public static int welcome_page_message = 2132018343;
    public static int welcome_select_country_line_1 = 2132018344;
    public static int welcome_select_country_line_2 = 2132018345;
    public static int welcome_subtitle = 2132018346;
    public static int welcome_title = 2132018347;
    public static int what_do_you_want_to_inform = 2132018348;
    public static int what_happened = 2132018349;
    public static int when_register_card = 2132018350;
    public static int which_screens_did_it_happened = 2132018351;
    public static int which_was_the_problem = 2132018352;
    public static int who_picksup_package = 2132018353;
    public static int with_applied_discount = 2132018354;
    public static int with_norvilio_card = 2132018355;
    /**
     * Six fields cover the home, pdp and plp screens, each with a no_weighable and a weighable
     * variant, at 2132018356 to 2132018361. In each pair the no_weighable value is one lower, for
     * example 2132018358 and 2132018359 for pdp.
     */
    public static int without_stock_message_home_no_weighable = 2132018356;
    public static int without_stock_message_home_weighable = 2132018357;
    public static int without_stock_message_pdp_no_weighable = 2132018358;
    public static int without_stock_message_pdp_weighable = 2132018359;
    public static int without_stock_message_plp_no_weighable = 2132018360;
    public static int without_stock_message_plp_weighable = 2132018361;
    public static int work = 2132018362;
    public static int write_new_password = 2132018363;
    public static int yes_delete = 2132018364;
    public static int yes_go_back = 2132018365;
    public static int yes_logout = 2132018366;
    public static int yes_update = 2132018367;
    /**
     * Largest value in the class. It fits in a signed int with 15465279 to spare below
     * Integer.MAX_VALUE, 2147483647. Adding two values here overflows, though: 2132017152 plus
     * 2132017153 wraps to -30932991, so code that sums or averages these numbers must widen them
     * to long first.
     */
    public static int your_app_opinion = 2132018368;

    /**
     * Because the only constructor is private, new StringResources() compiles only inside this
     * class, and nothing here calls it. Together with the final class, this leaves the static
     * fields as the only way to use the type.
     */
    private StringResources() {}
}
