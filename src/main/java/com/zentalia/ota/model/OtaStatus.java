/*
 * Carries one OTA progress report: the numeric status, counts and sizes parsed from a JSON
 * message, plus download, update and reboot percentages that callers set separately. Helper
 * predicates read the status code and the reboot percentage.
 */
package com.zentalia.ota.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaStatus {
	/**
	 * The default status is 8, and it applies when the JSON has no status key.
	 */
	private int status = 8;
	private int progress =0;
	/**
	 * None of the three phase percentages is set by parse; they stay 0 until a setter is called.
	 */
	private int downloadPercent =0;
	private int updatePercent = 0;
	private int rebootPercent = 0;

	private boolean ready = false;
	public long timeStamp = -1;
	public int totalCount =0;
	public int downloadCount =0;
	public int writeCount =0;
	public int totalSize = 0;
	public int downloadSize = 0;
	public int writeSize = 0;

	public int compareSize = 0;
	public int checkDownloadSize = 0;
	public int checkWriteSize = 0;

	public OtaStatus() {
	}

	public OtaStatus(int status, int progress) {
		this.status = status;
		this.progress = progress;
	}
	
	/**
	 * Each key is optional, and a missing key keeps its default. Malformed JSON, or a present key
	 * whose value is not an int, makes the method return null, so callers must check for null.
	 */
	public static OtaStatus parse(String jsonData)
	{
		OtaStatus otaStatus = new OtaStatus();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			if(jsonObject.has("status")){
				otaStatus.setStatus(jsonObject.getInt("status"));
			}
			if(jsonObject.has("count")){
				otaStatus.totalCount = jsonObject.getInt("count");
			}
			if(jsonObject.has("dcount")){
				otaStatus.downloadCount = jsonObject.getInt("dcount");
			}
			if(jsonObject.has("wcount")){
				otaStatus.writeCount = jsonObject.getInt("wcount");
			}
			if(jsonObject.has("tsize")){
				otaStatus.totalSize = jsonObject.getInt("tsize");
			}
			if(jsonObject.has("dsize")){
				otaStatus.downloadSize = jsonObject.getInt("dsize");
			}
			if(jsonObject.has("wsize")){
				otaStatus.writeSize = jsonObject.getInt("wsize");
			}
			if(jsonObject.has("csize")){
				otaStatus.compareSize = jsonObject.getInt("csize");
			}
			if(jsonObject.has("cdsize")){
				otaStatus.checkDownloadSize = jsonObject.getInt("cdsize");
			}
			if(jsonObject.has("cwsize")){
				otaStatus.checkWriteSize = jsonObject.getInt("cwsize");
			}
			if(jsonObject.has("progress")){
				otaStatus.progress = jsonObject.getInt("progress");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return otaStatus;
	}

	public int getDownloadPercent() {
		return downloadPercent;
	}

	public void setDownloadPercent(int downloadPercent) {
		this.downloadPercent = downloadPercent;
	}

	public int getProgress() {
		return progress;
	}


	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	public int getRebootPercent() {
		return rebootPercent;
	}

	public void setRebootPercent(int rebootPercent) {
		this.rebootPercent = rebootPercent;
	}


	public long getTimeStamp() {
		return timeStamp;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public int getUpdatePercent() {
		return updatePercent;
	}

	public void setUpdatePercent(int updatePercent) {
		this.updatePercent = updatePercent;
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * True only when rebootPercent is exactly 100; a value of 99 or 101 counts as not complete.
	 */
	public boolean isComplete()
	{
		if(this.rebootPercent == 100)
		{
			return true;
		}else{
			return false;	
		}
	}
	
	/**
	 * Only status codes 2, 5 and 9 count as in progress; the default 8 does not.
	 */
	public boolean isInProgressStatus()
	{
		boolean result = false;
		if(status ==2||status ==5||status ==9)
		{
			result = true;
		}
		return result;
	}
	
	
	/**
	 * Prints only the status, progress and percentages, leaving out counts, sizes and the
	 * timestamp.
	 */
	@Override
	public String toString() {
		return "OTAStatus{" +
				"status=" + status +
				", progress=" + progress +
				", downloadPercent=" + downloadPercent +
				", updatePercent=" + updatePercent +
				", rebootPercent=" + rebootPercent +
				'}';
	}

}
