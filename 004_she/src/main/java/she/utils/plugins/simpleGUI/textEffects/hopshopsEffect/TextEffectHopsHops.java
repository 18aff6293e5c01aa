package she.utils.plugins.simpleGUI.textEffects.hopshopsEffect;

import java.util.ArrayList;
import java.util.List;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;

import utils.Vector3D;

/**
 * Text effect which lets the even and the odd letters of the text hop in turn
 */
public class TextEffectHopsHops extends AbstractPlugin {

	// Text is one of the parameters which is needed for the effect to take
	// place
	private Text text;

	// One list of plugins takes care of even letters and the other one
	// of odd letters (spaces are skipped)
	private List<TranslationTransformationPlugin> evenTransformators;
	/**
	 * Both lists share one cycle of 4 × hopsSpeed; the two halves hop at opposite ends of it.
	 */
	private List<TranslationTransformationPlugin> oddTransformators;

	/**
	 * Peak offset along local y at the top of each hop.
	 */
	private float hopsHeight = 10f;
	// Time from the start of a hop to its highest point
	private float hopsSpeed = 0.5f;

	private void setText(final Text text) {
		this.text = text;
	}

	private void setHopsHeight(final float hopsHeight) {
		this.hopsHeight = hopsHeight;
	}

	/**
	 * Sets the time a hop needs from its starting point to its highest point
	 * 
	 * @param hopsSpeed
	 */
	private void setHopsSpeed(final float hopsSpeed) {
		this.hopsSpeed = hopsSpeed;
	}

	/**
	 * Capacity n / 2 + 1 covers either list: for 7 letters it is 4, and the even list gets at most
	 * 4.
	 */
	private void init() {
		// Intial capacity for tranformation plugin lists
		final int initCapacity = (this.text.getLetters().size() / 2) + 1;

		this.evenTransformators = new ArrayList<TranslationTransformationPlugin>(
				initCapacity);
		this.oddTransformators = new ArrayList<TranslationTransformationPlugin>(
				initCapacity);

		createTransformators();
	}

	/**
	 * index counts only non-space letters, so spaces do not break the alternation: in "ab cd" a
	 * and c are even, b and d odd. Spaces get no plugin and never move.
	 */
	private void createTransformators() {
		int index = -1;
		for (int i = 0; i < this.text.getLetters().size(); i++) {
			if (this.text.getLetters().get(i).getLetter() == ' ') {
				continue;
			}
			index++;

			if ((index % 2) == 0) {
				final TranslationTransformationPlugin letterTransformator = getHopsEvenGenerator(
						this.hopsHeight, this.hopsSpeed);
				letterTransformator
						.setTranslatable(this.text.getLetters().get(i));
				this.evenTransformators.add(letterTransformator);
			} else {
				final TranslationTransformationPlugin letterTransformator = getHopsOddGenerator(
						this.hopsHeight, this.hopsSpeed);
				letterTransformator
						.setTranslatable(this.text.getLetters().get(i));
				this.oddTransformators.add(letterTransformator);

			}
		}
	}

	/**
	 * Creates a translation transformation plugin which hops in the first
	 * half of the cycle
	 * 
	 * @param hopsHeight
	 * @param hopsSpeed
	 * 
	 * @return
	 */
	private TranslationTransformationPlugin getHopsEvenGenerator(
			final float hopsHeight, final float hopsSpeed) {

		// Even letters hop in the first half of the cycle. With speed 0.5 and height 10: 8.6 at
		// 0.35 s, 10 at 0.5 s, 8.6 at 0.65 s, 0 at 1.0 s, then rest until 2.0 s.
		final TranslationTransformationPlugin letterTransformator = new TranslationTransformationPlugin();
		letterTransformator.addLocalTranslation(0f, Vector3D.zero());
		letterTransformator.addLocalTranslation(0.7f * hopsSpeed,
				Vector3D.fromCoordinates(0.0f, 0.86f * hopsHeight, 0.0f));
		letterTransformator.addLocalTranslation(hopsSpeed,
				Vector3D.fromCoordinates(0.0f, hopsHeight, 0.0f));
		letterTransformator.addLocalTranslation(1.3f * hopsSpeed,
				Vector3D.fromCoordinates(0.0f, 0.86f * hopsHeight, 0.0f));
		letterTransformator.addLocalTranslation(2.0f * hopsSpeed,
				Vector3D.zero());
		// This rest keyframe stretches the cycle to 4 × hopsSpeed, the same as the odd letters, so
		// under WRAP the two groups stay in turn.
		letterTransformator.addLocalTranslation(4.0f * hopsSpeed,
				Vector3D.zero());

		// WRAP loops endlessly; nothing here ends the effect on its own.
		letterTransformator.setRepeatType(REPEAT_TYPE.WRAP);
		letterTransformator.setActive(false);

		return letterTransformator;
	}

	private TranslationTransformationPlugin getHopsOddGenerator(
			final float hopsHeight, final float hopsSpeed) {

		final TranslationTransformationPlugin letterTransformator = new TranslationTransformationPlugin();
		letterTransformator.addLocalTranslation(0f, Vector3D.zero());
		// Odd letters rest for the first half and hop in the second, peaking at 3 × hopsSpeed,
		// which is 1.5 s for speed 0.5.
		letterTransformator.addLocalTranslation(2.0f * hopsSpeed,
				Vector3D.zero());
		letterTransformator.addLocalTranslation(2.7f * hopsSpeed,
				Vector3D.fromCoordinates(0.0f, 0.86f * hopsHeight, 0.0f));
		letterTransformator.addLocalTranslation(3.0f * hopsSpeed,
				Vector3D.fromCoordinates(0.0f, hopsHeight, 0.0f));
		letterTransformator.addLocalTranslation(3.3f * hopsSpeed,
				Vector3D.fromCoordinates(0.0f, 0.86f * hopsHeight, 0.0f));
		letterTransformator.addLocalTranslation(4.0f * hopsSpeed,
				Vector3D.zero());

		letterTransformator.setRepeatType(REPEAT_TYPE.WRAP);
		letterTransformator.setActive(false);

		return letterTransformator;
	}

	@Override
	protected void setActivePlugin(final boolean active) {
		for (final TranslationTransformationPlugin letterTransform : this.evenTransformators) {
			letterTransform.setActive(active);
		}

		for (final TranslationTransformationPlugin letterTransform : this.oddTransformators) {
			letterTransform.setActive(active);
		}
	}

	@Override
	protected void updatePlugin(final float tpf) {
		// Update all letter transformation plugins
		for (final TranslationTransformationPlugin letterTransform : this.evenTransformators) {
			letterTransform.update(tpf);
		}

		for (final TranslationTransformationPlugin letterTransform : this.oddTransformators) {
			letterTransform.update(tpf);
		}
	}

	/**
	 * Builder for effect which lets the even and the odd letters of the text
	 * hop in turn
	 */
	public static class Builder {
		private float hopsHeight = 10f;
		// Time from the start of a hop to its highest point
		private float hopsSpeed = 0.5f;

		private Text text;

		/**
		 * How high the hops should overcome
		 * 
		 * @param hopsHeight
		 */
		public Builder setHopsHeight(final float hopsHeight) {
			// No range check; zero leaves letters still and a negative value hops downward.
			this.hopsHeight = hopsHeight;
			return this;
		}

		/**
		 * Sets the time a hop needs from its starting point to its highest
		 * point
		 * 
		 * @param hopsSpeed
		 */
		public Builder setHopsSpeed(final float hopsSpeed) {
			if (hopsSpeed <= 0f)
				throw new SHEException(
						"Given hops speed must be greater than zero. Given hops speed: "
								+ hopsSpeed);

			this.hopsSpeed = hopsSpeed;
			return this;
		}

		/**
		 * Sets words to which the hops effect will be applied
		 * 
		 * @param text
		 */
		public Builder setText(final Text text) {
			if (text == null)
				throw new SHEException("Given text is null");

			this.text = text;
			return this;
		}

		/**
		 * Builds the hops text effect
		 * 
		 * @return
		 */
		public TextEffectHopsHops build() {
			return new TextEffectHopsHops(this);
		}
	}

	/**
	 * The setters must run before init, because createTransformators reads text, hopsHeight and
	 * hopsSpeed.
	 */
	private TextEffectHopsHops(final Builder builder) {

		// Scanning all builder parameters
		setHopsHeight(builder.hopsHeight);
		setHopsSpeed(builder.hopsSpeed);
		setText(builder.text);

		init();
	}

}
