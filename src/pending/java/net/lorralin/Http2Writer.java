package net.lorralin;

import bj.l_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** Writes HTTP/2 transport frames. */
public interface Http2Writer extends Closeable {

    /** Writes the connection preface. */
    void connectionPreface() throws IOException;

    /**
     * Applies the peer's settings and acknowledges them.
     *
     * @param settings  the peer's settings
     * @throws IOException  if there is an I/O error in the underlying connection
     */
    void applyAndAckSettings(Settings settings) throws IOException;

    /**
     * Writes a headers frame that opens a stream.
     *
     * @param streamId the stream to open.
     * @param headerBlock the headers to send.
     * @throws IOException if there is an I/O error in the underlying connection
     */
    void synStream(int streamId, List<Header> headerBlock) throws IOException;

    /**
     * When outFinished is true, no data frames follow on this stream from this side.
     */
    void synReply(boolean outFinished, boolean associatePromised, int streamId,
                  int associatedStreamId, List<Header> headerBlock) throws IOException;

    /**
     * Writes a {@code PUSH_PROMISE} frame.
     *
     * @param streamId the stream the promise is associated with.
     * @param promisedStreamId the stream ID reserved for the pushed response.
     * @param requestHeaders headers of the promised request.
     * @throws IOException if there is an I/O error in the underlying connection
     */
    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
            throws IOException;

    /**
     * Writes a headers frame on an existing stream.
     *
     * @throws IOException  if there is an I/O error in the underlying connection
     */
    void headers(boolean outFinished, int streamId, List<Header> headerBlock) throws IOException;
    /**
     * This closes only streamId. Other streams on the connection carry on.
     */
    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    /** Writes this endpoint's settings to the peer. */
    void settings(Settings settings) throws IOException;
    /**
     * A reply sets ack true and echoes both payload halves of the received PING unchanged, so the
     * peer can match it to its request.
     */
    void ping(boolean ack, int payload1, int payload2) throws IOException;

    /** Returns the largest number of bytes that a single data frame may carry. */
    int maxDataLength();
    /**
     * byteCount must stay within maxDataLength(). Larger payloads take several calls, and only the
     * last one may set outFinished.
     */
    void data(boolean outFinished, int streamId, l_2 source, int byteCount)
            throws IOException;
    /**
     * Streams above lastGoodStreamId can be treated by the peer as unprocessed.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    /**
     * Tells the peer that it may send {@code windowSizeIncrement} more bytes on {@code streamId}.
     *
     * @throws IOException  if there is an I/O error in the underlying connection
     */
    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
    /**
     * Frames written above are not guaranteed to reach the peer until this is called.
     */
    void flush() throws IOException;
}
