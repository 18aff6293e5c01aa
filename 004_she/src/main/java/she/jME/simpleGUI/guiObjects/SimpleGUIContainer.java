/*
 * Groups child GUI objects under one scene node and passes updates, enabling, mouse detectability
 * and transparency on to them. Children are attached to a dedicated containerNode below this
 * object's node and tracked in a copy-on-write list. Each child gets the shared ContainerRamp as a
 * listener. That ramp forwards a mouse enter or exit to the base ramp only when the pointer moves
 * from or to something that does not report this container as its parent.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.FenbeVo;
import fenbeVo.INode;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.exception.SHEException;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Vector3D;

public class SimpleGUIContainer extends AbstractSimpleGUIObject
        implements ITransparentable
{

    /**
     * Child nodes hang here rather than directly on guiObjectNode.
     */
    private final INode containerNode;

    protected List<ISimpleGUIObject> simpleGUIObjects;

    private final SimpleGUIObjectTriggerRamp ramp;

    public SimpleGUIContainer(String name)
    {
        super(name);
        containerNode = FenbeVo.INSTANCE.createNode(getName() + "_containerNode");
        guiObjectNode.attachChild(containerNode);

        // Copy-on-write, so each loop below iterates over a snapshot. A child that changes the
        // list during update or setEnabled does not break the iteration.
        this.simpleGUIObjects = new CopyOnWriteArrayList<>();

        // One ramp, built with this container, is registered on every child added, and removal
        // takes the same instance off.
        ramp = new ContainerRamp(this);
    }

    /**
     * zAxisLayer is added to the child's current z, so adding the same child again stacks the
     * offset, and the list then holds it twice. After attaching, geometric state is refreshed on
     * both the child and this node.
     */
    public void addSimpleGUIObject(ISimpleGUIObject simpleGUIObject, float zAxisLayer)
    {
        Vector3D position = simpleGUIObject.getPosition();
        simpleGUIObject.setPosition(position.getX(), position.getY(), position.getZ() + zAxisLayer);

        this.containerNode.attachChild(simpleGUIObject.getNode());

        simpleGUIObject.getNode().updateRenderState();
        simpleGUIObject.getNode().updateGeometricState();
        this.getNode().updateGeometricState();

        simpleGUIObjects.add(simpleGUIObject);

        simpleGUIObject.addListener(ramp);
    }

    public void removeSimpleGUIObject(ISimpleGUIObject simpleGUIObject)
    {
        // Throws SHEException before touching listeners or nodes, so a failed call leaves
        // everything unchanged.
        if (!simpleGUIObjects.contains(simpleGUIObject)) {
            throw new SHEException("Given ISImpleGUIObject is not in this SimpleGUIContainer.");
        }

        simpleGUIObject.removeListener(ramp);
        simpleGUIObjects.remove(simpleGUIObject);
        containerNode.detachChild(simpleGUIObject.getNode());
    }

    public void removeAllSimpleGUIObjects()
    {
        // Detaches while iterating the snapshot, then empties the list in one step.
        for (ISimpleGUIObject sObject : simpleGUIObjects)
        {
            sObject.removeListener(ramp);

            containerNode.detachChild(sObject.getNode());
        }

        simpleGUIObjects.clear();
    }
    
    /**
     * Each child is copied by its own copy() and added with layer 0, so no extra z offset is added
     * to the copy's position. The copies get the clone's ramp, not this one.
     */
    @Override
    protected void copyAttributes(AbstractSimpleGUIObject clone)
    {
        super.copyAttributes(clone);
        
        SimpleGUIContainer container = (SimpleGUIContainer)clone;
        
        for (ISimpleGUIObject sGUIObject : simpleGUIObjects)
        {
            container.addSimpleGUIObject(sGUIObject.copy(), 0);
        }
    }
    
    @Override
    public SimpleGUIContainer copy()
    {
        SimpleGUIContainer copy = new SimpleGUIContainer(this.getName()+"_copy");
        
        this.copyAttributes(copy);
        
        return copy;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        for (ISimpleGUIObject simpleGUIObject : this.simpleGUIObjects)
        {
            simpleGUIObject.setEnabled(enabled);
        }
    }

    @Override
    public void setMouseDetectable(boolean detectable)
    {
        super.setMouseDetectable(detectable);

        for (ISimpleGUIObject simpleGUIObject : this.simpleGUIObjects)
        {
            simpleGUIObject.setMouseDetectable(detectable);
        }
    }

    /**
     * A read-only view over the live list, so it reflects later adds and removes.
     */
    public List<ISimpleGUIObject> getSimpleGUIObjects()
    {
        return Collections.unmodifiableList(simpleGUIObjects);
    }

    @Override
    protected void onUpdate(float tpf)
    {
        super.onUpdate(tpf);
        for (ISimpleGUIObject sObject : simpleGUIObjects)
        {
            sObject.update(tpf);
        }
    }
    
    /**
     * Only the children are changed; nothing on the container itself is touched.
     */
    @Override
    public void setTransparency(float transparency)
    {
        for (ISimpleGUIObject sObject : simpleGUIObjects)
        {
            sObject.setTransparency(transparency);
        }
    }

    private static class ContainerRamp extends SimpleGUIObjectTriggerRamp
    {

        private final SimpleGUIContainer container;

        public ContainerRamp(SimpleGUIContainer container)
        {
            super(container);
            this.container = container;
        }

        /**
         * Passes the event on only when the object left behind is null or does not report this
         * container as its parent. Moving between two children therefore does not count as
         * entering the container.
         */
        @Override
        public void mouseEntered(ISimpleGUIObject abandonedObject)
        {
            if (abandonedObject == null || !abandonedObject.isSimpleGUIObjectMyParent(container))
            {
                super.mouseEntered(abandonedObject);
            }

        }

        /**
         * The same filter for leaving: moving into one of this container's own children is not
         * passed on as an exit.
         */
        @Override
        public void mouseExited(ISimpleGUIObject enteringObject)
        {
            if (enteringObject == null || !enteringObject.isSimpleGUIObjectMyParent(container))
            {
                super.mouseExited(enteringObject);
            }
        }
    }
}
