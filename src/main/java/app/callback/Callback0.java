package app.callback;

import app.common.CallbackBase;

/**
 * Callback with no arguments; the return value's meaning is the caller's.
 */
public interface Callback0 extends CallbackBase
{
	public abstract Object invoke();
}
