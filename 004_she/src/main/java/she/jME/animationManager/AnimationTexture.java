/*
 * Holds one animation's texture settings, builds its texture state once, and attaches it to or
 * detaches it from a spatial. Callers set the file path, the animated flag and the grid fields,
 * then call initialize. That loads the texture and, for an animated sheet or a single grid cell,
 * wraps it in an AnimatedSingleTexture that moves the texture's translation. apply and remove swap
 * the state on the spatial and start or stop frame advancing, and update forwards time to the
 * plugin. Cycle-end events from the plugin are relayed to this object's listeners.
 */
package she.jME.animationManager;

import fenbeVo.FenbeVo;
import fenbeVo.ISpatial;
import fenbeVo.ITexture;
import fenbeVo.ITextureState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Either a static or dynamic animation.
 *
 */

class AnimationTexture implements IAnimation {

	private String filePath;
	private boolean animated;
	private int animationRows;
	private int animationColumns;
	private int actualRow;
	private int actualColumn;
	private float animationSpeed;
	private ITextureState textureState;
	private AnimatedSingleTexture animatedPlugin;
	private final IAnimatedSingleTextureListener animatedSingleTextureListener;
	private final List<IAnimatedTextureListener> listeners;

	/**
	 * Constructor called by the AnimationManager.
	 * 
	 */
	public AnimationTexture() {
		// -1 means no grid cell was chosen. If either value stays -1, a static animation loads the
		// whole image instead of one cell.
		actualRow = -1;
		actualColumn = -1;
		listeners = new CopyOnWriteArrayList<>();
		// Registered with the plugin only for animated textures, so that its nextCycle events
		// reach this object's listeners as spriteCycleDone.
		animatedSingleTextureListener = new IAnimatedSingleTextureListener() {
			public void nextCycle() {
				triggerSpriteCycleEnded();
			}
		};
	}

	public void addListener(IAnimatedTextureListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IAnimatedTextureListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	private void triggerSpriteCycleEnded() {
		for (IAnimatedTextureListener listener : listeners) {
			listener.spriteCycleDone();
		}
	}

	private boolean isTextureTakenFromSpriteGrid() {
		if (actualRow == -1 || actualColumn == -1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reads the fields set beforehand, so the setters must come first. apply and update then use
	 * the state and plugin built here.
	 */
	public void initialize() {
		if (animated) {
			initAnimatedTexture();
		} else {
			initStaticTexture();
		}
	}

	private void initAnimatedTexture() {
		textureState = FenbeVo.INSTANCE.createTextureState();
		ITexture sheet = FenbeVo.INSTANCE.loadTexture(filePath);
		textureState.setTexture(sheet);
		animatedPlugin = new AnimatedSingleTexture(sheet, animationColumns,
				animationRows, animationSpeed);
		animatedPlugin.addListener(animatedSingleTextureListener);
		animatedPlugin.setActive(true);
	}

	private void initStaticTexture() {
		if (isTextureTakenFromSpriteGrid())
			initStaticTextureFromGrid();
		else
			initStaticTextureFromSimpleImage();
	}

	private void initStaticTextureFromSimpleImage() {
		textureState = FenbeVo.INSTANCE.createTextureState();
		ITexture sheet = FenbeVo.INSTANCE.loadTexture(filePath);
		textureState.setTexture(sheet);
	}

	private void initStaticTextureFromGrid() {
		textureState = FenbeVo.INSTANCE.createTextureState();
		ITexture sheet = FenbeVo.INSTANCE.loadTexture(filePath);
		textureState.setTexture(sheet);
		// The huge interval together with the inactive flag keeps the plugin fixed on the chosen
		// cell.
		animatedPlugin = new AnimatedSingleTexture(sheet, animationColumns,
				animationRows, Float.MAX_VALUE);
		animatedPlugin.setActive(false);
		// Row-major index. For example, row 1 and column 2 in a 4-column sheet give 1*4+2 = 6,
		// which setFrame turns back into that cell's texture offset. setFrame ignores an index
		// outside the sheet.
		int frame = actualRow * animationColumns + actualColumn;
		animatedPlugin.setFrame(frame);
	}

	public void apply(ISpatial spatial) {
		spatial.setTexureState(textureState);
		spatial.updateRenderState();
		// Only animated textures are started here; a grid cell stays on its frame.
		if (animated)
			animatedPlugin.setActive(true);
	}

	public void remove(ISpatial spatial) {
		spatial.clearTexureState();
		spatial.updateRenderState();
		if (animated)
			animatedPlugin.setActive(false);
	}

	public void update(float tpf) {
		// The plugin is null for a simple static image, so update does nothing there.
		if (animatedPlugin != null)
			animatedPlugin.update(tpf);
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isAnimated() {
		return animated;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public int getAnimationRows() {
		return animationRows;
	}

	public void setAnimationRows(int animationRows) {
		this.animationRows = animationRows;
	}

	public int getAnimationColumns() {
		return animationColumns;
	}

	public void setAnimationColumns(int animationColumns) {
		this.animationColumns = animationColumns;
	}

	public float getAnimationSpeed() {
		return animationSpeed;
	}

	public void setAnimationSpeed(float animationSpeed) {
		this.animationSpeed = animationSpeed;
	}

	public int getActualRow() {
		return actualRow;
	}

	public void setActualRow(int actualRow) {
		this.actualRow = actualRow;
	}

	public int getActualColumn() {
		return actualColumn;
	}

	public void setActualColumn(int actualColumn) {
		this.actualColumn = actualColumn;
	}
}
