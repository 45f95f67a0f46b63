/*
 * Reads and writes article text files in an article folder under external storage. writeArticle
 * creates the folders it needs and returns an empty string on success, and both methods return the
 * string "e" when file access fails.
 */
package com.cynorix.ziko.tools;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ArticleFileTool {
	
	static String logTag="FileTool";
	
	public static String readArticle(String fileName){
		//内存地址
		String rootPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/ZIKO_CynoRix/article/";
		//文件的创建
		File file=new File(rootPath+fileName);
		try{
			Log.i(logTag, "文件已存在");
			FileInputStream inStream=new FileInputStream(file);
			byte[] buffer=new byte[1024];
			int length=-1;
			ByteArrayOutputStream outStream=new ByteArrayOutputStream();
			// Copies the file in 1024-byte chunks until read returns -1, then decodes all bytes at
			// once as UTF-8, so a multibyte character split across two chunks is still decoded
			// correctly.
			while((length=inStream.read(buffer))!=-1){
				outStream.write(buffer, 0, length);
			}
			byte[] data=outStream.toByteArray();
			String s= new String(data,"UTF-8");
			outStream.close();
			inStream.close();
			return s;
		}catch(FileNotFoundException e1){
			
		}catch(IOException e){}
		return "e";
	}
	public static String writeArticle(String fileName,String content){
		try{
			FileOutputStream outStream=null;
			//获取内存路径
			String rootPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/ZIKO_CynoRix/";
			//创建主文件夹
			File rootFile=new File(rootPath);
			if(!rootFile.exists()){
				// mkdir creates only one level, so the root folder must exist before the article
				// folder can be made.
				rootFile.mkdir();
			}
			//创建文章文件夹
			File articleFolder=new File(rootPath+"article/");
			if(!articleFolder.exists()){
				articleFolder.mkdir();
			}
			//创建保存文章的文件
			File articleFile=new File(rootPath+"article/"+fileName);
			//开启输出流
			outStream=new FileOutputStream(articleFile);
			outStream.write(content.getBytes());
			
			//关闭流
			outStream.close();
			return "";
		}catch(FileNotFoundException ex){
			return "e";
		}catch(IOException ex1){
			return "e";
		}
	}
}
