/*
 * Sends touches that land outside a dialog's content to the dialog itself. Each touch rebuilds the
 * content rectangle from the target bounds captured at construction plus the content view's
 * current position. Touches inside pass through; the others are copied, adjusted for the platform
 * level and handed to Dialog.onTouchEvent.
 */
package app.dialog3;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
  private final Dialog dialog;

  private final int left;

  private final int top;

  private final int touchSlop;

  public OutsideTouchListener(Dialog dialog, Rect targetBounds) {
    this.dialog = dialog;
    left = targetBounds.left;
    top = targetBounds.top;
    ViewConfiguration viewConfig =
        ViewConfiguration.get(dialog.getContext());
    touchSlop = viewConfig.getScaledWindowTouchSlop();
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    View content = view.findViewById(android.R.id.content);
    // Example: left 100, content left 20 and width 300 give an x range of 120 to 420, so a touch
    // at x 50 counts as outside.
    int contentXLoc = left + content.getLeft();
    int contentX2Loc = contentXLoc + content.getWidth();
    int contentYLoc = top + content.getTop();
    int contentY2Loc = contentYLoc + content.getHeight();
    RectF contentRect = new RectF(
        contentXLoc,
        contentYLoc,
        contentX2Loc,
        contentY2Loc
    );
    float touchX = event.getX();
    float touchY = event.getY();
    if (contentRect.contains(touchX, touchY)) {
      // Returning false leaves inside touches unconsumed, so the view handles them normally.
      return false;
    }
    MotionEvent outsideEvent = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // Older platforms detect outside touches by a down event placed beyond the window slop
    if (Build.VERSION.SDK_INT < 28) {
      // On these versions this replaces any action set above, ACTION_OUTSIDE included.
      outsideEvent.setAction(MotionEvent.ACTION_DOWN);
      outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }
    view.performClick();
    return dialog.onTouchEvent(outsideEvent);
  }
}
