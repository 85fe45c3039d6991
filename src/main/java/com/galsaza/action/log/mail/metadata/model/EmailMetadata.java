/*
 * Holds the three Base64-encoded text fields of a feedback email and the template for building
 * them. MetadataBuilder subclasses supply a TextProvider for the message, subject and receivers.
 * build calls the message provider, then the subject provider, then the receivers provider only
 * when the log item has receivers, encoding each without line wrapping. TextSection gives subjects
 * a shared shape: a subclass label followed by a footer with the app name, platform, current time
 * and SDK version.
 */
package com.galsaza.action.log.mail.metadata.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.zentalia.statisticslibrary.StatisticManager;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.utils.DateFormatUtil;

import java.io.Serializable;
import java.util.Date;

public class EmailMetadata implements Serializable {
    @SerializedName("message")
    private String mMessage;

    @SerializedName("receivers")
    private String mReceivers;

    @SerializedName("subject")
    private String mSubject;


    public String getMessage() {
        return mMessage;
    }

    public String getReceivers() {
        return mReceivers;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setReceivers(String receivers) {
        this.mReceivers = receivers;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }


    public static abstract class MetadataBuilder {
       protected LogInfoItem logItem;

        public MetadataBuilder(LogInfoItem log){
            logItem = log;
        }


        public EmailMetadata build() {
            EmailMetadata data = new EmailMetadata();
            // Providers run on every build, so time-based text such as the subject footer reflects
            // when build is called.
            String msg = encodeBase64(messageSection().getText());
            data.setMessage(msg);
            String subject = encodeBase64(subjectSection().getText());
            data.setSubject(subject);

            // Without receivers the field is an empty string rather than null, and
            // receiversSection is never called.
            if(logItem.hasEmailReceivers){
                data.setReceivers(encodeBase64(receiversSection().getText()));
            }else{
                data.setReceivers("");
            }

            return data;
        }

        abstract protected TextProvider messageSection();

        abstract protected TextProvider subjectSection();

        abstract protected TextProvider receiversSection();



        /**
         * Encodes the bytes from the platform default charset, so "Hi" becomes "SGk=". A null text
         * throws.
         */
        private String encodeBase64(String text){
            return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
        }



        static public interface TextProvider{
            String getText();
        }


        static public abstract class TextSection implements TextProvider {
            /**
             * A separate reference from the outer builder's logItem; it is passed to typeLabel and
             * buildFooter.
             */
            private LogInfoItem logItem;

            public TextSection(LogInfoItem log){
                logItem = log;
            }
            @Override
            public String getText() {
                StringBuffer section = new StringBuffer();
                section.append(typeLabel(logItem));
                section.append(buildFooter(logItem));
                return section.toString();
            }



            /**
             * Produces " - <appName> Android <yyyy.MM.dd HH:mm> <sdk version>", with the time
             * taken at the moment of the call.
             */
            protected String buildFooter(LogInfoItem log){
                StringBuffer buffer = new StringBuffer();
                buffer.append(" - ")
                        .append(log.appName)
                        .append(" ")
                        .append("Android")
                        .append(" ")
                        .append(DateFormatUtil.format(new Date(), "yyyy.MM.dd HH:mm"))
                        .append(" ")
                        .append(StatisticManager.getInstance().getSdkVersion());

                return buffer.toString();
            }

              abstract protected String typeLabel(LogInfoItem log);
        }

    }
}
