/*
 * Shows the supplied values in a picker inside a dialog and reports the chosen entry when OK is
 * pressed. The picker's change listener keeps item in step with the wheel. If the user never moves
 * it, OK passes the initial select argument; otherwise it passes the last picked entry. Cancel
 * only dismisses, with no callback.
 */
package org.galnorix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import java.util.List;

import me.g_cat.R;

import org.galnorix.widget.PickerView1.PickerItem;

public class ChooseTextDialog extends Dialog{
	public static int goToCamera =1;
	public static int goToGallery =2;
	public static int goToImageCrop =3;

	Activity act;
	View cancel;
	View ok;
	List args;
	PickerView1 picker;
	PickerItem<String> item;
	/**
	 * Read at the moment OK is tapped, so it may be set after construction; if it is still null,
	 * OK just dismisses.
	 */
	private OnClickListener onClick;
	public interface OnClickListener{
		void onClick(PickerItem item);
	}
	public ChooseTextDialog(Activity context,List args,PickerItem select) {
		super(context,R.style.dialog);
		Window window = getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.CENTER);
		
		this.act= context;
		this.args=args;
		setContentView(R.layout.choose_text1);
		cancel=findViewById(R.id.cancel);
		ok=findViewById(R.id.ok);
		item=select;
		picker=(PickerView1) findViewById(R.id.pickerView1);
		// Seeds the picker with the list and the preselected entry before the change listener is
		// attached.
		picker.init(args, item);
		picker.addOnChangeListener(new PickerView1.OnChangeListener() {
			
			@Override
			public void onChange(View view, PickerItem item) {
				ChooseTextDialog.this.item=item;
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onClick!=null){
					onClick.onClick(item);
				}
				ChooseTextDialog.this.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseTextDialog.this.dismiss();
			}
		});
	}
	public void setOnClickListener(OnClickListener onClick) {
		this.onClick = onClick;
	}
}
