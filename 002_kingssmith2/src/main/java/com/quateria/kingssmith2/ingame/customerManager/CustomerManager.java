/*
 * Drives customer arrivals at registered sale places, each of which gets a stored path, its own
 * timer and a shared dropping-place listener. When a product lands on a sale place, that place's
 * timer starts with a random cycle from the 5–10 range. When the timer finishes, a random customer
 * is spawned, walked along the stored path and tracked in two inverse maps and the active list.
 * Customer events come back through one listener: a purchase credits money and notifies outside
 * listeners, a rejection restarts the timer, and leaving drops the customer from the layers and
 * maps. update(tpf) advances timers, sale places, customers and particles, in that order.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.droppingPlace.DroppingPlaceAdapter;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.utils.CombustionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.BoundedList;
import she.utils.BoundedMap;
import she.utils.RandomManager;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class CustomerManager {
    private final static int NEXT_CUSTOMER_ARRIVES_TIME_MIN = 5;
    private final static int NEXT_CUSTOMER_ARRIVES_TIME_MAX = 10;
    
    //Paths required for sendCustomerToSalePlace
    private final Map<SalePlace, Vector3D[]> paths;
    /**
     * One timer per registered sale place, created inactive; it is only added to the event list
     * while it is counting down to the next customer.
     */
    private final Map<SalePlace, TimerPlugin> timers;
    private final List<SalePlace> salePlaces;
    
    /**
     * Holds the running sale-place timers so that update can advance them and fire their finish
     * callbacks.
     */
    private final ScriptEventList list;
    
    private final IDroppingPlaceListener droppingPlaceListener;
    
    /**
     * This map and the next are kept as inverses of each other, so either the place or the
     * customer can be found from the other.
     */
    private final Map<SalePlace, Customer> salePlaceCustomers;
    private final Map<Customer, SalePlace> customerSalePlaces;
    /**
     * Wraps a CopyOnWriteArrayList, so the loops below iterate a snapshot and do not throw if a
     * customer is removed during them.
     */
    private final List<Customer> activeCustomers;
    private final ICustomerListener customerListener;
    
    //Ingame Engine.
    private final IngameEngine engine;
    private final ParticleExplosionSpawnerPlugin saleParticles;
    
    /**
     * Copy-on-write so that a listener can add or remove listeners while it is being notified.
     */
    private final List<ICustomerManagerListener> listeners;

    private CustomerManager(IngameEngine engine) {
        this.engine = engine;
        this.list = new ScriptEventList();
        this.droppingPlaceListener = createDroppingPlaceListener();
        this.salePlaceCustomers = new BoundedMap("salePlaceCustomers", 3);
        this.customerSalePlaces = new BoundedMap("customerSalePlaces", 3);
        this.activeCustomers = new BoundedList("activeCustomers", 3, new CopyOnWriteArrayList<Customer>());
        this.paths = new HashMap<SalePlace, Vector3D[]>();
        this.salePlaces = new ArrayList<SalePlace>();
        this.timers = new HashMap<SalePlace, TimerPlugin>();
        this.customerListener = createCustomerListener();
        this.saleParticles = createSaleParticles();
        this.listeners = new CopyOnWriteArrayList<com.quateria.kingssmith2.ingame.customerManager.ICustomerManagerListener>();
    }

    public static CustomerManager fromEngine(IngameEngine engine) {
        return new CustomerManager(engine);
    }
    
    public void addListener(ICustomerManagerListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(ICustomerManagerListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }
    
    private void triggerProductBought(Customer buyer, IProduct product) {
        for(ICustomerManagerListener listener : listeners) {
            listener.productBought(buyer, product);
        }
    }
    
    private void triggerCustomerArrived(Customer customer) {
        for(ICustomerManagerListener listener : listeners) {
            listener.customerArrived(customer);
        }
    }
    
    /**
     * Notifies the CustomerManager that a user has sold a product.
     * @param product Product that was sold.
     */
    public void triggerProductSold(IProduct product) {
        // A null buyer marks a sale made by the user rather than by a customer, so listeners must
        // accept a null Customer.
        triggerProductBought(null, product);
    }
    
    private ICustomerListener createCustomerListener() {
        return new ICustomerListener() {
            public void customerArrived(Customer customer) {
                triggerCustomerArrived(customer);
            }
            
            // Removes the customer from the z layers, the active list and the customer-to-place
            // map. The reverse mapping is cleared only if it still points at this customer,
            // because a newer customer may already hold that sale place.
            public void customerLeft(Customer customer) {
                engine.getZLayerManager().removeCustomer(customer);
                activeCustomers.remove(customer);
                SalePlace salePlace = customerSalePlaces.remove(customer);
                if(salePlace != null && salePlaceCustomers.get(salePlace) == customer) {
                    salePlaceCustomers.remove(salePlace);
                }
            }
            
            // Releases the product from the customer's sale place, plays the sound and shows
            // particles there, then credits the price. It then unregisters the product, drops its
            // focus, and only after that notifies outside listeners with the real buyer.
            public void customerBoughtProduct(Customer customer, IProduct product, int price) {
                customerSalePlaces.get(customer).releaseProduct();
                SoundSystemManager.INSTANCE.playSound("buy.ogg");
                showSaleProductParticles(customerSalePlaces.get(customer));
                engine.getMoneyManager().addMoney(price);
                engine.unregisterProduct(product);
                engine.getFocusManager().productDefocused(product);
                triggerProductBought(customer, product);
            }
            
            public void customerWasRejected(Customer customer, IProduct product) {
                // The product stays on the place, so a new random countdown is started and another
                // customer will come for it.
                startTimerForSalePlace(customerSalePlaces.get(customer));
            }
        };
    }
    
    private IDroppingPlaceListener createDroppingPlaceListener() {
        return new DroppingPlaceAdapter() {
            @Override
            public void productReleased(IDroppingPlace droppingPlace, IProduct product) {
                // The product left this place, so any pending arrival is cancelled and the current
                // customer is dismissed or removed.
                removeCustomerFromSalePlace((SalePlace) droppingPlace);
            }

            @Override
            public void productAcquired(IDroppingPlace droppingPlace, IProduct product) {
                // A product was dropped here, so the countdown to the next customer for this place
                // begins.
                startTimerForSalePlace((SalePlace) droppingPlace);
            }
        };
    }
    
    private ParticleExplosionSpawnerPlugin createSaleParticles() {
        ParticleExplosionSpawnerPlugin saleParticles = new ParticleExplosionSpawnerPlugin(1);
        saleParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("productSoldParticles"));
        saleParticles.setExplosionAutoDeactivationTime(2f);
        return saleParticles;
    }
    
    /**
     * A single spawner is shared by all sale places; each sale re-parents it to that place's node,
     * so only the latest sale shows the effect.
     */
    private void showSaleProductParticles(SalePlace salePlace) {
        saleParticles.setParentNode(salePlace.getDroppingSimpleGUIObject().getNode());
        saleParticles.setActive(true);
    }
    
    private void removeCustomerFromSalePlace(SalePlace salePlace) {
        TimerPlugin timer = timers.get(salePlace);
        // An inactive timer is not in the event list, so it only needs removing if it is still
        // running.
        if(timer.isActive()) {
            timer.setActive(false);
            list.removeScriptEvent(timer);
        }
        
        Customer customer = salePlaceCustomers.get(salePlace);
        if(customer == null) {
            return;
        }

        // A customer not yet on his way to the product is told to go back. Otherwise he is taken
        // out of the z layer and the tracking at once. In that branch the place-to-customer entry
        // is left in place.
        if(!customer.isOnHisWayToProduct()) {
            customer.goBack();
        } else {
            customerSalePlaces.remove(customer);
            
            if(activeCustomers.contains(customer)) {
                engine.getZLayerManager().removeCustomer(customer);
                activeCustomers.remove(customer);
            }
        }
    }
    
    private void startTimerForSalePlace(SalePlace salePlace) {
        TimerPlugin timer = timers.get(salePlace);
        // For example, if the random value is 7, the timer gets a cycle of 7 and is reset before
        // it is activated and queued, so a partly run countdown never carries over.
        timer.setCycleTime(RandomManager.getRandomFromRangeInt(NEXT_CUSTOMER_ARRIVES_TIME_MIN, NEXT_CUSTOMER_ARRIVES_TIME_MAX));
        timer.reset();
        timer.setActive(true);
        list.addScriptEvent(timer);
    }
    
    /**
     * Must be called before any product reaches this place, because the timer and path lookups
     * assume an entry exists. The caller's array is copied rather than changed. A 3-point path
     * becomes a 4-point enter path that ends at the place's customer point.
     */
    public void registerSalePlace(SalePlace salePlace, Vector3D[] path) {
        Vector3D[] wholePath = new Vector3D[path.length + 1];
        System.arraycopy(path, 0, wholePath, 0, path.length);
        
        wholePath[wholePath.length - 1] = salePlace.getCustomerPoint().makeVector();
        
        paths.put(salePlace, wholePath);
        salePlaces.add(salePlace);
        timers.put(salePlace, createTimer(salePlace));
        
        salePlace.addListener(droppingPlaceListener);
    }
    
    /**
     * The new customer replaces any earlier mapping for this place in both maps. He is set up
     * fully and started before he is tracked.
     */
    private void sendCustomerToSalePlace(final SalePlace salePlace) {
        Customer customer = Customer.randomType();
        engine.getZLayerManager().emplaceCustomer(customer);
        customer.setEnterPath(paths.get(salePlace));
        customer.setProductAboutToBuy(salePlace.getContainedProduct());
        customer.addListener(customerListener);
        // Passes on the flag most recently set through ogrePlayed, so a late arrival matches the
        // customers already walking.
        customer.ogrePlayed(ogrePlayed);
        customer.go();
        
        salePlaceCustomers.put(salePlace, customer);
        customerSalePlaces.put(customer, salePlace);
        activeCustomers.add(customer);
    }
    
    /**
     * Auto-off is set so the timer fires once per start. Its callback captures this sale place and
     * spawns a customer for it.
     */
    private TimerPlugin createTimer(final SalePlace salePlace) {
        TimerPlugin timer = new TimerPlugin();
        timer.setAutoOff(true);
        timer.addListener(new IScriptEventListener() {
            public void scriptEventFinished(IScriptEvent scriptEvent) {
                sendCustomerToSalePlace(salePlace);
            }
        });
        timer.setActive(false);
        return timer;
    }
    
    public void update(float tpf) {
        // Timers run first, so a customer spawned by a finishing timer is also updated in the same
        // call.
        list.update(tpf);
        updateSalePlaces(tpf);
        updateActiveCustomers(tpf);
        saleParticles.update(tpf);
    }
    
    private void updateSalePlaces(float tpf) {
        for(SalePlace sp : salePlaces) {
            sp.update(tpf);
        }
    }
    
    private void updateActiveCustomers(float tpf) {
        for(Customer customer : activeCustomers) {
            customer.update(tpf);
        }
    }
    
    /**
     * Applies only to customers active right now; customers spawned later keep their default
     * updatability.
     */
    public void setUpdatable(boolean value) {
        for(Customer customer : activeCustomers) {
            customer.getSimpleGUIObject().setUpdatable(value);
        }
    }
    
    /**
     * Remembered so that customers spawned after a change receive the current value.
     */
    private boolean ogrePlayed = false;
    
    public void ogrePlayed(boolean value) {
        ogrePlayed = value;
        for(Customer customer : activeCustomers) {
            customer.ogrePlayed(ogrePlayed);
        }
    }
}
