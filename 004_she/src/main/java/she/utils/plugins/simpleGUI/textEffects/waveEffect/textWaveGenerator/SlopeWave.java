/*
 * Builds a pooled translation plugin that moves along y through five keys, 0, +waveHeight, 0,
 * -waveHeight and 0, spaced waveRiseSpeed apart and set to wrap so the cycle repeats.
 */
package she.utils.plugins.simpleGUI.textEffects.waveEffect.textWaveGenerator;

import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;

import utils.Vector3D;

public class SlopeWave extends AbstractTextWaveGenerator {

	@Override
	public TranslationTransformationPlugin createPoolee() {
		final TranslationTransformationPlugin plugin = new TranslationTransformationPlugin();
		plugin.addLocalTranslation(0, Vector3D.zero());
		// Height and rise speed are read when the plugin is built, so setting them later leaves
		// plugins already made unchanged.
		plugin.addLocalTranslation(waveRiseSpeed, Vector3D.fromCoordinates(0, waveHeight, 0));
		plugin.addLocalTranslation(2 * waveRiseSpeed, Vector3D.zero());
		plugin.addLocalTranslation(3 * waveRiseSpeed, Vector3D.fromCoordinates(0, -waveHeight, 0));
		plugin.addLocalTranslation(4 * waveRiseSpeed, Vector3D.zero());
		plugin.setRepeatType(REPEAT_TYPE.WRAP);
		// Each plugin is returned inactive; the caller switches it on.
		plugin.setActive(false);
		return plugin;
	}
}
