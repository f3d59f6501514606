/*
 * Builds a RequestHandler on a repository lambda that answers "answer" only for the exact Request
 * instance given, then checks that observe returns a future completing with that answer within
 * five seconds.
 */
package request.handler;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import requests.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestHandlerTest {

    @Test
    public void observingARequestYieldsTheRepositorysAnswer() throws Exception {
        Request request = new Request();
        RequestHandler handler = new RequestHandler(r -> r == request ? "answer" : "wrong request");
        assertEquals("answer", handler.observe(request).get(5, TimeUnit.SECONDS));
    }
}
