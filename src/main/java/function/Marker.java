/*
 * Generic interface with one type parameter, declaring no methods.
 */
package function;

public interface Marker<T> {
}
