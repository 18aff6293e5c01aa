/*
 * Shared base for the product signal handlers. It holds the focus manager, the items prober and a
 * scale animation, and each update call advances that animation. Its focus-listener callbacks are
 * empty, so subclasses override only the ones they react to.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.focusManager.IFocusListener;
import com.quateria.kingssmith2.ingame.itemsProber.ItemsProber;
import com.quateria.kingssmith2.ingame.products.IProduct;

import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;

import utils.Vector3D;

abstract class AbstractSignalHandler implements ISignalHandler, IFocusListener
{
    private final ScaleTransformationPlugin hoverScaler;
    protected FocusManager focusManager;
    protected ItemsProber prober;

    protected AbstractSignalHandler()
    {
        // Keyframes: at time 0 the scale is 1 on every axis, and at 0.05 it is 1.2 in x and y with
        // z unchanged. CLAMP holds the last key instead of repeating, and the plugin starts
        // inactive.
        hoverScaler = new ScaleTransformationPlugin();
        hoverScaler.setAutoOff(true);
        hoverScaler.setRepeatType(REPEAT_TYPE.CLAMP);
        hoverScaler.addScale(0, Vector3D.unitXYZ());
        hoverScaler.addScale(0.05f, Vector3D.fromCoordinates(1.2f, 1.2f, 1f));
        hoverScaler.setActive(false);
    }

    @Override
    public void setFocusManager(FocusManager focusManager)
    {
        this.focusManager = focusManager;
        // Registers this handler with the manager, so a null manager throws here.
        this.focusManager.addFocusListener(this);
    }

    @Override
    public void focusLost() { }

    @Override
    public void productFocused(IProduct product) {}

    @Override
    public void productHovered(IProduct product) { }

    @Override
    public void productDehovered(IProduct product) { }

    protected void hoverProduct(IProduct product)
    {
    }
    
    protected void dehoverProduct(IProduct product)
    {
    }
    
    @Override
    public void update(float tpf)
    {
        hoverScaler.update(tpf);
    }
    
    public void setItemProber(ItemsProber itemProber)
    {
        this.prober = itemProber;
    }
}
