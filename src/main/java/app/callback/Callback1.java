/*
 * Kotlin function type taking one untyped argument and returning an Object.
 */
package app.callback;

import kotlin.Function;

public interface Callback1 extends Function
{
	public abstract Object invoke(Object obj);
}
