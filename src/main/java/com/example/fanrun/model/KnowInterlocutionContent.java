/*
 * Groups a list of KnowInterlocutionHeader entries, an int personCount and a list of
 * KnowInterlocutionData messages. personCount is stored separately and is not computed from either
 * list, so it may differ from headerList.size(). Both lists are null until set.
 */
package com.example.fanrun.model;

import java.util.List;

public class KnowInterlocutionContent {
    private List<KnowInterlocutionHeader> headerList;

    private int personCount;

    private List<KnowInterlocutionData> message;

    public List<KnowInterlocutionHeader> getHeaderList() {
        return headerList;
    }

    public void setHeaderList(List<KnowInterlocutionHeader> headerList) {
        this.headerList = headerList;
    }

    public List<KnowInterlocutionData> getMessage() {
        return message;
    }

    public void setMessage(List<KnowInterlocutionData> message) {
        this.message = message;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }
}
