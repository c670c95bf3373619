/*
 * Layout ids for search screens. fragment_search, at 2131558575, sits between
 * LayoutResources.fragment_plp_home and LayoutResources.header_home.
 */
package app.search.res;

public final class SearchLayoutResources {
  private SearchLayoutResources() { }

  public static int activity_search = 2131558456;

  public static int error_paging_products_search = 2131558507;

  public static int fragment_search = 2131558575;

  public static int fragment_search_navhost = 2131558577;

  public static int item_list_search = 2131558603;
}
