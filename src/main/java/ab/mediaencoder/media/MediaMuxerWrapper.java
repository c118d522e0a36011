/*
 * Coordinates the encoders of one file: prepare opens the MPEG-4 muxer and prepares each encoder,
 * addTrack starts the muxer when the last track arrives and wakes awaitStart, and stopRecording
 * stops every encoder before stopping and releasing the muxer. The pause counters and the started
 * flag are guarded by this object's lock.
 */
package ab.mediaencoder.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the tracks of its encoders into one MP4 file. Encoders register themselves when they are
 * made; the muxer starts once each has added its track. While paused the encoders drop their
 * output and the paused time is taken out of the timestamps, so the file plays as one recording.
 */
public class MediaMuxerWrapper {

	private final String outputPath;
	/**
	 * Filled by the encoder constructors; its size is how many tracks must be added before the
	 * muxer starts.
	 */
	private final List<MediaEncoder> encoders = new ArrayList<>();
	private MediaMuxer mediaMuxer;
	private int addedTracks;
	private boolean started;
	/**
	 * Time spent paused so far, and when the pause going on began (0 when not paused), both in the
	 * codecs' microseconds.
	 */
	private long pausedUs;
	private long pauseStartUs;

	public MediaMuxerWrapper(final String outputPath) {
		this.outputPath = outputPath;
	}

	void addEncoder(final MediaEncoder encoder) {
		encoders.add(encoder);
	}

	public void prepare() throws IOException {
		// Run after every encoder is constructed, since the encoder count decides when addTrack
		// starts the muxer.
		mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		for (final MediaEncoder encoder : encoders) {
			encoder.prepare();
		}
	}

	public void startRecording() {
		for (final MediaEncoder encoder : encoders) {
			encoder.startRecording();
		}
	}

	public synchronized void pauseRecording() {
		// A second pause while already paused keeps the earlier start time.
		if (pauseStartUs == 0) {
			pauseStartUs = nowUs();
		}
	}

	public void resumeRecording() {
		synchronized (this) {
			if (pauseStartUs == 0) return;
			// Example: pausing at 5 s and resuming at 8 s adds 3 s, so a sample taken at 10 s is
			// written at 7 s.
			pausedUs += nowUs() - pauseStartUs;
			pauseStartUs = 0;
		}
		for (final MediaEncoder encoder : encoders) {
			encoder.onResume();
		}
	}

	/**
	 * Returns once every encoder has written the rest of its stream, so the file is complete.
	 */
	public void stopRecording() throws InterruptedException {
		for (final MediaEncoder encoder : encoders) {
			encoder.stopRecording();
		}
		synchronized (this) {
			try {
				// A muxer that never started, because some encoder produced no format, is only
				// released.
				if (started) {
					mediaMuxer.stop();
				}
			} finally {
				started = false;
				mediaMuxer.release();
			}
		}
	}

	synchronized int addTrack(final MediaFormat format) {
		final int trackIndex = mediaMuxer.addTrack(format);
		// Example: with a screen and an audio encoder, the second addTrack starts the muxer.
		if (++addedTracks == encoders.size()) {
			mediaMuxer.start();
			started = true;
			notifyAll();
		}
		return trackIndex;
	}

	/**
	 * Waits, while the encoder is capturing, for the other encoders' tracks.
	 */
	synchronized void awaitStart(final MediaEncoder encoder) throws InterruptedException {
		while (!started && encoder.capturing) {
			// Bounded waits re-check capturing, so a stop during the wait ends it without a
			// notify.
			wait(100);
		}
	}

	synchronized boolean isPaused() {
		return pauseStartUs != 0;
	}

	/**
	 * The time within the recording of a sample taken at presentationTimeUs.
	 */
	synchronized long recordedTimeUs(final long presentationTimeUs) {
		return presentationTimeUs - pausedUs;
	}

	synchronized void writeSampleData(final int trackIndex, final ByteBuffer buffer, final MediaCodec.BufferInfo bufferInfo) {
		if (started) {
			mediaMuxer.writeSampleData(trackIndex, buffer, bufferInfo);
		}
	}

	/**
	 * The clock of the codecs' timestamps (surface frames and audio samples alike).
	 */
	private static long nowUs() {
		return System.nanoTime() / 1000;
	}
}
