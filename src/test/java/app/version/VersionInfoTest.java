/*
 * Tests VersionInfo's text form and its argument check, plus EntityUtils' consume and getBytes,
 * including the exact messages their IllegalArgumentExceptions carry.
 */
package app.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.http.entity.BasicHttpEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VersionInfoTest {

    @Test
    public void versionInfoPrintsTheGivenParts() {
        // Here the null third part is left out and the fifth follows "@". Below, a null second
        // part prints as UNAVAILABLE and the null trailing parts vanish.
        assertEquals("VersionInfo(app:1.0:b7)@abc", new VersionInfo("app", "1.0", null, "b7", "abc").toString());
        assertEquals("VersionInfo(app:UNAVAILABLE:main)", new VersionInfo("app", null, "main", null, null).toString());
        try {
            new VersionInfo(null, "1.0", null, null, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Package identifier may not be null", e.getMessage());
        }
    }

    /**
     * Records close calls instead of closing, so a test can see whether consume closed the
     * content.
     */
    static class Content extends ByteArrayInputStream {
        boolean closed;

        Content() {
            super(new byte[]{1, 2});
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void closesOnlyAStreamingBody() throws IOException {
        Content content = new Content();
        BasicHttpEntity streaming = new BasicHttpEntity();
        streaming.setContent(content);
        // BasicHttpEntity reports itself as streaming while it holds content, so consume closes
        // the stream.
        EntityUtils.consume(streaming);
        assertTrue(content.closed);

        Content kept = new Content();
        // Overriding isStreaming to false makes consume leave the content open.
        BasicHttpEntity repeatable = new BasicHttpEntity() {
            @Override
            public boolean isStreaming() {
                return false;
            }
        };
        repeatable.setContent(kept);
        EntityUtils.consume(repeatable);
        assertFalse(kept.closed);
        // A null entity is accepted without an exception.
        EntityUtils.consume(null);
    }

    @Test
    public void encodesInTheNamedCharset() {
        assertArrayEquals(new byte[]{(byte) 0xc3, (byte) 0xa9}, EntityUtils.getBytes("é", "UTF-8"));
        assertArrayEquals(new byte[]{(byte) 0xe9}, EntityUtils.getBytes("é", "ISO-8859-1"));
        // An unknown charset falls back to the platform default.
        assertArrayEquals("é".getBytes(), EntityUtils.getBytes("é", "no-such-charset"));
        // Each row holds the input, the charset and the expected message; a charset of only
        // whitespace counts as empty.
        String[][] bad = {{null, "UTF-8", "Input may not be null"}, {"a", null, "Charset may not be null"},
                {"a", " ", "Charset may not be empty"}};
        for (String[] args : bad) {
            try {
                EntityUtils.getBytes(args[0], args[1]);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals(args[2], e.getMessage());
            }
        }
    }
}
