/*
 * Kotlin function type taking three untyped arguments and returning an Object.
 */
package app.callback;

import kotlin.Function;

public interface Callback3 extends Function
{
	public abstract Object invoke(Object obj, Object obj1, Object obj2);
}
