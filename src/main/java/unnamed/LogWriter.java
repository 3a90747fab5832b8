/*
 * Collects written characters into a line buffer, treating each '\n' as the end of a line; a
 * completed line, flush() and close() all empty the buffer.
 */
package unnamed;

import java.io.Writer;

/**
 * Writer that collects characters line by line; each completed line
 * is cleared from the buffer.
 */
public final class LogWriter extends Writer {

    private StringBuilder lineBuffer = new StringBuilder(128);
    private final String tag;

    public LogWriter(final String tag) {
        this.tag = tag;
    }

    @Override
    public final void write(char[] buffer, int offset, int count) {
        // Characters are handled one at a time, so '\r' stays in the buffer as text, and a '\n'
        // with an empty buffer does nothing.
        for (int i = 0; i < count; ++i) {
            char ch = buffer[offset + i];
            if (ch == '\n') {
                flushBuffer();
            } else {
                lineBuffer.append(ch);
            }
        }
    }

    private void flushBuffer() {
        if (lineBuffer.length() > 0) {
            lineBuffer.toString();
            lineBuffer.delete(0, lineBuffer.length());
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

}
