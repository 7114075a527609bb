/*
 * Parses the search_none_li reply: state, message and a list of SearchNoneListContent.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.SearchNoneListContent;

import java.util.List;

public class SearchNoneListPojo {
    private int state;
    private String message;
    /**
     * Gson builds an ArrayList in JSON order; a missing or null data stays null, not an empty
     * list.
     */
    private List<SearchNoneListContent> data;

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

    public List<SearchNoneListContent> getData() {
        return data;
    }

    public void setData(List<SearchNoneListContent> data) {
        this.data = data;
    }
}
