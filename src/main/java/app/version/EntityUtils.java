/*
 * consume closes the content stream of a streaming body and does nothing for a null or
 * non-streaming one. getBytes checks its arguments, throwing IllegalArgumentException for a null
 * input or a null or blank charset name. It then encodes the string, falling back to the platform
 * encoding when the charset name is not supported. Neither method keeps any state.
 */
package app.version;

import org.apache.http.HttpEntity;
import org.apache.http.util.Args;
import org.apache.http.util.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class EntityUtils {

    /**
     * Closes the {@link InputStream} of a response body.
     *
     * @param body may be {@code null}
     * @throws IOException if the stream could not be closed
     */
    public static void consume(final HttpEntity body) throws IOException {

        if (body == null) return;

        // The stream is fetched and closed only when isStreaming() returns true; otherwise the body
        // is left as it is.
        if (body.isStreaming()) {

            // getContent can throw IOException, which reaches the caller just as a failed close
            // does.
            final InputStream stream = body.getContent();
            // A body whose stream is null returns normally, with nothing to close.
            if (stream != null) stream.close();
        }
    }

    /**
     * Encodes a string into the bytes of a given character set.
     *
     * @param input   string
     * @param charset character set
     *
     * @return the bytes
     */
    public static byte[] getBytes(final String input, final String charset) {

        // Args.notNull throws IllegalArgumentException for a null input, the same exception type
        // as the two charset checks below.
        Args.notNull(input, "Input");
        if (charset == null)
            throw new IllegalArgumentException("Charset may not be null");

        // Blank names, such as one made only of spaces, are rejected here before getBytes is
        // tried.
        if (TextUtils.isBlank(charset))
            throw new IllegalArgumentException("Charset may not be empty");

        try {
            // For example, "é" gives two bytes in UTF-8 and one in ISO-8859-1.
            return input.getBytes(charset);
        } catch (final UnsupportedEncodingException ignored) {
            // An unknown charset name gives the platform default encoding instead of an error.
            return input.getBytes(); // will use a reasonable default
        }
    }
}
