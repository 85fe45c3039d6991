/*
 * Picks the custom builder only when the customFeedback flag is on and the log item is marked
 * custom, and the default builder otherwise. It then builds the metadata and returns it as JSON.
 */
package com.galsaza.action.log.feedback.metadata;

import com.google.gson.Gson;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.mail.metadata.model.EmailMetadata;

import config.FeatureFlags;

public class FeedbackJsonFactory {

    public static String toJson3(LogInfoItem info){
        EmailMetadata.MetadataBuilder builder = null;
        if (FeatureFlags.customFeedback && info.custom) {
            builder = new CustomFeedbackMetadata(info);
        } else {
            builder = new DefaultFeedbackMetadata(info);
        }

        EmailMetadata fb = builder.build();
        // Gson writes the three fields under their serialized names message, receivers and
        // subject.
        String feedbackJson = new Gson().toJson(fb);

        return feedbackJson;
    }
}
