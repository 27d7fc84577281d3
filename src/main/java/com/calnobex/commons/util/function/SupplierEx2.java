/*
 * A supplier whose get may throw two declared exception types, usable as a lambda target.
 */
package com.calnobex.commons.util.function;

@FunctionalInterface
public interface SupplierEx2<T, E extends Throwable, E2 extends Throwable> {

	T get() throws E, E2;
}
