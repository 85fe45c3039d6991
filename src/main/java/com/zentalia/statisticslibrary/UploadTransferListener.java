/*
 * Follows one S3 log upload and turns its outcome into the manager's feedback callbacks. On
 * COMPLETED it deletes the uploaded files, passes a map with the confirmation id, download URL,
 * bucket and size to the result listener, and clears the manager's uploading flag. On FAILED, and
 * on an error callback, it reports the S3 failure and calls onFeedbackFailed with the bucket and
 * size. Progress updates are ignored.
 */
package com.zentalia.statisticslibrary;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.zentalia.statisticslibrary.bean.UpLoadMessage;
import com.zentalia.statisticslibrary.utils.FileUtil;
import com.zentalia.statisticslibrary.utils.LPLogRecordUtil;

import java.util.HashMap;
import java.util.Map;

class UploadTransferListener implements TransferListener {
    final StatisticManagerClosure9 owner;
    final UpLoadMessage upLoadMessage;
    final String finalBucketName;
    final long finalFileSize;
    final String finalBucketRegion;
    final long startTime;

    UploadTransferListener(final StatisticManagerClosure9 owner, final UpLoadMessage upLoadMessage, final String finalBucketName, final long finalFileSize, final String finalBucketRegion, final long startTime) {
        this.owner = owner;
        this.upLoadMessage = upLoadMessage;
        this.finalBucketName = finalBucketName;
        this.finalFileSize = finalFileSize;
        this.finalBucketRegion = finalBucketRegion;
        this.startTime = startTime;
    }

    @Override
    public void onError(int errorCode, Exception exc) {
        exc.printStackTrace();
        // The integer argument of the callback is forwarded as the report's code, with the
        // duration measured from startTime.
        owner.manager.reportUploadS3Exception(errorCode, exc.getMessage(), (String) owner.upParams.get("confirmationID"), finalBucketRegion, finalBucketName, finalFileSize, System.currentTimeMillis() - startTime, (String) owner.upParams.get("EMAIL_MSG"));
        Map hashMap = new HashMap();
        hashMap.put("BUCKETNAME", finalBucketName);
        hashMap.put("file_size", "" + finalFileSize);
        owner.manager.onFeedbackFailed(new Exception("setTransferListener: onError: " + exc.toString()), hashMap, owner.listener);
    }

    @Override
    public void onStateChanged(int i, TransferState transferState) {
        LPLogRecordUtil.d("onStateChanged : id = " + i + " state = " + transferState);
        if (TransferState.COMPLETED == transferState) {
            // With the flag set, the app log directory named by mAppName plus "Log" is also
            // removed; the base path below is removed on every completion.
            if (owner.deleteAfterUploaded) {
                FileUtil.deleteFile(owner.manager.getAppLogDirPath(owner.manager.mAppName + "Log"));
            }
            FileUtil.deleteFile(owner.basePath);
            Map hashMap = new HashMap();
            String str = (String) owner.upParams.get("confirmationID");
            // Concatenation keeps the value a string, so with no confirmationID in upParams the
            // map holds "null".
            hashMap.put("confirmationID", "" + str);
            hashMap.put("downloadUrl", upLoadMessage.getApi().getData().getDownloadUrl());
            hashMap.put("BUCKETNAME", finalBucketName);
            hashMap.put("file_size", "" + finalFileSize);
            LPLogRecordUtil.d("upload:  onStateChanged: success commit id = " + str);
            // The result listener is optional here; the uploading flag is cleared whether or not
            // one was given.
            if (owner.listener != null) {
                owner.listener.onSuccess(hashMap);
            }
            owner.manager.mFeedbackUploading = false;
        } else if (TransferState.FAILED == transferState) {
            Map hashMap2 = new HashMap();
            hashMap2.put("BUCKETNAME", finalBucketName);
            hashMap2.put("file_size", finalFileSize + "");
            owner.manager.onFeedbackFailed(new Exception("Upload log failed"), hashMap2, owner.listener);
            // The enum ordinal of the failed state is reported as the code. The report comes after
            // the failure callback, while onError reports before it.
            owner.manager.reportUploadS3Exception(transferState.ordinal(), "", (String) owner.upParams.get("confirmationID"), finalBucketRegion, finalBucketName, finalFileSize, System.currentTimeMillis() - startTime, (String) owner.upParams.get("EMAIL_MSG"));
        }
    }

    @Override
    public void onProgressChanged(int i, long j, long j2) {
    }
}
