package com.zentalia.amazonmusic_library.bean;

import java.util.List;

/**
 * The error reports Amazon Music sends when playing needs a purchase: the report under "_obj0",
 * "upsell_banner" or "error_report", each with its explanation and the options offered (a label
 * and the URI to open).
 */
public class PrimeNeedBuyInfo {

    private GeneralErrorReportsBean generalErrorReports;

    public GeneralErrorReportsBean getGeneralErrorReports() {
        return generalErrorReports;
    }

    public static class GeneralErrorReportsBean {
        private Obj0Bean _obj0;
        private Obj0Bean upsell_banner;
        private Obj0Bean error_report;

        public Obj0Bean get_obj0() {
            return _obj0;
        }

        public Obj0Bean getUpsell_banner() {
            return upsell_banner;
        }

        public Obj0Bean getError_report() {
            return error_report;
        }

        public static class Obj0Bean {
            private String explanation;
            private List<OptionsBean> options;

            public String getExplanation() {
                return explanation;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public static class OptionsBean {
                private String label;
                private String uri;

                public String getLabel() {
                    return label;
                }

                public String getUri() {
                    return uri;
                }
            }
        }
    }
}
