package she.jME.animationManager;

import fenbeVo.ITexture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.plugins.REPEAT_TYPE;

import utils.Vector3D;

/**
 * This Updater provides support for sprite-based texture animations loaded into
 * single Texture. Its interface provide a method for rhythm control, methods to
 * control when a texture animation repeats, wraps or cycles atop frames.
 */

class AnimatedSingleTexture {

	private static final long serialVersionUID = 1432645L;
	/**
	 * Copy-on-write lets a listener add or remove listeners inside nextCycle without breaking the
	 * loop in triggerNextCycle.
	 */
	private final List<IAnimatedSingleTextureListener> listeners;
	private ITexture base;
	private float width, height;
	private float frameWidth, frameHeight;
	/**
	 * Time accumulated since the last frame change, in tpf units. speed is the threshold per
	 * frame, not a rate.
	 */
	private float interval;
	private int frames, currentFrame, rows, columns;
	// Animation Control
	private boolean forward = true;
	private REPEAT_TYPE repeatType = REPEAT_TYPE.CLAMP;
	private float speed = 1.0f;
	private boolean active = true;

	/**
	 * Constructor instantiates a new <code>AnimatedSingleTexture</code>
	 * object. All texture information is derived from the base texture.
	 * The texture information are initialized by this constructor.
	 * 
	 * @param base
	 *            The base texture needed to map new texture coordinates to.
	 * @param columns
	 *            The number of columns in the texture map. (x)
	 * @param rows
	 *            The number of rows in the texture map. (y)
	 * @param speed
	 *            The time that has to pass before the next frame is shown.
	 */
	public AnimatedSingleTexture(ITexture base, int columns, int rows, float speed)
			throws IllegalArgumentException {
		if (base == null)
			throw new IllegalArgumentException("base was null");
		if (columns <= 0)
			throw new IllegalArgumentException("columns is <= 0");
		if (rows <= 0)
			throw new IllegalArgumentException("rows is <= 0");
		if (speed <= 0)
			throw new IllegalArgumentException("speed is <= 0");
		listeners = new CopyOnWriteArrayList<>();
		this.base = base;
		this.width = base.getWidth();
		this.height = base.getHeight();
		frameHeight = height / rows;
		frameWidth = width / columns;
		interval = 0;
		setSpeed(speed);
		this.rows = rows;
		this.columns = columns;
		this.frames = rows * columns;
		currentFrame = 0; // starting with frame 0
		// Scale shows exactly one cell. 4 columns and 2 rows give (0.25, 0.5, 1). Zero translation
		// shows frame 0.
		this.base.setTranslation(Vector3D.zero());
		this.base.setScale(Vector3D.fromCoordinates(1f / columns, 1f / rows, 1));
		// These overwrite the field initializers: a new instance is WRAP and inactive until
		// setActive(true).
		setRepeatType(REPEAT_TYPE.WRAP);
		setActive(false);
	}

	public void addListener(IAnimatedSingleTextureListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IAnimatedSingleTextureListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	private void triggerNextCycle() {
		for (IAnimatedSingleTextureListener listener : listeners) {
			listener.nextCycle();
		}
	}

	public void setRepeatType(REPEAT_TYPE type) {
		repeatType = type;
	}

	public REPEAT_TYPE getRepeatType() {
		return repeatType;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getSpeed() {
		return speed;
	}

	/**
	 * Activates or deactivates the animation. Only an active animation is
	 * advanced by {@link #update(float)}.
	 * 
	 * @param active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public float getFrameHeight() {
		return frameHeight;
	}

	public float getFrameWidth() {
		return frameWidth;
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}

	public int getFrameCount() {
		return frames;
	}

	/**
	 * Set the currently displayed frame by providing the index of a texture in the
	 * base texture.
	 * 
	 * @param frame
	 *            The frame to set.
	 */
	public void setFrame(int frame) {

		// An out-of-range frame is ignored, leaving currentFrame and the translation unchanged.
		if (frame < 0 || frame >= frames)
			return;

		currentFrame = frame;

		// trans.(x,y) are in [0..1] space
		Vector3D trans = base.getTranslation();

		float col = frame % columns;
		// Integer division happens before widening, so row is whole. With 4 columns, frame 6 is
		// column 2, row 1.
		float row = frame / columns;

		// col * frameWidth / width equals col / columns. Frame 6 with 4 columns and 2 rows gives
		// (0.5, 0.5).
		trans.setX(col * frameWidth / width);
		trans.setY(row * frameHeight / height);

		base.setTranslation(trans);
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	/**
	 * Updates the texture state to a given point in time.
	 * 
	 * @param tpf
	 *            Time per frame.
	 */
	public void update(float tpf) {
		if (!active)
			return;
		interval += tpf;
		// interval resets to 0 instead of subtracting speed. Leftover time is dropped and at most
		// one frame advances per update, however large tpf is.
		if (interval >= getSpeed()) {
			// grab time increment for calculations
			interval = 0f;

			// update frame
			if (forward) {
				currentFrame++;
			} else {
				currentFrame--;
			}

			// Control Animation
			if (currentFrame < 0) { // if we're rewound, all the way...
				currentFrame = 0;
				forward = true;

				triggerNextCycle();

			} else if (currentFrame == frames) { // else, if we are past the last
				// frame.....
				triggerNextCycle();

				// Listeners are told before the repeat type picks the next frame.
				switch (getRepeatType()) {
				case CLAMP: // "clamp" it.
					// forward stays true, so each later interval reaches frames again and fires
					// nextCycle again.
					currentFrame = frames - 1;
					break;
				case WRAP: // start over from the beginning.
					currentFrame = 0;
					forward = true;
					break;
				case CYCLE: // begin to play it backwards
					// Steps back past the last frame so it is not shown twice. With 4 frames, 4
					// becomes 2.
					currentFrame -= 2;
					forward = false;
					break;
				default:
					break;
				}
			}

			// Writes the texture translation for the chosen frame.
			setFrame(currentFrame);
		}
	}

	protected void setActivePlugin(boolean active) {
	}
}
