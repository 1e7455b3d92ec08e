/*
 * Turns taps on clickable spans in the view's own text into clicks: a press selects the span's
 * whole range, and a release calls the span's onClick. Any other touch, or text that is not
 * Spannable, returns false without calling the TextView handler, so the base class never sees
 * these events.
 */
package com.evrerel.core.android.util;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class CommentTextView extends TextView {

	public CommentTextView(Context context) {
		super(context);
	}

	public CommentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CharSequence text = getText();

		if (text instanceof Spannable) {
			Spannable buffer = (Spannable) text;
			int action = event.getAction();

			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Shifts from view coordinates into layout coordinates: padding is removed, and
				// then the scroll offset is added so that lines scrolled out of view still map
				// correctly.
				x -= getTotalPaddingLeft();
				y -= getTotalPaddingTop();

				x += getScrollX();
				y += getScrollY();

				Layout layout = getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				// A zero-length range returns every span covering this character; when spans
				// overlap, only the first one found is used.
				ClickableSpan link[] = buffer.getSpans(off, off,
						ClickableSpan.class);

				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						link[0].onClick(this);
					} else if (action == MotionEvent.ACTION_DOWN) {
						Selection.setSelection(buffer,
								buffer.getSpanStart(link[0]),
								buffer.getSpanEnd(link[0]));
					}

					// Consuming the press is what lets the matching release reach this view and
					// trigger the click.
					return true;
				}

			}

		}

		return false;
	}

}
