package com.zentalia.statisticslibrary.bean;

import java.util.List;

/**
 * Where and how to upload a log, as the statistics service answers: the storage bucket and its
 * region, the file key, temporary credentials, the metadata keys of the mail and the download URL.
 */
public class UpLoadMessage {

    private ApiBean api;

    public ApiBean getApi() {
        return api;
    }

    public static class ApiBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String cert;
            private String token;
            private String bucketRegion;
            private String bucketName;
            private String fileKey;
            private String downloadUrl;
            private List<String> s3Metadata;

            public String getId() {
                return id;
            }

            public String getCert() {
                return cert;
            }

            public String getToken() {
                return token;
            }

            public String getBucketRegion() {
                return bucketRegion;
            }

            public String getBucketName() {
                return bucketName;
            }

            public String getFileKey() {
                return fileKey;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public List<String> getS3Metadata() {
                return s3Metadata;
            }
        }
    }
}
