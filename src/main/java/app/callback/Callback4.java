package app.callback;

import app.common.CallbackBase;

/**
 * Callback with four arguments, passed in the order of the parameters.
 */
public interface Callback4 extends CallbackBase
{
	public abstract Object invoke(Object obj, Object obj1, Object obj2, Object obj3);
}
