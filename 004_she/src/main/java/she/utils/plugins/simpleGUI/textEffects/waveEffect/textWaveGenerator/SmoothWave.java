/*
 * Builds the same zero, peak, zero, trough, zero y-cycle as the slope wave, with extra keys at
 * 0.86 of the height placed 0.3 rise-speed units either side of each extreme. With waveRiseSpeed 1
 * and waveHeight 10, the keys sit at times 0, 0.7, 1, 1.3, 2, 2.7, 3, 3.3 and 4 with y 0, 8.6, 10,
 * 8.6, 0, -8.6, -10, -8.6 and 0.
 */
package she.utils.plugins.simpleGUI.textEffects.waveEffect.textWaveGenerator;

import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;

import utils.Vector3D;

public class SmoothWave extends AbstractTextWaveGenerator {

	@Override
	public TranslationTransformationPlugin createPoolee() {
		final TranslationTransformationPlugin plugin = new TranslationTransformationPlugin();
		plugin.addLocalTranslation(0, Vector3D.zero());
		plugin.addLocalTranslation(0.7f * waveRiseSpeed, Vector3D.fromCoordinates(0, 0.86f * waveHeight, 0));
		plugin.addLocalTranslation(waveRiseSpeed, Vector3D.fromCoordinates(0, waveHeight, 0));
		plugin.addLocalTranslation(1.3f * waveRiseSpeed, Vector3D.fromCoordinates(0, 0.86f * waveHeight, 0));
		plugin.addLocalTranslation(2 * waveRiseSpeed, Vector3D.zero());
		plugin.addLocalTranslation(2.7f * waveRiseSpeed, Vector3D.fromCoordinates(0, 0.86f * -waveHeight, 0));
		plugin.addLocalTranslation(3 * waveRiseSpeed, Vector3D.fromCoordinates(0, -waveHeight, 0));
		plugin.addLocalTranslation(3.3f * waveRiseSpeed, Vector3D.fromCoordinates(0, 0.86f * -waveHeight, 0));
		plugin.addLocalTranslation(4 * waveRiseSpeed, Vector3D.zero());
		plugin.setRepeatType(REPEAT_TYPE.WRAP);
		// The plugin is returned inactive and set to wrap, so once it is switched on the nine-key
		// cycle, four times waveRiseSpeed long, repeats.
		plugin.setActive(false);
		return plugin;
	}
}
