/*
 * Edits a height value as free text and returns it to the screen that started this one. The field
 * starts from the "height" intent extra, and its action button clears it. The submit view or the
 * keyboard's Done action hides the keyboard and finishes with result code
 * UserInfoActivity.update_height, carrying the text under "height".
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

public class UpdateHeightActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{

	Activity context;
	
	InputEdit height=null;
	
	View submit=null;
	
	Button action;
	
	ImageView headerIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_height);
		height=(InputEdit)findViewById(R.id.height);
		height.setText(getIntent().getStringExtra("height"));
		height.setOnEditorActionListener(this);
		submit=findViewById(R.id.submit);
		submit.setOnClickListener(this);
		height.setActionListener(new InputEdit.OnActionClickListener(){
		   public void onClick(View v,boolean state) {
		    	height.setText("");
		    }
		    });
	}

	/**
	 * v is ignored, so the same code serves both the submit view and onEditorAction, which passes
	 * the text field.
	 */
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(height.getWindowToken(), 0);
		Intent intent=new Intent();
		intent.putExtra("height", height.getText().toString());
		// The text goes back as typed, even when empty and without any numeric check. The caller
		// identifies this result by the custom result code, not RESULT_OK.
		setResult(UserInfoActivity.update_height,intent);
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
	    // Returning true marks every editor action as handled, so actions other than Done are
	    // consumed with no effect.
	    return true;
	}

}
