/*
 * Edits a weight value as free text and returns it to the screen that started this one. The field
 * starts from the "weight" intent extra, and its action button clears it. The submit view or the
 * keyboard's Done action hides the keyboard and finishes with result code
 * UserInfoActivity.update_weight, carrying the text under "weight".
 */
package org.galnorix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.g_cat.R;

import org.galnorix.widget.InputEdit;

public class UpdateWeightActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{

	Activity context;
	
	InputEdit weight=null;
	
	View submit=null;
	
	Button action;
	
	ImageView headerIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_weight);
		weight=(InputEdit)findViewById(R.id.weight);
		weight.setText(getIntent().getStringExtra("weight"));
		weight.setOnEditorActionListener(this);
		submit=findViewById(R.id.submit);
		submit.setOnClickListener(this);
		weight.setActionListener(new InputEdit.OnActionClickListener(){
		   public void onClick(View v,boolean state) {
		    	weight.setText("");
		    }
		    });
	}

	/**
	 * v is ignored, so onEditorAction can pass the text field and get the same behaviour as the
	 * submit view.
	 */
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(weight.getWindowToken(), 0);
		Intent intent=new Intent();
		intent.putExtra("weight", weight.getText().toString());
		// The text goes back as typed, even when empty and without any numeric check, under a
		// custom result code rather than RESULT_OK.
		setResult(UserInfoActivity.update_weight,intent);
		finish();
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    switch(actionId){
		case EditorInfo.IME_ACTION_DONE:
			onClick(v);
			break;
		default:
		   break;
		}
	    // Returning true consumes every editor action; only Done submits.
	    return true;
	}

}
