/*
 * Pairs attribute-identifier arrays with index fields. Each int[] lists attribute identifiers, and
 * each field named Array_attr holds that attribute's position in its array, so array[index] yields
 * the attribute's identifier. The literal arrays are in ascending numeric order, and their index
 * fields follow the alphabetical order of the attribute names. The two orders must stay in step,
 * or lookups land on the wrong attribute. DarkAlertCardView alone takes its array and indexes from
 * the generated R class instead of from literals.
 */
package app.resources2;

public final class StyleableIds {
  public static int[] CustomCommonTooltipView = {2130969126, 2130969361, 2130969793};

  /**
   * Has no initializer, so Java gives it 0: gravityArrow reads the first element, 2130969126, just
   * as marginArrow = 1 reads 2130969361.
   */
  public static int CustomCommonTooltipView_gravityArrow;

  public static int CustomCommonTooltipView_marginArrow = 1;

  public static int CustomCommonTooltipView_textCustom = 2;

  public static int[] CustomTooltipView = {2130968625, 2130968626, 2130968627, 2130968904, 2130968905, 2130968906,
      2130969793};

  public static int CustomTooltipView_alignContentCenter;

  public static int CustomTooltipView_alignContentLeft = 1;

  public static int CustomTooltipView_alignContentRight = 2;

  public static int CustomTooltipView_contentMarginEnd = 3;

  public static int CustomTooltipView_contentMarginStart = 4;

  public static int CustomTooltipView_contentMarginTop = 5;

  /**
   * Index 6 is the last slot and holds 2130969793, the same identifier that
   * CustomCommonTooltipView_textCustom finds at index 2. A shared attribute gets its own index in
   * each array, so the two fields are not interchangeable.
   */
  public static int CustomTooltipView_textCustom = 6;

  /**
   * Debian's aapt gives attr the first type id, so the first commit's attr numbers of this array cannot
   * be kept: it is the declare-styleable of res/values/A_attrs.xml, with R's indexes.
   */
  public static int[] DarkAlertCardView = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView;

  /**
   * These indexes, like the array above, take their values from R's matching fields, so they
   * follow R's numbering rather than a literal kept here.
   */
  public static int DarkAlertCardView_alertText = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_alertText;

  public static int DarkAlertCardView_alertTextExtraSpacing = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_alertTextExtraSpacing;

  public static int DarkAlertCardView_alertTextSize = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_alertTextSize;

  public static int DarkAlertCardView_autoDismissible = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_autoDismissible;

  public static int DarkAlertCardView_iconSize = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_iconSize;

  public static int DarkAlertCardView_iconTextGap = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_iconTextGap;

  public static int DarkAlertCardView_internalHorizontalPadding = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_internalHorizontalPadding;

  public static int DarkAlertCardView_internalVerticalPadding = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_internalVerticalPadding;

  public static int DarkAlertCardView_isSingleLine = com.norvilio.reg.spid35app.R.styleable.DarkAlertCardView_isSingleLine;

  public static int[] EmailAutoCompleteTextView = {16842930, 2130968645, 2130969005};

  /**
   * Index 0 points at 16842930, a value far below the other entries, which keeps it first in the
   * ascending order.
   */
  public static int EmailAutoCompleteTextView_android_entries;

  public static int EmailAutoCompleteTextView_atFontName = 1;

  public static int EmailAutoCompleteTextView_eactSuggestion = 2;

  public static int[] HomeTooltipView = {2130968644, 2130968923, 2130969067};

  public static int HomeTooltipView_arrowSize;

  public static int HomeTooltipView_cornerRadius = 1;

  public static int HomeTooltipView_fillColor = 2;

  public static int[] InScreenErrorMessage = {2130968712, 2130969421, 2130969836};

  public static int InScreenErrorMessage_btnText;

  public static int InScreenErrorMessage_message = 1;

  public static int InScreenErrorMessage_title = 2;

  public static int[] OrderInfoLoadingView = {2130968739, 2130968741, 2130968742, 2130968743, 2130968744};

  public static int OrderInfoLoadingView_cardElevation;

  public static int OrderInfoLoadingView_cardMarginBottom = 1;

  public static int OrderInfoLoadingView_cardMarginEnd = 2;

  public static int OrderInfoLoadingView_cardMarginStart = 3;

  public static int OrderInfoLoadingView_cardMarginTop = 4;

  /**
   * Holds twelve attribute identifiers; the index fields below run from 0 through 11 with no gaps,
   * one per slot.
   */
  public static int[] SwipeLayout = {2130968650, 2130968987, 2130969179, 2130969180, 2130969181, 2130969182,
      2130969189, 2130969313, 2130969314, 2130969576, 2130969577, 2130969709};

  public static int SwipeLayout_autoMovingSensitivity;

  public static int SwipeLayout_draggedItem = 1;

  public static int SwipeLayout_isContinuousSwipe = 2;

  public static int SwipeLayout_isEnabledSwipe = 3;

  public static int SwipeLayout_isFreeDragAfterOpen = 4;

  public static int SwipeLayout_isFreeHorizontalDrag = 5;

  public static int SwipeLayout_isTogether = 6;

  public static int SwipeLayout_leftDragViewPadding = 7;

  public static int SwipeLayout_leftItem = 8;

  public static int SwipeLayout_rightDragViewPadding = 9;

  public static int SwipeLayout_rightItem = 10;

  /**
   * Index 11 is the last valid one; any index of 12 or more falls outside the array.
   */
  public static int SwipeLayout_swipeDirection = 11;

  /**
   * Private constructor: the class only holds statics and is never instantiated.
   */
  private StyleableIds() {
  }
}
