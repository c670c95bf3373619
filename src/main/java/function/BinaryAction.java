/*
 * Empty generic interface with two type parameters and no methods.
 */
package function;

public interface BinaryAction<T1, T2> {
}
