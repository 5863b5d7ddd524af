/*
 * Builds a genetic-report detail page entirely in code from the "data" map passed in the fragment
 * arguments. onCreateView copies that map's entries into fields, then stacks sections from the
 * create* helpers into one vertical column inside a ScrollView, above a fixed bottom bar. The
 * helpers read the shared act, smallSpace and dfspace fields, so they work only after onCreateView
 * has set them. The diet and expert-advice sections are added only when their lists have entries,
 * and tapping the bottom bar hands a parent view to the host activity's roToPre.
 */
package org.galnorix.fregment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.ReportActivityInterface;
import org.galnorix.util.DensityUtil;
import org.galnorix.util.ImageLoadUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.BackgrandDrawable;
import org.galnorix.widget.FlowLayout;
import org.galnorix.widget.PieChart;

public class ReportLevelThree extends Fragment {
    //通用参数
    Context act;
    int smallSpace;
    int dfspace;
	
	/**
	 * Advice cards take these colors in turn by index, so the seventh card (i = 6) reuses the
	 * first color.
	 */
	final int[] colors = new int[]{-9775377, -8591919, -5053805, -1383290, -732291, -1065857};
	
	/**
	 * The fields below are filled once from the argument map in onCreateView and then passed to
	 * the builders.
	 */
	String CheckItemResultValue = "";  //检查项名称
	float  Frequency;  //占比
	String ResultAnalys;  //检测分析
    List<Map> frequencyList = null;   //柱状图列表
	List<Map> geneResult = null;        //基因列表
	/**
	 * Holds the most recent chart built by createPieChart.
	 */
	PieChart chart = null;
	List<Map> harmList = null;            //建议列表
	Map dietTips = null;               //饮食建议
    @Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		 act = getActivity();
		 // smallSpace (4dp) is the small spacing unit and dfspace (10dp) the section margin. Both must be
		 // set before any create* helper runs.
		 smallSpace = DensityUtil.dip2px(act, 4);
		 dfspace = DensityUtil.dip2px(act, 10);
		 // The arguments must carry a "data" map. If the argument bundle or that entry is absent,
		 // the get calls below throw a NullPointerException.
		 Map map = (Map)getArguments().get("data");
		 CheckItemResultValue = (String) map.get("CheckItemResultValue");
		 Frequency = ResultHashMap.getFloat(map, "Frequency");
		 ResultAnalys = ResultHashMap.getString(map, "ResultAnalys");
		 frequencyList = (List)map.get("frequencyList");
		 geneResult = (List)map.get("geneResult");
		 harmList = (List)map.get("harmList");
		 dietTips = (Map)map.get("dietTips");
		 
		 RelativeLayout rlayout = new RelativeLayout(act);
		 ViewGroup.LayoutParams spp = new ViewGroup.LayoutParams(-1,-1);
		 rlayout.setLayoutParams(spp);
		  ScrollView scroll = new ScrollView(act);
		  RelativeLayout.LayoutParams sp = new RelativeLayout.LayoutParams(-1,-1);
		  // The scroll area sits above the view with id 123, which is the bottom bar given that id
		  // below. Both ids must change together or the content will slide under the bar.
		  sp.addRule(RelativeLayout.ABOVE, 123);
		  scroll.setLayoutParams(sp);
		 
		  
		 LinearLayout back = new LinearLayout(act);       
		 back.setId(123);
		 back.setOrientation(LinearLayout.VERTICAL);
		 View divider = new View(act);
		 divider.setBackgroundColor(Color.GRAY);
		 // A one-pixel gray line across the top edge of the bar.
		 back.addView(divider, -1, 1);
		 TextView but = new TextView(act);
		 but.setText("返回");
		 but.setTextSize(20);
		 but.setGravity(Gravity.CENTER);
		 back.setGravity(Gravity.CENTER_HORIZONTAL);
		 back.addView(but, -1,-1);
		 // The bar is 50dp tall and pinned to the bottom of the root layout.
		 RelativeLayout.LayoutParams ppp = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(act, 50));
		 ppp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 
		 rlayout.addView(scroll);
		 rlayout.addView(back, ppp);
		
		 back.setOnClickListener(new View.OnClickListener() 
		 {			
			@Override
			public void onClick(View v){ 	
				ReportActivityInterface act = (ReportActivityInterface)getActivity();
				// Three hops go from the bar to the root layout, to whatever holds the root, and
				// to that holder's parent. The result depends on how the host nests the returned
				// view.
				ViewGroup page = (ViewGroup)v.getParent().getParent().getParent();
				act.roToPre(page);
				
			}
		});
		 
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1,-1);
	 
		 LinearLayout contentView = new LinearLayout(act);
		 contentView.setLayoutParams(layoutparams);
		 contentView.setOrientation(LinearLayout.VERTICAL);
		 contentView.setGravity(Gravity.CENTER_HORIZONTAL);
		 // Section order on screen follows this add order: result bar, share text, pie chart, gene
		 // decode, then the optional diet and advice sections.
		 contentView.addView(createSplitTitle("检测结果"));	
		 contentView.addView(createResultBar(frequencyList,CheckItemResultValue));
		 // Frequency is treated as a fraction and rounded. For example, 0.257 becomes 26 and
		 // shows as "26%".
		 int k = Math.round(Frequency * 100);
		 contentView.addView(createAcq(k+"%", "的人群与您的此项结果相同"));
		 contentView.addView(createPieChart(frequencyList));
		 contentView.addView(createDecode(geneResult,"解码基因",ResultAnalys));
		 
		 // dietTips must not be null. The diet section appears when any of foods, amountList or
		 // subList has at least one entry.
		 List l = (List)dietTips.get("foods");
         List l2 = (List)dietTips.get("amountList");
         List l3 = (List)dietTips.get("subList");
         if((l != null&&l.size()>0)||(l2!=null&&l2.size()>0)||(l3!=null&&l3.size()>0)){
         contentView.addView(createFoodSuggest(dietTips, "饮食建议"));
         }
         // A null or empty advice list drops the expert-advice section entirely.
         if(harmList != null && harmList.size()>0){
	     contentView.addView(createSuggest(harmList,"专家建议"));
         }
		 
		 Log.i("------------------","创建视图");
		 // A ScrollView holds only one child, so every section goes into contentView rather than
		 // straight into the scroll.
		 scroll.addView(contentView);
		 return rlayout;
	}
	
	//创建（带颜色的分隔的）的标题
    public View createSplitTitle(String text){
	// Centers the text over the tiaofu background. The 20dp top margin separates each titled
	// section from the one above.
	RelativeLayout relative = new RelativeLayout(act);	
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
	params.setMargins(0, DensityUtil.dip2px(act, 20), 0, 0);
	relative.setLayoutParams(params);

	relative.setBackgroundResource(R.drawable.tiaofu);
	TextView title = new TextView(act);
	title.setTextColor(-13182791);
	title.setTextSize(16);
	title.setText(text);
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
	layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	relative.addView(title, layoutParams);
	return relative;
    }
    //结果梯状图
    public View createResultBar(List list,String value){
    	// Draws the result scale image and overlays one label per result option in equal-width
    	// columns, so each label sits above its segment.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		RelativeLayout relative = new RelativeLayout(act);
		relative.setLayoutParams(params);
		relative.setGravity(Gravity.CENTER);
		FrameLayout contentView = new FrameLayout(act);
		ImageView image = new ImageView(act);
		//根据结果项的数量和所处位置选取背景图片
		if(list.size()==2){
			if(value.equals(((Map)list.get(0)).get("CheckItemResultValue"))){
				image.setImageResource(R.drawable.two_left);
			}else{
				image.setImageResource(R.drawable.two_right);
			}	
		}else if(list.size()==3){
			if(value.equals(((Map)list.get(0)).get("CheckItemResultValue"))){
				image.setImageResource(R.drawable.three_left);
			}else if(value.equals(((Map)list.get(1)).get("CheckItemResultValue"))){
				image.setImageResource(R.drawable.three_center);
			}else{
				image.setImageResource(R.drawable.three_right);
			}	
		}
		
		contentView.addView(image);
		
		LinearLayout linearLayout = new LinearLayout(act);//创建线性的布局
		ViewGroup.LayoutParams l1 = new ViewGroup.LayoutParams(-1, -1);//为线性图加入测量属性
		linearLayout.setLayoutParams(l1);
		contentView.addView(linearLayout);
		// Each label gets width 0 and weight 1, so n options split the width into n equal columns.
		for(int i=0;i<list.size();i++){
	      Map map = (Map)list.get(i);
	      TextView tv = new TextView(act);
	      tv.setText((CharSequence)map.get("CheckItemResultValue"));  
	      LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(0, -2);
	      tv.setGravity(Gravity.CENTER);
	      p1.weight = 1;
	      linearLayout.addView(tv, p1);
	      linearLayout.setGravity(Gravity.CENTER_VERTICAL);
	      }
		relative.addView(contentView);
		return relative;
    }
    
    //某个SNP值位点 占比的问题
    public View createAcq(String percent,String text){
    	// Shows the percentage and its caption side by side, centered on one line.
    	LinearLayout linearLayout = new LinearLayout(act);
    	ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(-1, -2);
    	linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    	TextView tv1 = new TextView(act);
    	TextView tv2 = new TextView(act);
    	tv1.setText(percent);
    	tv2.setText(text);
    	tv1.setTextSize(16);
    	tv2.setTextSize(16);
    	linearLayout.addView(tv1);
    	linearLayout.addView(tv2);
       return linearLayout;
    }
    
    
    /**
     * Makes one pie slice per frequency entry, in list order, each from that entry's "Frequency"
     * value. The chart is 200dp square.
     */
    public View createPieChart(List<Map>list){
    	List data =new ArrayList();
    	for(Map obj1:list){
    		PieChart.Item item = new PieChart.Item(0,ResultHashMap.getFloat(obj1, "Frequency"));
	         data.add(item);
    	}
    	chart = new PieChart(act);
    	ViewGroup.LayoutParams pa = new ViewGroup.LayoutParams(DensityUtil.dip2px(act, 200),DensityUtil.dip2px(act, 200));
    	chart.setLayoutParams(pa);
    	chart.initData(data);
      return chart;
    }
    //解码基因
	public View createDecode(List<Map>list,String title,String analysis){
		
        LinearLayout layout = new LinearLayout(act);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        layout.setLayoutParams(params);
        layout.addView(createSplitTitle(title));	
		for(Map gene:list){
			String geneColor = ResultHashMap.getString(gene,"genecolor");
			// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
			// each genecolor must be a valid color string.
			int color = Color.parseColor(geneColor);
			LinearLayout gn = new LinearLayout(act);
			gn.setGravity(Gravity.CENTER_HORIZONTAL);
			gn.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
			params1.setMargins(0, smallSpace*2, 0, 0);
			gn.setLayoutParams(params1);
			TextView tv1 = new TextView(act);
			TextView tv2 = new TextView(act);
			tv1.setText(ResultHashMap.getString(gene, "geneName"));
			tv2.setText(ResultHashMap.getString(gene, "genelocusvalue"));
			
			tv1.setPadding(smallSpace, smallSpace, smallSpace, smallSpace);
			gn.addView(tv1);
			gn.addView(tv2);
			
			// The name box is filled with the gene's color. The value box gets a 1-unit stroke
			// drawable in the same color, which pairs the two visually.
			tv1.setBackgroundColor(color);
			BackgrandDrawable drawable = new BackgrandDrawable(act);
			drawable.setColor(color);
			drawable.setStroke(1);
			drawable.setPadding(smallSpace, smallSpace, smallSpace, smallSpace);
			tv2.setBackgroundDrawable(drawable);
			layout.addView(gn);
		}
		TextView  ty1 = new TextView(act);
		ty1.setTextSize(14);
		ty1.setText(analysis);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		ty1.setLayoutParams(lp);
		// The margins take effect even though they are set after setLayoutParams, because ty1
		// holds this same params object until layout.
		lp.setMargins(dfspace, dfspace, dfspace, 0);
		layout.addView(ty1);
		
    	return layout;
    }
    
    @SuppressWarnings("rawtypes")
    public View createSuggest(List list,String title){
    	// The inner gray box is indented 15dp from the colored outer row, so only a 15dp strip of
    	// the row color shows on the left of each card.
    	int cv = DensityUtil.dip2px(act, 15);
    	
    	LinearLayout layout = new LinearLayout(act);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    	layout.setLayoutParams(params);
    	params.setMargins(0, dfspace, 0,dfspace);
    	layout.addView(createSplitTitle(title));
    	//每一条建议按顺序循环使用颜色数组中的颜色
    	for(int i=0;i<list.size();i++){
    		Map object = (Map)list.get(i);
    		LinearLayout ll = new LinearLayout(act);
    		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
    		ll.setLayoutParams(llp);
    		// For example, i = 7 gives colors[7 % 6], which is colors[1].
    		int color = colors[i%colors.length];
    		ll.setBackgroundColor(color);
    		llp.setMargins(dfspace, smallSpace, dfspace, smallSpace);
    		LinearLayout ly = new LinearLayout(act);
    		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
    		 lp.setMargins(cv, 0, 0, 0);
    		ly.setLayoutParams(lp);
    		ly.setPadding(smallSpace, smallSpace, 0, smallSpace);
    		ly.setOrientation(LinearLayout.VERTICAL);
    		ly.setBackgroundColor(0XFFF2F2F2);
    		TextView  tv1 = new TextView(act);
    		tv1.setTextSize(14);
    		tv1.getPaint().setFakeBoldText(true);  //设置为粗体
    		tv1.setId(2);
    		TextView  tv2 = new TextView(act);
    		tv2.setTextSize(12);
    		tv1.setText(ResultHashMap.getString(object, "adviceTitle"));
    		tv2.setText(ResultHashMap.getString(object, "adviceReason"));
    		ly.addView(tv1);
    		ly.addView(tv2);
    		
    		ll.addView(ly);    		
    		layout.addView(ll);
    		}
    	return layout;
    }
    
   @SuppressLint("NewApi")
public View createFoodSuggest(Map map,String title){
	 
	LinearLayout layout = new LinearLayout(act);
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
	layout.setLayoutParams(params);
	layout.setOrientation(LinearLayout.VERTICAL);
	params.setMargins(dfspace, dfspace, dfspace, dfspace);
	layout.addView(createSplitTitle(title));	
	LinearLayout layout1 = new LinearLayout(act);
	LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, -2);
	layout1.setLayoutParams(params1);
	layout1.setOrientation(LinearLayout.VERTICAL);
	    // tv1 holds the model text. It is attached by the first block below whose list is
	    // non-empty.
	    TextView tv1 = new TextView(act);
		LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(-2, -2);//初始化一个TextView
		tl.setMargins(smallSpace, smallSpace, smallSpace, smallSpace);
		tv1.setLayoutParams(tl);
	
		tv1.setText(ResultHashMap.getString(map, "model"));
		
		LinearLayout layout2 = new LinearLayout(act);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1,-2);
		layout2.setLayoutParams(params2);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		params2.setMargins(smallSpace, smallSpace, smallSpace, smallSpace);
	      // Every amount chip has weight 1 and wraps its content, so the chips share the row
	      // width. A selected chip uses the sub_selected background at 40dp tall, and the others
	      // get a rounded translucent background at 32dp.
	      List<Map>list1 = (List)map.get("amountList");
	        if(list1 != null && list1.size()>0 ){
	            layout1.addView(tv1);
	          for(int i=0;i<list1.size();i++){
	        	  Map m = (Map)list1.get(i);
	        	    TextView tv = new TextView(act);
	        	    tv.setGravity(Gravity.CENTER);
	        	    tv.setTextSize(16);
	        	    tv.setTextColor(0xFFFFFFFF);
	        	    tv.setText(ResultHashMap.getString(m, "amount"));
	        	   
	               if("selected".equals(ResultHashMap.getString(m, "selected"))){
	            	   tv.setBackgroundResource(R.drawable.sub_selected);
	            	   LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-2,DensityUtil.dip2px(act, 40));
	            	   p.weight = 1;
	            	   p.setMargins(smallSpace, 0, 0,  0);
	            	   layout2.addView(tv, p);
	               }else{
	            	   BackgrandDrawable ba = new BackgrandDrawable(act);
	            	    ba.setColor(0x7f000000);
	            	    ba.setRound(3, 3);
	            	    tv.setBackgroundDrawable(ba);
	            	    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-2,DensityUtil.dip2px(act, 32));
	            	   p.weight = 1;
	            	   p.setMargins(smallSpace, 0, 0, 0);
	            	   layout2.addView(tv, p);
	               }	
	        }
	      layout1.setBackgroundColor(0XFFF2F2F2);
	      layout1.addView(layout2);
	        }
	        
	        List<Map>plist = (List)map.get("subList");//类型列表
	        if(plist != null && plist.size()>0){
	        // tv1 只能有一个父布局
	        if(tv1.getParent() == null){
	        layout1.addView(tv1);
	        }
	        // Each sub becomes its own FlowLayout row. The row holds the subcode label followed by
	        // one chip per typeList entry, and typeList must not be null.
	        for(int i=0;i<plist.size();i++){
	        FlowLayout layout21 = new FlowLayout(act);
			LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams(-1, -2);
			layout21.setLayoutParams(params21);
			params21.setMargins(smallSpace, smallSpace, smallSpace, smallSpace);
			  Map n = (Map)plist.get(i);
	        TextView tv = new TextView(act);
	        tv.setText((String)n.get("subcode"));	      
	        layout21.addView(tv);
	        FlowLayout.LayoutParams p = new FlowLayout.LayoutParams(smallSpace,0);
	        tv.setLayoutParams(p);
	        List typeList = (List)n.get("typeList");
	        for(int j=0;j<typeList.size();j++){
	          Map type = (Map)typeList.get(j);     	        
	          TextView typeText = new TextView(act);
	          typeText.setTextSize(12);
	          typeText.setTextColor(0Xffffffff);
	          typeText.setText((String)type.get("amount"));
	          BackgrandDrawable drawable = new BackgrandDrawable(act);
	          // A chip whose "selected" entry equals "selected" gets the highlight color. Any
	          // other value, including a missing one, gets the translucent dark fill.
	          if("selected".equals(type.get("selected"))){
	          drawable.setColor(-13182791);
	          }else{
	          drawable.setColor(0x7f000000);
	          }
	          drawable.setRound(4, 4);
	          drawable.setPadding(smallSpace,smallSpace, smallSpace, smallSpace);
	          typeText.setBackgroundDrawable(drawable);
	          FlowLayout.LayoutParams layout11 = new FlowLayout.LayoutParams(smallSpace, 0);
	          typeText.setLayoutParams(layout11);
	          layout21.addView(typeText);
	        }
	        layout1.addView(layout21);
	       }	   
	        layout1.setBackgroundColor(0XFFF2F2F2);
	        }
	     layout.addView(layout1);
	     List list = (List)map.get("foods");
	    
	     // With no foods, the method returns here, so neither the featured food nor the grid is
	     // added.
	     if(list == null || list.size() == 0 ){
	    	 return layout;
	     }
	  Map firstFood = (Map)list.get(0);   
	  RelativeLayout rl = new RelativeLayout(act);
	  LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(-1, -2);
	  rl.setLayoutParams(rlp);
	  rlp.setMargins(dfspace, dfspace, dfspace, dfspace);  
	  
	  // The featured food shows an 80dp image on the left. Its name sits to the right, and its
	  // description sits to the right and below the name. Ids 100 and 111 are what those RIGHT_OF
	  // and BELOW rules point to.
	  RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(act, 80),DensityUtil.dip2px(act, 80));
	   ImageView ic = new ImageView(act);
	   ImageLoadUtil.displayImage(ResultHashMap.getString(firstFood, "foodPic"),ic);  
	    ic.setId(100);
	  rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	  rl.addView(ic,rlp1);
	  rlp1 = new RelativeLayout.LayoutParams(-1, -2);
	  TextView c1 = new TextView(act);
	  c1.setTextSize(16);
	  c1.setText(ResultHashMap.getString(firstFood, "foodName"));
	  c1.setId(111);
	  rlp1.addRule(RelativeLayout.RIGHT_OF, ic.getId());
      rl.addView(c1,rlp1);
	  rlp1 = new RelativeLayout.LayoutParams(-1, -2);
	  TextView c2 = new TextView(act);
	  c2.setText(ResultHashMap.getString(firstFood, "foodDesc"));
	  c2.setId(222);
	  rlp1.addRule(RelativeLayout.RIGHT_OF, ic.getId());
	  rlp1.addRule(RelativeLayout.BELOW, c1.getId());
	  rl.addView(c2,rlp1);
	  GridLayout glayout = new GridLayout(act);
	  LinearLayout.LayoutParams gparams2 = new LinearLayout.LayoutParams(-1, -2);
	  glayout.setLayoutParams(gparams2);
	  glayout.setColumnCount(3);
	  int iconSize = DensityUtil.dip2px(act,50);
	    // Starts at 1 because index 0 is already the featured food above. For example, seven foods
	    // put six tiles into two full rows of three.
	    for(int i=1;i<list.size();i++){
	    	Map food = (Map)list.get(i);
	    	LinearLayout la = new LinearLayout(act);
	    	GridLayout.LayoutParams p = new GridLayout.LayoutParams();
	    	la.setLayoutParams(p);
	    	la.setGravity(Gravity.CENTER_VERTICAL);
	    	la.setOrientation(LinearLayout.HORIZONTAL);
	    	la.setPadding(smallSpace, smallSpace, smallSpace, smallSpace);
	    	ImageView foodImage = new ImageView(act);
	    	//布局加载一个网络图片
	    	ImageLoadUtil.displayImage(ResultHashMap.getString(food, "foodPic"), foodImage);
	    	TextView foodName = new TextView(act);
	    	foodName.setText(ResultHashMap.getString(food, "foodName"));
	    	la.addView(foodImage, new ViewGroup.LayoutParams(iconSize, iconSize));
	    	la.addView(foodName);
	        glayout.addView(la);
	    }

	    layout.addView(rl);
	    layout.addView(glayout);
		return layout;
		}
}
