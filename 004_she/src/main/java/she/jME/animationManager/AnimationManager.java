package she.jME.animationManager;

import fenbeVo.ISpatial;

import java.util.HashMap;
import java.util.Map;

import she.exception.SHEException;

import utils.Vector3D;

/**
 * The AnimationManager used to store and apply animations. To add animations to
 * an AnimationManager, you need to use one of these specific methods:
 * <li> {@link AnimationManager#addStaticAnimation(String, String)}
 * <li>{@link #addStaticAnimation(String, String, int, int, int, int)} or
 * <li>{@link AnimationManager#addAnimatedAnimation(String, String, int, int, float)}
 *
 * The animations can later be activated when you call
 * {@link #applyAnimation(String)}
 */
public class AnimationManager {

	private final ISpatial spatial;
	/**
	 * Adding an existing key replaces the entry, but the configurator keeps both records. copy()
	 * replays simple, then gridded, then dynamic records, so in a copy the last of those kinds
	 * wins, not the last one added.
	 */
	private final Map<String, IAnimation> animations;
	private IAnimation activeAnimation;
	private final AnimationManagerConfigurator configurator;
	private boolean flippedX;
	private boolean flippedY;
	private float flipAngleX;
	private float flipAngleY;

	/**
	 * Creates an AnimationManager for the given spatial.
	 * 
	 * @param spatial
	 */
	public AnimationManager(ISpatial spatial) {
		this.animations = new HashMap<>();
		this.activeAnimation = null;
		this.configurator = new AnimationManagerConfigurator();
		this.spatial = spatial;
		flippedX = false;
		flippedY = false;
		flipAngleX = 0.0f;
		flipAngleY = 0.0f;
	}

	/**
	 * Creates and stores an Animator if the key is absent. A key that already holds an
	 * AnimationTexture makes the cast throw ClassCastException. Animators are not recorded in the
	 * configurator, so copy() does not carry them.
	 */
	public Animator getAnimator(String key) {
		if (!animations.containsKey(key))
			animations.put(key, new Animator());
		return (Animator) animations.get(key);
	}

	/**
	 * Adds a static animation to the AnimationManager
	 * 
	 * @param key
	 *            to the animation
	 * @param filePath
	 *            to the texture
	 */
	public void addStaticAnimation(String key, String filePath) {
		// create animation
		AnimationTexture animation = new AnimationTexture();
		animation.setAnimated(false);
		animation.setFilePath(filePath);
		// initialize() loads the texture now, so the file is read when the animation is added, not
		// when it is applied.
		animation.initialize();
		// add animation to manager
		animations.put(key, animation);
		// Recorded so copy() can rebuild this animation for another spatial with freshly loaded
		// textures.
		configurator.addStaticAnimation(key, filePath);
	}

	/**
	 * Adds a static animation to the AnimationManager
	 * 
	 * @param key
	 *            to the animation
	 * @param filePath
	 *            to the texture
	 * @param rows
	 *            number of rows in the sprite sheet
	 * @param columns
	 *            number of columns in the sprite sheet
	 * @param actualRow
	 *            row of the wanted fragment
	 * @param actualColumn
	 *            column of the wanted fragment
	 */
	public void addStaticAnimation(String key, String filePath, int rows,
			int columns, int actualRow, int actualColumn) {
		// create animation
		AnimationTexture animation = new AnimationTexture();
		animation.setAnimated(false);
		animation.setFilePath(filePath);
		animation.setAnimationRows(rows);
		animation.setAnimationColumns(columns);
		animation.setActualRow(actualRow);
		animation.setActualColumn(actualColumn);
		animation.initialize();
		// add animation to manager
		animations.put(key, animation);
		configurator.addStaticAnimation(key, filePath, rows, columns, actualRow,
				actualColumn);
	}

	/**
	 * Adds a dynamic, sprite-based animation to the AnimationManager
	 * 
	 * Frames are taken row by row, from left to right within each row.
	 * 
	 * @param key
	 *            to the animation
	 * @param file
	 *            with the whole frames laid one after another as columns of rows
	 * @param rows
	 *            number of rows in the sprite sheet
	 * @param columns
	 *            number of columns in the sprite sheet
	 * @param speed
	 *            between frames
	 */
	public void addAnimatedAnimation(String key, String file, int rows,
			int columns, float speed) {
		AnimationTexture animation = new AnimationTexture();
		animation.setAnimated(true);
		animation.setFilePath(file);
		animation.setAnimationRows(rows);
		animation.setAnimationColumns(columns);
		animation.setAnimationSpeed(speed);
		animation.initialize();
		animations.put(key, animation);
		configurator.addDynamicAnimation(key, file, rows, columns, speed);
	}

	/**
	 * Applies the animation to the spatial. The currently applied animation is
	 * removed first.
	 *
	 * @param key
	 *            to an animation to apply it to the spatial
	 * @throws SHEException
	 *             if animation not found
	 */
	public void applyAnimation(String key) {
		// A missing key throws before anything changes, so the current animation stays applied.
		if (!animations.containsKey(key))
			throw new SHEException("No animation with key: " + key
					+ " found in this AnimationManager");
		// The old texture state is cleared and an animated one stops advancing before the new one
		// is applied. Reapplying the same key removes it and applies it again.
		removeCurrentAnimation();
		activeAnimation = animations.get(key);
		activeAnimation.apply(spatial);
	}

	/**
	 * Checks for animations existence
	 * @param key
	 * @return true if animation exists
	 */
	public boolean containsAnimation(String key) {
		if (animations.get(key) == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Removes currently applied animation from the spatial.
	 */
	public void removeCurrentAnimation() {
		// activeAnimation stays set after removal, and update() still forwards to it.
		if (activeAnimation != null)
			activeAnimation.remove(spatial);
	}

	/**
	 * Flips the animation on the X axis.
	 */
	public void flipX() {
		flippedX = !flippedX;
		applyFlip();
	}

	/**
	 * Flips the animation on the Y axis.
	 */
	public void flipY() {
		flippedY = !flippedY;
		applyFlip();
	}

	private void applyFlip() {
		// flipX toggles the Y scale and flipY the X scale. Both flipped gives (-1,-1,1). Any other
		// local scale on the spatial is overwritten.
		float x = flippedY ? -1 : 1;
		float y = flippedX ? -1 : 1;
		spatial.setLocalScale(Vector3D.fromCoordinates(x, y, 1));
	}

	public void update(float tpf) {
		// Only the applied animation advances; the others stay frozen.
		if (activeAnimation != null)
			activeAnimation.update(tpf);
	}

	/**
	 * Flip flags are copied but not written to the new spatial's scale. Animations are rebuilt
	 * from configurator records, so the copy loads its own textures and has none applied.
	 */
	public AnimationManager copy(ISpatial spatial) {
		AnimationManager copy = new AnimationManager(spatial);
		copy.flippedX = flippedX;
		copy.flippedY = flippedY;
		copy.flipAngleX = flipAngleX;
		copy.flipAngleY = flipAngleY;
		for (AnimationManagerConfigurator.Configuration conf : configurator.getSimpleStaticConigurations())
			copy.addStaticAnimation(conf.getKey(), conf.getFilepath());
		for (AnimationManagerConfigurator.Configuration conf : configurator.getGriddedStaticConigurations())
			copy.addStaticAnimation(conf.getKey(), conf.getFilepath(), conf
					.getRows(), conf.getColumns(), conf.getActualRow(), conf
					.getActualColumn());
		for (AnimationManagerConfigurator.Configuration conf : configurator.getDynamicConigurations())
			copy.addAnimatedAnimation(conf.getKey(), conf.getFilepath(), conf
					.getRows(), conf.getColumns(), conf.getSpeed());
		return copy;
	}
}
