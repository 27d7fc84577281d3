/*
 * Reflection helpers for calling an API known only by name at run time. invokeMethod calls a
 * no-argument method through a public type of the target. invokeMethodWithParams builds a dynamic
 * proxy of named interfaces and passes it to a one-argument registration method. Each call on that
 * proxy becomes a call of a plain Consumer with the call's arguments. EawtOsxApplication uses both
 * together: one to register callbacks, the other to call back into the objects those callbacks
 * receive.
 */
package com.calnobex.commons.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class ReflectionUtils {

	private ReflectionUtils() {
	}

	/**
	 * Calls the target's public no-argument method through a public type that declares it,
	 * so that a hidden implementation of a public interface can be called.
	 */
	public static Object invokeMethod(String methodName, Object target) throws Exception {
		// This is the exception thrown if no public type has the method; each later failure
		// replaces it, so the last one is thrown.
		Exception failure = new NoSuchMethodException(methodName);
		// typesOf lists the class, then its interfaces depth-first, then its superclass chain, so
		// the runtime class is tried first and each type at most once.
		for (Class<?> type : typesOf(target.getClass(), new LinkedHashSet<>())) {
			if (Modifier.isPublic(type.getModifiers())) {
				try {
					return type.getMethod(methodName).invoke(target);
				} catch (NoSuchMethodException | IllegalAccessException e) {
					failure = e;
				}
			}
		}
		throw failure;
	}

	/**
	 * Recursion stops on null (above Object, or the superclass of an interface) and on a type
	 * already in the set, which an interface reached twice would otherwise revisit.
	 */
	private static Set<Class<?>> typesOf(Class<?> type, Set<Class<?>> types) {
		if (type != null && types.add(type)) {
			for (Class<?> implemented : type.getInterfaces()) {
				typesOf(implemented, types);
			}
			typesOf(type.getSuperclass(), types);
		}
		return types;
	}

	/**
	 * Hands the target's one-argument method a proxy of the interfaces named, whose calls pass their arguments to the consumer.
	 */
	public static void invokeMethodWithParams(String methodName, Object target, String[] interfaceNames, Consumer<Object[]> consumer) throws Exception {
		invokeMethodWithParams(methodName, target, interfaceNames, null, consumer);
	}

	/**
	 * The same, where only calls of the methods named in handlerNames (all, when null) reach the consumer.
	 */
	public static void invokeMethodWithParams(String methodName, Object target, String[] interfaceNames, String[] handlerNames, Consumer<Object[]> consumer) throws Exception {
		Class<?>[] interfaces = new Class<?>[interfaceNames.length];
		for (int i = 0; i < interfaces.length; i++) {
			interfaces[i] = Class.forName(interfaceNames[i]);
		}
		List<String> handlers = handlerNames == null ? null : Arrays.asList(handlerNames);
		// The handler runs for every proxy call; Object's equals, hashCode and toString are
		// answered here, so they never reach the consumer and the proxy can be stored and printed.
		Object proxy = Proxy.newProxyInstance(ReflectionUtils.class.getClassLoader(), interfaces, (self, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				switch (method.getName()) {
					case "equals":
						return self == args[0];
					case "hashCode":
						return System.identityHashCode(self);
					default:
						return "Proxy of " + Arrays.toString(interfaceNames);
				}
			}
			if (handlers == null || handlers.contains(method.getName())) {
				// A no-argument interface method arrives with args null, so the consumer gets an
				// empty array instead.
				consumer.accept(args == null ? new Object[0] : args);
			}
			// Every interface method returns null, so only interfaces whose methods return void or
			// an object type fit here.
			return null;
		});
		// Takes the first public method with the name whose single parameter type accepts the
		// proxy; overloads with other parameter types are skipped.
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(proxy)) {
				method.invoke(target, proxy);
				return;
			}
		}
		throw new NoSuchMethodException(methodName);
	}
}
