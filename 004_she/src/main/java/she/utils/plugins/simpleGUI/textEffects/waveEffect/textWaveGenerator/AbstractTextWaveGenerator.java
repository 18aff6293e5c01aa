/*
 * Holds the wave height and rise speed that concrete wave generators read when they build each
 * translation plugin.
 */
package she.utils.plugins.simpleGUI.textEffects.waveEffect.textWaveGenerator;

public abstract class AbstractTextWaveGenerator implements ITextWaveGenerator {
	protected float waveHeight;
	protected float waveRiseSpeed;

	public void setWaveHeight(final float waveHeight) {
		this.waveHeight = waveHeight;
	}

	public void setWaveRiseSpeed(final float waveRiseSpeed) {
		this.waveRiseSpeed = waveRiseSpeed;
	}
}
