package app.callback;

import app.common.CallbackBase;

/**
 * Callback with six arguments, passed in the order of the parameters.
 */
public interface Callback6 extends CallbackBase
{
	public abstract Object invoke(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5);
}
