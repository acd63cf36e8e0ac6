/*
 * Kotlin function type taking four untyped arguments and returning an Object.
 */
package app.callback;

import kotlin.Function;

public interface Callback4 extends Function
{
	public abstract Object invoke(Object obj, Object obj1, Object obj2, Object obj3);
}
