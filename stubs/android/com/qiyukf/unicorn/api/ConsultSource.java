// Stand-in for the customer-service chat SDK's ConsultSource: where a consultation starts from
// (page URL, title, custom text) and the product it is about.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;
    public String title;
    public String custom;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
