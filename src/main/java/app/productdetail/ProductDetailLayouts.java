/*
 * Holds three named integers as public static, reassignable fields; the private constructor blocks
 * instances.
 */
package app.productdetail;

public final class ProductDetailLayouts {
    private ProductDetailLayouts() { }

    public static int activity_product_detail = 2131558454;

    public static int bottom_sheet_detail_layout = 2131558464;

    public static int fragment_product_detail = 2131558574;
}
