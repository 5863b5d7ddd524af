/*
 * A full-screen dialog with three linked pickers for province, city and county. A change in either
 * of the first two pickers stores the chosen Dictionary and loads that item's children into the
 * next picker, passing along the last selection held for it. The ok button reports the three
 * stored values to the listener and closes the dialog.
 */
package org.galnorix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import java.util.List;

import com.galnorix.database.bean.Dictionary;
import com.galnorix.database.unit.DictionnaryOption;

import me.g_cat.R;

public class ChooseAddress1Dialog extends Dialog{

    public static int goToCamera = 1;
    public static int goToGallery = 2;
    public static int goToImageCrop = 3;
    
    private OnClickListener onClick;
    Activity act;
    
    /**
     * Queried with an item's type name and value to get the list for the next picker.
     */
    DictionnaryOption dic = new DictionnaryOption();
    
    /**
     * Start as the constructor's selections and are overwritten by the picker listeners; ok
     * reports whatever they hold.
     */
    Dictionary province;
    Dictionary city;
    Dictionary county;
    
    /**
	 * 取消按钮
	 */
    View cancel;
    
    /**
     * 完成按钮
     */
    View ok;
    
    /**
     * 省份
     */
    PickerView1 provinceView;
    
    /**
     * 城市
     */
    PickerView1 cityView;
    
    /**
     * 区县
     */
    PickerView1 countyView;
	
	public ChooseAddress1Dialog(Activity context, PickerView1.PickerItem select1, PickerView1.PickerItem select2, PickerView1.PickerItem select3) {
		 super(context, R.style.dialog);
		 Window window = getWindow();
	     window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	     window.setGravity(Gravity.CENTER);
	     this.act = context;

	     setContentView(R.layout.choose_address1);
	     // The given items must be Dictionary instances, or these casts throw ClassCastException.
	     province = (Dictionary)select1;
	     city = (Dictionary)select2;
	     county = (Dictionary)select3;
	     
	     
	     cancel = findViewById(R.id.cancel);
	     ok = this.findViewById(R.id.ok);
	     
	     provinceView = (PickerView1) findViewById(R.id.province);
	     cityView = (PickerView1)findViewById(R.id.city);
	     countyView = (PickerView1)findViewById(R.id.county);
	     
	     provinceView.addOnChangeListener(new PickerView1.OnChangeListener() {
			
			@Override
			public void onChange(View view, PickerView1.PickerItem item) {
				province = (Dictionary) item;
				// The chosen province's type name and value select its cities, and the last chosen
				// city is passed along with the new list.
				List items = dic.queryAll(province.getTypeName(), (String) item.getValue());
				 cityView.setValue(items, city);
			}
		});
	     
	     cityView.addOnChangeListener(new PickerView1.OnChangeListener() {
				
				@Override
				public void onChange(View view, PickerView1.PickerItem item) {
					city = (Dictionary) item;
					List items = dic.queryAll(city.getTypeName(), (String) item.getValue());
					 countyView.setValue(items, county);
				}
			});
	     
	     countyView.addOnChangeListener(new PickerView1.OnChangeListener() {
				
				@Override
				public void onChange(View view, PickerView1.PickerItem item) {
					county = (Dictionary) item;
				}
			});
	     
	     // The first list is queried with a fixed type key and parent value "0", then given to the
	     // province picker along with the initial province.
	     List items = dic.queryAll("省市县", "0");
	     provinceView.setValue(items, province);
		
		ok.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            		// The listener is optional; the dialog closes either way.
            		if(onClick != null)
            		onClick.onClick(province, city, county);
                    dismiss();
            }
        });
		
		cancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            		dismiss();
            }
        });
	}
	
	public interface OnClickListener {
        public void onClick(Dictionary province, Dictionary city, Dictionary county);
    }

    public void setOnClickListener(OnClickListener onClick) {
        this.onClick = onClick;
    }
    
}
