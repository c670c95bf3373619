/*
 * Implements Event as an immutable value built by the Event factories. Payload and priority are
 * required; code and product data may be null, and equals, hashCode and toString handle those
 * nulls.
 */
package app.events;

final class ValueEvent<T> extends Event<T> {
  private final Integer code;

  private final T payload;

  private final Priority priority;

  private final ProductData productData;

  /**
   * Code and product data are stored unchecked; the factories always pass a null code.
   */
  ValueEvent(Integer code, T payload, Priority priority, ProductData productData) {
    this.code = code;
    // Rejects a null payload or priority with NullPointerException, so later methods can
    // dereference both without checks.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public Integer code() {
    return code;
  }

  @Override
  public T payload() {
    return payload;
  }

  @Override
  public Priority priority() {
    return priority;
  }

  @Override
  public ProductData productData() {
    return productData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Event and compares all four accessors; payload and priority are never null here.
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return (this.code == null ? that.code() == null : this.code.equals(that.code()))
          && (this.payload.equals(that.payload()))
          && (this.priority.equals(that.priority()))
          && (this.productData == null ? that.productData() == null : this.productData.equals(that.productData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each step multiplies the running hash by 1000003 and XORs in the next field, so field order
    // affects the result; null fields add 0.
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : this.code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    h$ *= 1000003;
    h$ ^= (productData == null) ? 0 : this.productData.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder("Event{");
    result.append("code=").append(code).append(", ");
    result.append("payload=").append(payload).append(", ");
    result.append("priority=").append(priority).append(", ");
    result.append("productData=").append(productData);
    return result.append("}").toString();
  }
}
