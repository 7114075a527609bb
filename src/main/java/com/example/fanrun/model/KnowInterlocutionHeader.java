/*
 * Pairs an answerMessage_userID int with an answerMessage_userHeader string, and
 * KnowInterlocutionContent keeps a list of these in headerList. An unset id reads as 0 and an
 * unset header as null.
 */
package com.example.fanrun.model;

public class KnowInterlocutionHeader {
    private int answerMessage_userID;

    private String answerMessage_userHeader;

    public int getAnswerMessage_userID() {
        return answerMessage_userID;
    }

    public void setAnswerMessage_userID(int answerMessage_userID) {
        this.answerMessage_userID = answerMessage_userID;
    }

    public String getAnswerMessage_userHeader() {
        return answerMessage_userHeader;
    }

    public void setAnswerMessage_userHeader(String answerMessage_userHeader) {
        this.answerMessage_userHeader = answerMessage_userHeader;
    }
}
