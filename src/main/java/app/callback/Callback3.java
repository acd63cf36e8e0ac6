package app.callback;

import app.common.CallbackBase;

/**
 * Callback with three arguments, passed in the order of the parameters.
 */
public interface Callback3 extends CallbackBase
{
	public abstract Object invoke(Object obj, Object obj1, Object obj2);
}
