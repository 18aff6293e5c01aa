// Sound library replacement: the configuration members the game calls.
package paulscode.sound;

public class SoundSystemConfig {
	
	/**
	 * Nothing is decoded (nothing plays), so the codec is only accepted.
	 */
	public static void setCodec(String extension, Class<?> codecClass) throws SoundSystemException {
	}
	
	public static float getDefaultRolloff() {
		return 0.03f;
	}
}
