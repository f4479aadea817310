package com.example.shendu.infos;

/**
 * The e-account user-centre page: status "000000" means url holds the page, otherwise message
 * says why not.
 */
public class AmountWebWEntity extends PResponse {

    private AmountWebEntity data;

    public AmountWebEntity getData() {
        return data;
    }

    public static class AmountWebEntity {
        private String status;
        private String url;
        private String message;

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getMessage() {
            return message;
        }

    }
}
