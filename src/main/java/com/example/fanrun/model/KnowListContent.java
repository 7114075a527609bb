/*
 * Wraps a single KnowListData under the name forumIssue, which stays null until setForumIssue is
 * called.
 */
package com.example.fanrun.model;

public class KnowListContent {
    private KnowListData forumIssue;

    public KnowListData getForumIssue() {
        return forumIssue;
    }

    public void setForumIssue(KnowListData forumIssue) {
        this.forumIssue = forumIssue;
    }
}
