/*
 * Generic contract for a function that takes two typed arguments and returns an R.
 */
package app.function;

public interface BinaryFunction<P1, P2, R> {

    R apply(P1 parameter1, P2 parameter2);
}
