package oms.mmc.lingqian.guide;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shake sounds: one SoundPool entry per raw resource, each with its state in {@link #streams}
 * (soundId, loop, playing, and streamID once played).
 */
final class SoundPlayer {
	final Context context;
	final SoundPool soundPool;
	final List<Map<String, Integer>> streams = new ArrayList<Map<String, Integer>>();

	SoundPlayer(Context context, int[] rawIds) {
		this.context = context;
		soundPool = new SoundPool(rawIds.length, AudioManager.STREAM_MUSIC, 0);
		for (int rawId : rawIds) {
			Map<String, Integer> stream = new HashMap<String, Integer>();
			stream.put("soundId", soundPool.load(context, rawId, 1));
			stream.put("loop", 0);
			stream.put("playing", 0);
			streams.add(stream);
		}
	}
}
