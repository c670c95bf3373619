/*
 * Holds int ids named for views, fragments, navigation actions, graphs and hosts, read statically
 * by other code. The class has no logic; each field is a plain number compared against ids
 * elsewhere. Values rise strictly down the list, so no two fields share one. All of them sit below
 * every value in LayoutIds, so an id from this class never equals a layout id from that one.
 */
package app.resources.ids;

/**
 * Fields are public static but not final, so they are not compile-time constants: they cannot be
 * case labels in a switch, javac does not inline them, and each read sees whatever value the field
 * holds at that moment.
 */
public final class ViewIds {

    /**
     * Names sort by character code, so this uppercase name comes first and also holds the lowest
     * value, 2131361798.
     */
    public static int LocationAccountActivity = 2131361798;
    public static int accountFragment = 2131361845;
    public static int account_nav_host = 2131361846;
    /**
     * Each action_ name joins two names that are also fields of this class, here accountFragment
     * and LocationAccountActivity; renaming one of those leaves the action name out of step.
     */
    public static int action_accountFragment_to_LocationAccountActivity = 2131361851;
    /**
     * This action and action_informSuggestionsFragment_to_appRateFragment link the same two names
     * in opposite directions, with values 2131361853 and 2131361890.
     */
    public static int action_appRateFragment_to_informSuggestionsFragment = 2131361853;
    public static int action_changePasswordFragment_to_codeRevalidationFragment = 2131361866;
    /**
     * deleteAccountFragment is the source of two actions, and editMyDataFragment links back to it
     * in the action below.
     */
    public static int action_deleteAccountFragment_to_deleteAccountConfirmationFragment = 2131361875;
    public static int action_deleteAccountFragment_to_editMyDataFragment = 2131361876;
    public static int action_editMyDataFragment_to_deleteAccountFragment = 2131361882;
    /**
     * helpFragment is the source of three actions with consecutive values, 2131361885 to
     * 2131361887.
     */
    public static int action_helpFragment_to_contestsFragment = 2131361885;
    public static int action_helpFragment_to_frequentQuestionsFragment = 2131361886;
    public static int action_helpFragment_to_helpCenterFragment = 2131361887;
    public static int action_informSuggestionsFragment_to_appRateFragment = 2131361890;
    public static int appRateFragment = 2131361949;
    /**
     * The _ly, _option and tick_ groups below share stem names such as app_fallen, but nothing in
     * this class ties them together; each stays a separate id.
     */
    public static int app_fallen_ly = 2131361950;
    public static int app_fallen_option = 2131361951;
    /**
     * barrier and barrierResendCode are separate ids four apart, 2131361964 and 2131361968.
     */
    public static int barrier = 2131361964;
    public static int barrierResendCode = 2131361968;
    public static int btnDeleteAccount = 2131362011;
    public static int btnInformError = 2131362018;
    public static int btnKeepAccount = 2131362019;
    public static int btnLikeSpid = 2131362020;
    public static int btnNext = 2131362026;
    public static int btnResend = 2131362030;
    public static int btnSaveData = 2131362032;
    public static int btnSeeLater = 2131362034;
    public static int changePasswordFragment = 2131362081;
    public static int characters_left_tv = 2131362082;
    public static int clUserName = 2131362105;
    public static int codeRevalidationFragment = 2131362123;
    public static int codeValidator = 2131362125;
    public static int combo_box = 2131362139;
    public static int complaintsBookFragment = 2131362141;
    public static int containerSettings = 2131362162;
    public static int contestsFragment = 2131362167;
    public static int cvUserCard = 2131362196;
    public static int deleteAccountConfirmationFragment = 2131362212;
    public static int deleteAccountFragment = 2131362213;
    public static int divider = 2131362231;
    public static int editMyDataFragment = 2131362250;
    /**
     * The et fields and the til fields further down mostly share suffixes, such as etFirstName and
     * tilFirstName, yet hold unrelated values, 2131362274 and 2131363115.
     */
    public static int etAdditionalInfo = 2131362265;
    public static int etBirthDate = 2131362267;
    public static int etDocument = 2131362272;
    public static int etEmailAddress = 2131362273;
    public static int etFirstName = 2131362274;
    public static int etLastName = 2131362276;
    public static int etPassword = 2131362280;
    public static int etPhoneNumber = 2131362281;
    public static int etRepeatPassword = 2131362282;
    public static int expand_btn = 2131362293;
    public static int freq_q_rv = 2131362321;
    public static int frequentQuestionsFragment = 2131362322;
    public static int give_suggestion_option = 2131362338;
    /**
     * Thirteen header fields run from 2131362357 to 2131362394 with gaps, so no id can be computed
     * from the first one by adding a position.
     */
    public static int headerAccount = 2131362357;
    public static int headerChangePassword = 2131362362;
    public static int headerCodeRevalidation = 2131362364;
    public static int headerComplaints = 2131362366;
    public static int headerContests = 2131362369;
    public static int headerFrequentQuestions = 2131362373;
    public static int headerHelp = 2131362374;
    public static int headerHelpCenter = 2131362375;
    public static int headerLegal = 2131362377;
    public static int headerMyData = 2131362382;
    public static int headerRate = 2131362389;
    public static int headerSettings = 2131362393;
    public static int headerSuggestions = 2131362394;
    public static int helpCenterFragment = 2131362397;
    public static int helpFragment = 2131362398;
    public static int how_to_improve_et = 2131362408;
    public static int imageView2 = 2131362429;
    /**
     * informSuggestionsFragment and informSuggestionsFragment2 differ by one, 2131362459 against
     * 2131362460, and stay separate ids; a check against one never matches the other.
     */
    public static int informSuggestionsFragment = 2131362459;
    public static int informSuggestionsFragment2 = 2131362460;
    public static int inform_error_btn_primary = 2131362461;
    public static int inform_error_btn_secondary = 2131362462;
    public static int ivArrow = 2131362475;
    public static int ivAvatar = 2131362478;
    public static int ivBomb = 2131362482;
    public static int ivCountdownBackground = 2131362487;
    public static int ivLostAccount = 2131362508;
    public static int ivLostPayment = 2131362509;
    public static int ivLostPerks = 2131362510;
    public static int ivPrimeUser = 2131362515;
    public static int legalFragment = 2131362565;
    public static int like_spid_btn = 2131362567;
    public static int load_problems_ly = 2131362597;
    public static int load_problems_option = 2131362598;
    public static int load_speed_problems_ly = 2131362599;
    public static int load_speed_problems_option = 2131362600;
    public static int lytArrow = 2131362617;
    public static int lytContainer = 2131362620;
    public static int lytTitle = 2131362655;
    /**
     * Eight nav_graph_ ids fall between 2131362726 and 2131362743.
     */
    public static int nav_graph_account = 2131362726;
    public static int nav_graph_change_password = 2131362728;
    public static int nav_graph_edit_my_data = 2131362731;
    public static int nav_graph_help = 2131362732;
    public static int nav_graph_inform_error_suggestion = 2131362734;
    public static int nav_graph_legal = 2131362735;
    public static int nav_graph_rate = 2131362741;
    public static int nav_graph_settings = 2131362743;
    public static int option_selected_tv = 2131362796;
    public static int options_layout = 2131362797;
    public static int options_ly = 2131362798;
    public static int other_errors_ly = 2131362809;
    public static int other_errors_option = 2131362810;
    public static int pbDocument = 2131362828;
    public static int privacy_policies_tv = 2131362857;
    public static int problem_exp_title_et = 2131362858;
    public static int pvMayus = 2131362868;
    public static int pvMinMax = 2131362869;
    public static int pvMinus = 2131362870;
    public static int pvNumber = 2131362871;
    public static int rbAnotherAccount = 2131362876;
    public static int rbBadExperience = 2131362878;
    public static int rbNotInterested = 2131362879;
    public static int rbOther = 2131362880;
    public static int rbPrivacyConcerns = 2131362881;
    /**
     * register_nav_host, account_nav_host and settings_nav_host are the three _nav_host ids in
     * this class.
     */
    public static int register_nav_host = 2131362887;
    public static int rgReasons = 2131362894;
    public static int rlDocumentType = 2131362902;
    public static int rvContests = 2131362909;
    public static int screenNotification = 2131362930;
    public static int scrollView = 2131362940;
    public static int send_suggestion_btn = 2131362969;
    public static int settingsFragment = 2131362978;
    public static int settings_nav_host = 2131362979;
    public static int space1 = 2131363007;
    public static int spaceLogoBottomOffset = 2131363008;
    public static int spaceLogoTopOffset = 2131363009;
    public static int spid_eval_text = 2131363012;
    public static int spnDocumentArrow = 2131363023;
    public static int spnDocumentType = 2131363024;
    public static int suggestion_ly = 2131363049;
    public static int swBiometric = 2131363053;
    public static int terms_conditions_tv = 2131363077;
    public static int textView2 = 2131363087;
    public static int text_tv = 2131363093;
    /**
     * The tick_ ids run from 2131363100 to 2131363104 without gaps: five values for five fields.
     */
    public static int tick_app_fallen = 2131363100;
    public static int tick_load_problem = 2131363101;
    public static int tick_load_speed_problems = 2131363102;
    public static int tick_other_errors = 2131363103;
    public static int tick_suggestion = 2131363104;
    /**
     * Nine til fields span 2131363107 to 2131363123.
     */
    public static int tilAdditionalInfo = 2131363107;
    public static int tilBirthDate = 2131363109;
    public static int tilDocument = 2131363112;
    public static int tilEmail = 2131363113;
    public static int tilFirstName = 2131363115;
    public static int tilLasttName = 2131363117;
    public static int tilPassword = 2131363120;
    public static int tilPhoneNumber = 2131363122;
    public static int tilRepeatPassword = 2131363123;
    /**
     * The tv fields form the longest run in the class: 39 names from 2131363153 to 2131363298.
     */
    public static int tvAccess = 2131363153;
    public static int tvAppRating = 2131363158;
    public static int tvBankAccount = 2131363159;
    public static int tvBiometricDescription = 2131363162;
    public static int tvBiometricTitle = 2131363163;
    public static int tvChangePassword = 2131363170;
    public static int tvCharacters = 2131363171;
    public static int tvCloseAccount = 2131363175;
    public static int tvCodeHasBeenSent = 2131363176;
    public static int tvCodeReceived = 2131363177;
    public static int tvComplaintsBook = 2131363178;
    public static int tvContactEmail = 2131363180;
    public static int tvContactPhone = 2131363181;
    public static int tvContactWhatsapp = 2131363182;
    public static int tvContests = 2131363183;
    public static int tvDescription = 2131363196;
    public static int tvEmail = 2131363202;
    public static int tvEnterCode = 2131363204;
    public static int tvFaqs = 2131363209;
    public static int tvHello = 2131363211;
    public static int tvHelp = 2131363212;
    public static int tvHelpCenter = 2131363213;
    public static int tvLegal = 2131363214;
    public static int tvLogOut = 2131363217;
    public static int tvMessage = 2131363220;
    public static int tvMyAddresses = 2131363227;
    public static int tvMyData = 2131363228;
    public static int tvMyOrders = 2131363229;
    public static int tvPasswordRecoveryTries = 2131363246;
    public static int tvPayment = 2131363247;
    public static int tvPaymentMethods = 2131363250;
    public static int tvPerks = 2131363252;
    public static int tvPrimeUser = 2131363258;
    public static int tvSecurityTitle = 2131363271;
    public static int tvSettings = 2131363272;
    public static int tvTitle = 2131363290;
    public static int tvUpdateYourData = 2131363296;
    public static int tvValidationCodeCountdown = 2131363297;
    public static int tvVersion = 2131363298;
    public static int txtDocumentType = 2131363337;
    public static int user_input_ly = 2131363349;
    /**
     * webView holds the highest value, 2131363380. With 192 fields spread over the 1,583 numbers
     * from 2131361798 up, most numbers in that range belong to no field here.
     */
    public static int webView = 2131363380;

    /**
     * Private constructor: the class only holds static fields and cannot be instantiated from
     * outside.
     */
    private ViewIds() {}
}
