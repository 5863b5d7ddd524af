/*
 * About screen that shows AppConfig.versionName and routes taps on five rows. Feedback opens the
 * Umeng feedback screen, the team and cooperation rows open their own activities, and the
 * agreement and privacy rows open SimpleWebView with a fixed page address and title.
 */
package org.galnorix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;

import me.g_cat.R;

import org.galnorix.pojo.AppConfig;

public class AboutActivity extends BaseActivity implements OnClickListener{
	View teamBox;
	View cooperationBox;
	View privacy_policy;
	View protocol_box;
	View feedback_box;
	
	TextView version;//软件版本信息显示控件：

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		teamBox=findViewById(R.id.team_box);
		cooperationBox=findViewById(R.id.business_cooperation_box);
		privacy_policy=findViewById(R.id.privacy_policy);
		protocol_box=findViewById(R.id.protocol_box);
		feedback_box=findViewById(R.id.feedback_box);
		
		version	= (TextView)this.findViewById(R.id.version);//生成控件对象：
        
		// The activity itself is the listener for all five rows, and onClick tells them apart by
		// view id.
		feedback_box.setOnClickListener(this);
		teamBox.setOnClickListener(this);
		cooperationBox.setOnClickListener(this);
		privacy_policy.setOnClickListener(this);
		protocol_box.setOnClickListener(this);
		version.setText(AppConfig.versionName);
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// A view id that matches no case does nothing.
		switch (v.getId()) 
		{
			case R.id.feedback_box:
				// A new FeedbackAgent is built on every tap.
				FeedbackAgent agent = new FeedbackAgent(act);
		        agent.startFeedbackActivity();
				break;
			case R.id.team_box:
				   intent=new Intent(act,AddTeamActivity.class);
				   startActivity(intent);
				break;
			case R.id.business_cooperation_box:
				   intent=new Intent(act,BusinessCooperationActivity.class);
				   startActivity(intent);
				break;
			case R.id.protocol_box:
				// Passes the page address and heading as the url and title extras.
				intent=new Intent(act, SimpleWebView.class);
				intent.putExtra("url", "http://shop.example/uploadDir/html/userAgreement.html");
				intent.putExtra("title", "使用协议");
				startActivity(intent);
				break;
			case R.id.privacy_policy:
				intent=new Intent(act, SimpleWebView.class);
				intent.putExtra("url", "http://shop.example/uploadDir/html/privacyStatement.html");
				intent.putExtra("title", "隐私声明");
				startActivity(intent);
				break;
		}
	}

}
