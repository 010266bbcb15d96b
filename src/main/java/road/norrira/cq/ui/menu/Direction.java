/*
 * Shows a menu screen of nine underlined text entries, d_2 through d_10, each of which starts its
 * own detail activity when tapped. All the work happens in onCreate. It requests the window
 * features, resolves the layout and each view by name through MyUtil.getResourceId, then gives
 * every entry an underline and a click listener that builds an explicit Intent to one fixed
 * destination class. The activity keeps no state beyond its views, and nothing is passed to the
 * destinations.
 */
package road.norrira.cq.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import road.norrira.MyUtil;

public class Direction extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
//去标题设置
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		// Both window features are requested before super.onCreate and setContentView, because
		// Android rejects requestWindowFeature once content has been added to the window.
		requestWindowFeature(Window.FEATURE_PROGRESS );
		super.onCreate(savedInstanceState);
		
		// Layout and view ids are looked up by their string names, so each name here must match
		// the resource name in the XML exactly.
		int cqTrafficDirection=MyUtil.getResourceId(this,"layout","cq_traffic_direction");
		setContentView(cqTrafficDirection);
		
		int d2Id=MyUtil.getResourceId(this,"id","d_2");
		TextView d_2 = (TextView)findViewById(d2Id);
		// Paint.setFlags replaces the whole flag set, so afterwards the text paint carries only
		// the underline bit; the same call is repeated for every entry.
		d_2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		// The scrolling movement method lets the text scroll inside the view when it is longer
		// than the view; only d_2 to d_6 get it.
		d_2.setMovementMethod(ScrollingMovementMethod.getInstance());
		//给d2设置点击事件
		d_2.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Each listener starts one fixed destination from this screen's context; tapping
				// d_2 opens AllRoads_d, d_3 opens Myroad_d, d_4 OftenLook_d, d_5 Landscape_d and
				// d_6 Park_d.
				Intent intent = new Intent(Direction.this,AllRoads_d.class);
				startActivity(intent);		
				
			}
		});
		
		
		int d3Id=MyUtil.getResourceId(this,"id","d_3");
		TextView d_3 = (TextView)findViewById(d3Id);
		d_3.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		d_3.setMovementMethod(ScrollingMovementMethod.getInstance());
		//给d3设置点击事件
		d_3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,Myroad_d.class);
				startActivity(intent);				
			}
		});
		
		
		int d4Id=MyUtil.getResourceId(this,"id","d_4");
		TextView d_4 = (TextView)findViewById(d4Id);
		d_4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		d_4.setMovementMethod(ScrollingMovementMethod.getInstance());		
		//给d4设置点击事件
		d_4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,OftenLook_d.class);
				startActivity(intent);
				
			}
		});
		
		int d5Id=MyUtil.getResourceId(this,"id","d_5");
		TextView d_5 = (TextView)findViewById(d5Id);
		d_5.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		d_5.setMovementMethod(ScrollingMovementMethod.getInstance());
		//给d5设置点击事件
		d_5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,Landscape_d.class);
				startActivity(intent);
				
			}
		});
		
		
		
		int d6Id=MyUtil.getResourceId(this,"id","d_6");
		TextView d_6 = (TextView)findViewById(d6Id);
		d_6.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		d_6.setMovementMethod(ScrollingMovementMethod.getInstance());
//		给d6设置点击事件
		d_6.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,Park_d.class);
				startActivity(intent);
				
			}
		});
		
		
		// From d_7 on, entries are only underlined and clickable, with no scrolling movement
		// method; d_7 leads to Search_d.
		int d7Id=MyUtil.getResourceId(this,"id","d_7");
		TextView d_7 = (TextView)findViewById(d7Id);
		d_7.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		//给d7设置点击事件
		d_7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,Search_d.class);
				startActivity(intent);
				
			}
		});
				
		// d_8, d_9 and d_10 open Opinion_d, Friend_d and Operation_d respectively.
		int d8Id=MyUtil.getResourceId(this,"id","d_8");
		TextView d_8 = (TextView)findViewById(d8Id);
		d_8.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		d_8.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,Opinion_d.class);
				startActivity(intent);				
			}
		});
			
		int d9Id=MyUtil.getResourceId(this,"id","d_9");
		TextView d_9 = (TextView)findViewById(d9Id);
		d_9.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		d_9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,Friend_d.class);
				startActivity(intent);				
			}
		});
		

		int d10Id=MyUtil.getResourceId(this,"id","d_10");
		TextView d_10 = (TextView)findViewById(d10Id);
		d_10.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		d_10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Direction.this,Operation_d.class);
				startActivity(intent);
				
			}
		});
	}
}
