// Stand-in for the customer-service chat SDK's UnreadCountChangeListener: told the number of
// unread service messages when it changes.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
