/*
 * Generic contract for a function that maps one P1 argument to an R result.
 */
package app.function;

public interface UnaryFunction<P1, R> {

    R apply(P1 parameter1);
}
