/*
 * Supplies the three email text sections for custom feedback. The message is only the user's
 * comment, the receivers come from a fixed recipient lookup, and the subject reuses the base
 * section with a crash or debug label. The base builder calls these providers and Base64-encodes
 * their text.
 */
package com.galsaza.action.log.feedback.metadata;

import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.LogPaths;
import com.galsaza.action.log.mail.metadata.model.EmailMetadata;

public class CustomFeedbackMetadata extends EmailMetadata.MetadataBuilder {

    public CustomFeedbackMetadata(LogInfoItem log) {
        super(log);
    }

    @Override
    protected EmailMetadata.MetadataBuilder.TextProvider messageSection() {
        return () -> {
            StringBuffer buffer = new StringBuffer();
            // A null desc is appended as the text "null".
            buffer.append("Comment: ").append(logItem.desc).append("\n");
            return buffer.toString();
        };
    }

    @Override
    protected EmailMetadata.MetadataBuilder.TextProvider receiversSection() {
        return () -> LogPaths.getEmailRecipients("fan");
    }

    @Override
    protected EmailMetadata.MetadataBuilder.TextProvider subjectSection() {
        return new EmailMetadata.MetadataBuilder.TextSection(logItem) {
            @Override
            protected String typeLabel(LogInfoItem log) {
                StringBuffer buffer = new StringBuffer();
                // Any type other than exactly "App Crash" gets the debug label. A null
                // feedback_type throws here.
                if (log.feedback_type.equals("App Crash")) {
                    buffer.append("Crash log");
                } else {
                    buffer.append("Debug log");
                }
                return buffer.toString();
            }
        };
    }

}
