package app.callback;

import app.common.CallbackBase;

/**
 * Callback with one argument; the types are left to caller and implementer.
 */
public interface Callback1 extends CallbackBase
{
	public abstract Object invoke(Object obj);
}
