/*
 * Dialog built from the given layout, which needs views with ids to, ok, message and dialog_title.
 * Tapping to opens QuestionnaireActivity and closes the dialog, while the caller supplies the ok
 * button's action through setOkButtonClickListener.
 */
package org.galnorix.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.g_cat.R;

import org.galnorix.QuestionnaireActivity;

public class ProductDialog extends Dialog
{
	Context context;
	Button ok;	
	View toQuestionnaire;
	TextView title = null,message = null;

	public ProductDialog(Context context, int layoutId)
	{	
		super(context, R.style.dialog);
		this.context = context;
		setContentView(layoutId);
		toQuestionnaire = findViewById(R.id.to);
		ok = (Button) findViewById(R.id.ok);
		toQuestionnaire.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), QuestionnaireActivity.class);
				getContext().startActivity(intent);
				dismiss();
			}
			
		});
	}

	public void setOkButtonClickListener(View.OnClickListener listener)
	{
		ok.setOnClickListener(listener);
	}
	
	/**设置对话框内容**/
	public void setMessage(String string)
	{
		// Looked up on each call, so it depends on the layout set in the constructor.
		message = (TextView)findViewById(R.id.message);
		message.setText(string);
	}	/**设置对话框Title**/	
	
	public void setTitle(String string)
	{	
		title = (TextView)findViewById(R.id.dialog_title);	
		title.setText(string);
	}
	
	public void setButtonText(String string)
	{
		ok.setText(string);
	}
}
