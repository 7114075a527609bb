// Stands in for one call of the shop's backend server: the work behind one path of net.api.Apis.
package com.example.fanrun.stubserver;

/**
 * Answers one path. The returned object (one of the app's model classes, filled in) is sent back
 * as JSON. Routes run one at a time, holding the store's lock.
 */
public interface Route {
    Object handle(Request request) throws Exception;
}
