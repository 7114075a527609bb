/*
 * Pairs a real_name string with a doctor_answer string, each behind a plain getter and setter;
 * both read null until set.
 */
package com.example.fanrun.model;

public class AskDoctorAnswers {
    private String real_name;
    private String doctor_answer;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getDoctor_answer() {
        return doctor_answer;
    }

    public void setDoctor_answer(String doctor_answer) {
        this.doctor_answer = doctor_answer;
    }
}
