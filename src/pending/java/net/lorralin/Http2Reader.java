package net.lorralin;

import bj.n_2;
import bj.o_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** Reads HTTP/2 transport frames. */
public interface Http2Reader extends Closeable {
    /** Reads the connection preface. */
    void readConnectionPreface() throws IOException;

    /**
     * Reads a single frame and delivers it to the handler, returning whether there are more frames to read.
     */
    boolean nextFrame(FrameHandler handler) throws IOException;

    /** Receives callbacks for the frames read in {@link #nextFrame}. */
    interface FrameHandler {
        /**
         * length counts only the data bytes in source. paddingLength counts the padding the frame
         * also carried, which under HTTP/2 still counts against flow control. When inFinished is
         * true, the peer will send nothing more on streamId.
         */
        void data(boolean inFinished, int streamId, n_2 source, int length,
                int paddingLength) throws IOException;

        /**
         * associatedStreamId ties this header block to another stream. When inFinished is true,
         * the header block also ends the peer's side of streamId.
         */
        void headers(boolean outFinished, boolean inFinished,
                int streamId, int associatedStreamId, List<Header> headerBlock,
                HeaderMode headerMode);

        /**
         * Only streamId ends here. The connection and its other streams stay open.
         */
        void rstStream(int streamId, ErrorCode errorCode);

        /**
         * Acknowledgements of our own settings arrive through ackSettings(), so this receives only
         * the peer's new settings. clearPrevious is passed along with them.
         */
        void settings(boolean clearPrevious, Settings settings);

        /** Called when the peer acknowledges our settings. */
        void ackSettings();

        /**
         * Called for a received PING frame.
         *
         * @param reply {@code true} if this {@code PING} is a reply; {@code false} if it is a
         * request.
         * @param payload1 the first 4 bytes of the payload.
         * @param payload2 the second 4 bytes of the payload.
         */
        void ping(boolean reply, int payload1, int payload2);

        /**
         * Notification that the peer is closing the connection.
         *
         * @param lastGoodStreamId the last stream ID which may have been processed by the sender.
         * @param errorCode reason for closing the connection.
         * @param debugData additional debug data sent by the peer.
         */
        void goAway(int lastGoodStreamId, ErrorCode errorCode, o_2 debugData);

        /**
         * Notifies that an additional {@code windowSizeIncrement} bytes can be sent on
         * {@code streamId}.
         */
        void windowUpdate(int streamId, long windowSizeIncrement);

        /**
         * Called for a received {@code PRIORITY} frame.
         *
         * @param streamId the stream ID whose priority is being updated.
         * @param streamDependency the ID of the stream this stream depends on.
         * @param weight the relative weight of streamId.
         * @param exclusive whether the dependency is exclusive.
         */
        void priority(int streamId, int streamDependency, int weight,
                boolean exclusive);

        /**
         * Called for a received {@code PUSH_PROMISE} frame.
         *
         * @param streamId the stream the promise is associated with.
         * @param promisedStreamId the stream ID reserved for the pushed response.
         * @param requestHeaders headers of the promised request.
         */
        void pushPromise(int streamId, int promisedStreamId,
                List<Header> requestHeaders) throws IOException;

        /** Called when the peer advertises an alternate service. */
        void alternateService(int streamId, String origin, o_2 protocol, String host, int port,
                long maxAge);
    }
}
