// Sound library replacement: keeps the state of buffers and sources and plays nothing, since
// there is no sound device here.
package paulscode.sound;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

import paulscode.sound.libraries.LibraryJavaSound;

/**
 * A source never ends by itself: it is playing from play (or backgroundMusic) until stop or pause.
 * So queued music moves on only by fadeOut and fadeOutIn, which switch tracks at once. A call with
 * a null URL is reported on stderr and changes nothing; calls naming an unknown source are ignored.
 */
public class SoundSystem {
	
	enum STATE {PLAYING, PAUSED, STOPPED}
	
	static class Source {
		String track;
		boolean loop;
		float volume = 1.f;
		float pitch = 1.f;
		boolean temporary;
		STATE state = STATE.STOPPED;
		final List<String> queue = new ArrayList<String>();
		
		Source(String track, boolean loop) {
			this.track = track;
			this.loop = loop;
		}
	}
	
	/** Loaded buffers: identifier to file. */
	private final Map<String, URL> buffers = new HashMap<String, URL>();
	private final Map<String, Source> sources = new HashMap<String, Source>();
	
	public SoundSystem(Class<?> libraryClass) {
	}
	
	public static boolean libraryCompatible(Class<?> libraryClass) {
		return libraryClass == LibraryJavaSound.class
				&& AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class));
	}
	
	private static boolean missing(URL url, String identifier) {
		if (url == null) {
			System.err.println("SoundSystem: file not found for '" + identifier + "', it stays silent");
		}
		return url == null;
	}
	
	public synchronized void loadSound(URL url, String identifier) {
		if (!missing(url, identifier)) {
			buffers.put(identifier, url);
		}
	}
	
	/**
	 * A null url means the buffer loaded under identifier; without one no source is made (the
	 * missing file was reported by loadSound). Replaces any source with the same name.
	 */
	public synchronized void newSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop,
			float x, float y, float z, int attmodel, float distOrRoll) {
		if (url == null && !buffers.containsKey(identifier)) {
			return;
		}
		sources.put(sourcename, new Source(identifier, toLoop));
	}
	
	public synchronized void backgroundMusic(String sourcename, URL url, String identifier, boolean toLoop) {
		if (missing(url, identifier)) {
			return;
		}
		Source music = new Source(identifier, toLoop);
		music.state = STATE.PLAYING;
		sources.put(sourcename, music);
	}
	
	public synchronized void queueSound(String sourcename, URL url, String identifier) {
		Source source = sources.get(sourcename);
		if (!missing(url, identifier) && source != null) {
			source.queue.add(identifier);
		}
	}
	
	/**
	 * The current track is faded out and identifier plays in its place; the queue is kept.
	 */
	public synchronized void fadeOutIn(String sourcename, URL url, String identifier, long milisOut, long milisIn) {
		Source source = sources.get(sourcename);
		if (!missing(url, identifier) && source != null) {
			source.track = identifier;
			source.state = STATE.PLAYING;
		}
	}
	
	/**
	 * The current track is faded out, the queue dropped and identifier plays.
	 */
	public synchronized void fadeOut(String sourcename, URL url, String identifier, long milis) {
		Source source = sources.get(sourcename);
		if (!missing(url, identifier) && source != null) {
			source.queue.clear();
			source.track = identifier;
			source.state = STATE.PLAYING;
		}
	}
	
	public synchronized void setVolume(String sourcename, float value) {
		Source source = sources.get(sourcename);
		if (source != null) {
			source.volume = value;
		}
	}
	
	public synchronized void setPitch(String sourcename, float value) {
		Source source = sources.get(sourcename);
		if (source != null) {
			source.pitch = value;
		}
	}
	
	public synchronized void setTemporary(String sourcename, boolean temporary) {
		Source source = sources.get(sourcename);
		if (source != null) {
			source.temporary = temporary;
		}
	}
	
	/**
	 * Starts the source, or resumes it after pause.
	 */
	public synchronized void play(String sourcename) {
		Source source = sources.get(sourcename);
		if (source != null) {
			source.state = STATE.PLAYING;
		}
	}
	
	public synchronized void pause(String sourcename) {
		Source source = sources.get(sourcename);
		if (source != null && source.state == STATE.PLAYING) {
			source.state = STATE.PAUSED;
		}
	}
	
	/**
	 * A temporary source is done once stopped, so it is removed.
	 */
	public synchronized void stop(String sourcename) {
		Source source = sources.get(sourcename);
		if (source == null) {
			return;
		}
		source.state = STATE.STOPPED;
		if (source.temporary) {
			sources.remove(sourcename);
		}
	}
	
	public synchronized boolean playing(String sourcename) {
		Source source = sources.get(sourcename);
		return source != null && source.state == STATE.PLAYING;
	}
	
	public synchronized void removeSource(String sourcename) {
		sources.remove(sourcename);
	}
	
	public synchronized void cleanup() {
		sources.clear();
		buffers.clear();
	}
}
