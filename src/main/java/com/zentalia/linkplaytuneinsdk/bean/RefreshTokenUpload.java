package com.zentalia.linkplaytuneinsdk.bean;

/**
 * JSON body of the TuneIn account requests (token refresh, code exchange, logout): the client,
 * its location and the refresh token or code.
 */
public class RefreshTokenUpload {

    private ClientIdBean client_id;
    private LocationBean location;
    private String refresh_token;

    public void setClient_id(ClientIdBean client_id) {
        this.client_id = client_id;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public static class ClientIdBean {
        private String partner_id;
        private String serial;
        private String version;

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public static class LocationBean {
        private String latitude;
        private String longitude;

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
