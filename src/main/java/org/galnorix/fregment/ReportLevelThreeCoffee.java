/*
 * Fills the inflated coffee layout from a map nested under "data" inside the argument's "data"
 * map. The icon comes from a drawable looked up by name, and the coffee and milk amounts get
 * rounded tinted backgrounds. The time value decides which of tv1 or tv2 is highlighted.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.util.AppUtil;
import org.galnorix.util.DensityUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.BackgrandDrawable;

public class ReportLevelThreeCoffee extends Fragment {
	Context act;
    String score;
    List<Map> scoreList = null;
    List<Map> harmList = null;
    List risks = null;
    
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		act = getActivity();
		ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.coffee, container, false);
		int padding = DensityUtil.dip2px(act, 4);
		Map map = (Map)getArguments().get("data");
		// The values sit one level deeper, under a second "data" key.
		Map map1 = (Map)map.get("data");
		ImageView coffee_icon = (ImageView) layout.findViewById(R.id.coffee_icon);
		TextView cf = (TextView) layout.findViewById(R.id.cf);
		TextView nn = (TextView) layout.findViewById(R.id.nn);
		
		  BackgrandDrawable cfb = new BackgrandDrawable(act); 
		  cfb.setRound(5, 5); //设置圆角 
		  cfb.setColor(0x7263BAE5);
		  
		  cf.setBackgroundDrawable(cfb);
		  BackgrandDrawable nnb = new BackgrandDrawable(act); 
		  nnb.setRound(5, 5); //设置圆角
          nnb.setColor(0x7263BAE5);
          nn.setBackgroundDrawable(nnb);
		  
		  TextView tv1 = (TextView)layout.findViewById(R.id.tv1); 
		  TextView tv2 = (TextView)layout.findViewById(R.id.tv2);
		  // The drawable is found by the name stored in imgName.
		  coffee_icon.setImageResource(AppUtil.getResourceId(act,ResultHashMap.getString(map1, "imgName"), "drawable"));
	      // Each read passes "" as the default, so the code uses an empty string where a value is
	      // absent.
	      String coffee = ResultHashMap.getString(map1, "coffee","");
		  String milk = ResultHashMap.getString(map1, "milk","");
		  String time = ResultHashMap.getString(map1, "time",""); 
		  cf.setText(coffee);
		  nn.setText(milk);
		  // This gray rounded drawable goes on whichever of tv1 or tv2 is not highlighted.
		  BackgrandDrawable back = new BackgrandDrawable(act);
		  back.setColor(0x72B2B2B2);
		  back.setRound(10, 10);
		  back.setPadding(padding,0 ,padding,0) ;
		  // A time of exactly "15" makes tv1 the 40dp highlighted box and tv2 the 32dp plain one.
		  // Any other value, including "", reverses them. Height changes go through
		  // getLayoutParams, which is usable because the layout was inflated against container.
		  if("15".equals(time)){
			  tv1.getLayoutParams().height = DensityUtil.dip2px(act, 40);
			  tv1.setBackgroundResource(R.drawable.ccccc);
			  tv2.getLayoutParams().height = DensityUtil.dip2px(act, 32);
			  tv2.setBackgroundDrawable(back);
		  }else{
			  tv1.getLayoutParams().height = DensityUtil.dip2px(act, 32);
			  tv1.setBackgroundDrawable(back);
			  tv2.getLayoutParams().height = DensityUtil.dip2px(act, 40);
			  tv2.setBackgroundResource(R.drawable.ccccc);
		  }
		
		return layout;
	}	
	
	}
