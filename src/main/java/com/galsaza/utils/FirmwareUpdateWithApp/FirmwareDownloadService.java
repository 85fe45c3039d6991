/*
 * Runs a background service with a single worker thread that scans the firmware root directory
 * over and over. For each subfolder that holds a downloadrecord.txt, it starts a
 * FirmwareDownloader for every URL key in that JSON record. The completion callback checks the
 * file against the folder's md5.txt and removes the URL from the record. Once no entry maps to
 * that folder, it writes finish=YES into productinfo.txt. Record reads and writes share
 * FileIo.fileLock so the worker's read cannot interleave with a completion update, and the loop
 * ends after onDestroy clears running.
 */
package com.galsaza.utils.FirmwareUpdateWithApp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.galsaza.action.log.LogManager;
import com.galsaza.utils.FirmwareUpdateWithApp.download.DownloadListener;
import com.galsaza.utils.FirmwareUpdateWithApp.download.FirmwareDownloader;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareDownloadService extends Service{

	private Context context;
	/**
	 * Passed unchanged to every FirmwareDownloader this service creates.
	 */
	private final int maxRetries = 1;
	Thread workerThread = null;
	/**
	 * Checked only at the top of each pass, so a pass already in progress runs to its end after
	 * onDestroy.
	 */
	boolean running = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// Guards against starting a second worker for the same service instance.
		if (workerThread == null){
			workerThread = new Thread(workerTask);
			workerThread.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	//固件更新流程：这里只负责下载
	/*
	* 1>循环查iotStorage目录下的文件夹
	* 2>获取文件夹列表失败，睡眠15秒，重复1
	* 3>找到文件夹后，读取这个文件夹下的downloadrecord.txt
	* 4>未找到该文件，重复1
	* 5>找到了文件，读出里面keys，每个key就是一个下载地址，下载到该文件夹
	* 6>下载完成后回调，校验文件并更新下载记录
	* */
	Runnable workerTask = new Runnable() {
		@Override
		public void run() {
			while (running){
				File iotStorage = new File(FirmwarePaths.rootDir);
				if (!iotStorage.exists()) iotStorage.mkdirs();
				File[] appFolders = iotStorage.listFiles();
				// listFiles returns null when the directory cannot be listed; the worker then
				// waits 15 seconds before rescanning.
				if (appFolders == null ){
					try {
						Thread.sleep(15*1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				// Plain files in the root are skipped; each subdirectory name is treated as an app
				// folder name.
				for (File appFolder : appFolders){
					if (appFolder.isDirectory()){
						String appFolderName = appFolder.getName();
						downloadFirmware(appFolderName);
					}
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};


	/*
	* 判断下载记录文件是否存在，下载固件文件
	* */
	private void downloadFirmware(String appFolderName){
		String downloadRecordPath = FirmwarePaths.rootDir + File.separator + appFolderName + File.separator + "downloadrecord.txt";

		String downloadUrl = "";
		File f = new File(downloadRecordPath);
		try {
			if(!f.exists()){
				// This wait is per folder, so a pass over N folders without records lasts at least
				// 20 * N seconds.
				Thread.sleep(20 * 1000);
				return;
			}

			byte[] data = null;
			// Same lock markDownloadFinished holds while rewriting this file, so a half-written
			// record is never read.
			synchronized (FileIo.fileLock) {
				data = FileIo.readFileBytes(downloadRecordPath);
			}
			String gson = new String(data, "UTF-8");
			if (StringUtils2.isEmpty(gson)){
				Thread.sleep(2 * 1000);
				return;
			}
			JSONObject obj = new JSONObject(gson);
			// Each key is a download URL; markDownloadFinished compares each value with the folder
			// name to decide whether downloads are still pending.
			Iterator<String> iterator = obj.keys();
			while(iterator.hasNext()){
				downloadUrl = iterator.next();
				// Every URL in the record is downloaded into its own app folder.
				File storeFile = new File(FirmwarePaths.rootDir + File.separator + appFolderName);
				FirmwareDownloader firmwareDownloader = new FirmwareDownloader(context, downloadUrl, storeFile, maxRetries);
				LogManager.Logger.e("FIRMWARE-UPDATE","开始下载: " + downloadUrl + "  file size=" + firmwareDownloader.getFileSize());
				firmwareDownloader.startDownload(downloadUrl, appFolderName, new DownloadListener() {
					@Override
					public void onDownloadComplete(String downloadUrl, String appFolderName) {
						LogManager.Logger.e("FIRMWARE-UPDATE","下载完成");
						markDownloadFinished(downloadUrl, appFolderName);
					}
					@Override
					public void onDownloadProgress(int downChildSize) {
						LogManager.Logger.e("FIRMWARE-UPDATE","下载进度KB: size =" + downChildSize);
					}
				});
			}
			Thread.sleep(2 * 1000);
		}catch (InterruptedException e) {
			LogManager.Logger.e("FIRMWARE-UPDATE","下载 InterruptedException:" + e.getMessage());
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			LogManager.Logger.e("FIRMWARE-UPDATE","下载 UnsupportedEncodingException：" + e.getMessage());
			e.printStackTrace();
		} catch (JSONException e) {
			LogManager.Logger.e("FIRMWARE-UPDATE","下载解析JSONException:" + e.getMessage());
			e.printStackTrace();
		} catch(Exception e){
			LogManager.Logger.e("FIRMWARE-UPDATE","下载Exception" + e.getMessage());
			e.printStackTrace();
			// For a URL containing "jffs2", an unexpected failure still goes through
			// markDownloadFinished, which changes the record only if verification passes.
			if (downloadUrl.contains("jffs2")){
				markDownloadFinished(downloadUrl, appFolderName);
			}
		}
	}

	/*
	* 固件校验
	* filePath：固件下载地址
	* appFolderName:该固件对应的app名称
	* */
	public static boolean verifyFirmware(String filePath, String appFolderName ) {
		boolean result = false;

		if (StringUtils2.isEmpty(filePath)) return false;
		// The file name is the text after the last separator, so a path ending in "x/y/fw.bin"
		// gives "fw.bin"; a path ending in a separator gives an empty name and false.
		int lastIndex = filePath.lastIndexOf(File.separator);
		if (lastIndex < 0 ) return false;
		String firmwareFileName = filePath.substring(lastIndex +1 );
		if (StringUtils2.isEmpty(firmwareFileName)) return false;

		LogManager.Logger.e("FIRMWARE-UPDATE", "校验固件：" + firmwareFileName );
		String webHashTextPath = FirmwarePaths.rootDir+File.separator + appFolderName + File.separator+"md5.txt";
		File f1 = new File(webHashTextPath );
		if (!f1.exists()) return false;
		byte[] bToken = FileIo.readFileBytes(webHashTextPath);
		String webHashsText = "";
		try {
			webHashsText = new String(bToken, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}

		if (StringUtils2.isEmpty(webHashsText)) return false;

		String firmwarePath =FirmwarePaths.rootDir+File.separator+appFolderName + File.separator+firmwareFileName;
		File firmwareFile = new File(firmwarePath);
		if (!firmwareFile.exists()) return false;

	    // 读取固件文件内容，生成哈希值
	    String localHash = Md5Hasher.computeMd5(firmwareFile);
	    if (StringUtils2.isEmpty(localHash)){
	    	return false;
		}

		boolean findMainFile = false;
		String[] webHashMainFiles = webHashsText.split("\n");
		if (webHashMainFiles!=null && webHashMainFiles.length>0){
			for (String webHashMainFile : webHashMainFiles) {
				// Each md5.txt line is expected to hold a hash and a file name separated by two
				// spaces; lines that do not split into two parts are ignored.
				String[] webHashAndFile = webHashMainFile.trim().split("  ");
				if (webHashAndFile.length < 2) continue;
				String webHash = webHashAndFile[0];
				String mainfileName = webHashAndFile[1];
				// 比较固件文件哈希值和服务器文件哈希值是否一致
				if (localHash.equals(webHash)) {
					return true;
				}
				// The file's own line was reached without a hash match, so the scan stops here.
				if (firmwareFileName.equals(mainfileName)) {
					findMainFile = true;
					break;
				}
			}
			if (findMainFile == false) {
				// A file that md5.txt does not name, and whose hash matches no line, is accepted.
				result = true;
			}
			if (findMainFile == true){
				// A listed file with a mismatched hash is deleted, so a later pass downloads it
				// again.
				FileIo.deleteFile(firmwareFile);
				result = false;
			}
		}

		return result;
	}

	private void markDownloadFinished( String downloadUrl, String appFolderName) {

		// The whole check-and-rewrite runs under the lock, so the worker cannot read the record
		// while it is being changed.
		synchronized (FileIo.fileLock) {
			try {
				LogManager.Logger.e("FIRMWARE-UPDATE","开始校验文件");
				if (FirmwareDownloadService.verifyFirmware( downloadUrl, appFolderName)){
					LogManager.Logger.e("FIRMWARE-UPDATE","文件校验正确");
					String downloadRecordPath = FirmwarePaths.rootDir + File.separator + appFolderName + File.separator + "downloadrecord.txt";
					byte[] bRecord = FileIo.readFileBytes(downloadRecordPath);
					String gsonRecord = new String(bRecord, "UTF-8");
					if (StringUtils2.isEmpty(gsonRecord)) return;

					JSONObject objRecord = new JSONObject(gsonRecord);
					// Removing the URL key is what stops the worker from downloading it again.
					objRecord.remove(downloadUrl);

					boolean waitDownloadFile = false;
					Iterator<String> iterator = objRecord.keys();
					while(iterator.hasNext()){
						String keyTemp = iterator.next();
						String valueTemp = objRecord.getString(keyTemp);
						if (valueTemp.equals(appFolderName)) {
							waitDownloadFile = true;
							break;
						}
					}

					// Written before the early return, so the removal is saved even while other
					// files are still pending.
					FileIo.writeTextFile(objRecord.toString(), downloadRecordPath);

					if (waitDownloadFile){
						return;
					}

					//下载完了全部的升级文件
					String productInfoPath = FirmwarePaths.rootDir + File.separator + appFolderName + File.separator +"productinfo.txt";
					if (StringUtils2.isEmpty(productInfoPath)) return;
					byte[] bProduct = FileIo.readFileBytes(productInfoPath);
					String gsonProduct = new String(bProduct, "UTF-8");
					if (StringUtils2.isEmpty(gsonProduct)) return;

					JSONObject objProduct = new JSONObject(gsonProduct);
					// Written only once the record holds no entry whose value is this folder's
					// name.
					objProduct.put("finish", "YES");
					FileIo.writeTextFile(objProduct.toString(), productInfoPath);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
