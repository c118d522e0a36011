/*
 * Audio track of a recording: prepare configures an AAC encoder and a matching mono 16-bit
 * AudioRecord, startRecording starts the microphone and then the base encoding thread, and each
 * encode pass copies one frame of PCM into a codec input buffer. The end of input is an empty
 * flagged buffer, and the microphone is freed after the codec.
 */
package ab.mediaencoder.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes the microphone to AAC, mono at 44.1 kHz. Each read is stamped with the time it ended,
 * on the same clock as the screen's frames.
 */
public class MediaAudioEncoder extends MediaEncoder {
	private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
	private static final int SAMPLE_RATE = 44100;
	private static final int BIT_RATE = 64000;
	/**
	 * One AAC frame: 1024 samples of 16 bits.
	 */
	private static final int FRAME_BYTES = 1024 * 2;

	private AudioRecord audioRecord;

	public MediaAudioEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener) {
		super(muxer, listener);
	}

	@Override
	void prepare() throws IOException {
		final MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
		format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
		mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
		mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

		final int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// The buffer size is the larger of the device minimum and four frames, 4 * 2048 = 8192
		// bytes.
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, FRAME_BYTES * 4));
		// An AudioRecord that failed to open is released before throwing, so the muxer's prepare
		// fails with an IOException.
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			audioRecord.release();
			audioRecord = null;
			throw new IOException("microphone could not be opened");
		}
		listener.onPrepared(this);
	}

	@Override
	void startRecording() {
		audioRecord.startRecording();
		super.startRecording();
	}

	/**
	 * Reads one frame of samples into the codec.
	 */
	@Override
	void encode() {
		final int index = mediaCodec.dequeueInputBuffer(TIMEOUT_US);
		// No free input buffer within TIMEOUT_US: skip this pass and let the run loop drain
		// output.
		if (index < 0) return;
		final ByteBuffer buffer = mediaCodec.getInputBuffer(index);
		buffer.clear();
		// Reads at most one frame and blocks until it arrives; a negative error code is queued as
		// an empty buffer.
		final int read = audioRecord.read(buffer, Math.min(buffer.capacity(), FRAME_BYTES));
		mediaCodec.queueInputBuffer(index, 0, Math.max(read, 0), System.nanoTime() / 1000, 0);
	}

	/**
	 * An audio codec learns of the end through an empty input buffer flagged as such. When no
	 * input buffer frees up within about a second, the drain ends without that mark.
	 */
	@Override
	protected void signalEndOfInputStream() {
		for (int attempt = 0; attempt < 100; attempt++) {
			final int index = mediaCodec.dequeueInputBuffer(TIMEOUT_US);
			if (index >= 0) {
				mediaCodec.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
				break;
			}
		}
		// Set even when no buffer was queued, so drain then stops at its empty-wait limit instead
		// of waiting for a mark that never comes.
		endOfStream = true;
	}

	@Override
	void releaseInput() {
		if (audioRecord != null) {
			try {
				audioRecord.stop();
			} finally {
				audioRecord.release();
				audioRecord = null;
			}
		}
	}
}
