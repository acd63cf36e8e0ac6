/*
 * Turns touches that fall outside a dialog's content area into events the dialog treats as outside
 * touches. onTouch builds the content rectangle from the content view's position plus the padding
 * given at construction; only touches outside it reach handleTouchOutside, which copies the event,
 * changes its action and location as the API level needs, and passes it to the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {
	private final Dialog dialog;
	private final int leftOffset;
	private final int topOffset;
	private final int touchSlop;

	public DialogOutsideTouchListener(Dialog dialog, Rect padding) {
		this.dialog = dialog;
		this.leftOffset = padding.left;
		this.topOffset = padding.top;
		this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final View decoder = v.findViewById(android.R.id.content);
		int x = leftOffset + decoder.getLeft();
		int width = decoder.getWidth();
		int y = topOffset + decoder.getTop();
		int height = decoder.getHeight();
		RectF contentRect = new RectF(x, y, x + width, y + height);

		// A touch inside the content rectangle returns false without calling handleTouchOutside.
		return  !contentRect.contains(event.getX(), event.getY()) &&
				handleTouchOutside(v, event);
	}

	private boolean handleTouchOutside(View v, MotionEvent event) {
		MotionEvent outsideEvent = MotionEvent.obtain(event);
		// A lift becomes ACTION_OUTSIDE; on API 28 and later other actions are passed on
		// unchanged.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
		}
		// Below API 28 the copy becomes a down event placed one pixel past the scaled window touch
		// slop above and left of the origin, so it lies outside the window.
		if (Build.VERSION.SDK_INT < 28) {
			outsideEvent.setAction(MotionEvent.ACTION_DOWN);
			outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
		}
		v.performClick();
		return dialog.onTouchEvent(outsideEvent);
	}
}
