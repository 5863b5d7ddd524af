/*
 * A full-screen dialog with year, month and day pickers, seeded from a yyyy-MM-dd string or the
 * current time. The year, month and day fields hold the selection. Each picker's listener updates
 * its field, a year change reloads the month list, and a month change rebuilds the day list from
 * the held year and month. The ok button hands the three numbers to the listener.
 */
package org.galnorix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.List;

import me.g_cat.R;

import org.galnorix.util.DataInitUtil;

public class ChooseDateDialog extends Dialog{

    public static int goToCamera = 1;
    public static int goToGallery = 2;
    public static int goToImageCrop = 3;
    
    private OnClickListener onClick;
    Activity act;
    /**
	 * 选项
	 */
	String[] args;
	
	/**
	 * 取消按钮
	 */
    View cancel;
    
    /**
     * 完成按钮
     */
    View ok;
    
    PickerView1 pyaer;
    PickerView1 pmonth;
    PickerView1 pday;
    
    int year;
    int month;
    int day;
	
	public ChooseDateDialog(Activity context, String select) {
		 super(context, R.style.dialog);
		 Window window = getWindow();
	     window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	     window.setGravity(Gravity.CENTER);
	     this.act = context;

	     Date time;
	     
	     this.args = args;
	     setContentView(R.layout.choose_text2);
	     
	     cancel = findViewById(R.id.cancel);
	     ok = this.findViewById(R.id.ok);
	     
	     pyaer = (PickerView1)findViewById(R.id.year);
	     pmonth = (PickerView1)findViewById(R.id.month);
	     pday = (PickerView1)findViewById(R.id.day);
	     
	     try {
	    	    // A null or empty string selects today; any other text must match yyyy-MM-dd, or
	    	    // parsing throws.
	    	    if(select != null && !"".equals(select)) {
	    	    	SimpleDateFormat format=new  SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
	    	    	  time = format.parse(select);
	    	    } else {
	    	    	time = new Date(System.currentTimeMillis());
	    	    }
	    	    
	    	    Calendar cal = Calendar.getInstance(Locale.CHINA);
	    	    cal.setTime(time);
	    	    year = cal.get(Calendar.YEAR);
	    	    // Calendar months count from zero, so a parsed March gives 2, which is stored as
	    	    // 3.
	    	    month = cal.get(Calendar.MONTH) + 1;
	    	    day = cal.get(Calendar.DAY_OF_MONTH);
	    	    
	    	    List years = DataInitUtil.getYear();
	    	    // Each starting item pairs a label made of the number and a unit suffix with the
	    	    // number itself as its value.
	    	    pyaer.init(years, new PickerView1.PickerItemImpl(year + "年", year));
	    	    
	    	    List months = DataInitUtil.getMonth();
	    	    pmonth.init(months, new PickerView1.PickerItemImpl(month + "月", month));
	    	    
	    	    // The day list depends on both year and month, so it is built from the parsed
	    	    // values before any listener exists.
	    	    List days = DataInitUtil.getDay(year, month);
	    	    pday.init(days, new PickerView1.PickerItemImpl(day + "日", day));
	    	    
	    	    pyaer.addOnChangeListener(new PickerView1.OnChangeListener() {
					
					@Override
					public void onChange(View view, PickerView1.PickerItem item) {
						year = (Integer) item.getValue();
						// Reloads the month picker with the held month kept as its selection,
						// rather than resetting it.
						pmonth.setValue(DataInitUtil.getMonth(), new PickerView1.PickerItemImpl(month + "月", month));
					}
				});
	    	    
	    	    pmonth.addOnChangeListener(new PickerView1.OnChangeListener() {
					
					@Override
					public void onChange(View view, PickerView1.PickerItem item) {
						month = (Integer) item.getValue();
				    	// Uses the year currently held; a year change comes here too, through the
				    	// month picker's setValue.
				    	List days = DataInitUtil.getDay(year, month);
				    	pday.setValue(days, new PickerView1.PickerItemImpl(day + "日", day));
					}
				});
	    	    
	    	    pday.addOnChangeListener(new PickerView1.OnChangeListener() {
					
					@Override
					public void onChange(View view, PickerView1.PickerItem item) {
						day = (Integer) item.getValue();
					}
				});
	     } catch (ParseException e) {
	    	    // On a parse failure the stack trace is printed, the pickers get no items or
	    	    // listeners, and ok would report 0, 0, 0.
	    	    e.printStackTrace();
	    	}
		
		ok.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            		if(onClick != null)
            		onClick.onClick(year, month, day);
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
        public void onClick(int year, int month, int day);
    }

    public void setOnClickListener(OnClickListener onClick) {
        this.onClick = onClick;
    }
    
}
