/*
 * Holds one question with its int id, its text and its notes, plus the list of TaskListAsk answer
 * options that belong to it.
 */
package com.example.fanrun.model;

import java.util.List;

public class TaskListContent {
    private int gues_id;
    private String guessing_question;
    /**
     * The notes field and its accessors share the spelling quessing_notes, so the bean property
     * carries that exact name.
     */
    private String quessing_notes;
    private List<TaskListAsk> answerEntities;

    public int getGues_id() {
        return gues_id;
    }

    public void setGues_id(int gues_id) {
        this.gues_id = gues_id;
    }

    public String getGuessing_question() {
        return guessing_question;
    }

    public void setGuessing_question(String guessing_question) {
        this.guessing_question = guessing_question;
    }

    public String getQuessing_notes() {
        return quessing_notes;
    }

    public void setQuessing_notes(String quessing_notes) {
        this.quessing_notes = quessing_notes;
    }

    public List<TaskListAsk> getAnswerEntities() {
        return answerEntities;
    }

    /**
     * The setter keeps the caller's list reference, so later edits to that list are seen through
     * getAnswerEntities.
     */
    public void setAnswerEntities(List<TaskListAsk> answerEntities) {
        this.answerEntities = answerEntities;
    }
}
