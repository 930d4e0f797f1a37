/*
 * Checks that a form POST returns the response text line by line, and that a failed connection
 * yields an empty string rather than an exception.
 */
package app.effect;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** HttpPoster.postForm against the stub server, and against nothing. */
@RunWith(RobolectricTestRunner.class)
public class HttpPosterTest {

    @After
    public void tearDown() {
        // Runs after both tests, including the one that never started the server.
        StubServer.stop();
    }

    @Test
    public void postFormReturnsBodyWithEveryLineEndingInNewline() throws Exception {
        StubServer.start();
        String body = new HttpPoster().postForm(StubServer.BASE + "effect/list",
                Collections.<NameValuePair>singletonList(new BasicNameValuePair("app", "com.effect.photo.art.drip")));
        StringBuilder expected = new StringBuilder();
        // Each file line gets "\n" appended, so the body must end in a newline even if the file's
        // last line has none. The path is relative to the working directory.
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/effect/list.json"))) {
            expected.append(line).append("\n");
        }
        assertEquals(expected.toString(), body);
    }

    @Test
    public void unreachableAddressGivesEmpty() {
        // With nothing listening on port 1, postForm returns "" instead of throwing, and a null
        // parameter list is accepted.
        assertEquals("", new HttpPoster().postForm("http://127.0.0.1:1/effect/list", null));
    }
}
