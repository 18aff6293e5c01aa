/*
 * Tracks a goal that finishes after a set number of purchases. It subscribes to the customer
 * manager's purchase events and counts each one. After each count it pushes the sold/target ratio
 * to its progress view, and once the count reaches the target it marks itself complete and
 * notifies. Build it with fromSellNumber so that the target and the view's label are set together.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal;

import com.quateria.kingssmith2.ingame.customerManager.Customer;
import com.quateria.kingssmith2.ingame.customerManager.CustomerManager;
import com.quateria.kingssmith2.ingame.customerManager.ICustomerManagerListener;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;

public class SellProductsGoal extends AbstractGoal {
	
	private final CustomerManager customerManager;
	private final SellProductsGoalView view;
	
	/**
	 * Defaults to 1, so a goal made by newInstance alone completes on the first sale.
	 */
	private int productsToSell = 1;
	private int productsSold = 0;
	
	private SellProductsGoal(CustomerManager customerManager, String descriptionKey) {
		super(descriptionKey);
		this.customerManager = customerManager;
		this.customerManager.addListener(new ICustomerManagerListener() {
			@Override public void customerArrived(Customer customer) { }			
			@Override public void productBought(Customer customer, IProduct product) {
				// Sales after completion are ignored, so the counter stops and completion is
				// signalled only once.
				if(isComplete()){
					return;
				}
				
				productsSold++;
				if(productsSold >= productsToSell) {
					makeComplete();
					triggerGoalBecomeComplete();
				}
				
				// With a target of 3, the bar shows 1/3, then 2/3, then 1.0 on the completing
				// sale.
				float progress = (float)productsSold / (float)productsToSell;
				view.setProgress(progress);
			}
		});
		
		view = new SellProductsGoalView();
		setGoalView(view);
	}
	
	static public SellProductsGoal newInstance (
			CustomerManager customerManager,
			String descriptionKey) {
		return new SellProductsGoal(customerManager, descriptionKey);
	}
	
	static public SellProductsGoal fromSellNumber(
			CustomerManager customerManager
			, int productsToSell
			, String descriptionKey) {
		SellProductsGoal goal = newInstance(customerManager, descriptionKey);
		goal.setNumberOfProductsToSell(productsToSell);
		return goal;
	}
	
	public void setNumberOfProductsToSell(int productsToSell) {
		this.productsToSell = productsToSell;
		view.setSellsNeeded(productsToSell);
	}
	
	@Override
	public boolean isReengageble(){
		return false;
	}
}
