/*
 * Holds named layers, each a SimpleGUIContainer attached under this object's node, and keeps one
 * of them visible as the actual layer. createNewLayer hides every new layer except the first,
 * which becomes the actual layer. setActualLayer hides the current layer and shows the layer for
 * the given key. Updates and transparency go to every stored layer, whether visible or not.
 */
package she.jME.simpleGUI.guiObjects;

import java.util.HashMap;
import java.util.Map;

import she.exception.SHEException;

public class SimpleGUILayerManager extends AbstractSimpleGUIObject
{

//<editor-fold defaultstate="collapsed" desc="Variables">
    private final Map<String, SimpleGUIContainer> layers;
    /**
     * Null until the first createNewLayer call.
     */
    private SimpleGUIContainer actualLayer;
//</editor-fold>

    public SimpleGUILayerManager(String name)
    {
        super(name);
        layers = new HashMap<>();
    }

    /**
     * Creates new Layer(SimpleGUIContainer) and adds it to LayerManager.
     * The first created layer becomes the visible actual layer, all others
     * are set invisible. Returns new layer object.
     */
    public SimpleGUIContainer createNewLayer(String key)
    {
        // Layer node names combine this manager's name, "_tab_" and the key.
        SimpleGUIContainer layer = new SimpleGUIContainer(this.getName() + "_tab_" + key);
        guiObjectNode.attachChild(layer.getNode());
        guiObjectNode.updateGeometricState();

        layer.setVisible(false);

        if (actualLayer == null)
        {
            actualLayer = layer;
            actualLayer.setVisible(true);
        }

        // put replaces any earlier layer stored under the same key.
        layers.put(key, layer);

        return layer;
    }
    
    public SimpleGUIContainer getLayerByKey(String key)
    {
        if (!layers.containsKey(key))
            throw new SHEException("No layer with such key in LayerManager exists. Key: " + key);
        
        return layers.get(key);
    }

    /**
     * The key is checked before anything is hidden, so an unknown key throws without changing what
     * is visible.
     */
    public void setActualLayer(String key)
    {
        if (!layers.containsKey(key))
        {
            throw new SHEException("No layer with such key in LayerManager exists. Key: " + key);
        }

        if (actualLayer != null)
        {
            actualLayer.setVisible(false);
        }

        actualLayer = layers.get(key);
        actualLayer.setVisible(true);
    }

    @Override
    public ISimpleGUIObject copy()
    {
        throw new SHEException("Not supported yet");
    }
    
    @Override
    protected void onUpdate(float tpf)
    {
        super.onUpdate(tpf);
        
        // HashMap iteration, so layers update in no fixed order.
        for (SimpleGUIContainer layer : layers.values())
        {
            layer.update(tpf);
        }
    }
    
    @Override
    public void setTransparency(float transparency)
    {
        for (SimpleGUIContainer layer : layers.values())
        {
            layer.setTransparency(transparency);
        }
    }

}
