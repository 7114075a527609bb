/*
 * Parses the do_task_list reply, a request sent with an empty body.
 */
package com.example.fanrun.model.meal;

import com.example.fanrun.model.TaskListContent;

import java.util.List;

public class TaskListPojo {
    private int state;
    private String message;
    /**
     * An ArrayList of TaskListContent in JSON order; it is null, not empty, when the data key is
     * absent or null.
     */
    private List<TaskListContent> data;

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

    public List<TaskListContent> getData() {
        return data;
    }

    public void setData(List<TaskListContent> data) {
        this.data = data;
    }
}
