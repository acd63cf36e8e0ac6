package app.callback;

import app.common.CallbackBase;

/**
 * Callback with two arguments, passed in the order of the parameters.
 */
public interface Callback2 extends CallbackBase
{
	public abstract Object invoke(Object obj, Object obj1);
}
