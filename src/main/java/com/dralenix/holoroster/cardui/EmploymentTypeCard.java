/*
 * Edits one EmploymentType inside a card: label and description fields, start, end and lunch-break
 * times chosen through time pickers, and a row of color swatches. In a normal card each change is
 * saved at once through et.save(). A sample card (isSampleCard) only changes the object in memory
 * and may run a chain of showcase hints the first time. Time picks return through the shared
 * handler tpdh and swatch taps go through onColorClicked, both relying on the cardView that
 * getCardContent sets. selectColor keeps the check mark on the swatch whose tag matches the stored
 * color.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.doomonafireball.betterpickers.timepicker.TimePickerBuilder;
import com.doomonafireball.betterpickers.timepicker.TimePickerDialogFragment;
import com.fima.cardsui.objects.Card;
import com.github.espiandev.showcaseview.ShowcaseView;
import com.dralenix.holoroster.R;
import com.dralenix.holoroster.cfg.Cfg;
import com.dralenix.holoroster.entity.EmploymentType;
import com.dralenix.holoroster.util.CalculateHoursUtil;
import com.dralenix.holoroster.util.ShowEach;

import org.joda.time.LocalTime;

public class EmploymentTypeCard extends Card {

	// Context
	private FragmentActivity act;
	/**
	 * Set by getCardContent; selectColor and tpdh look up their views in it, so selectColor needs
	 * a view to have been built first.
	 */
	private View cardView = null;
	
	// Constants
	private static final int PICKER_FROM = 1;
	private static final int PICKER_TO = 2;
	/**
	 * Picker references handed to each picker and returned in onDialogTimeSet to choose whether
	 * from, to or the lunch break is updated.
	 */
	private static final int PICKER_BREAK = 3;

	private EmploymentType et = null;

    /**
     * When true, edits only change the in-memory type, total hours are not recomputed, and the
     * instruction walkthrough may be shown.
     */
    private boolean isSampleCard = false;
	
	/**
	 * act supplies the fragment manager for the pickers and the adapter context; et is the type
	 * that the form reads and edits.
	 */
	public EmploymentTypeCard(FragmentActivity act, EmploymentType et) {
		this.act = act;
		this.et = et;
	}

    public EmploymentTypeCard(FragmentActivity act, EmploymentType et, boolean isSampleCard) {
        this.act = act;
        this.et = et;
        this.isSampleCard = isSampleCard;
    }

	/**
	 * Sets only the title and leaves act and et null, while getCardContent reads both, so a card
	 * that shows the form needs one of the other constructors.
	 */
	public EmploymentTypeCard(String title) {
		super(title);
	}

    @Override
    public View getCardContent(Context context) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.card_employment_type, null);
		
		// cardView
		cardView = view;
		
		((EditText) view.findViewById(R.id.label)).setText(this.et.getLabel());
		
		((EditText) view.findViewById(R.id.label)).addTextChangedListener(new TextWatcher() {
		    // Each text change writes the full label and, outside a sample card, saves the type at
		    // once, so typing five letters leads to five saves.
		    public void  afterTextChanged(Editable s) {
		    	EmploymentTypeCard.this.et.setLabel(s.toString());
		    	if(!isSampleCard){
		    		EmploymentTypeCard.this.et.save();
		    	}
		    }
		    public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
		    public void  onTextChanged (CharSequence s, int start, int before, int count) {
		    }
		});
		
		((EditText) view.findViewById(R.id.description)).setText(this.et.getDescription());
		
		((EditText) view.findViewById(R.id.description)).addTextChangedListener(new TextWatcher() {
		    public void  afterTextChanged(Editable s) {
		    	EmploymentTypeCard.this.et.setDescription(s.toString());
		    	if(!isSampleCard){
		    		EmploymentTypeCard.this.et.save();
		    	}
		    }
		    public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
		    public void  onTextChanged (CharSequence s, int start, int before, int count) {
		    }
		});
		
		// Each spinner holds a single item, the current value, and works as a button; its adapter
		// is replaced when a new time is picked.
		String[] contentFrom = {this.et.getFrom()};
		((Spinner) view.findViewById(R.id.time_from)).setAdapter(new ArrayAdapter<String>(
                act, android.R.layout.simple_spinner_item, contentFrom));
		
		((Spinner) view.findViewById(R.id.time_from)).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A picker opens only when the touch ends. Returning true consumes every touch, so
				// the spinner's own dropdown stays closed.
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
		
		String[] contentTo = {this.et.getTo()};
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
		
		String[] contentBreak = {this.et.getLunchBreak()};
		((Spinner) view.findViewById(R.id.time_break)).setAdapter(new ArrayAdapter<String>(
                act, android.R.layout.simple_spinner_item, contentBreak));
		
		((Spinner) view.findViewById(R.id.time_break)).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					TimePickerBuilder tpb = new TimePickerBuilder()
		    		.setFragmentManager(act.getSupportFragmentManager())
		    	    .setStyleResId(R.style.BetterPickersDialogFragment_Light);
					tpb.setReference(PICKER_BREAK);
					tpb.addTimePickerDialogHandler(tpdh);
					tpb.show();
				}
				return true;
			}
			
		});

        // Each child of the colors row is treated as a swatch. Its tag is the color string
        // compared with et's color, and selectColor casts each child to ImageView.
        LinearLayout colors = (LinearLayout) cardView.findViewById(R.id.colors);
        for(int i=0;i<colors.getChildCount();i++)
        {
            colors.getChildAt(i).setOnClickListener(onColorClicked);
        }
        // Marks the stored color once the swatch listeners are in place.
        selectColor();

        if(isSampleCard)
        {
            showInstructions(view);
        }
		
		return view;
	}

    private void showInstructions(final View view) {

        // ShowEach decides from this preference key whether the walkthrough is due.
        if(ShowEach.showEach(act, 1, 0, Cfg.PREFS_NAME, "instruction_manageemploymenttypeactivity"))
        {
            // The hints are chained. Hiding the first, which points at the add-type action, shows
            // the second on this card, and hiding that one shows the third on the card header.
            ShowcaseView.insertShowcaseViewWithType(6, R.id.action_addemploymenttype, act, R.string.instruction_addemploymenttype_title, R.string.instruction_addemploymenttype, new ShowcaseView.ConfigOptions()).setOnShowcaseEventListener(new ShowcaseView.OnShowcaseEventListener() {
                @Override
                public void onShowcaseViewShow(ShowcaseView showcaseView) {

                }

                @Override
                public void onShowcaseViewHide(ShowcaseView showcaseView) {
                    ShowcaseView.insertShowcaseView(view, act, R.string.instruction_addemploymenttype2_title, R.string.instruction_addemploymenttype2, new ShowcaseView.ConfigOptions()).setOnShowcaseEventListener(new ShowcaseView.OnShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewShow(ShowcaseView showcaseView) {

                        }

                        @Override
                        public void onShowcaseViewHide(ShowcaseView showcaseView) {
                            ShowcaseView.insertShowcaseView(view.findViewById(R.id.cardHeader), act, R.string.instruction_swipe_title, R.string.instruction_swipe, new ShowcaseView.ConfigOptions());
                        }
                    });

                }
            });
            // The key is disabled as soon as the chain starts, not when its last hint closes.
            ShowEach.disableShowEach(act, Cfg.PREFS_NAME, "instruction_manageemploymenttypeactivity");
        }
    }

    TimePickerDialogFragment.TimePickerDialogHandler tpdh = new TimePickerDialogFragment.TimePickerDialogHandler() {

		@Override
		public void onDialogTimeSet(int reference, int hourOfDay, int minute) {
			// Seconds are fixed at 0, so a pick of 13 and 30 is stored as "13:30"; the lunch break
			// is picked and stored in the same HH:mm form.
			LocalTime lt = new LocalTime(hourOfDay, minute, 0);
			
			if(cardView!=null){
				if(reference==PICKER_FROM){
		    		String[] content = {lt.toString("HH:mm")};
		    		((Spinner) cardView.findViewById(R.id.time_from)).setAdapter(new ArrayAdapter<String>(
                            act, android.R.layout.simple_spinner_item, content));
		    		EmploymentTypeCard.this.et.setFrom(lt.toString("HH:mm"));
				}else if(reference==PICKER_TO){
		    		String[] content = {lt.toString("HH:mm")};
		    		((Spinner) cardView.findViewById(R.id.time_to)).setAdapter(new ArrayAdapter<String>(
                            act, android.R.layout.simple_spinner_item, content));
		    		EmploymentTypeCard.this.et.setTo(lt.toString("HH:mm"));
				}else if(reference==PICKER_BREAK){
		    		String[] content = {lt.toString("HH:mm")};
		    		((Spinner) cardView.findViewById(R.id.time_break)).setAdapter(new ArrayAdapter<String>(
                            act, android.R.layout.simple_spinner_item, content));
		    		EmploymentTypeCard.this.et.setLunchBreak(lt.toString("HH:mm"));
				}
			}
            // A sample card skips both the recompute and the save. Otherwise total hours come from
            // the current from, to and break strings, and the type is saved even when cardView was
            // null and no field changed.
            if(!isSampleCard){
                EmploymentTypeCard.this.et.setTotalHours(CalculateHoursUtil.calculate(EmploymentTypeCard.this.et.getFrom(), EmploymentTypeCard.this.et.getTo(), EmploymentTypeCard.this.et.getLunchBreak())); // calculate and update total hours
                EmploymentTypeCard.this.et.save();
            }
		}
		
	};

    public View.OnClickListener onColorClicked = new View.OnClickListener() {
        @Override
        public void onClick (View v)
        {
            // Tapping the swatch that is already selected clears the color to an empty string; any
            // other swatch replaces the color with its own tag.
            if(et.getColor().equals(v.getTag())){
                et.setColor("");
            }else {
                et.setColor((String) v.getTag());
            }
            if(!isSampleCard){
                et.save();
            }
            // Refreshes the check marks so they follow the color just set.
            selectColor();
        }
    };

    /**
     * Puts the check drawable on each swatch whose tag equals et's color and removes the image
     * from every other swatch.
     */
    public void selectColor()
    {
        LinearLayout colors = (LinearLayout) cardView.findViewById(R.id.colors);
        for(int i=0;i<colors.getChildCount();i++)
        {
            ImageView v = (ImageView) colors.getChildAt(i);

            if(et.getColor().equals(v.getTag())){
                v.setImageResource(R.drawable.ic_check_dark);
            }else {
                v.setImageDrawable(null);
            }
        }
    }

}
