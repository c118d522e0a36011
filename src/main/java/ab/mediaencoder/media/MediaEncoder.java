/*
 * Base of each recording track: startRecording starts the codec and a thread whose run alternates
 * encode and drain while capturing is true, then signals end of input, drains until the end comes
 * out and releases the codec in finally. Samples go to the shared MediaMuxerWrapper, which adds
 * the track, holds writes until every track exists and shifts timestamps by the paused time.
 * capturing and endOfStream cross threads, so they are volatile.
 */
package ab.mediaencoder.media;

import android.media.MediaCodec;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One track of a recording: a MediaCodec whose output a thread of its own writes into the
 * MediaMuxerWrapper the encoder registered with. Subclasses create and configure mediaCodec in
 * prepare, feed it in encode (a surface-fed codec needs nothing) and end its input in
 * signalEndOfInputStream.
 */
public abstract class MediaEncoder implements Runnable {
	private static final String TAG = MediaEncoder.class.getSimpleName();

	/**
	 * How long one wait for a codec buffer may take.
	 */
	static final long TIMEOUT_US = 10000;

	/**
	 * After the end of the stream was signalled, this many empty waits (about a second) end the
	 * drain, for codecs that never report the end.
	 */
	private static final int MAX_EMPTY_DRAINS = 100;

	/**
	 * How long stopping waits for the thread to write what is left.
	 */
	private static final long STOP_TIMEOUT_MS = 5000;

	public interface MediaEncoderListener {
		void onPrepared(MediaEncoder encoder);

		void onStopped(MediaEncoder encoder);

		void onError(Throwable ex);
	}

	protected final MediaEncoderListener listener;
	protected MediaCodec mediaCodec;
	/**
	 * Set once the end of the input stream has been signalled to the codec.
	 */
	protected volatile boolean endOfStream;
	/**
	 * True from startRecording until stopRecording; the thread then ends the stream.
	 */
	volatile boolean capturing;
	private final MediaMuxerWrapper muxer;
	private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	/**
	 * Stays -1 until the codec reports its output format; no sample is written before then.
	 */
	private int trackIndex = -1;
	private long lastPresentationTimeUs;
	/**
	 * Null before startRecording and after stopRecording; stopRecording uses it to tell a started
	 * encoder from one that was only prepared.
	 */
	private Thread thread;

	MediaEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener) {
		this.muxer = muxer;
		this.listener = listener;
		// The muxer prepares, starts and stops its encoders, so the recorder need not keep them.
		muxer.addEncoder(this);
	}

	/**
	 * Creates and configures mediaCodec, then tells the listener.
	 */
	abstract void prepare() throws IOException;

	/**
	 * Feeds the codec its next input. Surface-fed codecs get their input from the surface.
	 */
	void encode() throws Exception {
	}

	protected abstract void signalEndOfInputStream();

	/**
	 * Called when the recording resumes after a pause.
	 */
	void onResume() {
	}

	/**
	 * Frees what feeds the codec; called on the encoder's thread once the codec is released.
	 */
	void releaseInput() {
	}

	void startRecording() {
		mediaCodec.start();
		capturing = true;
		thread = new Thread(this, getClass().getSimpleName());
		thread.start();
	}

	/**
	 * Asks the thread to end the stream and waits until it has written the rest. An encoder that
	 * never started only frees its codec.
	 */
	void stopRecording() throws InterruptedException {
		capturing = false;
		if (thread != null) {
			// The thread releases the codec itself on its way out; the join waits at most
			// STOP_TIMEOUT_MS.
			thread.join(STOP_TIMEOUT_MS);
			thread = null;
		} else if (mediaCodec != null) {
			release();
		}
	}

	@Override
	public void run() {
		try {
			while (capturing) {
				encode();
				drain();
			}
			// Reached only once capturing turned false; an exception skips straight to the catch,
			// so no end-of-stream mark is sent then.
			signalEndOfInputStream();
			//noinspection StatementWithEmptyBody
			while (drain()) {
			}
		} catch (final Exception e) {
			Log.e(TAG, "encoding failed", e);
			listener.onError(e);
		} finally {
			release();
		}
	}

	/**
	 * Writes what the codec has encoded so far. Returns false once the end of the stream came out.
	 */
	private boolean drain() throws InterruptedException {
		int emptyDrains = 0;
		while (true) {
			final int index = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
			if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
				// Before the end was signalled, go back to feeding the codec.
				if (!endOfStream) return true;
				// Counts every empty wait in this call, not only consecutive ones; the 101st ends
				// the drain.
				if (++emptyDrains > MAX_EMPTY_DRAINS) return false;
			} else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				// Reported once per codec, before its first output buffer; the track must be added
				// before any sample can be written.
				trackIndex = muxer.addTrack(mediaCodec.getOutputFormat());
				// The muxer starts once every encoder has its track; output before that is lost.
				muxer.awaitStart(this);
			} else if (index >= 0) {
				final ByteBuffer buffer = mediaCodec.getOutputBuffer(index);
				// The codec config went into the muxer with the track's format.
				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					// Zeroing the size keeps the config buffer out of the file while it is still
					// released below.
					bufferInfo.size = 0;
				}
				if (bufferInfo.size != 0 && trackIndex >= 0) {
					write(buffer);
				}
				// Every dequeued buffer goes back to the codec, written or not, or the codec runs
				// out of output buffers.
				mediaCodec.releaseOutputBuffer(index, false);
				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return false;
			}
		}
	}

	/**
	 * Output taken while paused is dropped, and the paused time is taken out of the timestamps. A
	 * sample that would go back in time (encoded before a pause, out after it) is dropped too.
	 */
	private void write(final ByteBuffer buffer) {
		if (muxer.isPaused()) return;
		final long presentationTimeUs = muxer.recordedTimeUs(bufferInfo.presentationTimeUs);
		// Example: 9.8 s was written, then a 2 s pause; a 9.9 s sample dequeued after resuming
		// maps to 7.9 s and is dropped.
		if (presentationTimeUs < lastPresentationTimeUs) return;
		lastPresentationTimeUs = presentationTimeUs;
		bufferInfo.presentationTimeUs = presentationTimeUs;
		muxer.writeSampleData(trackIndex, buffer, bufferInfo);
	}

	private void release() {
		try {
			mediaCodec.stop();
		} catch (final Exception e) {
			Log.w(TAG, "stopping the codec failed", e);
		}
		mediaCodec.release();
		// Nulled so the screen encoder's onResume sees a released codec and does nothing.
		mediaCodec = null;
		releaseInput();
		listener.onStopped(this);
	}
}
