/*
 * Holds one answer option with its text, an int id and a guessing_true_false marker, as a plain
 * mutable bean.
 */
package com.example.fanrun.model;

public class TaskListAsk {
    private String guessing_answer;
    private int gues_answer_id;
    /**
     * The marker is a String rather than a boolean, so it is null until set and any check on it
     * must compare text.
     */
    private String guessing_true_false;

    public String getGuessing_answer() {
        return guessing_answer;
    }

    public void setGuessing_answer(String guessing_answer) {
        this.guessing_answer = guessing_answer;
    }

    public int getGues_answer_id() {
        return gues_answer_id;
    }

    public void setGues_answer_id(int gues_answer_id) {
        this.gues_answer_id = gues_answer_id;
    }

    public String getGuessing_true_false() {
        return guessing_true_false;
    }

    public void setGuessing_true_false(String guessing_true_false) {
        this.guessing_true_false = guessing_true_false;
    }
}
