/*
 * A GUI element showing one textured quad whose texture is picked by a caller-chosen key rather
 * than by object state. The setImage methods register a static, sprite-cell or animated texture
 * under a key the first time and afterwards only switch to it. applyTexture skips work when that
 * key is already shown. onUpdate passes the frame time to the AnimationManager, and the clone
 * logic rebuilds the manager on the copy's own quad. Size fields feed scaleToFit, and transparency
 * rebuilds the default color and material.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.FenbeVo;
import fenbeVo.IMaterialState;
import fenbeVo.IQuad;

import she.jME.animationManager.AnimationManager;
import she.jME.animationManager.Animator;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Color4f;

public class SimpleGUIImage extends AbstractSimpleGUIObject
        implements ITransparentable, ISimpleGUIObjectDimensional
{
    private final IQuad quad;
    private float sizeX, sizeY;
    
    /**
     * Not final because copyAttributes swaps in a copy bound to the clone's quad.
     */
    private AnimationManager am;
    
    /**
     * The key last applied. It is null until the first texture is set, and applyTexture compares
     * against it to skip re-applying.
     */
    private String actualTextureKey;

    public SimpleGUIImage(String name)
    {
        super(name);
        
        this.quad = FenbeVo.INSTANCE.createQuad("SimpleGUIImage_quad_" + name);
        this.quad.setUserData("ISimpleGUIObject", this);
        this.quad.setBlendState(this.getDefaultBlendState());
        this.quad.updateRenderState();
        
        this.guiObjectNode.attachChild(quad);
        
        this.am = new AnimationManager(quad);
    }
    
    /**
     * Each call installs a fresh diffuse material state and updates render state once both the
     * color and the material are set.
     */
    public void setDefaultColor(Color4f color)
    {
        quad.setDefaultColor(color);
        
        IMaterialState ms = FenbeVo.INSTANCE.createMaterialState();
        ms.setMaterialDiffuse();
        quad.setMaterialState(ms);

        quad.updateRenderState();
    }
    
    public void setSize(float x, float y)
    {
        this.sizeX = x;
        this.sizeY = y;
        
        this.quad.setSize(sizeX,sizeY);
    }
    
    @Override
    public float getSizeX()
    {
        return sizeX;
    }
    
    @Override
    public float getSizeY()
    {
        return sizeY;
    }
    
    /**
     * Same math as the button. For example, 300x150 into a 150x150 box gives ratios 2 and 1, so
     * the result is 150x75. Zero sizes give NaN.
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
     * Float.MAX_VALUE makes the height ratio negligible, so the width lands exactly on maxWidth;
     * scaleToFitHeight mirrors this.
     */
    @Override
    public void scaleToFitWidth(float maxWidth)
    {
        scaleToFit(maxWidth, Float.MAX_VALUE);
    }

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
     * When the key is already registered, the filepath is ignored and the stored texture is shown
     * instead. To change a key's picture, a new key is needed.
     */
    public void setImageStatic(String key, String filepath)
    {
        if (am.containsAnimation(key))
            applyTexture(key);
        else
        {
            am.addStaticAnimation(key, filepath);
            am.applyAnimation(key);
            actualTextureKey = key;
        }
    }
    
    /**
     * Sprite-cell variant with the same register-once rule.
     */
    public void setImageStatic(String key, String filepath, int rows, int columns, int actualRow, int actualColumn)
    {
        if (am.containsAnimation(key))
            applyTexture(key);
        else
        {
            am.addStaticAnimation(key, filepath, rows, columns, actualRow, actualColumn);
            am.applyAnimation(key);
            actualTextureKey = key;
        }
    }
    
    /**
     * Animated variant with the same register-once rule; the speed only counts on first
     * registration.
     */
    public void setImageDynamic(String key, String filePath, int rows, int columns, float speed)
    {
        if (am.containsAnimation(key))
            applyTexture(key);
        else
        {
            am.addAnimatedAnimation(key, filePath, rows, columns, speed);
            am.applyAnimation(key);
            actualTextureKey = key;
        }
    }
    
    /**
     * Gives callers the manager's animator for key.
     */
    public Animator getAnimator(String key)
    {
        return am.getAnimator(key);
    }
    
    /**
     * Returns early when key equals the current one, so repeated calls cost nothing. A null key
     * throws NullPointerException from equals.
     */
    public void applyTexture(String key)
    {
        if (key.equals(actualTextureKey)) return;
        
        am.applyAnimation(key);
        
        actualTextureKey = key;
    }
    
    /**
     * Passes tpf to the manager after the base update, once per frame.
     */
    @Override
    protected void onUpdate(float tpf)
    {
        super.onUpdate(tpf);
        
        am.update(tpf);
    }
    
    @Override
    protected void copyAttributes(AbstractSimpleGUIObject clone)
    {
        // The clone's constructor-made manager is discarded and replaced by a copy bound to the
        // clone's quad.
        super.copyAttributes(clone);
        
        SimpleGUIImage image = (SimpleGUIImage)clone;
        image.setSize(this.sizeX, this.sizeY);
        image.am = this.am.copy(image.quad);
        // The clone's key starts null, so the source's current key, if any, is applied to the
        // clone's fresh manager.
        if (this.actualTextureKey != null)
            image.applyTexture(this.actualTextureKey);
    }

    @Override
    public SimpleGUIImage copy()
    {
        SimpleGUIImage copy = new SimpleGUIImage(this.getName()+"_copy");
        
        this.copyAttributes(copy);
        
        return copy;
    }
    /**
     * Starts at -1 so the first real value goes through. An equal value returns early without
     * creating a new material state.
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
