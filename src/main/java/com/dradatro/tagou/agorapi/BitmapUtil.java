/*
 * Shows images in ImageViews through Universal Image Loader, and can keep a local JPEG copy under
 * a chosen name in the app directory's image folder. The overload that takes a name shows the
 * saved file when it exists. Otherwise it loads the URL and hands the finished bitmap to
 * saveBitmap, so later calls with the same name read from disk. The other overloads use the shared
 * option sets from MainApplication.
 */
package com.dradatro.tagou.agorapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dradatro.tagou.MainApplication;
import com.dradatro.tagou.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

  public static void display(Context context, ImageView imageView, String url) {
    ImageLoader.getInstance().displayImage(url, imageView, MainApplication.options);
  }

  public static void display(final Context context, final ImageView imageView, String url, final String name) {
    // Options are built on every call; def_avatar is shown while loading, for an empty URI and
    // when loading fails.
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.def_avatar) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.def_avatar) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.def_avatar) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
            .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
            .build(); // 创建配置过得DisplayImageOption对象


    // This path must match the one saveBitmap writes: app dir + "/image/" + name + ".jpg". Once
    // the file exists the url argument is ignored, even if it has changed for the same name.
    File fileFolder = new File(Utils.getAppDir(context) + "/image/");
    File file = new File(fileFolder.getAbsolutePath() + "/" + name + ".jpg");
    String path = file.getAbsolutePath();
    if (file.exists()) {
      Log.i("aaaaaaaaa", "path----" + path);
      Log.i("aaaaaaaaa", "加载本地图片");
      String uri = "file://" + path;
      ImageLoader.getInstance().displayImage(uri, imageView, options);
    } else {
      ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
         // A copy is saved only after a successful load; a failed load writes nothing, so the next
         // call tries the URL again.
         saveBitmap(context,loadedImage, name);
          Log.i("aaaaaaaaa", "保存图片----" + name);

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
      });
    }

  }

  public static void loadDisplay(Context context, ImageView imageView, String url) {
    ImageLoader.getInstance().displayImage(url, imageView, MainApplication.options);

  }

  public static void displayHeader(Context context, ImageView imageView, String url) {
    ImageLoader.getInstance().displayImage(url, imageView, MainApplication.headerOptions);
  }

  /**
   * 保存bitmap,返回path
   */
  public static String saveBitmap(Context context, Bitmap bitmap, String name) {
    String fileName = name + ".jpg";
    File fileFolder = new File(Utils.getAppDir(context) + "/image/");
    if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
      fileFolder.mkdirs();
    }
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(fileFolder.getAbsolutePath() + "/" + fileName);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
      // On failure the stream is closed here if it was opened, since the close at the end of the
      // try was skipped.
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (Exception closeException) {
          closeException.printStackTrace();
        }
      }
    }

    File file = new File(fileFolder.getAbsolutePath() + "/" + fileName);
    return file.getAbsolutePath();
  }
}
