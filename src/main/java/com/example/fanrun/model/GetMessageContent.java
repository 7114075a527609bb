/*
 * Holds a message's int id and type along with its title, body text and time strings, each through
 * a plain getter and setter with no checks or conversion.
 */
package com.example.fanrun.model;

/**
 * One message of the message centre (get_message).
 */
public class GetMessageContent {
    private int message_id;
    /**
     * An int code that this class gives no meaning to; it reads 0 until set.
     */
    private int message_type;
    private String message_title;
    private String message_content;
    /**
     * Kept as a string, so no date parsing happens here, and comparing two of these values orders
     * them as text, not as times.
     */
    private String message_time;

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }
}
