/*
 * Makes the focused product's image pulse by running a looping scale animation on it, and restores
 * the image's scale when focus is lost. productFocused records the image's current scale and
 * attaches the animation, and focusLost stops and rewinds it. update must be called each frame to
 * advance the animation; hover events have no effect.
 */
package com.quateria.kingssmith2.ingame;

import com.quateria.kingssmith2.ingame.focusManager.IFocusListener;
import com.quateria.kingssmith2.ingame.products.IProduct;

import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;

import utils.Vector3D;

class FocusProductMarker implements IFocusListener{
    
    private final ScaleTransformationPlugin scalePlugin;
    
    private IProduct product;
    private Vector3D initScale;
    
    private FocusProductMarker(){
        // Keyframes are absolute scales, not multiples of the image's own scale. With maxSize 1.2
        // and timeStep 0.05, the cycle goes 1.2, 1.32, 1.08, 1.2 by t = 0.25, holds 1.2 until 1.5,
        // then goes 0.84, 1.44, 0.96 and back to 1.2 at t = 2.0, with z fixed at 1.
        float maxSize = 1.2f;
        float timeStep = 0.05f;
        
        this.scalePlugin = new ScaleTransformationPlugin();
        this.scalePlugin.setAutoOff(false);
        // WRAP restarts the cycle after the last keyframe, so the pulse repeats for as long as
        // focus lasts.
        this.scalePlugin.setRepeatType(REPEAT_TYPE.WRAP);
        this.scalePlugin.addScale(0.f * timeStep, Vector3D.fromCoordinates(maxSize, maxSize, 1.f));
        this.scalePlugin.addScale(1.f * timeStep, Vector3D.fromCoordinates(1.1f * maxSize, 1.1f * maxSize, 1.f));
        this.scalePlugin.addScale(3.f * timeStep, Vector3D.fromCoordinates(0.9f * maxSize, 0.9f * maxSize, 1.f));
        this.scalePlugin.addScale(5.f * timeStep, Vector3D.fromCoordinates(maxSize, maxSize, 1.f));
        this.scalePlugin.addScale(30.f * timeStep, Vector3D.fromCoordinates(maxSize, maxSize, 1.f));
        this.scalePlugin.addScale(33.f * timeStep, Vector3D.fromCoordinates(0.7f * maxSize, 0.7f * maxSize, 1.f));
        this.scalePlugin.addScale(36.f * timeStep, Vector3D.fromCoordinates(1.2f * maxSize, 1.2f * maxSize, 1.f));
        this.scalePlugin.addScale(38.f * timeStep, Vector3D.fromCoordinates(0.8f * maxSize, 0.8f * maxSize, 1.f));
        this.scalePlugin.addScale(40.f * timeStep, Vector3D.fromCoordinates(maxSize, maxSize, 1.f));
        this.scalePlugin.setActive(false);
    }
    
    public static FocusProductMarker newInstance(){
        return new FocusProductMarker();
    }
    
    public void update(float tpf){
        this.scalePlugin.update(tpf);
    }
    
    @Override
    public void focusLost() {
        this.scalePlugin.setActive(false);
        this.scalePlugin.reset();
        
        if(this.product != null){
            this.product.getProductImage().setLocalScale(this.initScale);
            this.product = null;
        }
    }

    @Override
    public void productFocused(IProduct product) {
        // Focusing the same product again is ignored, so the running animation isn't restarted and
        // initScale isn't overwritten with an animated scale.
        if (this.product != product){
            this.product = product;
            this.initScale = this.product.getProductImage().getLocalScale();
            this.scalePlugin.setScalable(this.product.getProductImage());
            this.scalePlugin.setActive(true);
            // An update of zero applies the first keyframe at once rather than on the next frame.
            this.scalePlugin.update(0);
        }
    }

    @Override
    public void productHovered(IProduct product) {
    }

    @Override
    public void productDehovered(IProduct product) {
    }
}
