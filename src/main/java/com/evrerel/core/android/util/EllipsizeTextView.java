/*
 * Keeps the full text set by callers and shows a shortened copy that fits within the line limit.
 * onTextChanged records outside text and marks an ellipsis as pending, and setMaxLines does the
 * same. The next onDraw then rebuilds the shown text through applyEllipsis, and registered
 * listeners are told only when the shortened state flips. The settingText flag separates the
 * view's own setText calls from outside ones.
 */
package com.evrerel.core.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Ellipsizes its own text, cutting at word boundaries to fit within maxLines
public class EllipsizeTextView extends TextView {

	private final List listeners = new ArrayList();
	/**
	 * Null until setMaxLines is called, and getMaxLines then reports -1, which means no limit.
	 */
	private Integer maxLines;
	private float lineMultiplier = 1.0f;
	private float lineExtra = 0.0f;
	private boolean settingText;
	private boolean ellipsized;
	private boolean pendingEllipsis;
	private String originalText;

	public EllipsizeTextView(Context context) {
		super(context);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Layout createLayout(final String text) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		// Measures with the same paint and line spacing as the view, so line counts match what is
		// drawn.
		return new StaticLayout(text, getPaint(), w, Layout.Alignment.ALIGN_NORMAL, lineMultiplier, lineExtra, false);
	}

	private void applyEllipsis() {
		final int maxLines = getMaxLines();
		boolean ell = false;
		String t = originalText;
		if (maxLines != -1) {
			Layout layout = createLayout(t.trim());
			if (layout.getLineCount() > maxLines) {
				// Keeps the text up to the end of the last allowed line; with maxLines 2 that is
				// getLineEnd(1).
				t = originalText.trim().substring(0, layout.getLineEnd(maxLines-1)).trim();
				
				String text = t;
				
				// Drops the final word until the text plus "..." fits. When no space is left, the
				// loop stops even if the result still overflows.
				while(true) {
					if (createLayout(text + "...").getLineCount() > maxLines) {
						int j = text.lastIndexOf(" ");
						if (j == -1) break;
						text = text.substring(0, j);
					}
					else break;
				}
				
				t = text + "...";
				ell = true;
			}
		}
		if (!t.equals(getText())) {
			// Stops onTextChanged from replacing originalText with the shortened copy.
			settingText = true;
			try {
				setText(t);
			}
			finally {
				settingText = false;
			}
		}
		pendingEllipsis = false;
		if (ell != ellipsized) {
			ellipsized = ell;
			for (int i = 0, n = listeners.size(); i < n; i++) {
				((EllipsizeListener)listeners.get(i)).onEllipsizeChanged(ell);
			}
		}
	}

	@Override
	public int getMaxLines() {
		return maxLines == null ? -1 : maxLines;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (pendingEllipsis) {
			// Clears any built-in ellipsizing through the base class, because this class's own
			// setEllipsize does nothing.
			super.setEllipsize(null);
			applyEllipsis();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		if (!settingText) {
			originalText = text.toString();
			pendingEllipsis = true;
		}
	} 

	@Override
	public void setEllipsize(TextUtils.TruncateAt type) {
	}
	
	@Override
	public void setLineSpacing(float add, float mult) {
		lineExtra = add;
		lineMultiplier = mult;
		super.setLineSpacing(add, mult);
	}
	
	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		this.maxLines = maxlines;
		// A new limit takes effect at the next draw.
		pendingEllipsis = true;
	}
	
}
