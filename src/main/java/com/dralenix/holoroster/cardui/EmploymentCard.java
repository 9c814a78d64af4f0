/*
 * Edits one Employment inside a card. getCardContent inflates the form, shows the start and end
 * times as one-item spinners, binds the note field and attaches the cancel and save listeners.
 * Touching a time spinner opens a time picker, and its result comes back through the shared
 * handler tpdh. tpdh rewrites that spinner, stores the time as an HH:mm string on the Employment
 * and recomputes its total hours. The card only changes the Employment in memory and calls no save
 * on it.
 */
package com.dralenix.holoroster.cardui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.doomonafireball.betterpickers.timepicker.TimePickerBuilder;
import com.doomonafireball.betterpickers.timepicker.TimePickerDialogFragment;
import com.fima.cardsui.objects.Card;
import com.dralenix.holoroster.R;
import com.dralenix.holoroster.entity.Employment;
import com.dralenix.holoroster.util.CalculateHoursUtil;

import org.joda.time.LocalTime;

public class EmploymentCard extends Card {

	// Context
	private FragmentActivity act;
	/**
	 * Kept from getCardContent so that tpdh, which runs later, can reach the spinners. Until the
	 * first getCardContent call it is null, and the handler skips the spinner update.
	 */
	private View cardView = null;
	
	// Save and Cancel click listeners
	private View.OnClickListener cancel;
	private View.OnClickListener save;

	// Constants
	private static final int PICKER_FROM = 1;
	/**
	 * PICKER_FROM and PICKER_TO are handed to each picker and come back in onDialogTimeSet to
	 * choose which time field to update.
	 */
	private static final int PICKER_TO = 2;

	private Employment e = null;
	
	public Employment getEmployment() { return e; }
	
	/**
	 * act supplies the fragment manager for the pickers and the context for the spinner adapters;
	 * e is the Employment that the form reads and changes.
	 */
	public EmploymentCard(FragmentActivity act, Employment e) {
		this.act = act;
		this.e = e;
	}
	
	/**
	 * Sets only the title and leaves act and e null, while getCardContent reads both, so a card
	 * that shows the form needs the two-argument constructor.
	 */
	public EmploymentCard(String title) {
		super(title);
	}

	// accessors
	public View.OnClickListener getCancel() {
		return cancel;
	}

	/**
	 * Both listeners must be set before getCardContent, which attaches whatever listener is
	 * current at that moment to the cancel and save buttons.
	 */
	public void setCancel(View.OnClickListener cancel) {
		this.cancel = cancel;
	}

	public View.OnClickListener getSave() {
		return save;
	}

	public void setSave(View.OnClickListener save) {
		this.save = save;
	}

    @Override
    public View getCardContent(Context context) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.card_employment, null);

		// cardView
		cardView = view;
		
		// Spinner
		String[] contentFrom = {this.e.getFrom()};
		((Spinner) view.findViewById(R.id.time_from)).setAdapter(new ArrayAdapter<String>(
                act, android.R.layout.simple_spinner_item, contentFrom));
		
		((Spinner) view.findViewById(R.id.time_from)).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A picker opens only when the touch ends. Returning true consumes every touch, so
				// the spinner's own dropdown never opens.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					TimePickerBuilder tpb = new TimePickerBuilder()
		    		.setFragmentManager(act.getSupportFragmentManager())
		    	    .setStyleResId(R.style.BetterPickersDialogFragment_Light);
					tpb.setReference(PICKER_FROM);
					tpb.addTimePickerDialogHandler(tpdh);
					tpb.show();
				}
				return true;
			}
			
		});
		
		// Spinner
		String[] contentTo = {this.e.getTo()};
		((Spinner) view.findViewById(R.id.time_to)).setAdapter(new ArrayAdapter<String>(
                act, android.R.layout.simple_spinner_item, contentTo));
		
		((Spinner) view.findViewById(R.id.time_to)).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					TimePickerBuilder tpb = new TimePickerBuilder()
		    		.setFragmentManager(act.getSupportFragmentManager())
		    	    .setStyleResId(R.style.BetterPickersDialogFragment_Light);
					tpb.setReference(PICKER_TO);
					tpb.addTimePickerDialogHandler(tpdh);
					tpb.show();
				}
				return true;
			}
			
		});
		
		((EditText) view.findViewById(R.id.note)).setText(this.e.getNote());
		
		((EditText) view.findViewById(R.id.note)).addTextChangedListener(new TextWatcher() {
		    public void  afterTextChanged(Editable s) {
		    	// Each change writes the whole note text to the Employment; nothing is persisted
		    	// here.
		    	EmploymentCard.this.e.setNote(s.toString());
		    }
		    public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
		    public void  onTextChanged (CharSequence s, int start, int before, int count) {
		    }
		});

		view.findViewById(R.id.cancel).setOnClickListener(this.cancel);
		view.findViewById(R.id.save).setOnClickListener(this.save);
		
		return view;
	}

	TimePickerDialogFragment.TimePickerDialogHandler tpdh = new TimePickerDialogFragment.TimePickerDialogHandler() {

		@Override
		public void onDialogTimeSet(int reference, int hourOfDay, int minute) {
			// Seconds are fixed at 0, so a pick of 9 and 5 is formatted by toString("HH:mm") as
			// "09:05".
			LocalTime lt = new LocalTime(hourOfDay, minute, 0);			
			
			if(cardView!=null){
				if(reference==PICKER_FROM){
		    		String[] content = {lt.toString("HH:mm")};
		    		((Spinner) cardView.findViewById(R.id.time_from)).setAdapter(new ArrayAdapter<String>(
                            act, android.R.layout.simple_spinner_item, content));
		    		EmploymentCard.this.e.setFrom(lt.toString("HH:mm"));
				}else if(reference==PICKER_TO){
		    		String[] content = {lt.toString("HH:mm")};
		    		((Spinner) cardView.findViewById(R.id.time_to)).setAdapter(new ArrayAdapter<String>(
                            act, android.R.layout.simple_spinner_item, content));
		    		EmploymentCard.this.e.setTo(lt.toString("HH:mm"));
				}
			}
			
			// Runs for every pick, even when cardView is null. It takes the lunch break from the
			// Employment's type, not from anything on this card.
			EmploymentCard.this.e.setTotalHours(CalculateHoursUtil.calculate(EmploymentCard.this.e.getFrom(), EmploymentCard.this.e.getTo(), EmploymentCard.this.e.getEmploymentType().getLunchBreak())); // calculate and update total hours
		}
		
	};

}
