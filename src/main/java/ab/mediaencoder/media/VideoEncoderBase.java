/*
 * Shared base for video encoders. It keeps the frame size, derives a bitrate from that size and a
 * frame rate, and picks a codec color format from a fixed list of allowed formats. It ends input
 * by signalling end of stream on the codec.
 */
package ab.mediaencoder.media;

import android.media.MediaCodecInfo;
import android.util.Log;

/**
 * 映像エンコーダーの基本クラス
 */
abstract class VideoEncoderBase extends MediaEncoder {
	private static final String TAG = VideoEncoderBase.class.getSimpleName();

	/**
	 * 映像のエンコーダーの設定値
	 */
	final int width;
	final int height;
	private static int[] COLOR_FORMATS = {
		MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
	};

    /**
     * 映像のエンコーダーのコンストラクタ
     */
	VideoEncoderBase(final MediaMuxerWrapper muxer, final MediaEncoderListener listener,
		final int width, final int height) {

        super(muxer, listener);
		
		this.width = width;
		this.height = height;
	}

    /**
     * ビットレートを計算
     */
	final int calculateBitrate(final int frame_rate) {
        // Bitrate is a quarter bit per pixel per frame: at 30 fps and 1280x720, 0.25*30*921600
        // gives 6912000, which is logged as about 6.59 Mbps after dividing by 1024 twice.
        int bitrate = (int)(0.25f * frame_rate * width * height);
        Log.i(TAG, String.format("bitrate=%5.2f[Mbps]", bitrate / 1024f / 1024f));
		return bitrate;
	}


	/**
	 * コーデックで使用可能なカラーフォーマットを選択
	 */
	static int selectColorFormat(final MediaCodecInfo caps, final String mimeType) {
		int result = 0;
	    final MediaCodecInfo.CodecCapabilities codecCapabilities;
		try {
			// The capabilities lookup runs at top priority, and the finally block always drops the
			// thread back to normal priority, even when the lookup throws.
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	    	codecCapabilities = caps.getCapabilitiesForType(mimeType);
		} finally {
			Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
		}
	    // Walks the codec's formats in the codec's own order and stops at the first one that is
	    // also in COLOR_FORMATS. A result of 0 means nothing matched, and it is returned after the
	    // error is logged.
	    for (int i = 0; i < codecCapabilities.colorFormats.length && result == 0; i++) {
	        final int colorFormat = codecCapabilities.colorFormats[i];
	        boolean found = false;
	        for (int j = 0, n = (COLOR_FORMATS != null) ? COLOR_FORMATS.length : 0; (j < n) && !found; j++) {
	            if (COLOR_FORMATS[j] == colorFormat) {
	                result = colorFormat;
	                found = true;
	            }
	        }
	    }
	    if (result == 0)
	        Log.e(TAG, "couldn't find a good color format for " + caps.getName() + " / " + mimeType);
	    return result;
	}
	
	@Override
	protected void signalEndOfInputStream() {
		try {
            mediaCodec.signalEndOfInputStream();	// API >= 18
        } catch (final Exception e) {
            e.printStackTrace();
            listener.onError(e);
		}
		// The stream is marked ended even when signalling throws, after the error has been
		// reported to the listener.
		endOfStream = true;
	}
}
