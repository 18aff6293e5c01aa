/*
 * Callbacks for a sale's arrival, start of departure and final departure.
 */
package com.quateria.kingssmith2.ingame.saleManager;

public interface ISaleListener {
    
    public void saleArrived();
    public void saleLeaving();
    public void saleLeft();
}
