/*
 * Folds an iterable into one value by applying a binary function from left to right, starting from
 * an identity value.
 */
package com.calnobex.commons.util;

import java.util.function.BiFunction;

public class Aggregator {
	
	private static class SumLongFunction implements BiFunction<Long, Long, Long> {
		
		private static final SumLongFunction instance = new SumLongFunction();
		
		@Override
		public Long apply(Long aLong, Long aLong2) {
			return aLong + aLong2;
		}
	}
	
	public static BiFunction<Long, Long, Long> sumLong() {
		return SumLongFunction.instance;
	}
	
	public static <A, B> A reduce(final Iterable<B> values, final A identity, final BiFunction<A, B, A> operator) {
		A result = identity;
		
		// An empty iterable returns the identity unchanged; for example, [2, 3] from 0 with
		// sumLong gives 2, then 5.
		for(B b : values) {
			result = operator.apply(result, b);
		}
		
		return result;
	}
}
