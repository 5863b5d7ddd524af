/*
 * Shows a four-page health report screen and fills it from one server query. onCreate binds every
 * view through initAllControlls, builds the question-code-to-picture table, links the pager to the
 * page dots and the title, then calls initData. initData posts a queryAcquiredReport request. When
 * the returned error code is "0", it copies fields of the JSON data object into the text views,
 * the histogram, four risk slots and the BMI bar. The recheck button opens QuestionnaireActivity
 * for a result, and any return from it runs initData again so the page shows fresh data.
 */
package org.galnorix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.widget.HPageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.DefaultRequestHandler;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.DoublefHistogram;
import org.galnorix.widget.PointView;
import org.galnorix.widget.ProcessView;

public class AfterDayActivity extends BaseActivity implements View.OnClickListener {
	//呈现页面切换管理
	HPageView pageView1=null;
	/**
	 * Page indicator; every reset passes 4 as the count, matching the four titled pages.
	 */
	PointView pointView1=null;
	ActivityTitle tvTitle;
	
	
	//检测头部
	Button btn1_Recheck;
	TextView tv1_2;
	//中部
	DoublefHistogram histogram;
	TextView tv2_1,tv2_2;
	ImageView iv_one,iv_two,iv_thr,iv_four;
	TextView tv2_one,tv2_two,tv2_thr,tv2_four;
	
	//指数&评估
	ProcessView fat_process1;
	TextView tv3_2;
	TextView tv3_3;
	TextView tv3_4;
	TextView tv3_5;
	TextView tv3_6;
	TextView tv3_7;
	TextView tv3_8;
	
	TextView tv3_10;
	TextView tv3_11;
	TextView tv3_12;
	TextView tv3_13;
	
	//能量&标准
	TextView tv4_1;
	TextView tv4_2;
	TextView tv4_3;
	TextView tv4_4;
	TextView tv4_5;
	TextView tv4_6;
	TextView tv4_7;
    @Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.after_day);
           initAllControlls();
           // Maps a risk item's questionCode to its picture. It must be filled before initData,
           // because the response callback reads it for the four risk slots; codes not listed fall
           // back to ic_launcher.
           picMap = new HashMap<String, Integer>();
           picMap.put("1.2", R.drawable.ar_1_2);
           picMap.put("5.2", R.drawable.ar_5_2);
           picMap.put("6.2", R.drawable.ar_6_2);
           picMap.put("7.1", R.drawable.ar_7_1);
           picMap.put("7.2", R.drawable.ar_7_2);
           picMap.put("8.1", R.drawable.ar_8_1);
           picMap.put("10.1", R.drawable.ar_10_1);
           picMap.put("6.1", R.drawable.ar_6_1);
           picMap.put("5.1", R.drawable.ar_5_1);
           picMap.put("4.1", R.drawable.ar_4_1);
           pageView1=(HPageView) findViewById(R.id.pageView1);
           pageView1.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {

			@Override
			public void change(int position, View view) {
				
			}
		});
           pointView1=(PointView) findViewById(R.id.pointView1);
           // Starts the indicator on page 0 of 4 before the user swipes.
           pointView1.resetPoints(0,4);
           // Moves the indicator and retitles the screen for pages 0 to 3; any other position
           // keeps the current title.
           pageView1.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {
			
			@Override
			public void change(int position, View view) {
				pointView1.resetPoints(position,4);
				if(position==0){
					tvTitle.setTitle("开启我的DNA之旅");
				}
				                
				if(position==1){
					tvTitle.setTitle("健康评估报告");
				}
				
				if(position==2){
					tvTitle.setTitle("身体状态分析");
				}
				
				if(position==3){
					tvTitle.setTitle("身体行为分析");
				}
				
			}
		});
           
           // Runs last, after the views and picMap exist, since the response handler writes to
           // both.
           initData();
    }
    /**
     * 问卷提交完成后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
 	
    	// Matches the request code passed in onClick. resultCode is not checked, so the report
    	// reloads whether the questionnaire was completed or left.
    	if(requestCode==R.layout.after_day){
    		initData();
    	}
 
    }
	/**
	 * Looks up every view into its field. All later code assumes these are non-null, so this runs
	 * right after setContentView and before any listener or request touches them.
	 */
	private void initAllControlls(){
		tvTitle=(ActivityTitle) findViewById(R.id.activity_title);
		//检测头部
		btn1_Recheck=(Button)findViewById(R.id.btn1_Recheck);
		tv1_2=(TextView)findViewById(R.id.tv1_2);
		//中部
		histogram=(DoublefHistogram)findViewById(R.id.histogram);
		tv2_1=(TextView)findViewById(R.id.tv2_1);
		tv2_2=(TextView)findViewById(R.id.tv2_2);
		iv_one=(ImageView)findViewById(R.id.iv_one);
		iv_two=(ImageView)findViewById(R.id.iv_two);
		iv_thr=(ImageView)findViewById(R.id.iv_thr);
		iv_four=(ImageView)findViewById(R.id.iv_four);
		
		tv2_one=(TextView)findViewById(R.id.tv2_one);
		tv2_two=(TextView)findViewById(R.id.tv2_two);
		tv2_thr=(TextView)findViewById(R.id.tv2_thr);
		tv2_four=(TextView)findViewById(R.id.tv2_four);
		
		//指数&评估
		fat_process1=(ProcessView) findViewById(R.id.fat_process1);
		tv3_2=(TextView)findViewById(R.id.tv3_2);
		tv3_3=(TextView)findViewById(R.id.tv3_3);
		tv3_4=(TextView)findViewById(R.id.tv3_4);
		tv3_5=(TextView)findViewById(R.id.tv3_5);
		tv3_6=(TextView)findViewById(R.id.tv3_6);
		tv3_7=(TextView)findViewById(R.id.tv3_7);
		tv3_8=(TextView)findViewById(R.id.tv3_8);
		
		tv3_10=(TextView)findViewById(R.id.tv3_10);
		tv3_11=(TextView)findViewById(R.id.tv3_11);
		tv3_12=(TextView)findViewById(R.id.tv3_12);
		tv3_13=(TextView)findViewById(R.id.tv3_13);
		
		
		//能量&标准
		tv4_1=(TextView)findViewById(R.id.tv4_1);
		tv4_2=(TextView)findViewById(R.id.tv4_2);
		tv4_3=(TextView)findViewById(R.id.tv4_3);
		tv4_4=(TextView)findViewById(R.id.tv4_4);
		tv4_5=(TextView)findViewById(R.id.tv4_5);
		tv4_6=(TextView)findViewById(R.id.tv4_6);
		tv4_7=(TextView)findViewById(R.id.tv4_7);
		
		//按钮事件
		btn1_Recheck.setOnClickListener(this);
	}
	
	/**
	 * Builds the request from the shared parameters plus three fixed keys and posts it. The
	 * handler below receives the server's ResultBean and updates every page section from it.
	 */
	private void initData() {
		Map<String, String> paras = new HashMap<String, String>();
		// Adds the common parameters first, so the three put calls below win over any same-named
		// key it adds.
		AppUtil.attachParam(paras);
		paras.put("Goal", "subHealthRequst");
		paras.put("Version", "01");
		paras.put("CmdId", "queryAcquiredReport");
		HttpModuleFactory.PostForF().exec(AfterDayActivity.this, R.string.req, paras,
				ResultBean.class, new DefaultRequestHandler() {
					public void finash(final Object result) {
						ResultBean bean = (ResultBean) result;
						String code = bean.getErrCode();
						// Only errCode "0" fills the views; any other code leaves the previous
						// values on screen and only shows the message, if there is one.
						if ("0".equals(code)) {
							// Data is expected to be a JSON object. getString returns null for a
							// missing key, and each repeated read below turns that into "", so
							// setText and string joins never show the text "null".
							JSONObject jb = (JSONObject) bean.getData();
							//检测头部
							String packageDesc = jb.getString("packageDesc");
							packageDesc = packageDesc == null ? "" : jb.getString("packageDesc");
							tv1_2.setText(packageDesc);
							String cord = jb.getString("cord");
							cord = cord == null ? "" : jb.getString("cord");
							String cordUnit = jb.getString("cordUnit");
							cordUnit = cordUnit == null ? "" : jb.getString("cordUnit");
							String percent = jb.getString("percent");
							percent = percent == null ? "" : jb.getString("percent");
							String percentDesc_1 = jb.getString("percentDesc_1");
							percentDesc_1 = percentDesc_1 == null ? "" : jb.getString("percentDesc_1");
							String percentDesc_2 = jb.getString("percentDesc_2");
							percentDesc_2 = percentDesc_2 == null ? "" : jb.getString("percentDesc_2");
							String percentDesc_3 = jb.getString("percentDesc_3");
							percentDesc_3 = percentDesc_3 == null ? "" : jb.getString("percentDesc_3");
							// Sentence for tv2_1: with percentDesc_1 "A", cord "80", cordUnit
							// "pt", percentDesc_2 "B", percent "60" and percentDesc_3 "C", it
							// reads "A80ptB60C".
							StringBuilder sb = new StringBuilder();
							sb.append(percentDesc_1).append(cord).append(cordUnit).append(percentDesc_2).append(percent).append(percentDesc_3);
							tv2_2.setText(cord+""+cordUnit);
							tv2_1.setText(sb.toString());
							//中部
							JSONArray jat = jb.getJSONArray("typeCord");
							try {
								List<DoublefHistogram.Item> hList = new ArrayList<DoublefHistogram.Item>();
								for (int i = 0; i < jat.size(); i++) {
									JSONObject page = (JSONObject) jat.get(i);
									// getIntValue yields 0 for a missing key, so an entry without
									// cord or maxCord is still drawn.
									int min = page.getIntValue("cord");
									int max = page.getIntValue("maxCord");
									String questionTypeName = page.getString("questionTypeName");
									// The constructor takes maxCord first and cord second, so an
									// entry {cord:3, maxCord:10} becomes Item(10, 3, name, "").
									DoublefHistogram.Item item = new DoublefHistogram.Item(max, min, questionTypeName, "");
									hList.add(item);
								}
								histogram.initData(hList);
							} catch (Exception e) {
								e.printStackTrace();
							}
							//医生建议
							JSONArray jar = jb.getJSONArray("risks");
							try {
								JSONObject risk = (JSONObject) jar.get(0);
								String text = risk.getString("itemValueName");
								text = text ==null ? "" : risk.getString("itemValueName");
								String type = risk.getString("questionCode");
								type = type ==null ? "" : risk.getString("questionCode");
								tv2_one.setText(text);
								// A questionCode of "5.1" shows ar_5_1; an empty or unlisted code
								// shows ic_launcher.
								iv_one.setBackgroundResource(picMap.get(type)==null?R.drawable.ic_launcher:picMap.get(type));
								//one
								risk = (JSONObject) jar.get(1);
								text = risk.getString("itemValueName");
								text = text ==null ? "" :  risk.getString("itemValueName");
								type = risk.getString("questionCode");
								type = type ==null ? "" : risk.getString("questionCode");
								tv2_two.setText(text);
								iv_two.setBackgroundResource(picMap.get(type)==null?R.drawable.ic_launcher:picMap.get(type));
								//two
								risk = (JSONObject) jar.get(2);
								text = risk.getString("itemValueName");
								text = text ==null ? "" :  risk.getString("itemValueName");
								type = risk.getString("questionCode");
								type = type ==null ? "" : risk.getString("questionCode");
								tv2_thr.setText(text);
								iv_thr.setBackgroundResource(picMap.get(type)==null?R.drawable.ic_launcher:picMap.get(type));
								//thr
								risk = (JSONObject) jar.get(3);
								text = risk.getString("itemValueName");
								text = text ==null ? "" :  risk.getString("itemValueName");
								type = risk.getString("questionCode");
								type = type ==null ? "" : risk.getString("questionCode");
								tv2_four.setText(text);
								iv_four.setBackgroundResource(picMap.get(type)==null?R.drawable.ic_launcher:picMap.get(type));
								//four
							} catch (Exception e) {
								e.printStackTrace();
							}
							//指数&评估
							String healthWeight = jb.getString("healthWeight");
							healthWeight = healthWeight == null ? "" :  jb.getString("healthWeight");
							String healthWeightDesc = jb.getString("healthWeightDesc");
							healthWeightDesc = healthWeightDesc == null ? "" : jb.getString("healthWeightDesc");
							String healthWeightUnit = jb.getString("healthWeightUnit");
							healthWeightUnit = healthWeightUnit == null ? "" : jb.getString("healthWeightUnit");
							String bmiDesc = jb.getString("bmiDesc");
							bmiDesc = bmiDesc == null ? "" : jb.getString("bmiDesc");
							String bmi = jb.getString("bmi");
							bmi = bmi == null ? "" : jb.getString("bmi");
							String bmiType = jb.getString("bmiType");
							bmiType = bmiType == null ? "" : jb.getString("bmiType");
							tv3_2.setText(healthWeightDesc);
							tv3_3.setText(healthWeight+""+healthWeightUnit);
							tv3_4.setText(bmiDesc);
							tv3_5.setText(bmi);
							tv3_6.setText(bmiType);
							// BMI 区间及其颜色 (ARGB)
							ProcessView.Item[] item = new ProcessView.Item[3];
							item[0] = new ProcessView.Item(10.0F, 18.0F, -7756, "偏瘦");
							item[1] = new ProcessView.Item(18.0F, 25.0F, -14736, "正常");
							item[2] = new ProcessView.Item(25.0F, 35.0F, -223148, "肥胖");
							// An empty or non-numeric bmi leaves the bar unset; the fields below are still set.
							try {
								fat_process1.resetItem(item, Float.valueOf(bmi));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							
							String bmi_name = jb.getString("bmi_name");
							bmi_name = bmi_name == null ? "" : jb.getString("bmi_name");
							String bmi_desc = jb.getString("bmi_desc");
							bmi_desc = bmi_desc == null ? "" : jb.getString("bmi_desc");
							tv3_7.setText(bmi_name);
							tv3_8.setText(bmi_desc);
							String bfrDesc = jb.getString("bfrDesc");
							bfrDesc = bfrDesc == null ? "" : jb.getString("bfrDesc");
							String bfr = jb.getString("bfr");
							bfr = bfr == null ? "" : jb.getString("bfr");
							String bfrType = jb.getString("bfrType");
							bfrType = bfrType == null ? "" : jb.getString("bfrType");
							// Description and value share one view and are joined with no space.
							tv3_10.setText(bfrDesc+""+bfr);
							tv3_11.setText(bfrType);
							String bfr_name = jb.getString("bfr_name");
							bfr_name = bfr_name == null ? "" : jb.getString("bfr_name");
							String bfr_desc = jb.getString("bfr_desc");
							bfr_desc = bfr_desc == null ? "" : jb.getString("bfr_desc");
							tv3_12.setText(bfr_name);
							tv3_13.setText(bfr_desc);
							
							//能量&标准
							String bmr = jb.getString("bmr");
							bmr = bmr == null ? "" : jb.getString("bmr");
							String bmrUnit = jb.getString("bmrUnit");
							bmrUnit = bmrUnit == null ? "" : jb.getString("bmrUnit");;
							String recommendHeatDesc = jb.getString("recommendHeatDesc");
							recommendHeatDesc = recommendHeatDesc == null ? "" : jb.getString("recommendHeatDesc");;
							String recommendHeat = jb.getString("recommendHeat");
							recommendHeat = recommendHeat == null ? "" : jb.getString("recommendHeat");
							tv4_1.setText(bmr+""+bmrUnit);
							tv4_2.setText(recommendHeatDesc+""+recommendHeat);
							String bmr_name = jb.getString("bmr_name");
							bmr_name = bmr_name == null ? "" : jb.getString("bmr_name");
							String bmr_desc = jb.getString("bmr_desc");
							bmr_desc = bmr_desc == null ? "" : jb.getString("bmr_desc");
							tv4_3.setText(bmr_name);
							tv4_4.setText(bmr_desc);
							
							String fbehr_low = jb.getString("fbehr_low");
							fbehr_low = fbehr_low == null ? "" : jb.getString("fbehr_low");
							String fbehr_middle = jb.getString("fbehr_middle");
							fbehr_middle = fbehr_middle == null ? "" : jb.getString("fbehr_middle");
							String fbehrUnit = jb.getString("fbehrUnit");
							fbehrUnit = fbehrUnit == null ? "" : jb.getString("fbehrUnit");
							// Range text: fbehr_low "120", fbehr_middle "150" and fbehrUnit "x"
							// give "120 ~ 150x"; if all parts are missing, only " ~ " remains.
							tv4_5.setText(fbehr_low+" ~ "+fbehr_middle+fbehrUnit);
							String fbehr_name = jb.getString("fbehr_name");
							fbehr_name = fbehr_name == null ? "" : jb.getString("fbehr_name");
							String fbehr_desc = jb.getString("fbehr_desc");
							fbehr_desc = fbehr_desc == null ? "" : jb.getString("fbehr_desc");
							tv4_6.setText(fbehr_name);
							tv4_7.setText(fbehr_desc);
						}
						// Runs for every result, success included, so a message sent with errCode
						// "0" is still toasted.
						if(bean.getErrMsg() != null) {
							toast(bean.getErrMsg());
						}
					}

					// Request errors go to the default handler unchanged; the views keep whatever
					// they showed.
					public void error(int code) {
						super.error(code);
					}
				});
	}
	/**
	 * Filled once in onCreate and only read afterwards.
	 */
	HashMap<String, Integer> picMap;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn1_Recheck:
			Intent i = new Intent(act,QuestionnaireActivity.class);
			// The layout id doubles as the request code, so onActivityResult can recognise this
			// return.
			startActivityForResult(i, R.layout.after_day);
			break;

		default:
			break;
		}
	}
}
