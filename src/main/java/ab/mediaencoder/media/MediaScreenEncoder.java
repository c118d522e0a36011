/*
 * Video track fed through a surface: prepare configures an AVC encoder with the given size, bit
 * rate and frame rate and creates its input surface, and startRecording points a virtual display
 * of the projection at it, so the base run loop only drains. onResume requests a sync frame;
 * releaseInput frees the display, the surface and the projection.
 */
package ab.mediaencoder.media;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;

/**
 * Encodes the screen to H.264: a virtual display of the media projection draws into the codec's
 * input surface. The projection is stopped when the encoder is done.
 */
public class MediaScreenEncoder extends VideoEncoderBase {
	private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
	/**
	 * A key frame at least every 10 s; onResume asks for an extra one.
	 */
	private static final int I_FRAME_INTERVAL_SECS = 10;

	private final MediaProjection projection;
	private final int density;
	private final int bitRate;
	private final int frameRate;
	private Surface surface;
	private VirtualDisplay virtualDisplay;

	public MediaScreenEncoder(final MediaMuxerWrapper muxer, final MediaEncoderListener listener,
							  final MediaProjection projection, final int width, final int height,
							  final int density, final int bitRate, final int frameRate) {
		super(muxer, listener, width, height);
		this.projection = projection;
		this.density = density;
		this.bitRate = bitRate;
		this.frameRate = frameRate;
	}

	@Override
	void prepare() throws IOException {
		final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
		// Tells the codec its input comes from a surface rather than from buffers, which
		// createInputSurface needs.
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_SECS);
		mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
		mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		// Only between configure and start.
		surface = mediaCodec.createInputSurface();
		listener.onPrepared(this);
	}

	/**
	 * The screen is drawn into the surface once the codec runs. From Android 14 on, a projection
	 * gives no virtual display before a callback is registered.
	 */
	@Override
	void startRecording() {
		super.startRecording();
		projection.registerCallback(new MediaProjection.Callback() {
		}, null);
		virtualDisplay = projection.createVirtualDisplay("ABScreenRecorder", width, height, density,
				DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, surface, null, null);
	}

	/**
	 * Frames dropped during the pause may leave the next ones without their key frame, so one is
	 * asked for.
	 */
	@Override
	void onResume() {
		// Read once into a local because the encoder thread sets mediaCodec to null on release.
		final MediaCodec codec = mediaCodec;
		if (codec != null) {
			final Bundle parameters = new Bundle();
			// The key asks for a sync frame soon; its value is 0.
			parameters.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
			codec.setParameters(parameters);
		}
	}

	@Override
	void releaseInput() {
		if (virtualDisplay != null) {
			// The display goes before the surface, so nothing draws into a released surface.
			virtualDisplay.release();
			virtualDisplay = null;
		}
		if (surface != null) {
			surface.release();
			surface = null;
		}
		// A stopped projection cannot be reused, so a new recording needs a new projection.
		projection.stop();
	}
}
