/*
 * Describes one question with its id, text, time string, the asker's sex and name, and a list of
 * AskDoctorAnswers. All values are kept as given; the time and sex are plain strings, so no format
 * or allowed values are checked here.
 */
package com.example.fanrun.model;

import java.util.List;

public class AskDoctorContent {
    private int questions_id;
    private String questions_context;
    private String questions_time;

    /**
     * Null until setAnswers is called; the setter keeps the caller's list rather than a copy.
     */
    private List<AskDoctorAnswers> answers;
    private String sex;
    private String name;

    public int getQuestions_id() {
        return questions_id;
    }

    public void setQuestions_id(int questions_id) {
        this.questions_id = questions_id;
    }

    public String getQuestions_context() {
        return questions_context;
    }

    public void setQuestions_context(String questions_context) {
        this.questions_context = questions_context;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestions_time() {
        return questions_time;
    }

    public void setQuestions_time(String questions_time) {
        this.questions_time = questions_time;
    }

    public List<AskDoctorAnswers> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AskDoctorAnswers> answers) {
        this.answers = answers;
    }
}
