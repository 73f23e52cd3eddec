/*
 * Loads a fixed set of clips into a SoundPool once, when getInstance first builds the shared
 * instance from that call's Context, and plays them by Sound constant. playSound looks the
 * constant up in soundIds and plays that clip at the stored left and right volumes.
 */
package com.normevan.edog.control.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.normevan.edog.R;
import com.normevan.sdk.log.Logger;

import java.util.HashMap;

public class SoundManager {

	public enum Sound {
		PASS,
		DIDI
	}

	private static SoundManager instance = null;
	public final static int SOUND_RES_IDS[] = { R.raw.didi, R.raw.clock };

	private SoundPool soundPool;
	float volumeLeft = 0.8f;
	float volumeRight = 0.8f;
	HashMap<Sound, Integer> soundIds;

	private SoundManager(Context context) {
		loadSounds(context);
	}

	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			synchronized (SOUND_RES_IDS) {
				if (instance == null) {
					instance = new SoundManager(context);
				}
			}
		}
		return instance;
	}

	public void play(Sound sound) {
		playSound(sound, 0, 1.0f);
	}

	public void playSound(Sound sound, int loop, float rate) {
		if (soundIds != null) {
			Integer soundId = soundIds.get(sound);
			soundPool.play(soundId, volumeLeft, volumeRight, 0, loop, rate);
		}
	}

	void loadSounds(Context context) {
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap<Sound, Integer>();
		Sound[] sounds = Sound.values();
		// Pairs by index: the i-th resource goes with the i-th Sound constant, so SOUND_RES_IDS
		// may not be longer than Sound, and reordering either one changes which clip a constant
		// plays.
		for (int i = 0; i < SOUND_RES_IDS.length; i++) {
			int soundId = soundPool.load(context, SOUND_RES_IDS[i], 1);
			soundIds.put(sounds[i], soundId);
			Logger.info(this, "sound init : " + sounds[i].toString());
		}
	}
}
