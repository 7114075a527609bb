/*
 * Checks how CallBack routes each outcome. A response with a body goes to success. An HTTP error
 * goes to error with its status code and the response's message. A thrown failure goes to error
 * with FAILURE_CODE and the exception text.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;

import com.example.fanrun.net.CallBack;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

/** A body reaches success; an HTTP error or a failed call reaches error with a code and a message. */
public class CallBackTest {

    /**
     * JUnit 4 builds a new instance for each test method, so seen starts empty in every test and
     * holds just that test's single call.
     */
    private final StringBuilder seen = new StringBuilder();

    private final CallBack<String> callBack = new CallBack<String>(null) {
        @Override
        public void success(String s) {
            seen.append("success ").append(s);
        }

        @Override
        public void error(int code, String message) {
            seen.append("error ").append(code).append(' ').append(message);
        }
    };

    @Test
    public void bodyReachesSuccess() {
        callBack.onResponse(null, Response.success("ok"));
        assertEquals("success ok", seen.toString());
    }

    @Test
    public void httpErrorReachesError() {
        callBack.onResponse(null, Response.<String>error(404, ResponseBody.create(MediaType.parse("text/plain"), "no such path")));
        // Retrofit's Response.error sets the message to "Response.error()", so this expected text
        // shows that error receives the response message, not the body "no such path".
        assertEquals("error 404 Response.error()", seen.toString());
    }

    @Test
    public void failureReachesError() {
        callBack.onFailure(null, new IOException("Failed to connect"));
        assertEquals("error " + CallBack.FAILURE_CODE + " Failed to connect", seen.toString());
    }
}
