/*
 * Builds the on-screen figure of one customer: a container with a 60×60 image that switches
 * between an idle frame and a walking animation, plus an offer bubble placed relative to it.
 * Clicking the image while the customer is ready opens the bubble, filled with the customer's
 * offer and product. The bubble's accept and reject callbacks are forwarded to the Customer, which
 * drives the view back through offerAccepted, offerRejected, setOffer and the walking and stopped
 * methods.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import com.quateria.kingssmith2.ingame.utils.offer.IOfferListener;
import com.quateria.kingssmith2.ingame.utils.offer.Offer;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

class CustomerView {
    private static final String idleTexture = "idlee";
    private static final String walkingTexture = "walking";
    
    private SimpleGUIContainer container;
    
    private SimpleGUIImage customerImage;
    private final Customer customer;
    private final Offer offer;
    /**
     * Set when the bubble is first opened and never cleared in this class, so a click opens the
     * bubble at most once per view.
     */
    private boolean offerShown = false;
    
    public CustomerView(Customer customer) {
        this.customer = customer;
        this.offer = Offer.newInstance();
        offer.setCustomerType(customer.getType());
        offer.addListener(new IOfferListener() {
            public void offerRejected(int offer) {
                customer.offerRejected(offer);
            }
            
            public void offerAccepted(int offer) {
                customer.offerAccepted(offer);
            }
        });
        offer.setName(customer.getType().getRandomName());
        initGUI();
    }
    
    private void initGUI() {
        container = new SimpleGUIContainer("customerView_container");
        
        customerImage = new SimpleGUIImage("customer_image");
        customerImage.setSize(60f, 60f);
        customerImage.setImageStatic(idleTexture, customer.getType().getImageFilePath(), 1, 2, 0, 0);
        customerImage.setImageDynamic(walkingTexture, customer.getType().getImageFilePath(), 1, 2, 0.333f);
        container.addSimpleGUIObject(customerImage, 0);
        customerImage.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                // Clicks are ignored until the customer reports ready, and ignored again once the
                // bubble has been shown.
                if(customer.isReady()) {
                    if(!offerShown) {
                        showOffer();
                    }
                }
            }
        });
        
        container.addSimpleGUIObject(offer.getSimpleGUIObject(), 6f);
        // The bubble sits at (-50, 100) relative to the container. It is hidden immediately so
        // that it only appears after a click.
        offer.getSimpleGUIObject().setXY(-50f, 100f);
        offer.hideFast();
    }
    
    private void showOffer() {
        offerShown = true;
        offer.setOffer(customer.getOffer(), customer.getProductAboutToBuy(), true);
        offer.showBubble();
    }
    
    public void offerAccepted() {
        // An accepted offer closes the bubble with hideFast, whereas a rejection below uses
        // hideBubble instead.
        offer.hideFast();
    }
    
    public void offerRejected() {
        offer.hideBubble();
    }
    
    public void setOffer(int offer) {
        // Refreshes the bubble with a new amount, such as a counter-offer, while keeping the same
        // product.
        this.offer.setOffer(offer, customer.getProductAboutToBuy(), true);
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }
    
    public void updateGeometicState() {
        container.getNode().updateGeometricState();
    }
    
    public void setXY(float x, float y) {
        container.setXY(x, y);
    }
    
    public void customerIsGoing() {
        customerImage.applyTexture(walkingTexture);
    }
    
    public void customerStopped() {
        customerImage.applyTexture(idleTexture);
    }
    
    public void update(float tpf) {
        offer.update(tpf);
    }
}
