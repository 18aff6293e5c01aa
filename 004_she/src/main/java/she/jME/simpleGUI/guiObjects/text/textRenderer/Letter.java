/*
 * A single character drawn as a textured quad under the GUI object's node. The quad stores this
 * Letter as user data under the key ISimpleGUIObject, and an AnimationManager bound to the quad
 * shows one cell of a font map as a static animation. Transparency is applied by rebuilding the
 * default color with a new alpha and a diffuse material state.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer;

import fenbeVo.FenbeVo;
import fenbeVo.IMaterialState;
import fenbeVo.IQuad;

import she.exception.SHEException;
import she.jME.animationManager.AnimationManager;
import she.jME.simpleGUI.guiObjects.AbstractSimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Color4f;

public class Letter extends AbstractSimpleGUIObject implements ITransparentable {

	private final IQuad quad;
	private final AnimationManager am;
	private float width;
	private float height;
	private final char letter;

	public Letter(String name, char letter) {
		super(name);
		this.letter = letter;
		quad = FenbeVo.INSTANCE.createQuad("Letter_" + name);
		quad.setUserData("ISimpleGUIObject", this);
		quad.setBlendState(getDefaultBlendState());
		quad.updateRenderState();
		guiObjectNode.attachChild(quad);
		am = new AnimationManager(quad);
	}
	
	public char getLetter() {
		return letter;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		quad.setSize(width, height);
	}

	/**
	 * Uses one fixed animation key, so every call registers and applies the texture under the same
	 * name.
	 */
	public void setTexture(String filePath, int numberOfRows,
			int numberOfColumns, int letterRow, int letterColumn) {
		String key = "letterTexture";
		am.addStaticAnimation(key, filePath, numberOfRows, numberOfColumns,
				letterRow, letterColumn);
		am.applyAnimation(key);
	}

	public float getLetterWidth() {
		return width;
	}

	public float getLetterHeight() {
		return height;
	}

	@Override
	public ISimpleGUIObject copy() {
		throw new SHEException("Not supported yet");
	}

	/**
	 * Each call sets a fresh material state; the default color set here is what setTransparency
	 * later reads back to change alpha.
	 */
	public void setDefaultColor(Color4f color) {
		quad.setDefaultColor(color);
		IMaterialState ms = FenbeVo.INSTANCE.createMaterialState();
		ms.setMaterialDiffuse();
		quad.setMaterialState(ms);
		quad.updateRenderState();
	}
	
	/**
	 * Starts at -1 so the first setTransparency call with any other value is applied; repeated
	 * calls with the same value are skipped.
	 */
	private float actualTransparency = -1.0f;
	
	@Override
	public void setTransparency(float transparency) {
		if(actualTransparency == transparency) {
			return;
		}
		actualTransparency = transparency;
		Color4f transparencyColor = quad.getDefaultColor().changeAlpha(
				transparency);
		setDefaultColor(transparencyColor);
	}
}
