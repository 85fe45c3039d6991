package com.galsaza.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galsaza.action.log.LogPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * This class provides access methods to mutiple methods of storage.
 * 
 *
 */
public final class FileUtils {

    // Constant values
    /** The path separator */
    public static final String separator = File.separator;
    /** The root of external storage */
    public static final String storageRootPath = Environment.getExternalStorageDirectory() + separator;
    
    /**
     * Decode the image from the provided path, sampled down towards the given size, and save it as a jpg.
     * 
     * @param filePath
     *            The path to the image.
     * @param scaleX
     *            The width the image is sampled down towards.
     * @param scaleY
     *            The height the image is sampled down towards.
     * @return <code>true</code> if sucessful, false otherwise.
     * @throws IOException
     *             IOException
     */
    public static boolean saveScaledImage(String filePath, int scaleX, int scaleY) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and does not allocate pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // The ratio uses integer division. For a 4000x3000 image scaled toward 1000x1000, the
        // ratios are 4 and 3, and the sample size is 4. A scale of 0 throws ArithmeticException.
        final int halfWidth = options.outWidth / scaleX;
        final int halfHeight = options.outHeight / scaleY;

        // Use the larger of the two ratios as inSampleSize
        int inSampleSize = halfWidth <= halfHeight ? halfHeight : halfWidth;

        // Now decode the image
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) return false;

        // Always saved as a new file in the picture log directory. The path of the source file is
        // not reused.
        return saveBitmapAsJpeg(bitmap, LogPaths.pictureLogDir);
    }
    
    /**
     * Recursively delete file or directory.
     *
     * @param file
     *            file or directory to be removed. Must not be null
     * @return true if file was deleted
     */
    public static boolean deleteRecursively(File file){
    	Objects.requireNonNull(file,"file is null");
    	
    	// A missing file counts as already deleted.
    	if (!file.exists()) return true;
    	
    	if (file.isFile()) {
    		return file.delete();
    	} else if(file.isDirectory()) {
    	            // listFiles returns null on an I/O error, and that case is reported as
    	            // success.
    	            File[] childFiles = file.listFiles();
    	            if (childFiles == null) {
    	                return true;
    	            }
    	            
    	            // Results for the children are ignored. If a child cannot be deleted, the
    	            // final delete of the directory fails and returns false.
    	            for (File childFile : childFiles) {
    	                if (childFile.isFile()) {
    	                    childFile.delete();
    	                } else if (childFile.isDirectory()) {
    	                    deletePath(childFile.getAbsolutePath());
    	                }
    	            }
    	            
    	            return file.delete();
    	}else {
    		return false;
    	}

    }
    
   
    /**
     * Deletes the file from given path.
     *
     * @param filePath
     *            Path and name of the file to be deleted
     * @return <code>true</code> if sucessful, false otherwise
     */
    public static boolean deletePath(String filePath) {
       
    	// A null or empty path is treated as nothing to delete.
    	if (TextUtils.isEmpty(filePath)) return true;
    	
    	return FileUtils.deleteRecursively(new File(filePath));
        
    }
    
    /**
     * Get real file path from file:// or content://  uri
     */
    public static String getFilePathFromUri(Context context, Uri uri){
    	String path="";
		Cursor cursor=null;
		
		try {
			String[] projection={MediaStore.Images.Media.DATA};
			// Only works for URIs that the resolver can query for the DATA column. Any failure
			// returns "", never null.
			cursor=context.getContentResolver().query(uri,  projection, null, null, null);
			
			if(cursor!=null&& cursor.getColumnCount()>0)
			{
			    int columnIndex= cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			    // The return value of moveToFirst is not checked. An empty cursor throws here, and
			    // the catch then returns "".
			    cursor.moveToFirst();
			    path= cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			// the path stays empty
		}
		finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		
		return path;
    }
       
    /**
     * 保存jpg图片
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String fileDirPath) throws IOException {
		File saveFileDir = new File(fileDirPath);
		// 判断文件夹是否存在，如果不存在则创建文件夹
		if (!saveFileDir.exists()) {
			saveFileDir.mkdirs();
		}
		// The millisecond timestamp keeps names unique. Two saves in the same millisecond go to
		// the same file, and the second overwrites the first.
		File saveImageFile = new File(fileDirPath + File.separator + "AES" + System.currentTimeMillis() + ".jpg");
		// 判断文件是否存在，
		if (!saveImageFile.exists()) {
			saveImageFile.createNewFile();
		}
		FileOutputStream fos = null;
		fos = new FileOutputStream(saveImageFile);
		// 返回图片压缩结果是否成功
		try {
			// Quality 100 is the maximum. The stream is closed even if compress throws.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} finally {
			fos.close();
		}
	}
    
  
}
