/*
 * A clickable GUI element drawn as one textured quad, whose picture follows its object state.
 * Textures for the DEFAULT, HOVERED and PRESSED states, plus a separate disabled texture, are
 * registered in an AnimationManager under string keys. setState applies them, and setEnabled
 * re-runs setState so that enabling or disabling swaps the picture. Size is kept in sizeX and
 * sizeY so the scaleToFit methods can rescale from the last size set. Transparency is applied by
 * rebuilding the quad's default color and material state.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.FenbeVo;
import fenbeVo.IMaterialState;
import fenbeVo.IQuad;

import she.jME.animationManager.AnimationManager;
import she.jME.simpleGUI.SIMPLE_GUI_OBJECT_STATE;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Color4f;

public class SimpleGUIButton extends AbstractSimpleGUIObject
        implements ITransparentable, ISimpleGUIObjectDimensional
{
    private final IQuad quad;
    private float sizeX, sizeY;
    
    /**
     * Not final because copyAttributes replaces a clone's manager with a copy bound to the clone's
     * quad.
     */
    private AnimationManager am;
    
    /**
     * Animation key for the disabled texture, kept apart from the state-name keys that setState
     * uses.
     */
    private final String BUTTON_DISABLED = "disabledButton";
    
    /**
     * Set by each setDisabledTexture variant. While it is false, a disabled button keeps showing
     * its current state's texture.
     */
    private boolean disabledTextureSet = false;
    
    public SimpleGUIButton(String name)
    {
        super(name);
        
        this.quad = FenbeVo.INSTANCE.createQuad("SimpleGUIButton_quad_" + name);
        // Stores this button on the quad under the key "ISimpleGUIObject", so a lookup on the quad
        // by that key returns this object.
        this.quad.setUserData("ISimpleGUIObject", this);
        this.quad.setBlendState(this.getDefaultBlendState());
        this.quad.updateRenderState();
        
        this.guiObjectNode.attachChild(quad);
        
        // The manager is bound to this quad, and every texture registered later is applied to it.
        this.am = new AnimationManager(quad);
    }
    
    /**
     * Each call creates a new diffuse material state and replaces the quad's previous one. Render
     * state is updated only after both the color and the material are set.
     */
    public void setDefaultColor(Color4f color)
    {
        quad.setDefaultColor(color);

        IMaterialState ms = FenbeVo.INSTANCE.createMaterialState();
        ms.setMaterialDiffuse();
        quad.setMaterialState(ms);
        
        quad.updateRenderState();
    }
    
    /**
     * Stores the size before resizing the quad, because getSizeX, getSizeY and scaleToFit read
     * these fields, not the quad.
     */
    public void setSize(float x, float y)
    {
        this.sizeX = x;
        this.sizeY = y;
        
        this.quad.setSize(sizeX,sizeY);
    }
    
    public float getSizeX()
    {
        return sizeX;
    }
    
    public float getSizeY()
    {
        return sizeY;
    }
    
    /**
     * Divides both sides by the larger overshoot ratio, which keeps the aspect ratio and makes the
     * tighter limit exact. Example: 200x100 into a 100x100 box gives ratios 2 and 1, so the ratio
     * is 2 and the result is 100x50. A 50x25 quad in the same box gives ratios 0.5 and 0.25, so it
     * grows to 100x50. It needs a prior setSize with nonzero sizes: at 0x0 the ratio is 0 and both
     * results are NaN.
     */
    @Override
    public void scaleToFit(float maxWidth, float maxHeight)
    {
        float actualWidth = sizeX;
        float actualHeight = sizeY;
        
        float widthRatio = actualWidth/maxWidth;
        float heightRatio = actualHeight/maxHeight;
        
        float ratio = Math.max(widthRatio, heightRatio);
        
        float resultWidth = actualWidth/ratio;
        float resultHeight = actualHeight/ratio;
        
        setSize(resultWidth, resultHeight);
    }
    
    /**
     * With Float.MAX_VALUE as the height limit, the height ratio is nearly zero, so the width
     * ratio wins and the width becomes exactly maxWidth.
     */
    @Override
    public void scaleToFitWidth(float maxWidth)
    {
        scaleToFit(maxWidth, Float.MAX_VALUE);
    }

    /**
     * Mirror of scaleToFitWidth: the width ratio is nearly zero, so the height lands exactly on
     * maxHeight.
     */
    @Override
    public void scaleToFitHeight(float maxHeight)
    {
        scaleToFit(Float.MAX_VALUE, maxHeight);
    }
    
    public void flipX()
    {
        am.flipX();
    }
    
    public void flipY()
    {
        am.flipY();
    }

    /**
     * Registers the texture under the DEFAULT state's name. If the button is already in DEFAULT,
     * setState re-applies it so the picture changes at once; otherwise it shows on the next switch
     * to DEFAULT.
     */
    public void setDefaultTexture(String textureFilePath)
    {
        am.addStaticAnimation(SIMPLE_GUI_OBJECT_STATE.DEFAULT.toString(), textureFilePath);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.DEFAULT)
            setState(SIMPLE_GUI_OBJECT_STATE.DEFAULT);
    }
    
    /**
     * Sprite-sheet variant: passes the grid size and the chosen cell to the manager, with the same
     * re-apply rule.
     */
    public void setDefaultTexture(String textureFilePath, int rows, int columns, int actualRow, int actualColumn)
    {
        am.addStaticAnimation(SIMPLE_GUI_OBJECT_STATE.DEFAULT.toString(), textureFilePath, rows, columns, actualRow, actualColumn);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.DEFAULT)
            setState(SIMPLE_GUI_OBJECT_STATE.DEFAULT);
    }
    
    /**
     * Animated variant with a playback speed, using the same re-apply rule.
     */
    public void setDefaultTextureAnimated(String textureFilePath, int rows, int columns, float speed)
    {
        am.addAnimatedAnimation(SIMPLE_GUI_OBJECT_STATE.DEFAULT.toString(), textureFilePath, rows, columns, speed);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.DEFAULT)
            setState(SIMPLE_GUI_OBJECT_STATE.DEFAULT);
    }
    
    /**
     * The HOVERED and PRESSED setters below follow the same pattern as the DEFAULT ones, keyed by
     * their own state names.
     */
    public void setHoveredTexture(String textureFilePath)
    {
        am.addStaticAnimation(SIMPLE_GUI_OBJECT_STATE.HOVERED.toString(), textureFilePath);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.HOVERED)
            setState(SIMPLE_GUI_OBJECT_STATE.HOVERED);
    }
    
    public void setHoveredTexture(String textureFilePath, int rows, int columns, int actualRow, int actualColumn)
    {
        am.addStaticAnimation(SIMPLE_GUI_OBJECT_STATE.HOVERED.toString(), textureFilePath, rows, columns, actualRow, actualColumn);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.HOVERED)
            setState(SIMPLE_GUI_OBJECT_STATE.HOVERED);
    }
    
    public void setHoveredTextureAnimated(String textureFilePath, int rows, int columns, float speed)
    {
        am.addAnimatedAnimation(SIMPLE_GUI_OBJECT_STATE.HOVERED.toString(), textureFilePath, rows, columns, speed);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.HOVERED)
            setState(SIMPLE_GUI_OBJECT_STATE.HOVERED);
    }
    
    public void setPressedTexture(String textureFilePath)
    {
        am.addStaticAnimation(SIMPLE_GUI_OBJECT_STATE.PRESSED.toString(), textureFilePath);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.PRESSED)
            setState(SIMPLE_GUI_OBJECT_STATE.PRESSED);
    }
    
    public void setPressedTexture(String textureFilePath, int rows, int columns, int actualRow, int actualColumn)
    {
        am.addStaticAnimation(SIMPLE_GUI_OBJECT_STATE.PRESSED.toString(), textureFilePath, rows, columns, actualRow, actualColumn);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.PRESSED)
            setState(SIMPLE_GUI_OBJECT_STATE.PRESSED);
    }
    
    public void setPressedTextureAnimated(String textureFilePath, int rows, int columns, float speed)
    {
        am.addAnimatedAnimation(SIMPLE_GUI_OBJECT_STATE.PRESSED.toString(), textureFilePath, rows, columns, speed);
        
        if (state == SIMPLE_GUI_OBJECT_STATE.PRESSED)
            setState(SIMPLE_GUI_OBJECT_STATE.PRESSED);
    }
    
    /**
     * Raises the flag that setState checks. The texture is applied right away only while the
     * button is disabled; an enabled button picks it up after setEnabled(false).
     */
    public void setDisabledTexture(String textureFilePath)
    {
        am.addStaticAnimation(BUTTON_DISABLED, textureFilePath);
        disabledTextureSet = true;

        if (!isEnabled())
            am.applyAnimation(BUTTON_DISABLED);
    }
    
    public void setDisabledTexture(String textureFilePath, int rows, int columns, int actualRow, int actualColumn)
    {
        am.addStaticAnimation(BUTTON_DISABLED, textureFilePath, rows, columns, actualRow, actualColumn);
        disabledTextureSet = true;

        if (!isEnabled())
            am.applyAnimation(BUTTON_DISABLED);
    }
    
    public void setDisabledTextureAnimated(String textureFilePath, int rows, int columns, float speed)
    {
        am.addAnimatedAnimation(BUTTON_DISABLED, textureFilePath, rows, columns, speed);
        disabledTextureSet = true;

        if (!isEnabled())
            am.applyAnimation(BUTTON_DISABLED);
    }
    
    /**
     * The disabled texture takes precedence only when the button is disabled and one was
     * registered. Otherwise the state's own texture is applied, even while disabled.
     */
    @Override
    public void setState(SIMPLE_GUI_OBJECT_STATE state)
    {
        super.setState(state);

        if (!isEnabled() && disabledTextureSet)
            am.applyAnimation(BUTTON_DISABLED);
        else
            am.applyAnimation(state.toString());
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
        // Runs before setState below, so that setState's isEnabled check sees the updated flag.
        super.setEnabled(enabled);
        
        setState(state); //switch to proper animation for actual state and enabling mode
    }
    
    @Override
    protected void copyAttributes(AbstractSimpleGUIObject clone)
    {
        SimpleGUIButton button = (SimpleGUIButton)clone;
        // Copying onto the clone's quad keeps the clone's animations from driving this button's
        // quad. Done before super.copyAttributes, whose setEnabled and setState apply textures.
        button.am = this.am.copy(button.quad);
        button.disabledTextureSet = this.disabledTextureSet;
        
        super.copyAttributes(clone);
        
        // Whatever state this button is in, the clone always ends in DEFAULT because of the last
        // call.
        button.setSize(this.sizeX, this.sizeY);
        
        button.setState(SIMPLE_GUI_OBJECT_STATE.DEFAULT);
    }

    @Override
    public SimpleGUIButton copy()
    {
        // The constructor gives the clone its own quad and manager under this name plus "_copy";
        // copyAttributes then overwrites that manager.
        SimpleGUIButton copy = new SimpleGUIButton(this.getName()+"_copy");
        
        this.copyAttributes(copy);
        
        return copy;
    }
    /**
     * Starts at -1, so the first setTransparency call with any other value goes through. Repeated
     * calls with the same value return early and skip rebuilding the material.
     */
    private float actualTransparency = -1;
    @Override
    public void setTransparency(float transparency)
    {
        if (actualTransparency == transparency) return;
        actualTransparency = transparency;
        
        Color4f transparencyColor = quad.getDefaultColor().changeAlpha(transparency);
        setDefaultColor(transparencyColor);
    }
}
