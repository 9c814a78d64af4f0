/*
 * Renders one month's hour statistics as a card. The constructor keeps the planned total and the
 * negative and positive deviation sums. getCardContent inflates the card layout and writes each
 * value, then the net difference and the planned total plus that difference.
 */
package com.dralenix.holoroster.cardui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fima.cardsui.objects.Card;
import com.dralenix.holoroster.R;

public class MonthlyStatisticCard extends Card {

    private Double total = 0.0;
    private Double negative = 0.0;
    private Double positive = 0.0;   

    /**
     * Arguments come in the order title, total, negative, positive. Each Double is unboxed in
     * getCardContent, so a null value fails there with a NullPointerException.
     */
    public MonthlyStatisticCard(String title, Double total, Double negative, Double positive) {
        super(title);      
        this.total = total;
        this.negative = negative;
        this.positive = positive;
    }

    @Override
    public View getCardContent(Context context) {
        // Every number below is rounded with Math.round(x*100)/100D, so 7.456 becomes 746
        // hundredths and shows as 7.46.
        View view = LayoutInflater.from(context).inflate(R.layout.card_monthlystatistics, null);
        Resources res = context.getResources();

        ((TextView) view.findViewById(R.id.title)).setText(title);
        
        ((TextView) view.findViewById(R.id.negative)).setText(""+(Math.round(negative*100)/100D));
        ((TextView) view.findViewById(R.id.negative)).setTextColor(res.getColor(R.color.holo_red));
        
        ((TextView) view.findViewById(R.id.positive)).setText(""+(Math.round(positive*100)/100D));
        ((TextView) view.findViewById(R.id.positive)).setTextColor(res.getColor(R.color.holo_green));
        
        // negative holds a sum at or below zero, so adding the two gives the net deviation: -1.5
        // and 2.0 make 0.5, which shows green. A planned total of 160 then shows a total of 160.5.
        double difference = negative + positive;
        ((TextView) view.findViewById(R.id.difference)).setText(""+ (Math.round(difference*100)/100D));
        if (difference >= 0)
        	((TextView) view.findViewById(R.id.difference)).setTextColor(res.getColor(R.color.holo_green));
        else
        	((TextView) view.findViewById(R.id.difference)).setTextColor(res.getColor(R.color.holo_red));
        
        ((TextView) view.findViewById(R.id.totalplanned)).setText(""+ (Math.round(total*100)/100D));
        ((TextView) view.findViewById(R.id.total)).setText(""+ (Math.round( (total+difference)*100)/100D) );
        
        return view;
        
    }
}
