/*
 * Wraps a required encoding name as a value object whose equality, hash and string form depend
 * only on the name.
 */
package app.events;

import androidx.annotation.NonNull;

public final class Encoding {
  private final String name;

  private Encoding(String name) {
    // A null name fails here, so the other methods never need to check it.
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  public static Encoding of(@NonNull String name) {
    return new Encoding(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Encoding encoding = (Encoding) o;

    return name.equals(encoding.name);
  }

  @Override
  public int hashCode() {
    // For the name "a": 97 ^ 1000003 gives 999970.
    return 1000003 ^ name.hashCode();
  }

  @Override
  public String toString()  {
    return "Encoding{name=\"" + name + "\"}";
  }
}
