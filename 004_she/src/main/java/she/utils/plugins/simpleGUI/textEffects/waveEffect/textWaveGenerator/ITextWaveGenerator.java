/*
 * Pool generator of translation plugins for text wave effects, configured by a wave height and a
 * rise speed.
 */
package she.utils.plugins.simpleGUI.textEffects.waveEffect.textWaveGenerator;

import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;
import she.utils.pool.IGenerator;

public interface ITextWaveGenerator extends IGenerator<TranslationTransformationPlugin> {

	void setWaveHeight(float f);

	void setWaveRiseSpeed(float f);

}
