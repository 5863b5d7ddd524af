/*
 * Edits a nickname and returns it to the screen that started this one. The field starts from the
 * "name" intent extra, and its action button clears it. The submit view or the keyboard's Done
 * action hides the keyboard first. An empty name is refused with a toast and the screen stays
 * open; otherwise it finishes with result code UserInfoActivity.update_name, carrying the text
 * under "name".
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

import org.galnorix.util.ToastUtil;
import org.galnorix.widget.InputEdit;

public class UpdateNameActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener{

	Activity context;
	
	InputEdit name=null;
	
	View submit=null;
	
	Button action;
	
	ImageView headerIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_name);
		name=(InputEdit)findViewById(R.id.weight);
		name.setText(getIntent().getStringExtra("name"));
		name.setOnEditorActionListener(this);
		submit=findViewById(R.id.submit);
		submit.setOnClickListener(this);
		name.setActionListener(new InputEdit.OnActionClickListener(){
		   public void onClick(View v,boolean state) {
		    	name.setText("");
		    }
		    });
	}

	/**
	 * v is ignored, so the Done action can reuse this by passing the text field.
	 */
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
		// Only an exact empty string is refused; a name made only of spaces passes and is returned
		// unchanged.
		if("".equals(name.getText().toString())){
			ToastUtil.show(act, "请输入昵称");
		}else{
			Intent intent=new Intent();
			intent.putExtra("name", name.getText().toString());
			// The caller tells this result apart from the others by the custom result code, not
			// RESULT_OK.
			setResult(UserInfoActivity.update_name,intent);
			finish();
		}
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    switch(actionId){
		case EditorInfo.IME_ACTION_DONE:
			onClick(v);
			break;
		default:
		   break;
		}
	    // Returning true consumes every editor action, including ones other than Done, which do
	    // nothing.
	    return true;
	}

}
