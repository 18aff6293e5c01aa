/*
 * Finds the GUI objects stacked at a screen point and, when more than one is found, spreads their
 * linked items out in an expose view. An object passes the prober's filter only if it carries an
 * ISimpleGUIObjectDimensional under PROBED_DATA, and that item, not the probed object itself, is
 * what the expose shows. At most one expose is held at a time; a new probe cancels the previous
 * one, and update must be called each frame to drive it.
 */
package com.quateria.kingssmith2.ingame.itemsProber;

import com.quateria.kingssmith2.ingame.IngameEngine;

import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectDimensional;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.prober.ISimpleGUIProberFilter;
import she.jME.simpleGUI.utils.prober.SimpleGUIProber;
import she.utils.plugins.simpleGUI.expose.ExposeSimpleGUI;

public class ItemsProber
{
    /**
     * This is the user-data key: an object takes part in probing only if its value under this key
     * is a dimensional GUI object.
     */
    public static final String PROBED_DATA = "probedData";

    private final IngameEngine engine;
    
    private final SimpleGUIProber sGUIProber;
    
    /**
     * The field stays null until the first probe that finds two or more items, which is why every
     * method that uses it checks for null first.
     */
    private ExposeSimpleGUI expose;

    private ItemsProber(IngameEngine engine)
    {
        this.engine = engine;
        
        sGUIProber = SimpleGUIProber.fromSimpleGUI(this.engine.getSimpleGUI());
        
        sGUIProber.addFilter(new ISimpleGUIProberFilter()
        {
            @Override
            public boolean pass(ISimpleGUIObject sObject)
            {
                // probed object needs to have not
                // null probed data, and has to be
                // dimensional
                // so ItemsProber can read probed
                // items dimensions and locations
                Object object = sObject.getUserData(PROBED_DATA);
                if(object != null &&
                   object instanceof ISimpleGUIObjectDimensional)
                {
                    return true;
                }
                return false;
            }
        });
    }

    public static ItemsProber newInstance(IngameEngine engine)
    {
        return new ItemsProber(engine);
    }

    public void performProbe(int x, int y)
    {
        List<ISimpleGUIObject> stackedItems =
            sGUIProber.getCurrentStackAtPosition(x, y);

        // When the stack holds a single item or none, any current expose is left as it is.
        if(stackedItems.size() > 1)
        {
            ISimpleGUIObjectDimensional[] dimObjects =
                new ISimpleGUIObjectDimensional[stackedItems.size()];

            for(int i = 0; i < stackedItems.size(); i++)
            {
                // The cast relies on the filter having admitted only objects whose probed data is
                // dimensional.
                dimObjects[i] =
                    (ISimpleGUIObjectDimensional)
                    stackedItems.get(i).getUserData(PROBED_DATA);
            }
            
            if(expose != null)
            {
                expose.cancel();
            }
            // The new expose is built with factor 1.1 over the probed items.
            expose =
                ExposeSimpleGUI.fromSimpleGUIObjectsMultiplied(
                    1.1f, engine.getSimpleGUI(), dimObjects);
            
            expose.setActive(true);
            expose.setExposeDuration(0.1f);
            expose.setExposeZ(13f);
            expose.show();
            
            // Moving the mouse out of the expose hides it; each new expose gets its own listener.
            expose.addListener(new SimpleGUIObjectAdapter()
            {
                @Override
                public void mouseExited(ISimpleGUIObject enteringObject)
                {
                    expose.hide();
                }
            });
        }
    }

    /**
     * Nothing happens when no expose exists or when the item is not in it.
     */
    public void removeItemFromCurrentExpose(
        ISimpleGUIObjectDimensional sObject)
    {
        if(expose != null &&
           expose.contains(sObject))
        {
            expose.removeObject(sObject);
        }
    }

    public void hideExpose()
    {
        if(expose != null)
        {
            expose.hide();
        }
    }
    
    public void update(float tpf)
    {
        if(expose != null)
        {
            expose.update(tpf);
        }
    }
}
