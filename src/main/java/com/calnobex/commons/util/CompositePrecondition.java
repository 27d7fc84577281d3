/*
 * Combines several predicates into one that passes only when each passes, chaining them with
 * short-circuiting and in the given order.
 */
package com.calnobex.commons.util;

import java.util.function.Predicate;

public class CompositePrecondition<T> implements Predicate<T> {
	
	private Predicate<T> predicate;
	
	public CompositePrecondition(Predicate<T>... predicates) {
		for(Predicate<T> pr : predicates) {
			predicate = predicate == null ? pr : predicate.and(pr);
		}
	}

	@Override
	public boolean test(T t) {
		return predicate.test(t);
	}
}
