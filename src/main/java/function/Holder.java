/*
 * Empty generic interface with one type parameter and no methods.
 */
package function;

public interface Holder<T> {
}
