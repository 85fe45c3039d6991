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
    /** The app name as the Spanish resources give it, lower case with spaces as underscores. */
    public String appNameES = "";
    /** The sender's name, and the project of the speaker the report is about. */
    public String name = "";
    public String project = "";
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
