// Sound library replacement: the checked exception SoundSystemConfig.setCodec declares.
package paulscode.sound;

public class SoundSystemException extends Exception {
	private static final long serialVersionUID = 1L;
}
