/*
 * Parses the replies of login, regist and register. Gson sets each field from the JSON key of the
 * same name, nested DataBean included, so renaming a field silently leaves it at its default.
 * CallBack passes it on whatever state holds.
 */
package com.example.fanrun.model.meal;

public class ResponseLogin {
    private int state;
    private String message;
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same keys as QQLoginPojo.DataBean except qq_header; a null data leaves getData()
     * null.
     */
    public static class DataBean {
        private String phone;
        private String name;
        /**
         * A primitive, so it stays 0 when the key is missing or null.
         */
        private int id;
        private String token;
        private String header;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }
}
