/*
 * Handles the answer to a request for upload details and, on success, sends the log file to Amazon
 * S3. onFailed reports the API error and ends the feedback upload as failed. onSuccess takes the
 * file key, temporary credentials, bucket name and region from the answer, and builds an S3 client
 * and a TransferUtility. It then starts the upload and hands an UploadTransferListener this object
 * together with the values needed for reporting. The listener reads the manager, the parameter
 * map, the result listener, the delete flag and the base path from this object's fields.
 */
package com.zentalia.statisticslibrary;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.zentalia.statisticslibrary.bean.UpLoadMessage;
import com.zentalia.statisticslibrary.bean.UploadLogData;
import com.zentalia.statisticslibrary.model.OnGetUpLoadMessageListener;
import com.zentalia.statisticslibrary.model.OnUpLoadLogListener;

import java.io.File;
import java.util.Map;

class StatisticManagerClosure9 implements OnGetUpLoadMessageListener {
    final StatisticManager manager;
    final UploadLogData uploadLogData;
    final OnUpLoadLogListener listener;
    /**
     * Read for the "confirmationID" and "EMAIL_MSG" keys, both by this class and by
     * UploadTransferListener.
     */
    final Map upParams;
    final boolean deleteAfterUploaded;
    final String basePath;

    StatisticManagerClosure9(final StatisticManager manager, final UploadLogData uploadLogData, final OnUpLoadLogListener listener, final Map upParams, final boolean deleteAfterUploaded, final String basePath) {
        this.manager = manager;
        this.uploadLogData = uploadLogData;
        this.listener = listener;
        this.upParams = upParams;
        this.deleteAfterUploaded = deleteAfterUploaded;
        this.basePath = basePath;
    }

    @Override // com.zentalia.statisticslibrary.model.OnGetUpLoadMessageListener
    public void onFailed(Exception exc, int errorCode) {
        exc.printStackTrace();
        this.manager.reportUploadApiException(errorCode, exc.getMessage(), (String) this.upParams.get("confirmationID"));
        this.manager.onFeedbackFailed(new Exception("getUpMessage: onFailed: error code = " + errorCode + " msg = " + exc.getMessage()), null, this.listener);
    }

    @Override // com.zentalia.statisticslibrary.model.OnGetUpLoadMessageListener
    public void onSuccess(UpLoadMessage upLoadMessage) {
        // Start time for the elapsed durations reported here and in the transfer listener.
        long currentTimeMillis = System.currentTimeMillis();
        // Declared before the try so the catch can report whatever was known when the failure
        // happened. For instance, an exception while building the client reports the real region
        // and bucket name with a file size of 0.
        String bucketRegion = "";
        String bucketName = "";
        long fileSize = 0;
        try {
            String fileKey = upLoadMessage.getApi().getData().getFileKey();
            File file = new File(this.uploadLogData.getLogFilePath());
            // A missing or non-regular log file fails the upload without an S3 error report.
            if (!file.exists() || !file.isFile()) {
                this.manager.onFeedbackFailed(new Exception("upload: null log"), null, this.listener);
                return;
            }
            // The id, cert and token from the response become the access key, secret key and
            // session token of temporary AWS credentials.
            BasicSessionCredentials basicSessionCredentials = new BasicSessionCredentials(upLoadMessage.getApi().getData().getId(), upLoadMessage.getApi().getData().getCert(), upLoadMessage.getApi().getData().getToken());
            bucketRegion = upLoadMessage.getApi().getData().getBucketRegion();
            bucketName = upLoadMessage.getApi().getData().getBucketName();
            AmazonS3Client amazonS3Client = new AmazonS3Client(basicSessionCredentials, Region.getRegion(bucketRegion));
            TransferUtility transferUtility = TransferUtility.builder().s3Client(amazonS3Client).context(this.manager.application).build();
            // Size in whole KiB by integer division: 1536 bytes gives 1, and any file under 1024
            // bytes gives 0.
            fileSize = file.length() / 1024;
            transferUtility.upload(bucketName, fileKey, file, this.manager.convertEmailMsg(upLoadMessage, (String) this.upParams.get("confirmationID"), ""))
                    .setTransferListener(new UploadTransferListener(this, upLoadMessage, bucketName, fileSize, bucketRegion, currentTimeMillis));
        } catch (Exception e) {
            e.printStackTrace();
            // Errors that happen before the transfer starts are reported with code 0.
            this.manager.reportUploadS3Exception(0, e.getMessage(), (String) this.upParams.get("confirmationID"), bucketRegion, bucketName, fileSize, System.currentTimeMillis() - currentTimeMillis, (String) this.upParams.get("EMAIL_MSG"));
            this.manager.onFeedbackFailed(new Exception("s3 upload error = " + e.toString()), null, this.listener);
        }
    }
}
