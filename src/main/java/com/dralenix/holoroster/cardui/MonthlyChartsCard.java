/*
 * Shows a month summary as a card with a three-bar chart. The first bar is total plus the net
 * difference, the second is overtime and the third is the time deficit, all taken from the values
 * passed to the constructor.
 */
package com.dralenix.holoroster.cardui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.BarGraph;
import com.fima.cardsui.objects.Card;
import com.dralenix.holoroster.R;

import java.util.ArrayList;

public class MonthlyChartsCard extends Card {

	private Double total = 0.0;
	private Double negative = 0.0;
	private Double positive = 0.0;
	
	public MonthlyChartsCard(String title, Double total, Double negative, Double positive) {
        super(title);
		this.total = total;
		this.negative = negative;
		this.positive = positive;
    }

    @Override
    public View getCardContent(Context context) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.card_monthlycharts, null);
		
		Resources res = context.getResources();
		
		// The difference is the sum of the two values as given. For example, if total is 160.0,
		// positive is 6.0 and negative is passed as -2.0, the difference is 4.0 and the first bar
		// shows 164.0.
		double difference = this.negative + this.positive;

        // Title
        ((TextView) view.findViewById(R.id.title)).setText("Chart");

        // Chart
        ArrayList<Bar> bars = new ArrayList<Bar>();
        Bar barTotal = new Bar();
        barTotal.setColor(res.getColor(R.color.holo_blue));
        barTotal.setName(context.getString(R.string.total));
        // The total bar's value is converted to float for the graph, like the other two values
        // below.
        barTotal.setValue((float) (this.total + difference));
        bars.add(barTotal);
        Bar barOvertime = new Bar();
        barOvertime.setColor(res.getColor(R.color.holo_green));
        barOvertime.setName(context.getString(R.string.overtime));
        barOvertime.setValue(this.positive.floatValue());
        bars.add(barOvertime);
        Bar barTimeDeficit = new Bar();
        barTimeDeficit.setColor(res.getColor(R.color.holo_red));
        barTimeDeficit.setName(context.getString(R.string.timedeficit));
        barTimeDeficit.setValue(this.negative.floatValue());
        bars.add(barTimeDeficit);
        BarGraph g = (BarGraph)view.findViewById(R.id.graph);
        g.setShowBarText(false);
        g.setBars(bars);
        // End Chart
		
		return view;
	}

}
