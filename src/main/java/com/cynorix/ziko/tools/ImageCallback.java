package com.cynorix.ziko.tools;

import android.graphics.Bitmap;

/**
 * 向图片加载之后传递图片资源的接口
 * 
 */
public interface ImageCallback {
    // 记住是回调函数，所以是当加载完毕自动调用
    /**
     * @param imageDrawable
     *            加载完毕的图片资源
     * @param imageUrl
     *            请求加载图片的URL地址
     */
    public void onImageLoaded(Bitmap imageDrawable, String imageUrl);
}
