/*
 * Binds list rows to an image row layout and loads each row's image asynchronously from the URL
 * stored under url_name. The constructor loads images for up to the first nine rows. After that,
 * AdapterScrollListener records the visible range and calls loadImages(2) when scrolling stops,
 * and ListViewImageListener puts each bitmap into the view whose tag matches its URL. While
 * scrolling, setViewImage shows a cached bitmap or a placeholder instead.
 */
package com.cynorix.ziko.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cynorix.ziko.R;

import java.util.List;
import java.util.Map;

public final class ImageListAdapter extends SimpleAdapter
{
	List data;
    ListView listView;
    String url_name;
    static Context appContext;
    int firstVisible;
    /**
     * Exclusive end of the visible rows, set by AdapterScrollListener.
     */
    int lastVisible;
    boolean loadEnabled=true;
    private int positionOffset;
    
	private static AsyncImageLoader imageLoader;
	
	public ImageListAdapter(Context context, List list, String from[], int to[], ListView listView, String url_name)
	{
		super(context, list, R.layout.img_item, from, to);
		this.listView = listView;
		appContext=context;
		data = list;
		this.url_name=url_name;
		positionOffset = 0;
		Log.i("data", Integer.toString(list.size()));
		if (list.size() != 0){
			loadImages(1);
		}
	}
	
	//加载图片
	final void loadImages(int type){
		//得到加载范围
		int start;
		int end;
		// Type 1 covers the first rows: ten items give start 0 and end 9, four items give end 4;
		// any other type uses the recorded visible range.
		if (type==1){
			start=0;
			//设置最多加载图片数
			if (data.size()<=9){
				end=data.size();
			}else{
				end=9;
			}
		}else {
			start=firstVisible;
			end=lastVisible;
			Log.i("sdex",Integer.toString(start));
		}
		//加载图片
		if (loadEnabled){
			for (;start<end;start++){
				//获取图片位置
				// Every row map needs a value under url_name, or toString throws
				// NullPointerException.
				String url=((Map)data.get(start)).get(url_name).toString();
				//开始异步加载图片
				imageLoader=new AsyncImageLoader();
				Log.i("dex", start+"/"+end);
				imageLoader.loadBitmapAsync(url,new ListViewImageListener(this));
			}
		}
	}
	
	public void setViewImage(ImageView imageview, String url)
	{
		//检查图片视图是否已经存在
		if (listView.findViewWithTag(url) == null) {
			//添加新图片视图
			imageview.setTag(url);
			//设置滚动监听
			listView.setOnScrollListener(new AdapterScrollListener(this));
			if (!loadEnabled) {
				Bitmap bmp = AsyncImageLoader.getCachedBitmap(url);
				//检查缓存图片是否可用
				if (bmp != null){
					imageview.setImageBitmap(bmp);
				} else{
					//使用临时图片
					imageview.setImageResource(R.drawable.zanwuneirong);
				}
			}
		}
	}
	
}
