/*
 * Kotlin function type taking two untyped arguments and returning an Object.
 */
package app.callback;

import kotlin.Function;

public interface Callback2 extends Function
{
	public abstract Object invoke(Object obj, Object obj1);
}
