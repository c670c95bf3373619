/*
 * Holds nineteen public static int values and no behavior, and the private constructor keeps the
 * class from being instantiated. The fields are not final, so any code can reassign them at run
 * time, and they cannot serve as switch case labels or annotation values. Values rise with the
 * names but skip numbers, e.g. checkout_month_names is 2130903044 and document_types is
 * 2130903048, so adding one to a value does not reach the next field.
 */
package app.resources2;

public final class ArrayResources {
    public static int cancel_order_received = 2130903041;
    public static int cant_cancel_order_text = 2130903042;
    public static int cart_another_day_delivery = 2130903043;
    public static int checkout_month_names = 2130903044;
    public static int document_types = 2130903048;
    public static int domains = 2130903049;
    public static int home_tyc_pp_together_text = 2130903051;
    public static int offers_ftu_body = 2130903053;
    public static int offers_ftu_next = 2130903054;
    public static int offers_ftu_title = 2130903055;
    public static int payment_method = 2130903056;
    public static int register_gender_options = 2130903057;
    public static int register_gender_options_1 = 2130903058;
    public static int register_tyc_pp_together_text = 2130903059;
    public static int welcome_background_colors = 2130903060;
    public static int welcome_card_descriptions_line_1 = 2130903061;
    public static int welcome_card_descriptions_line_2 = 2130903062;
    public static int welcome_card_resources_id = 2130903063;
    public static int welcome_countries_iso3 = 2130903064;

    private ArrayResources() {
    }
}
