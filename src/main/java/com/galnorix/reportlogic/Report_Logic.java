/*
 * Keeps single-choice answer groups in step with their buttons. Each handler clears every option
 * in a group, both the Boolean flags in a HashMap taken from a shared list and the button
 * backgrounds, and then marks only the chosen one. The caller owns that list and must have placed
 * a HashMap at each index the handlers read. initRange builds numeric picker entries, and
 * getDrawable resolves a resource through an Activity.
 */
package com.galnorix.reportlogic;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.g_cat.R;

import org.galnorix.widget.PickerView1;

public class Report_Logic {
	
	/**
	 * Reads the map at index 2. Any id other than btn_2_1_1 selects the second button, so exactly
	 * one of the two flags ends up true.
	 */
	public static  void handleReportTwo_up(Button btn1, Button btn2, List reporttwo, int id, int drawableid){
		HashMap<String, Boolean> map = (HashMap<String, Boolean>) reporttwo.get(2);
		
		map.put("a_2_1_1", false);
		map.put("a_2_1_2", false);
		
		btn1.setBackgroundDrawable(null);
		btn2.setBackgroundDrawable(null);
		
		if(id == R.id.btn_2_1_1){
			map.put("a_2_1_1", true);
			btn1.setBackgroundResource(drawableid);
		}
		else {
			map.put("a_2_1_2", true);
			btn2.setBackgroundResource(drawableid);
		}
	}
	/**
	 * Reads the map at index 3. An id that matches neither btn_2_2_1 nor btn_2_2_2 falls through
	 * to the third option.
	 */
	public static  void handleReportTwo_down(Button btn1, Button btn2, Button btn3, List reporttwo, int id, int drawableid){
		HashMap<String, Boolean> map = (HashMap<String, Boolean>) reporttwo.get(3);
		
		map.put("a_2_2_1", false);
		map.put("a_2_2_2", false);
		map.put("a_2_2_3", false);
		
		btn1.setBackgroundDrawable(null);
		btn2.setBackgroundDrawable(null);
		btn3.setBackgroundDrawable(null);
		
		if(id == R.id.btn_2_2_1){
			map.put("a_2_2_1", true);
			btn1.setBackgroundResource(drawableid);
		}
		else if(id == R.id.btn_2_2_2){
			map.put("a_2_2_2", true);
			btn2.setBackgroundResource(drawableid);
		}
		else {
			map.put("a_2_2_3", true);
			btn3.setBackgroundResource(drawableid);
		}	
	} 
	
	/**
	 * The where argument picks the map, and each button's tag is its key. For example, clicking
	 * the second of three buttons leaves its tag true and the other two false.
	 */
	public static void selectAnswer(List<Button> listBtn, List reportList, int id, int drawableid, int where){
		HashMap map = (HashMap) reportList.get(where);
		
		for(int idx=0;idx<listBtn.size();idx++){
			Button tempBtn = listBtn.get(idx);
			tempBtn.setBackgroundResource(R.drawable.layout_bg);
			map.put(tempBtn.getTag(), false);
			if(id == tempBtn.getId()){
				tempBtn.setBackgroundResource(drawableid);
				map.put(tempBtn.getTag(), true);
			}
		}
	}
	     
	 public static Drawable getDrawable(Activity act,int resId){
		 Resources res=act.getResources();
		 
		return res.getDrawable(resId);
	 }
	 
	 /**
	  * Both bounds are inclusive: min 1, max 3 and unit "kg" give labels 1kg, 2kg, 3kg with values
	  * "1", "2", "3". A min above max gives an empty list.
	  */
	 public static List<PickerView1.PickerItemImpl> initRange(int min, int max, String unit){
		    List<PickerView1.PickerItemImpl> items = new ArrayList<PickerView1.PickerItemImpl>();
		    for (int i = min; i <= max; i++) {
		      String item = i + unit;
		      PickerView1.PickerItemImpl pt = new PickerView1.PickerItemImpl(item, i+"");
		      items.add(pt);
		    }
		    return items;
	   }
}
