/*
 * Stand-in for HoloGraphLibrary's BarGraph, which no registry serves: draws each bar in its
 * colour, scaled to the largest value, with its name under it and, where asked, its value on it.
 */
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BarGraph extends View {
	private ArrayList<Bar> bars = new ArrayList<Bar>();
	private boolean showBarText = true;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setShowBarText(boolean showBarText) {
		this.showBarText = showBarText;
		invalidate();
	}

	public void setBars(ArrayList<Bar> bars) {
		this.bars = bars;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float max = 0;
		for (Bar bar : bars) {
			max = Math.max(max, Math.abs(bar.getValue()));
		}
		float text = paint.getTextSize();
		float slot = (float) getWidth() / Math.max(1, bars.size());
		float bottom = getHeight() - text * 1.5f;
		for (int i = 0; i < bars.size(); i++) {
			Bar bar = bars.get(i);
			float center = slot * i + slot / 2;
			float top = max == 0 ? bottom : bottom - (bottom - text) * Math.abs(bar.getValue()) / max;
			paint.setColor(bar.getColor());
			canvas.drawRect(center - slot / 4, top, center + slot / 4, bottom, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(bar.getName(), center, getHeight() - text / 3, paint);
			if (showBarText) {
				canvas.drawText(String.valueOf(bar.getValue()), center, top - text / 3, paint);
			}
		}
	}
}
