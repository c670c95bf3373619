/*
 * Implements ProductData as an immutable holder of one product id, with value-based equality and
 * hashing.
 */
package app.events;

final class ProductDataValue extends ProductData {
  private final Integer productId;

  ProductDataValue(Integer productId) {
    this.productId = productId;
  }

  @Override
  public Integer productId() {
    return productId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ProductData, not only this class, and compares the ids null-safely.
    if (o instanceof ProductData) {
      ProductData that = (ProductData) o;
      return (this.productId == null ? that.productId() == null
          : this.productId.equals(that.productId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Id 5 gives 1000003 ^ 5 = 1000006; a null id gives 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (productId == null) ? 0 : this.productId.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ProductData{"
        + "productId=" + productId
        + "}";
  }
}
