/*
 * Pages through Knowledge3Activity.posts with a ViewPager, starting at the position from the "tid"
 * extra and showing a "current/total" counter. onCreate builds pages, one vertical LinearLayout
 * holding an empty TextView per post, then gives the pager the package classes
 * com.cynorix.ziko.ViewPage3Adapter and ViewPage3PageChangeListener, each built with this
 * activity. The nested adapter serves views from pages by position, and the nested listener keeps
 * currentIndex and the counter in step with the selected page. The ask button is always shown and
 * handled by ViewPage3AskClickListener.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.cynorix.ziko.tools.ContentLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPage3Activity extends Activity {
	
	private ViewPager viewPager;
	
	/**
	 * Holds one View per post, with the list index equal to the page position; the adapter adds
	 * and removes these same objects.
	 */
	List pages;
	
	LayoutInflater inflater;
	
	TextView pageIndex;
	
	private Button actionButton;
	
	int currentIndex = 0;
	/**
	 * Read from posts.size() once in onCreate, so later changes to posts are not reflected in the
	 * page count.
	 */
	int pageCount = 0;
	
	/**
	 * V4包里的ViewPager需要实现PagerAdapter 
	 */
	private class ViewPage3Adapter extends PagerAdapter {

	   @Override
	   public int getCount() {
	    
		   return pageCount;  
	   }

	   @Override
	   public void destroyItem(View view, int position, Object object) {   
	     ((ViewPager) view).removeView((View) pages.get(position));
	   }
	   
	   @Override
	   public Object instantiateItem(View view, int position) {
	    
	     ((ViewPager) view).addView((View) pages.get(position));
	    
	     return pages.get(position);
	   }

	   /**
	    * 这里使用View比对即可
	    */
	   @Override
	   public boolean isViewFromObject(View view, Object object) {
	     // instantiateItem returns the page view itself as the key, so an identity check is
	     // enough.
	     return  (view == object);
	   }

	   @Override
	   public void finishUpdate(View view) {
	   
	   }

	   @Override
	   public void restoreState(Parcelable p, ClassLoader c) {}

	   @Override
	   public Parcelable saveState() {
	     // Returning null means no pager state is saved, so restoreState has nothing to restore.
	     return null;
	   }

	   @Override
	   public void startUpdate(View view) {

	   }  
	}
	
	/**
	 * ViewPager 有个OnPageChangeListener接口，里面有三个函数需实现
	 */
	private class ViewPage3PageChangeListener implements OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

	    //position为当前页索引
	    public void onPageSelected(int position){
	    	//记录选中的页面索引
	    	currentIndex = position;
	    	// Example: selecting position 0 of 12 pages shows "1/12".
	    	pageIndex.setText((position+1)+"/"+pageCount);
	    }

	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
	    
	    }

	}
	
	Context context;

	private MyApplications app;
	
	ContentLoader cacheHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		context = this;
		setContentView(R.layout.viewpage3);
		
		//背景平铺
    	LinearLayout layout = (LinearLayout) findViewById(R.id.viewpage3_layout);
    	Bitmap background = HomePageActivity.createTiledBackground();
    	BitmapDrawable bd = new BitmapDrawable(getResources() , background);
    	layout.setBackgroundDrawable(bd);
		
		//找到应用实例对象
		app = (MyApplications) getApplication();
		
		actionButton = (Button) findViewById(R.id.viewpage3_ask);
		pageIndex = (TextView) findViewById(R.id.viewpage3_page_index);
		
		//获取显示的第一页的索引
		Bundle extras = getIntent().getExtras();
		// "tid" is a zero-based page position; getInt returns 0 when the key is missing.
		int curPosition = extras.getInt("tid");
		
		cacheHelper = new ContentLoader();
		
		inflater = getLayoutInflater();
		
		pageCount = Knowledge3Activity.posts.size();
		
		// Set here because setCurrentItem runs before the change listener is attached, so the
		// first page never goes through onPageSelected.
		pageIndex.setText((curPosition+1) + "/" + pageCount);
		
		pages = new ArrayList();
		
		for(int index = 0; index < pageCount; index++) {

			LinearLayout page = new LinearLayout(this);
			//设置布局方向为纵向
			page.setOrientation(LinearLayout.VERTICAL);
			page.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			
            // Only the first two pages get distinct background colors; all others keep the
            // layout's default.
            if (index==0) {
            	page.setBackgroundColor(getResources().getColor(R.color.milk_white_1));
            }
            if (index==1) {
            	page.setBackgroundColor(getResources().getColor(R.color.milk_white_4));
            }
			
            TextView textView = new TextView(this);
            textView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            
        	page.addView(textView);
        	//将创建好的page添加到pages中
        	pages.add(page);
		}
		
		viewPager = (ViewPager) findViewById(R.id.viewpage3);
		viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		viewPager.setAdapter(new com.cynorix.ziko.ViewPage3Adapter(this));
		// This must stay in range 0 to pageCount-1 for the pager to show the requested post.
		viewPager.setCurrentItem(curPosition);
		viewPager.setOnPageChangeListener(new com.cynorix.ziko.ViewPage3PageChangeListener(this));
		
    		// The button is made visible unconditionally, whatever page is shown.
    		actionButton.setVisibility(View.VISIBLE);
    		actionButton.setOnClickListener(new ViewPage3AskClickListener(this));
		
	}
	
   /**
    * Its public (View) signature is the one a layout's android:onClick attribute needs.
    */
   public void onProgressBar(View view){
	   Toast.makeText(context, "正在努力加载...", Toast.LENGTH_SHORT).show();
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
