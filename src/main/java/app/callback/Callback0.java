/*
 * Kotlin function type with no arguments, returning an untyped Object result.
 */
package app.callback;

import kotlin.Function;

public interface Callback0 extends Function
{
	public abstract Object invoke();
}
