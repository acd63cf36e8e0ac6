/*
 * Kotlin function type taking six untyped arguments and returning an Object.
 */
package app.callback;

import kotlin.Function;

public interface Callback6 extends Function
{
	public abstract Object invoke(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5);
}
