package com.galsaza.action.log;

/**
 * One feedback report: what the user wrote, where the logs to send lie, and how the upload and
 * its mail are handled. FeedbackManager sets the confirmation id once the upload is answered.
 */
public class LogInfoItem {
    public String feedback_type = "";
    public String issueType = "";
    public String subject = "";
    public String desc = "";
    public String email = "";
    public String appName = "";
    public String ticketid = "";
    public String filePath = "";
    public boolean custom;
    public boolean isUserSend;
    public boolean hasEmailReceivers = true;
    public boolean deleteAfterUploaded = true;
    String confirmationID = "";

    public String getConfirmationID() {
        return confirmationID;
    }
}
