/*
 * Hosts five tabs in a TabHost, each backed by its own activity, and drives them with a RadioGroup
 * of tab buttons. onCreate sizes the buttons from HomePageActivity.screenWidth, reads the starting
 * button id "bid" and the tab tag "tab" from the launching intent, then checks that button and
 * selects that tab. Only then does it attach TabCheckedChangeListener through the static
 * tabRadioGroup. Last, it reads the device line number, strips a "+86" prefix, and starts
 * InsertMobileThread with this activity, which holds phoneNumber.
 */
package com.cynorix.ziko;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.baidu.mobstat.StatService;

public class MainActivity extends TabActivity {
	
	public  TabHost tabHost;
	
	RadioGroup radioGroup;
	
	/**
	 * Public and static, so it always refers to the radio group of the most recently created
	 * instance.
	 */
	public static RadioGroup tabRadioGroup;
	
	private RadioButton tabButton1;
	private RadioButton tabButton2;
	private RadioButton tabButton3;
	private RadioButton tabButton4;
	private RadioButton tabButton5;
	
	String phoneNumber = "";
	
	Context context;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.main);
        
        context = this;
              
		tabButton1 = (RadioButton) findViewById(R.id.tab_btn1);
		tabButton2 = (RadioButton) findViewById(R.id.tab_btn2);
		tabButton3 = (RadioButton) findViewById(R.id.tab_btn3);
		tabButton4 = (RadioButton) findViewById(R.id.tab_btn4);
		tabButton5 = (RadioButton) findViewById(R.id.tab_btn5);
		
		//高度是屏幕宽度五分之一的 78%
		tabButton1.getLayoutParams().height = (int) ((HomePageActivity.screenWidth/5)*0.78);
		tabButton2.getLayoutParams().height = (int) ((HomePageActivity.screenWidth/5)*0.78);
		tabButton3.getLayoutParams().height = (int) ((HomePageActivity.screenWidth/5)*0.78);
		tabButton4.getLayoutParams().height = (int) ((HomePageActivity.screenWidth/5)*0.78);
		tabButton5.getLayoutParams().height = (int) ((HomePageActivity.screenWidth/5)*0.78);
        
        int bid = 0;
        String tab = "";
        
        // The launching intent must carry extras with "bid" and "tab"; getExtras returns null when
        // it has none.
        Bundle extras = getIntent().getExtras();
        
        // "bid" must be the resource id of one of this layout's radio buttons, because it is
        // passed to findViewById and checked below.
        bid = extras.getInt("bid");
        tab = extras.getString("tab");
        
        radioGroup = (RadioGroup)findViewById(R.id.RadioGroup_tab);
        
        tabHost = this.getTabHost();
        
        // The tags "Tab1" to "Tab5" are the values the "tab" extra must match for
        // setCurrentTabByTag to select a tab.
        TabHost.TabSpec spc = tabHost.newTabSpec("Tab1").setIndicator("Tab1");
        spc.setContent(new Intent(this,KnowledgeActivity.class));
        tabHost.addTab(spc);
        
        
        spc = tabHost.newTabSpec("Tab2").setIndicator("Tab2");
        spc.setContent(new Intent(this,Knowledge2Activity.class));
        tabHost.addTab(spc);
        
        spc = tabHost.newTabSpec("Tab3").setIndicator("Tab3");
        spc.setContent(new Intent(this,Knowledge3Activity.class));
        tabHost.addTab(spc);
        
        spc = tabHost.newTabSpec("Tab4").setIndicator("Tab4");
        spc.setContent(new Intent(this,DoctorListActivity.class));
        tabHost.addTab(spc);
             
        spc = tabHost.newTabSpec("Tab5").setIndicator("Tab5");
        spc.setContent(new Intent(this,MoreActivity.class));
        tabHost.addTab(spc);
       
        // The button and the tab come from separate extras, so the caller keeps them consistent.
        // The checked-change listener is attached only afterwards, so this first check does not
        // trigger it.
        RadioButton radioButton = (RadioButton) findViewById(bid);
        radioButton.setChecked(true);
        tabHost.setCurrentTabByTag(tab);
        
	    tabRadioGroup = (RadioGroup) findViewById(R.id.RadioGroup_tab);
	    tabRadioGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));

	    //获取手机号码
	    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
	    // getLine1Number can return null or an empty string, which the test below allows for.
	    phoneNumber = tm.getLine1Number();
	    
	    // The prefix test passes if "+86" appears anywhere in the string, and substring(3) then
	    // removes the first three characters.
	    if (phoneNumber != null && !phoneNumber.equals("") && phoneNumber.indexOf("+86") != -1) {
	    	phoneNumber = phoneNumber.substring(3);
	    }
	      
	    // phoneNumber is assigned before start(), so the thread sees its final value.
	    new InsertMobileThread(this).start();
    }
	
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onResume(this);
	}
    
}
