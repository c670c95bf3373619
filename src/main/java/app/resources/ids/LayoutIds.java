/*
 * Holds 27 layout ids as public static ints for static lookup. Values rise strictly down the list,
 * so each is distinct, and every one lies above all values in ViewIds.
 */
package app.resources.ids;

public final class LayoutIds {

    /**
     * These fields are not final, so they are not compile-time constants and cannot be switch case
     * labels; the 27 values span 2131558430 to 2131558593 with gaps.
     */
    public static int activity_app_rate = 2131558430;
    public static int activity_change_password = 2131558435;
    public static int activity_complaiments_book = 2131558439;
    public static int activity_edit_my_data = 2131558440;
    public static int activity_help = 2131558442;
    public static int activity_inform_error_suggestion = 2131558445;
    public static int activity_legal = 2131558446;
    public static int activity_settings = 2131558457;
    public static int dialog_fragment_rate_app = 2131558501;
    public static int fragment_account = 2131558509;
    public static int fragment_account_navhost = 2131558510;
    public static int fragment_app_rate = 2131558513;
    public static int fragment_change_password = 2131558525;
    public static int fragment_change_password_code_revalidation = 2131558526;
    public static int fragment_complaints_book = 2131558530;
    public static int fragment_contests = 2131558533;
    public static int fragment_delete_account = 2131558534;
    public static int fragment_delete_account_confirmation = 2131558535;
    public static int fragment_edit_my_data = 2131558541;
    public static int fragment_frequent_questions = 2131558543;
    public static int fragment_help = 2131558544;
    public static int fragment_help_center = 2131558545;
    public static int fragment_inform_suggestions = 2131558547;
    public static int fragment_legal = 2131558548;
    public static int fragment_settings = 2131558578;
    public static int frequent_questions_list_item = 2131558583;
    public static int item_contest = 2131558593;

    /**
     * Blocks instances; the class only carries static fields.
     */
    private LayoutIds() {}
}
