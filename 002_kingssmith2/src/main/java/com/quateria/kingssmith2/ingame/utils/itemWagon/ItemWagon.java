/*
 * Turns a wagon into a drop target that collects products against quotas set per product type and
 * status. Drops arrive through productDropped, which asks WagonContent whether the pair is still
 * below its quota. An accepted product plays a sound, raises the count, and then notifies dropping
 * listeners followed by wagon listeners. A rejected product only notifies dropping listeners.
 * Quotas must be set with setExpectedContent before anything can be accepted, because a pair with
 * no quota is always rejected. Position and visuals are delegated to the ItemWagonView container.
 */
package com.quateria.kingssmith2.ingame.utils.itemWagon;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.mover.IMovable2D;

public class ItemWagon implements IMovable2D, IDroppingPlace{

    private final PERSON_PORTRAIT person;
    private final ItemWagonView view;
    private final WagonContent content;

    /**
     * Both listener lists are copy-on-write, so a listener may add or remove listeners during a
     * callback without breaking the loop that is running.
     */
    private final List<IItemWagonListener> wagonListeners;
    private final List<IDroppingPlaceListener> dropingListeners;


    private ItemWagon(PERSON_PORTRAIT person)
    {
        this.person = person;

        view = new ItemWagonView(this.person);
        content = new WagonContent();

        wagonListeners = new CopyOnWriteArrayList<IItemWagonListener>();
        dropingListeners = new CopyOnWriteArrayList<IDroppingPlaceListener>();
    }

    /**
     * Each call builds a fresh view and an empty content, so no quotas are set yet.
     */
    public static ItemWagon forPerson(PERSON_PORTRAIT person)
    {
        return new ItemWagon(person);
    }

    public void addItemWagonListener(IItemWagonListener listener)
    {
        wagonListeners.add(listener);
    }

    public void removeItemWagonListener(IItemWagonListener listener)
    {
        wagonListeners.remove(listener);
    }

    public void clearItemWagonListeners()
    {
        wagonListeners.clear();
    }

    private void triggerItemAdded(IProduct product, ProductCreator.PRODUCT productTyp, PRODUCT_STATUS productStatus)
    {
        for (IItemWagonListener listener : wagonListeners)
        {
            listener.itemAdded(product, productTyp, productStatus);
        }
    }

    private void triggerProductAcquired(IProduct product)
    {
        for (IDroppingPlaceListener listener : dropingListeners)
        {
            listener.productAcquired(this, product);
        }
    }

    private void triggerProductRejected(IProduct product)
    {
        for (IDroppingPlaceListener listener : dropingListeners)
        {
            listener.productRejected(this, product);
        }
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return view.getSimpleGUIObject();
    }

    public void setExpectedContent(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus, int quantity)
    {
        content.setExpectedContent(product, productStatus, quantity);
    }

    public int getNumberOfActualContent(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus)
    {
        return content.getNumberOfActualContent(product, productStatus);
    }

    public int getNumberOfExpectedContent(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus)
    {
        return content.getNumberOfExpectedContent(product, productStatus);
    }

    /**
     * Does nothing, because the wagon keeps no per-frame state.
     */
    public void update(float tpf) {
        //ignore
    }

    @Override
    public void setXY(float x, float y) {
        getSimpleGUIObject().setXY(x, y);
    }

    @Override
    public void setX(float x) {
        getSimpleGUIObject().setX(x);
    }

    @Override
    public void setY(float y) {
        getSimpleGUIObject().setY(y);
    }

    @Override
    public float getX() {
        return getSimpleGUIObject().getX();
    }

    @Override
    public float getY() {
        return getSimpleGUIObject().getY();
    }

    @Override
    public void addListener(IDroppingPlaceListener listener) {
        dropingListeners.add(listener);
    }

    @Override
    public void removeListener(IDroppingPlaceListener listener) {
        dropingListeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        dropingListeners.clear();
    }

    @Override
    public ISimpleGUIObject getDroppingSimpleGUIObject() {
        return getSimpleGUIObject();
    }

    /**
     * canAccept is checked here before addContent checks it again, so addContent's exception is
     * not reached on this path. For example, with a quota of 2 and 1 already stored, the product
     * is accepted and the count becomes 2. The next drop of the same pair is rejected.
     */
    @Override
    public void productDropped(IProduct product) {
        if (content.canAccept(product.getProduct(), product.getProductStatus()))
        {
            SoundSystemManager.INSTANCE.playSound("klik.ogg");
            content.addContent(product.getProduct(), product.getProductStatus());
            triggerProductAcquired(product);

            // Successful dropped product
            triggerItemAdded(product, product.getProduct(), product.getProductStatus());
        }
        else
        {
            triggerProductRejected(product);
        }
    }

    @Override
    public boolean isProductCompatible(IProduct product) {
        //ItemWagon accepts everything
        return true;
    }

    @Override
    public boolean canAccept(IProduct product) {
        return content.canAccept(product.getProduct(), product.getProductStatus());
    }

    @Override
    public void showWhyCantAccept(IProduct product) {
        // Ignored
    }

    @Override
    public void showTransparentRepresentative(IProduct product) {
       // The preview is placed at the origin before it is handed to the view, which adds it to the
       // wagon container.
       ISimpleGUIObject image = product.getTransparentRepresentative(false);
       image.setXY(0, 0);
       view.showTransparentRepresentative(image);
    }

    @Override
    public void hideTransparentRepresentative() {
        view.hideTransparentRepresentative();
    }

    @Override
    public void releaseProduct() {
        // The wagon never gives products back, so asking it to release one or to set an output
        // place throws.
        throw new KS2Exception("ItemWagon cannot release products");
    }

    @Override
    public void setRelativeOutputPlace(Point2D outputPlace) {
        throw new KS2Exception("No output place for ItemWagon");
    }

    @Override
    public boolean isOccupied() {
        // The wagon never reports holding a single product: it is never occupied and has no
        // contained product.
        return false;
    }

    @Override
    public IProduct getContainedProduct() {
        return null;
    }

}
