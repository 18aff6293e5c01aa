/*
 * Draws a progress bar as a stack of quads and images on one GUI node. A dark fluid quad fills the
 * inner area, and a light fluid quad over it is scaled horizontally to the progress value. Border,
 * optional background and optional foreground images sit at fixed depths around them. Callers set
 * the size first, then the border margins that derive the fluid size, then the progress, since
 * each step reads values from the one before. Colours, image paths and transparency flags are kept
 * so copyAttributes can replay the same setup on a fresh bar, and setTransparency lowers alpha
 * across every layer at once.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.FenbeVo;
import fenbeVo.IMaterialState;
import fenbeVo.IQuad;

import she.exception.SHEException;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Color4f;
import utils.Vector3D;

/**
 * Progress bar is composed of 5 z-positions.
 * 0. dark fluid
 * 1. background image
 * 2. light fluid
 * 3. border image
 * 4. foreground image (e.g. for shading)
 */
public class SimpleGUIProgressBar  extends AbstractSimpleGUIObject implements ITransparentable {
//*****************************************************************************
//**   constants
//*****************************************************************************

	private final float MIN_PROGRESS = 0.01f;
	
	/**
	 * Each layer gets its own z, so from back to front come the dark fluid, the background, the
	 * light fluid, the border and the foreground.
	 */
	private final float DARK_FLUID_Z_POSITION 	= 0f;
	private final float BACKGROUND_Z_POSITION 	= 1f;
	private final float LIGHT_FLUID_Z_POSITION 	= 2f;
	private final float BORDER_Z_POSITION 		= 3f;
	private final float FOREGROUND_Z_POSITION 	= 4f;
	
//*****************************************************************************
//**   attributes
//*****************************************************************************
	private float sizeX;
	private float sizeY;
	
	/**
	 * Inner padding per side; the fluid area is the bar size minus twice each margin.
	 */
	private float marginLeftRight;
	private float marginTopBottom;
	
	/**
	 * Derived only in setBorderMargins; setProgress reads the width to place the scaled light
	 * fluid.
	 */
	private float progressFluidSizeX;
	private float progressFluidSizeY;
	/**
	 * Shared y offset of both fluid quads, reused by setProgress whenever it repositions the light
	 * fluid.
	 */
	private float fluidPositionY = 0;
	
	// constant objects
	private final SimpleGUIImage borderImage;
	
	// objects that are already locked to size
	private SimpleGUIImage backgroundImage = null;
	/**
	 * Stays null until the matching setter runs, and every use checks for null.
	 */
	private SimpleGUIImage foregroundImage = null;
	
	// quads which sizes have to be determined ot be dynamic
	private final IQuad darkFluidQuad;
	/**
	 * The fluid quads get their size only from setBorderMargins.
	 */
	private final IQuad lightFluidQuad;
	
	// attributes saved for copy()
	private float actualProgress;
	/**
	 * Holds the clamped value rather than the raw argument, so after setProgress it is at least
	 * MIN_PROGRESS.
	 */
	private Color4f lightFluidColor;
	private Color4f darkFluidColor;
	private String borderImagePath;
	private String backgroundImagePath 	= null;
	private String foregroundImagePath 	= null;
	
	/**
	 * Set once a fluid has a blend state; copyAttributes replays these flags and setTransparency
	 * uses them to add each blend state only once.
	 */
	private boolean lightFluidTransparent = false;
	private boolean darkFluidTransparent = false;
	
//*****************************************************************************
//**   constructors
//*****************************************************************************
	public SimpleGUIProgressBar(String name) {
		// Both fluid quads carry this bar as user data under the key ISimpleGUIObject and start at
		// x 0 and y fluidPositionY, which is still 0 here; their size is not set here.
		super(name);
		
		// dark fluid
		darkFluidQuad = FenbeVo.INSTANCE.createQuad("SimpleGUIProgressbar_DarkFluidQuad");
		darkFluidQuad.setUserData("ISimpleGUIObject", this);
		darkFluidQuad.setLocalTranslation(Vector3D.fromCoordinates(0, fluidPositionY, DARK_FLUID_Z_POSITION));
		darkFluidQuad.updateRenderState();
		guiObjectNode.attachChild(darkFluidQuad);

		// light fluid
		lightFluidQuad = FenbeVo.INSTANCE.createQuad("SimpleGUIProgressbar_LightFluidQuad");
		lightFluidQuad.setUserData("ISimpleGUIObject", this);
		lightFluidQuad.setLocalTranslation(Vector3D.fromCoordinates(0, fluidPositionY, LIGHT_FLUID_Z_POSITION));
		lightFluidQuad.updateRenderState();
		guiObjectNode.attachChild(lightFluidQuad);
		
		// border image
		borderImage = new SimpleGUIImage("SimpleGUIProgressbar_BorderImage");
		borderImage.setPosition(0, 0, BORDER_Z_POSITION);
		guiObjectNode.attachChild(borderImage.getNode());
		
		// Mouse events on the border image go to a SimpleGUIObjectTriggerRamp bound to this bar,
		// as for the background and foreground images.
		borderImage.addListener(new SimpleGUIObjectTriggerRamp(this));
	}
	
//*****************************************************************************
//**   methods
//*****************************************************************************	
	// size of progress bar
	public void setSize(float x, float y) {
		// Resizes the border and any existing optional image, but not the fluid quads, so
		// setBorderMargins must run again after a size change.
		this.sizeX = x;
		this.sizeY = y;
		
		borderImage			.setSize(x, y);
		if (backgroundImage != null) {
			backgroundImage		.setSize(x, y);
		}
		if (foregroundImage != null) {
			foregroundImage		.setSize(x, y);
		}
	}
	
	// margin for fluid
	public void setBorderMargins(float marginLeftRight, float marginTopBottom) {
		// Margins are checked against the current size, so while the size is unset (0) any
		// non-negative margin throws; a width of 200 allows left-right margins below 100.
		if (2 * marginLeftRight >= sizeX) throw new SHEException("Left-Right margin is too big for set width: " + sizeX + ". Left-Right margin: " + marginLeftRight + ". Set size first!");
		if (2 * marginTopBottom >= sizeY) throw new SHEException("Top-Bottom margin is too big for set height: " + sizeY + ". Top-Bottom margin: " + marginTopBottom + ". Set size first!");
		
		this.marginLeftRight = marginLeftRight;
		this.marginTopBottom = marginTopBottom;
		
		// Example: a 200 x 40 bar with margins 10 and 5 gives a 180 x 30 fluid area, applied to
		// both quads.
		this.progressFluidSizeX = sizeX - 2 * this.marginLeftRight;
		this.progressFluidSizeY = sizeY - 2 * this.marginTopBottom;
		
		darkFluidQuad	.setSize(progressFluidSizeX, progressFluidSizeY);
		lightFluidQuad	.setSize(progressFluidSizeX, progressFluidSizeY);
	}
	
	// progress
	public void setProgress(float progress) {
		// The range check runs on the raw value; afterwards anything below MIN_PROGRESS, including
		// 0, is raised to 0.01, so the x scale never reaches zero.
		if (progress < 0 || progress > 1) throw new SHEException("Given progress out of range: " + progress + ". Progress must be in range [0..1].");
		
		this.actualProgress = progress;
		
		if (this.actualProgress < MIN_PROGRESS) {
			this.actualProgress = MIN_PROGRESS;
		}
		
		// Only the light quad's x scale changes; the dark fluid quad keeps its full width.
		lightFluidQuad.setLocalScale(Vector3D.fromCoordinates(actualProgress, 1, 1));
		
		// keeps the scaled light fluid aligned to the left edge
		float position = progressFluidSizeX * (actualProgress - 1) / 2;
		// Example: a fluid width of 200 and progress 0.5 give scale 0.5 and x = 200 * (0.5 - 1) /
		// 2 = -50, while progress 1 gives x 0. The value depends on progressFluidSizeX, so margins
		// must be set before progress.
		lightFluidQuad.setLocalTranslation(Vector3D.fromCoordinates(position, fluidPositionY, LIGHT_FLUID_Z_POSITION));
		
		lightFluidQuad.updateGeometricState();
	}
	
	
	public float getProgress() {
		return actualProgress;
	}
	
	// fluid color
	public void setFluidColorDark(Color4f color) {
		darkFluidColor = color;
		darkFluidQuad.setDefaultColor(color);
		IMaterialState ms = FenbeVo.INSTANCE.createMaterialState();
		ms.setMaterialDiffuse();
		darkFluidQuad.setMaterialState(ms);
	}
	
	// fluid color
	public void setFluidColorLight(Color4f color) {
		lightFluidColor = color;
		lightFluidQuad.setDefaultColor(color);
		IMaterialState ms = FenbeVo.INSTANCE.createMaterialState();
		ms.setMaterialDiffuse();
		lightFluidQuad.setMaterialState(ms);
	}
	
	// border image
	public void setBorderImage(String filepath) {
		// The path is kept for copyAttributes; the border image object is created once in the
		// constructor, and only its image is replaced here.
		borderImagePath = filepath;
		
		borderImage.setImageStatic("", filepath);
		
		guiObjectNode.detachChild(borderImage.getNode());
		guiObjectNode.attachChild(borderImage.getNode());
	}
	
	// background image
	public void setBackgroundImage(String filepath) {
		// Each call builds a background image at z 1, wires its mouse events to this bar and sizes
		// it to the current sizeX and sizeY, and a later setSize resizes it as well.
		backgroundImagePath = filepath;
		
		this.backgroundImage = new SimpleGUIImage("SimpleGUIProgressbar_backgroundImage");
		this.backgroundImage.setPosition(0, 0, BACKGROUND_Z_POSITION);
		guiObjectNode.attachChild(this.backgroundImage.getNode());
		
		this.backgroundImage.addListener(new SimpleGUIObjectTriggerRamp(this));
		
		this.backgroundImage.setImageStatic("", filepath);
		this.backgroundImage.setSize(sizeX, sizeY);
	}
	
	// foreground image
	public void setForegroundImage(String filepath) {
		// Same steps as setBackgroundImage, at z 4.
		foregroundImagePath = filepath;
		
		this.foregroundImage = new SimpleGUIImage("SimpleGUIProgressbar_foregroundImage");
		this.foregroundImage.setPosition(0, 0, FOREGROUND_Z_POSITION);
		guiObjectNode.attachChild(this.foregroundImage.getNode());
		
		this.foregroundImage.addListener(new SimpleGUIObjectTriggerRamp(this));
		
		this.foregroundImage.setImageStatic("", filepath);
		this.foregroundImage.setSize(sizeX, sizeY);
	}
	
	// makes fluid transparent in a way
	public void makeDarkFluidColorTransparent() {
		// Applies the superclass's default blend state and records the flag for copies and for
		// setTransparency.
		darkFluidTransparent = true;
		darkFluidQuad.setBlendState(getDefaultBlendState());
		darkFluidQuad.updateRenderState();
	}
	
	// makes fluid transparent in a way
	public void makeLightFluidColorTransparent() {
		lightFluidTransparent = true;
		lightFluidQuad.setBlendState(getDefaultBlendState());
		lightFluidQuad.updateRenderState();
	}
	
	
	@Override
	protected void copyAttributes(AbstractSimpleGUIObject clone) {
		// Size comes before margins because setBorderMargins checks against it, and progress comes
		// last because setProgress reads the fluid width the margins produce.
		super.copyAttributes(clone);
		
		SimpleGUIProgressBar progressBar = (SimpleGUIProgressBar) clone;
		
		// size has to be set before the margins
		progressBar.setSize				(sizeX, sizeY);
		
		progressBar.setBorderImage		(borderImagePath);
		progressBar.setBorderMargins	(marginLeftRight, marginTopBottom);
		
		progressBar.setFluidColorDark	(darkFluidColor);
		progressBar.setFluidColorLight	(lightFluidColor);
		
		// Optional images are rebuilt on the clone from their stored paths only if this bar has
		// created them.
		if (backgroundImage != null) {
			progressBar.setBackgroundImage(backgroundImagePath);
		}
		if (foregroundImage != null) {
			progressBar.setForegroundImage(foregroundImagePath);
		}
		
		if (darkFluidTransparent) {
			progressBar.makeDarkFluidColorTransparent();
		}
		
		if (lightFluidTransparent) {
			progressBar.makeLightFluidColorTransparent();
		}
		// actualProgress is already clamped, so a source bar at 0 gives the clone 0.01.
		progressBar.setProgress(actualProgress);
	}
	
	public SimpleGUIProgressBar copy() {
		// The copy is named after this bar with _copy appended and receives every setting through
		// copyAttributes.
		SimpleGUIProgressBar copy = new SimpleGUIProgressBar(getName() + "_copy");
		
		copyAttributes(copy);
		
		return copy;
	}
	
	/**
	 * Passes detectability to the border and to whichever optional images exist; the fluid quads
	 * are not given the flag here.
	 */
	@Override
	public void setMouseDetectable(boolean detectable) {
		super.setMouseDetectable(detectable);
		
		borderImage.setMouseDetectable(detectable);
		if (foregroundImage != null) {
			foregroundImage.setMouseDetectable(detectable);
		}
		if (backgroundImage != null) {
			backgroundImage.setMouseDetectable(detectable);
		}
	}
	
	/**
	 * Used by setTransparency; unlike the fluid colour setters it does not store the colour for
	 * copies, and it does refresh the render state.
	 */
	public void setDefaultColor(Color4f color, IQuad quad) {
		quad.setDefaultColor(color);
		IMaterialState ms = FenbeVo.INSTANCE.createMaterialState();
		ms.setMaterialDiffuse();
		quad.setMaterialState(ms);
		quad.updateRenderState();
	}
	
	/**
	 * Moves both fluid quads vertically, and the stored value is reused by later setProgress
	 * calls.
	 */
	public void setFluidRelativePositionY(float y) {
		this.fluidPositionY = y;
		darkFluidQuad.setY(fluidPositionY);
		lightFluidQuad.setY(fluidPositionY);
	}
	
	/**
	 * -1 marks a value that has never been set, so the first call with any other value always
	 * applies, while repeated calls with the same value return early.
	 */
	private float actualTransparency = -1;
	
	public void setTransparency(float transparency) {
		if (actualTransparency == transparency) return;
		actualTransparency = transparency;
		
		
		// Blend states are added only if the flags show they are missing.
		if (!lightFluidTransparent) {
			makeLightFluidColorTransparent();
		}
		
		if (!darkFluidTransparent) {
			makeDarkFluidColorTransparent();
		}
		
		// fluids
		Color4f transparencyDarkColor = darkFluidQuad.getDefaultColor().changeAlpha(transparency);
		// The new alpha goes into each quad's current default colour, so the RGB part set earlier
		// by the fluid colour setters is kept.
		setDefaultColor(transparencyDarkColor, darkFluidQuad);
		
		Color4f transparencyLightColor = lightFluidQuad.getDefaultColor().changeAlpha(transparency);
		setDefaultColor(transparencyLightColor, lightFluidQuad);
		
		// images
		borderImage.setTransparency(transparency);
		// The border always gets the transparency, and the optional images get it only when they
		// exist.
		if (backgroundImage != null) {
			backgroundImage.setTransparency(transparency);
		}
		if (foregroundImage != null) {
			foregroundImage.setTransparency(transparency);
		}
	}
}
